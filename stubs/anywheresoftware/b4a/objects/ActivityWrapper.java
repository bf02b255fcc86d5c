// Stand-in for the B4A runtime's ActivityWrapper. LoadLayout reads the project's plain layout file
// (assets/<name>.json, described in the README), creates its views, binds each to the module's
// _<name> field, hooks its events to <name>_click and the like, and runs the layout's designer
// script (designerscripts.LS_<name>: LS_general, then the variant nearest the screen).
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	/**
	 * LoadLayout returns nothing in this stub, while B4A's LoadLayout returns the LayoutValues of
	 * the layout variant it loaded.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(anywheresoftware.b4a.objects.streams.File.getDirAssets(),
				layoutFile.toLowerCase(BA.cul) + ".json");
		JSONArray views = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("views");
		in.close();
		Class<?> module = Class.forName(ba.className);
		Object instance = module.getField("mostCurrent").get(null);
		float d = ba.context.getResources().getDisplayMetrics().density;
		HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> anchors = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i);
			String name = v.getString("name").toLowerCase(BA.cul);
			String parentName = v.optString("parent", "");
			ViewGroup parent = parentName.length() == 0 ? getObject() : parents.get(parentName.toLowerCase(BA.cul));
			Field f = null;
			try {
				f = module.getField("_" + name);
			} catch (NoSuchFieldException e) {
				// a view that only the designer script places
			}
			Object w = f == null ? null : f.get(instance);
			String type = v.getString("type");
			if (w == null)
				w = newWrapper(f == null ? null : f.getType(), type);
			ViewWrapper<?> vw;
			if (w instanceof ViewWrapper) {
				vw = (ViewWrapper<?>) w;
				vw.Initialize(ba, name);
			} else {
				// a custom view: it builds itself inside a base panel
				vw = new PanelWrapper();
				vw.Initialize(ba, "");
			}
			View view = vw.getObject();
			parent.addView(view, new BALayout.LayoutParams(Math.round(v.getInt("left") * d), Math.round(v.getInt("top") * d),
					Math.round(v.getInt("width") * d), Math.round(v.getInt("height") * d)));
			applyProperties(vw, v);
			if (!(w instanceof ViewWrapper)) {
				Map props = new Map();
				props.Initialize();
				for (java.util.Iterator<String> k = v.keys(); k.hasNext();) {
					String key = k.next();
					props.Put(key, v.get(key));
				}
				LabelWrapper lbl = new LabelWrapper();
				lbl.Initialize(ba, "");
				w.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(w, ba, instance, name);
				w.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(w, vw, lbl, props);
			}
			if (f != null && f.get(instance) == null)
				f.set(instance, w);
			if (view instanceof ViewGroup)
				parents.put(name, view instanceof android.widget.ScrollView ? (ViewGroup) ((ViewGroup) view).getChildAt(0) : (ViewGroup) view);
			anchors.put(name, new LayoutBuilder.ViewWrapperAndAnchor(vw));
		}
		runScript(layoutFile, ba, anchors);
	}

	private static Object newWrapper(Class<?> fieldType, String type) throws Exception {
		if (fieldType != null)
			return fieldType.getDeclaredConstructor().newInstance();
		switch (type) {
			case "Panel": return new PanelWrapper();
			case "Label": return new LabelWrapper();
			case "Button": return new ButtonWrapper();
			case "ImageView": return new ImageViewWrapper();
			case "ScrollView": return new ScrollViewWrapper();
			case "CheckBox": return new CompoundButtonWrapper.CheckBoxWrapper();
			case "WebView": return new WebViewWrapper();
			default: return Class.forName("hjx.qihelink." + type).getDeclaredConstructor().newInstance();
		}
	}

	private static void applyProperties(ViewWrapper<?> vw, JSONObject v) throws Exception {
		View view = vw.getObject();
		if (v.has("color"))
			view.setBackgroundColor(Color.parseColor(v.getString("color")));
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			if (v.has("text"))
				t.setText(v.getString("text"));
			if (v.has("textColor"))
				t.setTextColor(Color.parseColor(v.getString("textColor")));
			if (v.has("textSize"))
				t.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) v.getDouble("textSize"));
			if (v.has("gravity"))
				t.setGravity(gravity(v.getString("gravity")));
		}
		if (v.has("image")) {
			android.graphics.Bitmap b = Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(), v.getString("image")).getObject();
			if (vw instanceof ImageViewWrapper)
				((ImageViewWrapper) vw).setBitmap(b);
			else
				vw.SetBackgroundImageNew(b);
		}
		if (!v.optBoolean("visible", true))
			view.setVisibility(View.GONE);
	}

	private static int gravity(String s) {
		int g = 0;
		for (String part : s.split("\\|")) {
			switch (part.trim()) {
				case "center": g |= android.view.Gravity.CENTER; break;
				case "center_vertical": g |= android.view.Gravity.CENTER_VERTICAL; break;
				case "center_horizontal": g |= android.view.Gravity.CENTER_HORIZONTAL; break;
				case "left": g |= android.view.Gravity.LEFT; break;
				case "right": g |= android.view.Gravity.RIGHT; break;
				case "top": g |= android.view.Gravity.TOP; break;
				case "bottom": g |= android.view.Gravity.BOTTOM; break;
			}
		}
		return g;
	}

	/** Runs LS_general, then the LS_<w>x<h>_<scale> variant nearest the screen in dips. */
	private void runScript(String layoutFile, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> anchors) throws Exception {
		Class<?> script;
		try {
			script = Class.forName(ba.className.substring(0, ba.className.lastIndexOf('.')) + ".designerscripts.LS_" + layoutFile.toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			return;
		}
		int width = getObject().getWidth(), height = getObject().getHeight();
		float d = ba.context.getResources().getDisplayMetrics().density;
		Method general = null, nearest = null;
		double best = Double.MAX_VALUE;
		for (Method m : script.getMethods()) {
			if (m.getName().equals("LS_general"))
				general = m;
			else if (m.getName().startsWith("LS_")) {
				String[] p = m.getName().substring(3).split("[x_]");
				double dist = Math.hypot(Double.parseDouble(p[0]) - width / d, Double.parseDouble(p[1]) - height / d);
				if (dist < best) {
					best = dist;
					nearest = m;
				}
			}
		}
		for (Method m : new Method[] {general, nearest})
			if (m != null)
				m.invoke(null, ba, getObject(), new LayoutValues(), new HashMap<Object, Object>(), anchors, width, height, d);
	}
}
