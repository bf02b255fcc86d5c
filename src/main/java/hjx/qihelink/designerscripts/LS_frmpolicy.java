/*
 * Lays out the policy screen's four views as fractions of the given width and height. A top strip
 * spans the full width, a back button and title occupy its height, and a web view fills the area
 * below. Each of the three methods first sets the scale rate and scales all views, then overwrites
 * every view's left, top, width and height. The methods differ only in the back button's height:
 * 0.06 of the height in the first, 0.05 in the other two.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmpolicy {
/**
 * Every edge is a fraction of width or height, and each size is right edge minus left edge. The
 * int cast drops the fraction: at 320x480 the back button gets left 6 (from 6.4) and width 25 (32
 * minus 6.4 is 25.6).
 */
public static void LS_320x480_1(BA ba, View rootPane, LayoutValues LV, Map DesignerPO,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate is set before scaleAll so that the scaling uses 0.3; the assignments that follow
// replace the position and size the scaling produced.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Only views, width and height are read. A name missing from views makes get return null, and the
// call then throws NullPointerException.
views.get("paneltop").vw.setLeft((int)(0d*width));
views.get("paneltop").vw.setWidth((int)(1d*width - 0d*width));
views.get("paneltop").vw.setTop((int)(0d*height));
// At 480 high the strip is 0.06 times 480, which is 28.8, cut to 28 pixels.
views.get("paneltop").vw.setHeight((int)(0.06d*height - 0d*height));
views.get("btnback").vw.setLeft((int)(0.02d*width));
views.get("btnback").vw.setWidth((int)(0.1d*width - 0.02d*width));
views.get("btnback").vw.setTop((int)(0d*height));
views.get("btnback").vw.setHeight((int)(0.06d*height - 0d*height));
views.get("labeltitle").vw.setLeft((int)(0.25d*width));
views.get("labeltitle").vw.setWidth((int)(0.75d*width - 0.25d*width));
views.get("labeltitle").vw.setTop((int)(0d*height));
views.get("labeltitle").vw.setHeight((int)(0.06d*height - 0d*height));
// The web view starts where the strip ends and runs to 0.94 of the height. At 480 high it gets top
// 28 and height 422 (451.2 minus 28.8), leaving the bottom 0.06 uncovered.
views.get("webview1").vw.setLeft((int)(0d*width));
views.get("webview1").vw.setWidth((int)(1d*width - 0d*width));
views.get("webview1").vw.setTop((int)(0.06d*height));
views.get("webview1").vw.setHeight((int)(0.94d*height - 0.06d*height));

}
public static void LS_360x713_1(BA ba, View rootPane, LayoutValues LV, Map DesignerPO,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("paneltop").vw.setLeft((int)(0d*width));
views.get("paneltop").vw.setWidth((int)(1d*width - 0d*width));
views.get("paneltop").vw.setTop((int)(0d*height));
views.get("paneltop").vw.setHeight((int)(0.06d*height - 0d*height));
views.get("btnback").vw.setLeft((int)(0.02d*width));
views.get("btnback").vw.setWidth((int)(0.1d*width - 0.02d*width));
views.get("btnback").vw.setTop((int)(0d*height));
// Here the back button is 0.05 of the height, shorter than the 0.06 top strip, unlike the 320x480
// variant.
views.get("btnback").vw.setHeight((int)(0.05d*height - 0d*height));
views.get("labeltitle").vw.setLeft((int)(0.25d*width));
views.get("labeltitle").vw.setWidth((int)(0.75d*width - 0.25d*width));
views.get("labeltitle").vw.setTop((int)(0d*height));
views.get("labeltitle").vw.setHeight((int)(0.06d*height - 0d*height));
views.get("webview1").vw.setLeft((int)(0d*width));
views.get("webview1").vw.setWidth((int)(1d*width - 0d*width));
views.get("webview1").vw.setTop((int)(0.06d*height));
views.get("webview1").vw.setHeight((int)(0.94d*height - 0.06d*height));

}
public static void LS_432x803_1(BA ba, View rootPane, LayoutValues LV, Map DesignerPO,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("paneltop").vw.setLeft((int)(0d*width));
views.get("paneltop").vw.setWidth((int)(1d*width - 0d*width));
views.get("paneltop").vw.setTop((int)(0d*height));
views.get("paneltop").vw.setHeight((int)(0.06d*height - 0d*height));
views.get("btnback").vw.setLeft((int)(0.02d*width));
views.get("btnback").vw.setWidth((int)(0.1d*width - 0.02d*width));
views.get("btnback").vw.setTop((int)(0d*height));
views.get("btnback").vw.setHeight((int)(0.05d*height - 0d*height));
views.get("labeltitle").vw.setLeft((int)(0.25d*width));
views.get("labeltitle").vw.setWidth((int)(0.75d*width - 0.25d*width));
views.get("labeltitle").vw.setTop((int)(0d*height));
views.get("labeltitle").vw.setHeight((int)(0.06d*height - 0d*height));
views.get("webview1").vw.setLeft((int)(0d*width));
views.get("webview1").vw.setWidth((int)(1d*width - 0d*width));
views.get("webview1").vw.setTop((int)(0.06d*height));
views.get("webview1").vw.setHeight((int)(0.94d*height - 0.06d*height));

}
}
