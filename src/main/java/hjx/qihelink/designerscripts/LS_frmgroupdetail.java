/*
 * Positions the views of a second screen: a header bar with back button, title and add button on
 * the same fractions used in LS_frmfx, and a scroll view that fills the rest of the height.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmgroupdetail{

public static void LS_general (final BA ba, View parent, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anchors, final int width, final int height, final float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// Called before any explicit bounds, so the fractions written below are the last values these five
// views receive.
LayoutBuilder.scaleAll(anchors);
anchors.get("paneltop").vw.setLeft((int)((0d)*width));
anchors.get("paneltop").vw.setWidth((int)((1d)*width - (0d)*width));
anchors.get("paneltop").vw.setTop((int)((0d)*height));
anchors.get("paneltop").vw.setHeight((int)((0.06d)*height - (0d)*height));

anchors.get("btnback").vw.setLeft((int)((0.06d)*width));
anchors.get("btnback").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("btnback").vw.setTop((int)((0d)*height));
anchors.get("btnback").vw.setHeight((int)((0.045d)*height - (0d)*height));

anchors.get("labeltitle").vw.setLeft((int)((0.16d)*width));
anchors.get("labeltitle").vw.setWidth((int)((0.84d)*width - (0.16d)*width));
anchors.get("labeltitle").vw.setTop((int)((0d)*height));
anchors.get("labeltitle").vw.setHeight((int)((0.045d)*height - (0d)*height));

anchors.get("btnadd").vw.setLeft((int)((0.84d)*width));
anchors.get("btnadd").vw.setWidth((int)((0.94d)*width - (0.84d)*width));
anchors.get("btnadd").vw.setTop((int)((0d)*height));
anchors.get("btnadd").vw.setHeight((int)((0.045d)*height - (0d)*height));

anchors.get("scrollview1").vw.setLeft((int)((0d)*width));
anchors.get("scrollview1").vw.setWidth((int)((1d)*width - (0d)*width));
anchors.get("scrollview1").vw.setTop((int)((0.08d)*height));
// The scroll view fills from 8% of the height down to the bottom; with a height of 1280 its top is
// 102 (102.4) and its height about 1177.
anchors.get("scrollview1").vw.setHeight((int)((1d)*height - (0.08d)*height));

}
}
