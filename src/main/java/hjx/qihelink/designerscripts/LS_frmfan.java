/*
 * Sizes and places every named view of a screen layout from fixed fractions of the width and
 * height passed in. Each coordinate is the fraction times that dimension, cast to int, which
 * truncates toward zero. Each size is the far-edge fraction minus the near-edge fraction, times
 * the dimension, cast once. The calls on different views are independent, so their order does not
 * change the result. Every name looked up must be in the views map, because the code calls vw on
 * whatever get returns without checking it.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Holds no state; the one static method does all its work through its parameters and the
 * LayoutBuilder scale call.
 */
public class LS_frmfan {
// Places each view of the layout as a fraction of the screen width and height.
public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// This scale value is set on LayoutBuilder before any view is sized.
LayoutBuilder.setScaleRate(0.3);
// The top bar spans the full width and the first 6% of the height; on a 2000-pixel height that is
// (int)120.0 = 120 pixels.
views.get("paneltop").vw.setLeft((int)(0.0 * width));
views.get("paneltop").vw.setWidth((int)((1.0 * width) - (0.0 * width)));
views.get("paneltop").vw.setTop((int)(0.0 * height));
views.get("paneltop").vw.setHeight((int)((0.06 * height) - (0.0 * height)));
// The back button, title and open button share one strip from the top down to 4.5% of the height,
// split across the width at 6%, 16%, 84% and 94%.
views.get("btnback").vw.setLeft((int)(0.06 * width));
views.get("btnback").vw.setWidth((int)((0.16 * width) - (0.06 * width)));
views.get("btnback").vw.setTop((int)(0.0 * height));
views.get("btnback").vw.setHeight((int)((0.045 * height) - (0.0 * height)));
// Left and width are truncated separately, so a right edge can fall one pixel short of the next
// view's left. With width 1080, left is (int)172.8 = 172 and width is (int)734.4 = 734, so the
// right edge is 906, while btnopen starts at (int)907.2 = 907.
views.get("labeltitle").vw.setLeft((int)(0.16 * width));
views.get("labeltitle").vw.setWidth((int)((0.84 * width) - (0.16 * width)));
views.get("labeltitle").vw.setTop((int)(0.0 * height));
views.get("labeltitle").vw.setHeight((int)((0.045 * height) - (0.0 * height)));
views.get("btnopen").vw.setLeft((int)(0.84 * width));
views.get("btnopen").vw.setWidth((int)((0.94 * width) - (0.84 * width)));
views.get("btnopen").vw.setTop((int)(0.0 * height));
views.get("btnopen").vw.setHeight((int)((0.045 * height) - (0.0 * height)));
// This panel covers the middle 80% of the width, from 25% to 65% of the height.
views.get("panellayer1").vw.setLeft((int)(0.1 * width));
views.get("panellayer1").vw.setWidth((int)((0.9 * width) - (0.1 * width)));
views.get("panellayer1").vw.setTop((int)(0.25 * height));
views.get("panellayer1").vw.setHeight((int)((0.65 * height) - (0.25 * height)));
// The logo is 20% of the width wide and 10% of the height tall, starting at 8% down.
views.get("imageviewlogo").vw.setLeft((int)(0.3 * width));
views.get("imageviewlogo").vw.setWidth((int)((0.5 * width) - (0.3 * width)));
views.get("imageviewlogo").vw.setTop((int)(0.08 * height));
views.get("imageviewlogo").vw.setHeight((int)((0.18 * height) - (0.08 * height)));
// The three mode images share the band from 23% to 30% of the height, each 20% of the width wide,
// starting at 6%, 30% and 54% across.
views.get("imageviewmode1").vw.setLeft((int)(0.06 * width));
views.get("imageviewmode1").vw.setWidth((int)((0.26 * width) - (0.06 * width)));
views.get("imageviewmode1").vw.setTop((int)(0.23 * height));
views.get("imageviewmode1").vw.setHeight((int)((0.3 * height) - (0.23 * height)));
views.get("imageviewmode2").vw.setLeft((int)(0.3 * width));
views.get("imageviewmode2").vw.setWidth((int)((0.5 * width) - (0.3 * width)));
views.get("imageviewmode2").vw.setTop((int)(0.23 * height));
views.get("imageviewmode2").vw.setHeight((int)((0.3 * height) - (0.23 * height)));
views.get("imageviewmode3").vw.setLeft((int)(0.54 * width));
views.get("imageviewmode3").vw.setWidth((int)((0.74 * width) - (0.54 * width)));
views.get("imageviewmode3").vw.setTop((int)(0.23 * height));
views.get("imageviewmode3").vw.setHeight((int)((0.3 * height) - (0.23 * height)));
// The tool bar background fills the full width over the bottom 10% of the height.
views.get("paneltoolback").vw.setLeft((int)(0.0 * width));
views.get("paneltoolback").vw.setWidth((int)((1.0 * width) - (0.0 * width)));
views.get("paneltoolback").vw.setTop((int)(0.9 * height));
views.get("paneltoolback").vw.setHeight((int)((1.0 * height) - (0.9 * height)));
// Each of the five tool panels is 20% of the width wide, placed side by side at 0%, 20%, 40%, 60%
// and 80%. Each runs from 1% to 9% of the height.
views.get("paneltool1").vw.setLeft((int)(0.0 * width));
views.get("paneltool1").vw.setWidth((int)((0.2 * width) - (0.0 * width)));
views.get("paneltool1").vw.setTop((int)(0.01 * height));
views.get("paneltool1").vw.setHeight((int)((0.09 * height) - (0.01 * height)));
// Every tool image gets the same left of 6% and width of 8% of the full width, whatever its
// panel's own offset. Each spans 1% to 5% of the height.
views.get("imageviewtool1").vw.setLeft((int)(0.06 * width));
views.get("imageviewtool1").vw.setWidth((int)((0.14 * width) - (0.06 * width)));
views.get("imageviewtool1").vw.setTop((int)(0.01 * height));
views.get("imageviewtool1").vw.setHeight((int)((0.05 * height) - (0.01 * height)));
// Every tool label gets the same left of 0 and width of 20% of the full width, from 5% to 8% of
// the height, so it sits below its image.
views.get("labeltool1").vw.setLeft((int)(0.0 * width));
views.get("labeltool1").vw.setWidth((int)((0.2 * width) - (0.0 * width)));
views.get("labeltool1").vw.setTop((int)(0.05 * height));
views.get("labeltool1").vw.setHeight((int)((0.08 * height) - (0.05 * height)));
views.get("paneltool2").vw.setLeft((int)(0.2 * width));
views.get("paneltool2").vw.setWidth((int)((0.4 * width) - (0.2 * width)));
views.get("paneltool2").vw.setTop((int)(0.01 * height));
views.get("paneltool2").vw.setHeight((int)((0.09 * height) - (0.01 * height)));
views.get("imageviewtool2").vw.setLeft((int)(0.06 * width));
views.get("imageviewtool2").vw.setWidth((int)((0.14 * width) - (0.06 * width)));
views.get("imageviewtool2").vw.setTop((int)(0.01 * height));
views.get("imageviewtool2").vw.setHeight((int)((0.05 * height) - (0.01 * height)));
views.get("labeltool2").vw.setLeft((int)(0.0 * width));
views.get("labeltool2").vw.setWidth((int)((0.2 * width) - (0.0 * width)));
views.get("labeltool2").vw.setTop((int)(0.05 * height));
views.get("labeltool2").vw.setHeight((int)((0.08 * height) - (0.05 * height)));
views.get("paneltool3").vw.setLeft((int)(0.4 * width));
views.get("paneltool3").vw.setWidth((int)((0.6 * width) - (0.4 * width)));
views.get("paneltool3").vw.setTop((int)(0.01 * height));
views.get("paneltool3").vw.setHeight((int)((0.09 * height) - (0.01 * height)));
views.get("imageviewtool3").vw.setLeft((int)(0.06 * width));
views.get("imageviewtool3").vw.setWidth((int)((0.14 * width) - (0.06 * width)));
views.get("imageviewtool3").vw.setTop((int)(0.01 * height));
views.get("imageviewtool3").vw.setHeight((int)((0.05 * height) - (0.01 * height)));
views.get("labeltool3").vw.setLeft((int)(0.0 * width));
views.get("labeltool3").vw.setWidth((int)((0.2 * width) - (0.0 * width)));
views.get("labeltool3").vw.setTop((int)(0.05 * height));
views.get("labeltool3").vw.setHeight((int)((0.08 * height) - (0.05 * height)));
views.get("paneltool4").vw.setLeft((int)(0.6 * width));
views.get("paneltool4").vw.setWidth((int)((0.8 * width) - (0.6 * width)));
views.get("paneltool4").vw.setTop((int)(0.01 * height));
views.get("paneltool4").vw.setHeight((int)((0.09 * height) - (0.01 * height)));
views.get("imageviewtool4").vw.setLeft((int)(0.06 * width));
views.get("imageviewtool4").vw.setWidth((int)((0.14 * width) - (0.06 * width)));
views.get("imageviewtool4").vw.setTop((int)(0.01 * height));
views.get("imageviewtool4").vw.setHeight((int)((0.05 * height) - (0.01 * height)));
views.get("labeltool4").vw.setLeft((int)(0.0 * width));
views.get("labeltool4").vw.setWidth((int)((0.2 * width) - (0.0 * width)));
views.get("labeltool4").vw.setTop((int)(0.05 * height));
views.get("labeltool4").vw.setHeight((int)((0.08 * height) - (0.05 * height)));
// The last tool panel ends at exactly the full width, because 1.0 minus 0.8 gives a width of 20%.
views.get("paneltool5").vw.setLeft((int)(0.8 * width));
views.get("paneltool5").vw.setWidth((int)((1.0 * width) - (0.8 * width)));
views.get("paneltool5").vw.setTop((int)(0.01 * height));
views.get("paneltool5").vw.setHeight((int)((0.09 * height) - (0.01 * height)));
views.get("imageviewtool5").vw.setLeft((int)(0.06 * width));
views.get("imageviewtool5").vw.setWidth((int)((0.14 * width) - (0.06 * width)));
views.get("imageviewtool5").vw.setTop((int)(0.01 * height));
views.get("imageviewtool5").vw.setHeight((int)((0.05 * height) - (0.01 * height)));
// This is the last view set; the method returns nothing, and its only effect is the positions
// written to these views.
views.get("labeltool5").vw.setLeft((int)(0.0 * width));
views.get("labeltool5").vw.setWidth((int)((0.2 * width) - (0.0 * width)));
views.get("labeltool5").vw.setTop((int)(0.05 * height));
views.get("labeltool5").vw.setHeight((int)((0.08 * height) - (0.05 * height)));
}
}
