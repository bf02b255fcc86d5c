/*
 * Lays out an about screen for three screen-size variants: a top bar (paneltop) holding btnback
 * and labeltitle, with webview1 filling most of the space below. Each variant receives a map from
 * view name to wrapped view plus the layout's pixel width and height. It sets the scale rate,
 * scales every view, then assigns left, top, width and height as fractions of that width and
 * height. Each width or height is the right or bottom edge minus the left or top edge, truncated
 * to int.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmabout {

//Scales all views, then places them as fractions of the layout width and height
public static void LS_320x480_1(BA ba,View designerRoot, LayoutValues lv, Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
	// The rate is set before scaleAll so that call uses 0.3; the setters that follow then assign
	// the bounds of the four named views.
	LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(map);
	// A name missing from the map makes map.get return null, and the .vw access then throws; at
	// width 320, paneltop gets left 0 and width 320.
	map.get("paneltop").vw.setLeft((int)((width*0.))-0);
	map.get("paneltop").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	map.get("paneltop").vw.setTop((int)((height*0.))-0);
	map.get("paneltop").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	// btnback spans 2% to 10% of the width: at width 320, left is (int)6.4 = 6 and width is
	// (int)(32 - 6.4) = 25, so it ends at 31, not 32.
	map.get("btnback").vw.setLeft((int)((width*0.02)));
	map.get("btnback").vw.setWidth((int) ((width * 0.1) - ((width*0.02))));
	map.get("btnback").vw.setTop((int) ((height*0.)-0));
	map.get("btnback").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	// labeltitle takes the middle half of the width, from 25% to 75%, and leaves a gap after
	// btnback.
	map.get("labeltitle").vw.setLeft((int)((width*0.25)));
	map.get("labeltitle").vw.setWidth((int) ((width * 0.75) - ((width*0.25))));
	map.get("labeltitle").vw.setTop((int) ((height*0.)-0));
	map.get("labeltitle").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	map.get("webview1").vw.setLeft((int) ((width * 0.) - 0));
	map.get("webview1").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	// webview1 starts where the 6% bar ends and runs to 94% of the height: at height 480, top is
	// (int)28.8 = 28 and height is (int)422.4 = 422, so it ends at 450.
	map.get("webview1").vw.setTop((int) ((height* 0.06)));
	map.get("webview1").vw.setHeight((int) ((height* 0.94) - ((height* 0.06))));
}

//Scales all views, then places them as fractions of the layout width and height
public static void LS_360x713_1(BA ba,View designerRoot, LayoutValues lv, Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
	LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(map);
	map.get("paneltop").vw.setLeft((int)((width*0.))-0);
	map.get("paneltop").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	map.get("paneltop").vw.setTop((int)((height*0.))-0);
	map.get("paneltop").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	map.get("btnback").vw.setLeft((int)((width*0.02)));
	map.get("btnback").vw.setWidth((int) ((width * 0.1) - ((width*0.02))));
	map.get("btnback").vw.setTop((int) ((height*0.)-0));
	// This variant differs from the 320x480 one only here: btnback is 5% of the height tall,
	// shorter than the 6% bar.
	map.get("btnback").vw.setHeight((int) ((height* 0.05) - (height*0.)));
	map.get("labeltitle").vw.setLeft((int)((width*0.25)));
	map.get("labeltitle").vw.setWidth((int) ((width * 0.75) - ((width*0.25))));
	map.get("labeltitle").vw.setTop((int) ((height*0.)-0));
	map.get("labeltitle").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	map.get("webview1").vw.setLeft((int) ((width * 0.) - 0));
	map.get("webview1").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	map.get("webview1").vw.setTop((int) ((height* 0.06)));
	map.get("webview1").vw.setHeight((int) ((height* 0.94) - ((height* 0.06))));
}

//Scales all views, then places them as fractions of the layout width and height
public static void LS_432x803_1(BA ba,View designerRoot, LayoutValues lv, Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
	LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(map);
	map.get("paneltop").vw.setLeft((int)((width*0.))-0);
	map.get("paneltop").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	map.get("paneltop").vw.setTop((int)((height*0.))-0);
	map.get("paneltop").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	map.get("btnback").vw.setLeft((int)((width*0.02)));
	map.get("btnback").vw.setWidth((int) ((width * 0.1) - ((width*0.02))));
	map.get("btnback").vw.setTop((int) ((height*0.)-0));
	// The 432x803 body matches the 360x713 body line for line, including this 5% btnback height.
	map.get("btnback").vw.setHeight((int) ((height* 0.05) - (height*0.)));
	map.get("labeltitle").vw.setLeft((int)((width*0.25)));
	map.get("labeltitle").vw.setWidth((int) ((width * 0.75) - ((width*0.25))));
	map.get("labeltitle").vw.setTop((int) ((height*0.)-0));
	map.get("labeltitle").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	map.get("webview1").vw.setLeft((int) ((width * 0.) - 0));
	map.get("webview1").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	map.get("webview1").vw.setTop((int) ((height* 0.06)));
	map.get("webview1").vw.setHeight((int) ((height* 0.94) - ((height* 0.06))));
}
}
