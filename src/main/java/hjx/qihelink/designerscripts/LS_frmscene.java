/*
 * Positions the scene screen's views as fractions of the given width and height. A header row
 * holds a back button, a title and an add button, a scroll view holds the body, and a bottom
 * toolbar band holds five tools, each a panel with an image and a label. Only the scale rate is
 * set; no views are scaled before the fractions are applied, so every size comes straight from the
 * arithmetic below. Each size is right edge minus left edge, cast to int, which drops any
 * fraction.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmscene {
public static void LS_general(BA ba, View rootPane, LayoutValues LV, Map DesignerPO,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// A name missing from views makes get return null, and the call then throws NullPointerException.
views.get("paneltop").vw.setLeft((int)(0d*width));
views.get("paneltop").vw.setWidth((int)(1d*width - 0d*width));
views.get("paneltop").vw.setTop((int)(0d*height));
views.get("paneltop").vw.setHeight((int)(0.06d*height - 0d*height));
// The header items share edges: back button 0.06 to 0.16, title 0.16 to 0.84, add button 0.84 to
// 0.94. All three are 0.045 of the height tall, less than the 0.06 top strip.
views.get("btnback").vw.setLeft((int)(0.06d*width));
views.get("btnback").vw.setWidth((int)(0.16d*width - 0.06d*width));
views.get("btnback").vw.setTop((int)(0d*height));
views.get("btnback").vw.setHeight((int)(0.045d*height - 0d*height));
views.get("labeltitle").vw.setLeft((int)(0.16d*width));
views.get("labeltitle").vw.setWidth((int)(0.84d*width - 0.16d*width));
views.get("labeltitle").vw.setTop((int)(0d*height));
views.get("labeltitle").vw.setHeight((int)(0.045d*height - 0d*height));
views.get("btngroupadd").vw.setLeft((int)(0.84d*width));
views.get("btngroupadd").vw.setWidth((int)(0.94d*width - 0.84d*width));
views.get("btngroupadd").vw.setTop((int)(0d*height));
views.get("btngroupadd").vw.setHeight((int)(0.045d*height - 0d*height));
views.get("scrollview1").vw.setLeft((int)(0d*width));
views.get("scrollview1").vw.setWidth((int)(1d*width - 0d*width));
// The scroll view spans 0.08 to 0.92 of the height, so its last 0.02 overlaps the toolbar band
// that starts at 0.9. The range from 0.06 to 0.08 is left empty between strip and scroll view.
views.get("scrollview1").vw.setTop((int)(0.08d*height));
views.get("scrollview1").vw.setHeight((int)(0.92d*height - 0.08d*height));
views.get("paneltoolback").vw.setLeft((int)(0d*width));
views.get("paneltoolback").vw.setWidth((int)(1d*width - 0d*width));
// The toolbar band covers the last tenth of the height: at 800 high it gets top 720 and height 80
// (800 minus 720).
views.get("paneltoolback").vw.setTop((int)(0.9d*height));
views.get("paneltoolback").vw.setHeight((int)(1d*height - 0.9d*height));
views.get("paneltool1").vw.setLeft((int)(0d*width));
views.get("paneltool1").vw.setWidth((int)(0.2d*width - 0d*width));
views.get("paneltool1").vw.setTop((int)(0.01d*height));
views.get("paneltool1").vw.setHeight((int)(0.09d*height - 0.01d*height));
// Image and label fractions are the same for all five tools; only the panels' left edges differ.
// The image spans 0.06 to 0.14, which centres a 0.08-wide image in a 0.2-wide span, and runs from
// 0.01 to 0.05 of the height.
views.get("imageviewtool1").vw.setLeft((int)(0.06d*width));
views.get("imageviewtool1").vw.setWidth((int)(0.14d*width - 0.06d*width));
views.get("imageviewtool1").vw.setTop((int)(0.01d*height));
views.get("imageviewtool1").vw.setHeight((int)(0.05d*height - 0.01d*height));
// The label takes the full 0.2 tool width and starts where the image ends, from 0.05 to 0.08 of
// the height.
views.get("labeltool1").vw.setLeft((int)(0d*width));
views.get("labeltool1").vw.setWidth((int)(0.2d*width - 0d*width));
views.get("labeltool1").vw.setTop((int)(0.05d*height));
views.get("labeltool1").vw.setHeight((int)(0.08d*height - 0.05d*height));
views.get("paneltool2").vw.setLeft((int)(0.2d*width));
views.get("paneltool2").vw.setWidth((int)(0.4d*width - 0.2d*width));
views.get("paneltool2").vw.setTop((int)(0.01d*height));
views.get("paneltool2").vw.setHeight((int)(0.09d*height - 0.01d*height));
views.get("imageviewtool2").vw.setLeft((int)(0.06d*width));
views.get("imageviewtool2").vw.setWidth((int)(0.14d*width - 0.06d*width));
views.get("imageviewtool2").vw.setTop((int)(0.01d*height));
views.get("imageviewtool2").vw.setHeight((int)(0.05d*height - 0.01d*height));
views.get("labeltool2").vw.setLeft((int)(0d*width));
views.get("labeltool2").vw.setWidth((int)(0.2d*width - 0d*width));
views.get("labeltool2").vw.setTop((int)(0.05d*height));
views.get("labeltool2").vw.setHeight((int)(0.08d*height - 0.05d*height));
views.get("paneltool3").vw.setLeft((int)(0.4d*width));
views.get("paneltool3").vw.setWidth((int)(0.6d*width - 0.4d*width));
views.get("paneltool3").vw.setTop((int)(0.01d*height));
views.get("paneltool3").vw.setHeight((int)(0.09d*height - 0.01d*height));
views.get("imageviewtool3").vw.setLeft((int)(0.06d*width));
views.get("imageviewtool3").vw.setWidth((int)(0.14d*width - 0.06d*width));
views.get("imageviewtool3").vw.setTop((int)(0.01d*height));
views.get("imageviewtool3").vw.setHeight((int)(0.05d*height - 0.01d*height));
views.get("labeltool3").vw.setLeft((int)(0d*width));
views.get("labeltool3").vw.setWidth((int)(0.2d*width - 0d*width));
views.get("labeltool3").vw.setTop((int)(0.05d*height));
views.get("labeltool3").vw.setHeight((int)(0.08d*height - 0.05d*height));
views.get("paneltool4").vw.setLeft((int)(0.6d*width));
views.get("paneltool4").vw.setWidth((int)(0.8d*width - 0.6d*width));
views.get("paneltool4").vw.setTop((int)(0.01d*height));
views.get("paneltool4").vw.setHeight((int)(0.09d*height - 0.01d*height));
views.get("imageviewtool4").vw.setLeft((int)(0.06d*width));
views.get("imageviewtool4").vw.setWidth((int)(0.14d*width - 0.06d*width));
views.get("imageviewtool4").vw.setTop((int)(0.01d*height));
views.get("imageviewtool4").vw.setHeight((int)(0.05d*height - 0.01d*height));
views.get("labeltool4").vw.setLeft((int)(0d*width));
views.get("labeltool4").vw.setWidth((int)(0.2d*width - 0d*width));
views.get("labeltool4").vw.setTop((int)(0.05d*height));
views.get("labeltool4").vw.setHeight((int)(0.08d*height - 0.05d*height));
// The last panel ends exactly at the right edge: 0.8 plus 0.2.
views.get("paneltool5").vw.setLeft((int)(0.8d*width));
views.get("paneltool5").vw.setWidth((int)(1d*width - 0.8d*width));
views.get("paneltool5").vw.setTop((int)(0.01d*height));
views.get("paneltool5").vw.setHeight((int)(0.09d*height - 0.01d*height));
views.get("imageviewtool5").vw.setLeft((int)(0.06d*width));
views.get("imageviewtool5").vw.setWidth((int)(0.14d*width - 0.06d*width));
views.get("imageviewtool5").vw.setTop((int)(0.01d*height));
views.get("imageviewtool5").vw.setHeight((int)(0.05d*height - 0.01d*height));
views.get("labeltool5").vw.setLeft((int)(0d*width));
views.get("labeltool5").vw.setWidth((int)(0.2d*width - 0d*width));
views.get("labeltool5").vw.setTop((int)(0.05d*height));
views.get("labeltool5").vw.setHeight((int)(0.08d*height - 0.05d*height));

}
}
