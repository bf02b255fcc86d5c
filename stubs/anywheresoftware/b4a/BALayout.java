// Stand-in for the B4A runtime's BALayout: the absolute layout that holds an activity's or a
// panel's views, each at its own left, top, width and height (MATCH_PARENT: the layout's own).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	/** The layout files are in dips, which LoadLayout scales with the screen's density itself. */
	public static void setDeviceScale(float scale) {
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = size(widthMeasureSpec, true), h = size(heightMeasureSpec, false);
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			v.measure(MeasureSpec.makeMeasureSpec(lp.width == LayoutParams.MATCH_PARENT ? w : Math.max(0, lp.width), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(lp.height == LayoutParams.MATCH_PARENT ? h : Math.max(0, lp.height), MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(w, h);
	}

	/** A scroll view measures its panel UNSPECIFIED: the panel then keeps the size it was given. */
	private int size(int spec, boolean width) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED && lp != null)
			return Math.max(0, width ? lp.width : lp.height);
		return MeasureSpec.getSize(spec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			int left = 0, top = 0;
			if (lp instanceof LayoutParams) {
				left = ((LayoutParams) lp).left;
				top = ((LayoutParams) lp).top;
			}
			v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
		}
	}
}
