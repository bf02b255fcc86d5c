/*
 * Places every view of one screen by setting its left, width, top and height as fixed fractions of
 * the width and height passed in, so the same proportions hold on any screen size. Views are
 * reached by name through the anchors map. Each block writes all four bounds of one view and reads
 * no other view's position, so the blocks do not depend on each other's order. The views form a
 * header row, a two-column grid of eight image views, three bands that each hold an icon, a title,
 * a value label and a seekbar between two image views, and a bottom row of five tool panels.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmfx{

/**
 * Only anchors, width and height feed the bounds. Each edge is a fraction times the size, and each
 * width or height is the difference of two such products, cast to int after subtracting, so the
 * cast truncates the fraction of a pixel toward zero. A name with no entry in anchors makes get
 * return null, and the call then throws a NullPointerException, so every key here must match a
 * view in the layout.
 */
public static void LS_general (final BA ba, View parent, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anchors, final int width, final int height, final float scale) throws Exception {
// Set through a static call before any view is placed, so the rate belongs to LayoutBuilder and is
// not tied to these views.
LayoutBuilder.setScaleRate(0.3);
// The header bar spans the full width and the top 6% of the height; with a height of 1280 it is 76
// pixels tall (76.8 truncated).
anchors.get("paneltop").vw.setLeft((int)((0d)*width));
anchors.get("paneltop").vw.setWidth((int)((1d)*width - (0d)*width));
anchors.get("paneltop").vw.setTop((int)((0d)*height));
anchors.get("paneltop").vw.setHeight((int)((0.06d)*height - (0d)*height));

// Back button, title and open button share one row 0.045 of the height, shorter than the 0.06 bar,
// and tile 0.06 to 0.16 to 0.84 to 0.94 of the width with 0.06 margins at both sides. Each edge is
// truncated on its own, so neighbours can be a pixel apart. With a width of 720, btnback starts at
// 43 (43.2) and is about 72 wide, while labeltitle starts at 115 (115.2).
anchors.get("btnback").vw.setLeft((int)((0.06d)*width));
anchors.get("btnback").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("btnback").vw.setTop((int)((0d)*height));
anchors.get("btnback").vw.setHeight((int)((0.045d)*height - (0d)*height));

anchors.get("labeltitle").vw.setLeft((int)((0.16d)*width));
anchors.get("labeltitle").vw.setWidth((int)((0.84d)*width - (0.16d)*width));
anchors.get("labeltitle").vw.setTop((int)((0d)*height));
anchors.get("labeltitle").vw.setHeight((int)((0.045d)*height - (0d)*height));

anchors.get("btnopen").vw.setLeft((int)((0.84d)*width));
anchors.get("btnopen").vw.setWidth((int)((0.94d)*width - (0.84d)*width));
anchors.get("btnopen").vw.setTop((int)((0d)*height));
anchors.get("btnopen").vw.setHeight((int)((0.045d)*height - (0d)*height));

// Eight image views form a grid: odd numbers in the column 0.15 to 0.4, even numbers in 0.6 to
// 0.85, each 0.25 wide with a 0.2 gap between the columns. The rows are 0.06 tall and start at
// 0.08, 0.16, 0.24 and 0.32, leaving 0.02 between rows and ending at 0.38.
anchors.get("imageviewmode1").vw.setLeft((int)((0.15d)*width));
anchors.get("imageviewmode1").vw.setWidth((int)((0.4d)*width - (0.15d)*width));
anchors.get("imageviewmode1").vw.setTop((int)((0.08d)*height));
anchors.get("imageviewmode1").vw.setHeight((int)((0.14d)*height - (0.08d)*height));

anchors.get("imageviewmode2").vw.setLeft((int)((0.6d)*width));
anchors.get("imageviewmode2").vw.setWidth((int)((0.85d)*width - (0.6d)*width));
anchors.get("imageviewmode2").vw.setTop((int)((0.08d)*height));
anchors.get("imageviewmode2").vw.setHeight((int)((0.14d)*height - (0.08d)*height));

anchors.get("imageviewmode3").vw.setLeft((int)((0.15d)*width));
anchors.get("imageviewmode3").vw.setWidth((int)((0.4d)*width - (0.15d)*width));
anchors.get("imageviewmode3").vw.setTop((int)((0.16d)*height));
anchors.get("imageviewmode3").vw.setHeight((int)((0.22d)*height - (0.16d)*height));

anchors.get("imageviewmode4").vw.setLeft((int)((0.6d)*width));
anchors.get("imageviewmode4").vw.setWidth((int)((0.85d)*width - (0.6d)*width));
anchors.get("imageviewmode4").vw.setTop((int)((0.16d)*height));
anchors.get("imageviewmode4").vw.setHeight((int)((0.22d)*height - (0.16d)*height));

anchors.get("imageviewmode5").vw.setLeft((int)((0.15d)*width));
anchors.get("imageviewmode5").vw.setWidth((int)((0.4d)*width - (0.15d)*width));
anchors.get("imageviewmode5").vw.setTop((int)((0.24d)*height));
anchors.get("imageviewmode5").vw.setHeight((int)((0.3d)*height - (0.24d)*height));

anchors.get("imageviewmode6").vw.setLeft((int)((0.6d)*width));
anchors.get("imageviewmode6").vw.setWidth((int)((0.85d)*width - (0.6d)*width));
anchors.get("imageviewmode6").vw.setTop((int)((0.24d)*height));
anchors.get("imageviewmode6").vw.setHeight((int)((0.3d)*height - (0.24d)*height));

anchors.get("imageviewmode7").vw.setLeft((int)((0.15d)*width));
anchors.get("imageviewmode7").vw.setWidth((int)((0.4d)*width - (0.15d)*width));
anchors.get("imageviewmode7").vw.setTop((int)((0.32d)*height));
anchors.get("imageviewmode7").vw.setHeight((int)((0.38d)*height - (0.32d)*height));

anchors.get("imageviewmode8").vw.setLeft((int)((0.6d)*width));
anchors.get("imageviewmode8").vw.setWidth((int)((0.85d)*width - (0.6d)*width));
anchors.get("imageviewmode8").vw.setTop((int)((0.32d)*height));
anchors.get("imageviewmode8").vw.setHeight((int)((0.38d)*height - (0.32d)*height));

// First of three full-width bands, each 0.13 of the height tall: panelcolor at 0.44, panelint at
// 0.6 and panelferq at 0.75.
anchors.get("panelcolor").vw.setLeft((int)((0d)*width));
anchors.get("panelcolor").vw.setWidth((int)((1d)*width - (0d)*width));
anchors.get("panelcolor").vw.setTop((int)((0.44d)*height));
anchors.get("panelcolor").vw.setHeight((int)((0.57d)*height - (0.44d)*height));

// Android places a view relative to its parent. These tops of 0.01 and 0.07 of the height lie
// inside this band only if panelcolor is the parent, and the deepest row (seekbarcolor, 0.06 to
// 0.13) then fills its 0.13 height exactly.
anchors.get("panelcolor_imageview1").vw.setLeft((int)((0.06d)*width));
anchors.get("panelcolor_imageview1").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("panelcolor_imageview1").vw.setTop((int)((0.01d)*height));
anchors.get("panelcolor_imageview1").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

anchors.get("panelcolor_labeltitle").vw.setLeft((int)((0.16d)*width));
anchors.get("panelcolor_labeltitle").vw.setWidth((int)((0.6d)*width - (0.16d)*width));
anchors.get("panelcolor_labeltitle").vw.setTop((int)((0.01d)*height));
anchors.get("panelcolor_labeltitle").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

// The value label takes 0.68 to 0.94 of the width, leaving 0.6 to 0.68 empty after the title,
// which ends at 0.6.
anchors.get("labelcolorval").vw.setLeft((int)((0.68d)*width));
anchors.get("labelcolorval").vw.setWidth((int)((0.94d)*width - (0.68d)*width));
anchors.get("labelcolorval").vw.setTop((int)((0.01d)*height));
anchors.get("labelcolorval").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

// The decrease image, the seekbar and the increase image sit at 0.06–0.16, 0.17–0.83 and
// 0.84–0.94, with 0.01 gaps. The images are 0.05 tall, from 0.07 to 0.12, and are centred on the
// 0.07-tall seekbar, which runs 0.06 to 0.13.
anchors.get("panelcolor_imagviewdec").vw.setLeft((int)((0.06d)*width));
anchors.get("panelcolor_imagviewdec").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("panelcolor_imagviewdec").vw.setTop((int)((0.07d)*height));
anchors.get("panelcolor_imagviewdec").vw.setHeight((int)((0.12d)*height - (0.07d)*height));

anchors.get("seekbarcolor").vw.setLeft((int)((0.17d)*width));
anchors.get("seekbarcolor").vw.setWidth((int)((0.83d)*width - (0.17d)*width));
anchors.get("seekbarcolor").vw.setTop((int)((0.06d)*height));
anchors.get("seekbarcolor").vw.setHeight((int)((0.13d)*height - (0.06d)*height));

anchors.get("panelcolor_imagviewadd").vw.setLeft((int)((0.84d)*width));
anchors.get("panelcolor_imagviewadd").vw.setWidth((int)((0.94d)*width - (0.84d)*width));
anchors.get("panelcolor_imagviewadd").vw.setTop((int)((0.07d)*height));
anchors.get("panelcolor_imagviewadd").vw.setHeight((int)((0.12d)*height - (0.07d)*height));

// panelint and its children repeat panelcolor's fractions exactly, so a change to one band needs
// the same change in the other two to keep them aligned.
anchors.get("panelint").vw.setLeft((int)((0d)*width));
anchors.get("panelint").vw.setWidth((int)((1d)*width - (0d)*width));
anchors.get("panelint").vw.setTop((int)((0.6d)*height));
anchors.get("panelint").vw.setHeight((int)((0.73d)*height - (0.6d)*height));

anchors.get("panelint_imageview1").vw.setLeft((int)((0.06d)*width));
anchors.get("panelint_imageview1").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("panelint_imageview1").vw.setTop((int)((0.01d)*height));
anchors.get("panelint_imageview1").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

anchors.get("panelint_labeltitle").vw.setLeft((int)((0.16d)*width));
anchors.get("panelint_labeltitle").vw.setWidth((int)((0.6d)*width - (0.16d)*width));
anchors.get("panelint_labeltitle").vw.setTop((int)((0.01d)*height));
anchors.get("panelint_labeltitle").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

anchors.get("labelintval").vw.setLeft((int)((0.68d)*width));
anchors.get("labelintval").vw.setWidth((int)((0.94d)*width - (0.68d)*width));
anchors.get("labelintval").vw.setTop((int)((0.01d)*height));
anchors.get("labelintval").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

anchors.get("panelint_imagviewdec").vw.setLeft((int)((0.06d)*width));
anchors.get("panelint_imagviewdec").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("panelint_imagviewdec").vw.setTop((int)((0.07d)*height));
anchors.get("panelint_imagviewdec").vw.setHeight((int)((0.12d)*height - (0.07d)*height));

anchors.get("seekbarint").vw.setLeft((int)((0.17d)*width));
anchors.get("seekbarint").vw.setWidth((int)((0.83d)*width - (0.17d)*width));
anchors.get("seekbarint").vw.setTop((int)((0.06d)*height));
anchors.get("seekbarint").vw.setHeight((int)((0.13d)*height - (0.06d)*height));

anchors.get("panelint_imagviewadd").vw.setLeft((int)((0.84d)*width));
anchors.get("panelint_imagviewadd").vw.setWidth((int)((0.94d)*width - (0.84d)*width));
anchors.get("panelint_imagviewadd").vw.setTop((int)((0.07d)*height));
anchors.get("panelint_imagviewadd").vw.setHeight((int)((0.12d)*height - (0.07d)*height));

// Lowest band, with the same inner fractions as the other two except for its value label.
anchors.get("panelferq").vw.setLeft((int)((0d)*width));
anchors.get("panelferq").vw.setWidth((int)((1d)*width - (0d)*width));
anchors.get("panelferq").vw.setTop((int)((0.75d)*height));
anchors.get("panelferq").vw.setHeight((int)((0.88d)*height - (0.75d)*height));

anchors.get("panelferq_imageview1").vw.setLeft((int)((0.06d)*width));
anchors.get("panelferq_imageview1").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("panelferq_imageview1").vw.setTop((int)((0.01d)*height));
anchors.get("panelferq_imageview1").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

anchors.get("panelferq_labeltitle").vw.setLeft((int)((0.16d)*width));
anchors.get("panelferq_labeltitle").vw.setWidth((int)((0.6d)*width - (0.16d)*width));
anchors.get("panelferq_labeltitle").vw.setTop((int)((0.01d)*height));
anchors.get("panelferq_labeltitle").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

// This value label starts at 0.7 rather than 0.68, so it is 0.24 of the width instead of 0.26.
anchors.get("labelferqval").vw.setLeft((int)((0.7d)*width));
anchors.get("labelferqval").vw.setWidth((int)((0.94d)*width - (0.7d)*width));
anchors.get("labelferqval").vw.setTop((int)((0.01d)*height));
anchors.get("labelferqval").vw.setHeight((int)((0.06d)*height - (0.01d)*height));

anchors.get("panelferq_imagviewdec").vw.setLeft((int)((0.06d)*width));
anchors.get("panelferq_imagviewdec").vw.setWidth((int)((0.16d)*width - (0.06d)*width));
anchors.get("panelferq_imagviewdec").vw.setTop((int)((0.07d)*height));
anchors.get("panelferq_imagviewdec").vw.setHeight((int)((0.12d)*height - (0.07d)*height));

anchors.get("seekbarferq").vw.setLeft((int)((0.17d)*width));
anchors.get("seekbarferq").vw.setWidth((int)((0.83d)*width - (0.17d)*width));
anchors.get("seekbarferq").vw.setTop((int)((0.06d)*height));
anchors.get("seekbarferq").vw.setHeight((int)((0.13d)*height - (0.06d)*height));

anchors.get("panelferq_imagviewadd").vw.setLeft((int)((0.84d)*width));
anchors.get("panelferq_imagviewadd").vw.setWidth((int)((0.94d)*width - (0.84d)*width));
anchors.get("panelferq_imagviewadd").vw.setTop((int)((0.07d)*height));
anchors.get("panelferq_imagviewadd").vw.setHeight((int)((0.12d)*height - (0.07d)*height));

// The bottom toolbar covers the last 10% of the height; with a height of 1280 it starts at 1152
// and is about 128 tall.
anchors.get("paneltoolback").vw.setLeft((int)((0d)*width));
anchors.get("paneltoolback").vw.setWidth((int)((1d)*width - (0d)*width));
anchors.get("paneltoolback").vw.setTop((int)((0.9d)*height));
anchors.get("paneltoolback").vw.setHeight((int)((1d)*height - (0.9d)*height));

anchors.get("paneltool1").vw.setLeft((int)((0d)*width));
anchors.get("paneltool1").vw.setWidth((int)((0.2d)*width - (0d)*width));
anchors.get("paneltool1").vw.setTop((int)((0.01d)*height));
anchors.get("paneltool1").vw.setHeight((int)((0.09d)*height - (0.01d)*height));

// Every icon uses the same left of 0.06 and width of 0.08, which would stack all five icons on one
// spot unless each is placed inside its own 0.2-wide tool panel, where 0.06 of margin on each side
// centres it.
anchors.get("imageviewtool1").vw.setLeft((int)((0.06d)*width));
anchors.get("imageviewtool1").vw.setWidth((int)((0.14d)*width - (0.06d)*width));
anchors.get("imageviewtool1").vw.setTop((int)((0.01d)*height));
anchors.get("imageviewtool1").vw.setHeight((int)((0.05d)*height - (0.01d)*height));

// The label spans the full 0.2 slot under its icon, from 0.05 to 0.08, which stays within the
// panel's 0.08 height.
anchors.get("labeltool1").vw.setLeft((int)((0d)*width));
anchors.get("labeltool1").vw.setWidth((int)((0.2d)*width - (0d)*width));
anchors.get("labeltool1").vw.setTop((int)((0.05d)*height));
anchors.get("labeltool1").vw.setHeight((int)((0.08d)*height - (0.05d)*height));

anchors.get("paneltool2").vw.setLeft((int)((0.2d)*width));
anchors.get("paneltool2").vw.setWidth((int)((0.4d)*width - (0.2d)*width));
anchors.get("paneltool2").vw.setTop((int)((0.01d)*height));
anchors.get("paneltool2").vw.setHeight((int)((0.09d)*height - (0.01d)*height));

anchors.get("imageviewtool2").vw.setLeft((int)((0.06d)*width));
anchors.get("imageviewtool2").vw.setWidth((int)((0.14d)*width - (0.06d)*width));
anchors.get("imageviewtool2").vw.setTop((int)((0.01d)*height));
anchors.get("imageviewtool2").vw.setHeight((int)((0.05d)*height - (0.01d)*height));

anchors.get("labeltool2").vw.setLeft((int)((0d)*width));
anchors.get("labeltool2").vw.setWidth((int)((0.2d)*width - (0d)*width));
anchors.get("labeltool2").vw.setTop((int)((0.05d)*height));
anchors.get("labeltool2").vw.setHeight((int)((0.08d)*height - (0.05d)*height));

anchors.get("paneltool3").vw.setLeft((int)((0.4d)*width));
anchors.get("paneltool3").vw.setWidth((int)((0.6d)*width - (0.4d)*width));
anchors.get("paneltool3").vw.setTop((int)((0.01d)*height));
anchors.get("paneltool3").vw.setHeight((int)((0.09d)*height - (0.01d)*height));

anchors.get("imageviewtool3").vw.setLeft((int)((0.06d)*width));
anchors.get("imageviewtool3").vw.setWidth((int)((0.14d)*width - (0.06d)*width));
anchors.get("imageviewtool3").vw.setTop((int)((0.01d)*height));
anchors.get("imageviewtool3").vw.setHeight((int)((0.05d)*height - (0.01d)*height));

anchors.get("labeltool3").vw.setLeft((int)((0d)*width));
anchors.get("labeltool3").vw.setWidth((int)((0.2d)*width - (0d)*width));
anchors.get("labeltool3").vw.setTop((int)((0.05d)*height));
anchors.get("labeltool3").vw.setHeight((int)((0.08d)*height - (0.05d)*height));

anchors.get("paneltool4").vw.setLeft((int)((0.6d)*width));
anchors.get("paneltool4").vw.setWidth((int)((0.8d)*width - (0.6d)*width));
anchors.get("paneltool4").vw.setTop((int)((0.01d)*height));
anchors.get("paneltool4").vw.setHeight((int)((0.09d)*height - (0.01d)*height));

anchors.get("imageviewtool4").vw.setLeft((int)((0.06d)*width));
anchors.get("imageviewtool4").vw.setWidth((int)((0.14d)*width - (0.06d)*width));
anchors.get("imageviewtool4").vw.setTop((int)((0.01d)*height));
anchors.get("imageviewtool4").vw.setHeight((int)((0.05d)*height - (0.01d)*height));

anchors.get("labeltool4").vw.setLeft((int)((0d)*width));
anchors.get("labeltool4").vw.setWidth((int)((0.2d)*width - (0d)*width));
anchors.get("labeltool4").vw.setTop((int)((0.05d)*height));
anchors.get("labeltool4").vw.setHeight((int)((0.08d)*height - (0.05d)*height));

// The last panel ends at 1.0 of the width, closing the row with no gap at the right edge.
anchors.get("paneltool5").vw.setLeft((int)((0.8d)*width));
anchors.get("paneltool5").vw.setWidth((int)((1d)*width - (0.8d)*width));
anchors.get("paneltool5").vw.setTop((int)((0.01d)*height));
anchors.get("paneltool5").vw.setHeight((int)((0.09d)*height - (0.01d)*height));

anchors.get("imageviewtool5").vw.setLeft((int)((0.06d)*width));
anchors.get("imageviewtool5").vw.setWidth((int)((0.14d)*width - (0.06d)*width));
anchors.get("imageviewtool5").vw.setTop((int)((0.01d)*height));
anchors.get("imageviewtool5").vw.setHeight((int)((0.05d)*height - (0.01d)*height));

anchors.get("labeltool5").vw.setLeft((int)((0d)*width));
anchors.get("labeltool5").vw.setWidth((int)((0.2d)*width - (0d)*width));
anchors.get("labeltool5").vw.setTop((int)((0.05d)*height));
anchors.get("labeltool5").vw.setHeight((int)((0.08d)*height - (0.05d)*height));

}
}
