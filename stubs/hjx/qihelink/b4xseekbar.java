// Stand-in for the XUI Views library's B4XSeekBar, which the B4A tool compiles into the app's
// package: a custom view that a layout places. It draws a light grey track and a bright round
// thumb at its value between min and max (the layout's "min" and "max" keys). Touching it raises
// <event>_touchstatechanged (true on down, false on up or cancel) and <event>_valuechanged with
// each new value that the finger sets; _setvalue moves the thumb and raises nothing.
package hjx.qihelink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xseekbar {
	static final int TRACK_COLOR = 0xFFD3D3D3;
	static final int THUMB_COLOR = 0xFF00B0FF;

	BA ba;
	String _meventname = "";
	ViewGroup _mbase;
	SeekView _view;
	int _minvalue = 0;
	int _maxvalue = 100;
	int _value = 0;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		_meventname = eventName.toLowerCase(BA.cul);
		return "";
	}

	/** base is the PanelWrapper that LoadLayout placed at the seek bar's bounds. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = (ViewGroup) ((PanelWrapper) base).getObject();
		_minvalue = number(props.Get("min"), 0);
		_maxvalue = number(props.Get("max"), 100);
		if (_maxvalue < _minvalue)
			_maxvalue = _minvalue;
		_value = clamp(_value);
		_view = new SeekView(_mbase.getContext());
		// fills the base, also after the designer script resizes it
		_mbase.addView(_view, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	public String _setvalue(int value) {
		_value = clamp(value);
		if (_view != null)
			_view.invalidate();
		return "";
	}

	public int _getvalue() {
		return _value;
	}

	private int clamp(int value) {
		return Math.max(_minvalue, Math.min(_maxvalue, value));
	}

	private static int number(Object o, int def) {
		if (o == null)
			return def;
		try {
			return (int) Math.round(BA.ObjectToNumber(o));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Called from touch: sets the value from x and raises valuechanged when it changed. */
	private void setFromTouch(float x) {
		int v = _view.valueAt(x);
		if (v != _value) {
			_value = v;
			_view.invalidate();
			ba.raiseEvent(this, _meventname + "_valuechanged", v);
		}
	}

	private void touchState(boolean pressed) {
		ba.raiseEvent(this, _meventname + "_touchstatechanged", pressed);
	}

	/** The drawn and touched view, filling the base panel. */
	class SeekView extends View {
		private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final float density;

		SeekView(Context context) {
			super(context);
			density = context.getResources().getDisplayMetrics().density;
			track.setColor(TRACK_COLOR);
			track.setStrokeCap(Paint.Cap.ROUND);
			thumb.setColor(THUMB_COLOR);
			thumb.setStyle(Paint.Style.FILL);
		}

		float radius() {
			return Math.max(1, Math.min(getHeight() / 2f - 1, 10 * density));
		}

		/** x of the thumb's centre for a value: the track runs from radius to width - radius. */
		float xOf(int value) {
			float r = radius();
			float span = Math.max(0, getWidth() - 2 * r);
			int range = _maxvalue - _minvalue;
			return r + (range == 0 ? 0 : span * (value - _minvalue) / range);
		}

		int valueAt(float x) {
			float r = radius();
			float span = getWidth() - 2 * r;
			if (span <= 0)
				return _value;
			float f = Math.max(0, Math.min(1, (x - r) / span));
			return clamp(_minvalue + Math.round(f * (_maxvalue - _minvalue)));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float r = radius(), cy = getHeight() / 2f;
			track.setStrokeWidth(Math.max(1, Math.min(4 * density, getHeight() / 3f)));
			canvas.drawLine(r, cy, getWidth() - r, cy, track);
			canvas.drawCircle(xOf(_value), cy, r, thumb);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					if (getParent() != null)
						getParent().requestDisallowInterceptTouchEvent(true);
					touchState(true);
					setFromTouch(event.getX());
					return true;
				case MotionEvent.ACTION_MOVE:
					setFromTouch(event.getX());
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					touchState(false);
					return true;
			}
			return true;
		}
	}
}
