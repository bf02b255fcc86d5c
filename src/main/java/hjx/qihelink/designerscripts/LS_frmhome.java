/*
 * Lays out a screen by giving each named child view a left, top, width and height in pixels, every
 * one a fixed fraction of the parent's width or height. A single static method reads the views map
 * by lowercase key, works out each edge as a double, truncates it to int and applies it to the
 * view. Views in the same column or row reuse the same computed values, so they line up exactly.
 * Blocks for inner views use small offsets that fit inside their enclosing panels, yet they are
 * still fractions of the outer width and height, not of the panel's own size.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmhome {
    /**
     * Only width, height and views feed the positions. Each span is cast once as (int)(right -
     * left) from double edges, while each left edge is cast on its own. For w = 1080: x06 = 64.8
     * and x16 = 172.8 give btnback left 64 and width 108, and labeltitle starts at (int)172.8 =
     * 172, so neighbours abut without a gap. A key missing from views makes get return null, and
     * the following call throws NullPointerException.
     */
    public static void LS_general(BA ba, View vwParent, LayoutValues lv, Map vars, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3);
        // Every edge is a fraction of the parent's width or height.
        double w = width;
        double h = height;

        // x00 is zero, so fullLeft is 0 and fullWidth is (int)w. Full-width panels further down
        // reuse both values.
        double x00 = 0.0 * w;
        int fullLeft = (int)x00;
        views.get("paneltop").vw.setLeft(fullLeft);
        double x100 = 1.0 * w;
        int fullWidth = (int)(x100 - x00);
        views.get("paneltop").vw.setWidth(fullWidth);
        double y00 = 0.0 * h;
        int barTop = (int)y00;
        views.get("paneltop").vw.setTop(barTop);
        // The top bar takes the first 6% of the height: for h = 1920 that is (int)115.2 = 115
        // pixels.
        double y06 = h * 0.06;
        views.get("paneltop").vw.setHeight((int)(y06 - y00));

        double x06 = 0.06 * w;
        int btnLeft = (int)x06;
        views.get("btnback").vw.setLeft(btnLeft);
        double x16 = w * 0.16;
        int btnWidth = (int)(x16 - x06);
        views.get("btnback").vw.setWidth(btnWidth);
        views.get("btnback").vw.setTop(barTop);
        // Header items are 4.5% of h tall, shorter than the 6% bar, and top-aligned with it: for h
        // = 1920, (int)86.4 = 86.
        int headerItemHeight = (int)(0.045 * h - y00);
        views.get("btnback").vw.setHeight(headerItemHeight);

        // The title runs from the back button's right edge (x16) to x84, where btnopen begins.
        // With 6% margins this gives a 10% / 68% / 10% split across the bar.
        int titleLeft = (int)x16;
        views.get("labeltitle").vw.setLeft(titleLeft);
        double x84 = w * 0.84;
        views.get("labeltitle").vw.setWidth((int)(x84 - x16));
        views.get("labeltitle").vw.setTop(barTop);
        views.get("labeltitle").vw.setHeight(headerItemHeight);

        int openLeft = (int)x84;
        views.get("btnopen").vw.setLeft(openLeft);
        // x94 is reused later as the right edge of the value labels in the inner panels.
        double x94 = 0.94 * w;
        int openWidth = (int)(x94 - x84);
        views.get("btnopen").vw.setWidth(openWidth);
        views.get("btnopen").vw.setTop(barTop);
        views.get("btnopen").vw.setHeight(headerItemHeight);

        // A two-column grid begins here, with the left column at 10%..45% and the right at
        // 55%..90%. Its three rows each start 13% apart and are 9% tall.
        double x10 = 0.1 * w;
        int colLeft = (int)x10;
        views.get("imageviewfx").vw.setLeft(colLeft);
        int colWidth = (int)(0.45 * w - x10);
        views.get("imageviewfx").vw.setWidth(colWidth);
        double y10 = 0.1 * h;
        int row1Top = (int)y10;
        views.get("imageviewfx").vw.setTop(row1Top);
        int row1Height = (int)(0.19 * h - y10);
        views.get("imageviewfx").vw.setHeight(row1Height);

        // col2Width is 35% of w, equal in share to colWidth, so both columns match up to
        // truncation.
        double x55 = w * 0.55;
        int col2Left = (int)x55;
        views.get("imageviewdmx").vw.setLeft(col2Left);
        int col2Width = (int)(0.9 * w - x55);
        views.get("imageviewdmx").vw.setWidth(col2Width);
        views.get("imageviewdmx").vw.setTop(row1Top);
        views.get("imageviewdmx").vw.setHeight(row1Height);

        views.get("imageviewfan").vw.setLeft(colLeft);
        views.get("imageviewfan").vw.setWidth(colWidth);
        // The second row starts at 23%, leaving a 4% gap below the first row, which ends at 19%.
        double y23 = h * 0.23;
        int row2Top = (int)y23;
        views.get("imageviewfan").vw.setTop(row2Top);
        int row2Height = (int)(0.32 * h - y23);
        views.get("imageviewfan").vw.setHeight(row2Height);

        views.get("imageviewscene").vw.setLeft(col2Left);
        views.get("imageviewscene").vw.setWidth(col2Width);
        views.get("imageviewscene").vw.setTop(row2Top);
        views.get("imageviewscene").vw.setHeight(row2Height);

        views.get("btnlangeng").vw.setLeft(colLeft);
        views.get("btnlangeng").vw.setWidth(colWidth);
        // The third row spans 36%..45% and holds the two buttons, in the same columns as the
        // images above.
        double y36 = 0.36 * h;
        int row3Top = (int)y36;
        views.get("btnlangeng").vw.setTop(row3Top);
        int row3Height = (int)(0.45 * h - y36);
        views.get("btnlangeng").vw.setHeight(row3Height);

        views.get("btnlanggb").vw.setLeft(col2Left);
        views.get("btnlanggb").vw.setWidth(col2Width);
        views.get("btnlanggb").vw.setTop(row3Top);
        views.get("btnlanggb").vw.setHeight(row3Height);

        // panelint fills the full width over 47%..60% of the height, a 13% band.
        views.get("panelint").vw.setLeft(fullLeft);
        views.get("panelint").vw.setWidth(fullWidth);
        double y47 = 0.47 * h;
        views.get("panelint").vw.setTop((int)y47);
        views.get("panelint").vw.setHeight((int)(0.6 * h - y47));

        // The offsets in this block stay within 0..0.13h, the same span as panelint's height, so
        // they fit when measured from the panel's top. The icon reuses the back button's 6%..16%
        // column.
        views.get("panelint_imageview1").vw.setLeft(btnLeft);
        views.get("panelint_imageview1").vw.setWidth(btnWidth);
        double y01 = 0.01 * h;
        int rowTop = (int)y01;
        views.get("panelint_imageview1").vw.setTop(rowTop);
        // rowHeight is 5% of h (y06 - y01), so the header row of each inner panel runs from 1% to
        // 6%.
        int rowHeight = (int)(y06 - y01);
        views.get("panelint_imageview1").vw.setHeight(rowHeight);

        views.get("panelint_labeltitle").vw.setLeft(titleLeft);
        double x60 = w * 0.6;
        // The inner title ends at 60% of w rather than 84%, leaving room for the value label.
        int labelWidth = (int)(x60 - x16);
        views.get("panelint_labeltitle").vw.setWidth(labelWidth);
        views.get("panelint_labeltitle").vw.setTop(rowTop);
        views.get("panelint_labeltitle").vw.setHeight(rowHeight);

        // The value label spans 68%..94%, so its right edge matches btnopen's.
        double x68 = 0.68 * w;
        int valLeft = (int)x68;
        views.get("labelintval").vw.setLeft(valLeft);
        int valWidth = (int)(x94 - x68);
        views.get("labelintval").vw.setWidth(valWidth);
        views.get("labelintval").vw.setTop(rowTop);
        views.get("labelintval").vw.setHeight(rowHeight);

        // The decrement and increment icons sit at 7%..12%, in the same columns as btnback and
        // btnopen.
        views.get("panelint_imagviewdec").vw.setLeft(btnLeft);
        views.get("panelint_imagviewdec").vw.setWidth(btnWidth);
        double y07 = h * 0.07;
        int stepTop = (int)y07;
        views.get("panelint_imagviewdec").vw.setTop(stepTop);
        int stepHeight = (int)(0.12 * h - y07);
        views.get("panelint_imagviewdec").vw.setHeight(stepHeight);

        // The seek bar spans 17%..83% of w, leaving 1% gaps to the step icons on either side. It
        // runs from 6% to 13%, a little taller than the icons.
        double x17 = w * 0.17;
        int seekLeft = (int)x17;
        views.get("seekbarint").vw.setLeft(seekLeft);
        int seekWidth = (int)(0.83 * w - x17);
        views.get("seekbarint").vw.setWidth(seekWidth);
        int seekTop = (int)y06;
        views.get("seekbarint").vw.setTop(seekTop);
        int seekHeight = (int)(0.13 * h - y06);
        views.get("seekbarint").vw.setHeight(seekHeight);

        views.get("panelint_imagviewadd").vw.setLeft(openLeft);
        views.get("panelint_imagviewadd").vw.setWidth(openWidth);
        views.get("panelint_imagviewadd").vw.setTop(stepTop);
        views.get("panelint_imagviewadd").vw.setHeight(stepHeight);

        // panelcolor covers 62%..75% and repeats panelint's inner layout with the same computed
        // offsets.
        views.get("panelcolor").vw.setLeft(fullLeft);
        views.get("panelcolor").vw.setWidth(fullWidth);
        double y62 = h * 0.62;
        views.get("panelcolor").vw.setTop((int)y62);
        views.get("panelcolor").vw.setHeight((int)(0.75 * h - y62));

        views.get("panelcolor_imageview1").vw.setLeft(btnLeft);
        views.get("panelcolor_imageview1").vw.setWidth(btnWidth);
        views.get("panelcolor_imageview1").vw.setTop(rowTop);
        views.get("panelcolor_imageview1").vw.setHeight(rowHeight);
        views.get("panelcolor_labeltitle").vw.setLeft(titleLeft);
        views.get("panelcolor_labeltitle").vw.setWidth(labelWidth);
        views.get("panelcolor_labeltitle").vw.setTop(rowTop);
        views.get("panelcolor_labeltitle").vw.setHeight(rowHeight);
        views.get("labelcolorval").vw.setLeft(valLeft);
        views.get("labelcolorval").vw.setWidth(valWidth);
        views.get("labelcolorval").vw.setTop(rowTop);
        views.get("labelcolorval").vw.setHeight(rowHeight);
        views.get("panelcolor_imagviewdec").vw.setLeft(btnLeft);
        views.get("panelcolor_imagviewdec").vw.setWidth(btnWidth);
        views.get("panelcolor_imagviewdec").vw.setTop(stepTop);
        views.get("panelcolor_imagviewdec").vw.setHeight(stepHeight);
        views.get("seekbarcolor").vw.setLeft(seekLeft);
        views.get("seekbarcolor").vw.setWidth(seekWidth);
        views.get("seekbarcolor").vw.setTop(seekTop);
        views.get("seekbarcolor").vw.setHeight(seekHeight);
        views.get("panelcolor_imagviewadd").vw.setLeft(openLeft);
        views.get("panelcolor_imagviewadd").vw.setWidth(openWidth);
        views.get("panelcolor_imagviewadd").vw.setTop(stepTop);
        views.get("panelcolor_imagviewadd").vw.setHeight(stepHeight);

        // panelfocus covers 76%..89%, with the same inner row and column values as the two panels
        // above.
        views.get("panelfocus").vw.setLeft(fullLeft);
        views.get("panelfocus").vw.setWidth(fullWidth);
        double y76 = h * 0.76;
        views.get("panelfocus").vw.setTop((int)y76);
        views.get("panelfocus").vw.setHeight((int)(0.89 * h - y76));

        views.get("panelfocus_imageview1").vw.setLeft(btnLeft);
        views.get("panelfocus_imageview1").vw.setWidth(btnWidth);
        views.get("panelfocus_imageview1").vw.setTop(rowTop);
        views.get("panelfocus_imageview1").vw.setHeight(rowHeight);
        views.get("panelfocus_labeltitle").vw.setLeft(titleLeft);
        views.get("panelfocus_labeltitle").vw.setWidth(labelWidth);
        views.get("panelfocus_labeltitle").vw.setTop(rowTop);
        views.get("panelfocus_labeltitle").vw.setHeight(rowHeight);
        // Unlike the other two panels, this value label takes the btnopen column (84%..94%). The
        // seek bar below takes the step icons' rows (7%..12%) rather than 6%..13%.
        views.get("labelfocusval").vw.setLeft(openLeft);
        views.get("labelfocusval").vw.setWidth(openWidth);
        views.get("labelfocusval").vw.setTop(rowTop);
        views.get("labelfocusval").vw.setHeight(rowHeight);
        views.get("panelfocus_imagviewdec").vw.setLeft(btnLeft);
        views.get("panelfocus_imagviewdec").vw.setWidth(btnWidth);
        views.get("panelfocus_imagviewdec").vw.setTop(stepTop);
        views.get("panelfocus_imagviewdec").vw.setHeight(stepHeight);
        views.get("seekbarfocus").vw.setLeft(seekLeft);
        views.get("seekbarfocus").vw.setWidth(seekWidth);
        views.get("seekbarfocus").vw.setTop(stepTop);
        views.get("seekbarfocus").vw.setHeight(stepHeight);
        views.get("panelfocus_imagviewadd").vw.setLeft(openLeft);
        views.get("panelfocus_imagviewadd").vw.setWidth(openWidth);
        views.get("panelfocus_imagviewadd").vw.setTop(stepTop);
        views.get("panelfocus_imagviewadd").vw.setHeight(stepHeight);

        // A bottom strip fills the last 10% of the height and holds five tool cells side by side.
        views.get("paneltoolback").vw.setLeft(fullLeft);
        views.get("paneltoolback").vw.setWidth(fullWidth);
        double y90 = h * 0.9;
        views.get("paneltoolback").vw.setTop((int)y90);
        views.get("paneltoolback").vw.setHeight((int)(1.0 * h - y90));

        // Tool cells are 20% of w wide, at 0, 20, 40, 60 and 80%, and 8% of h tall starting 1%
        // into the strip. toolWidth comes from the first cell and is reused as each caption's
        // width.
        views.get("paneltool1").vw.setLeft(fullLeft);
        double x20 = 0.2 * w;
        int toolWidth = (int)(x20 - x00);
        views.get("paneltool1").vw.setWidth(toolWidth);
        views.get("paneltool1").vw.setTop(rowTop);
        int toolHeight = (int)(h * 0.09 - y01);
        views.get("paneltool1").vw.setHeight(toolHeight);
        views.get("imageviewtool1").vw.setLeft(btnLeft);
        // The icon spans 6%..14% of w inside its cell and sits 1%..5% down, with the caption below
        // it from 5% to 8%.
        int iconWidth = (int)(0.14 * w - x06);
        views.get("imageviewtool1").vw.setWidth(iconWidth);
        views.get("imageviewtool1").vw.setTop(rowTop);
        double y05 = 0.05 * h;
        int iconHeight = (int)(y05 - y01);
        views.get("imageviewtool1").vw.setHeight(iconHeight);
        // Captions start at 0 and use the full cell width, measured from the cell's own left edge.
        views.get("labeltool1").vw.setLeft(fullLeft);
        views.get("labeltool1").vw.setWidth(toolWidth);
        int captionTop = (int)y05;
        views.get("labeltool1").vw.setTop(captionTop);
        int captionHeight = (int)(0.08 * h - y05);
        views.get("labeltool1").vw.setHeight(captionHeight);

        // Each later cell's left is its own truncated edge and its width is the difference of
        // doubles, matching the rule used for the header.
        views.get("paneltool2").vw.setLeft((int)x20);
        double x40 = 0.4 * w;
        views.get("paneltool2").vw.setWidth((int)(x40 - x20));
        views.get("paneltool2").vw.setTop(rowTop);
        views.get("paneltool2").vw.setHeight(toolHeight);
        views.get("imageviewtool2").vw.setLeft(btnLeft);
        views.get("imageviewtool2").vw.setWidth(iconWidth);
        views.get("imageviewtool2").vw.setTop(rowTop);
        views.get("imageviewtool2").vw.setHeight(iconHeight);
        views.get("labeltool2").vw.setLeft(fullLeft);
        views.get("labeltool2").vw.setWidth(toolWidth);
        views.get("labeltool2").vw.setTop(captionTop);
        views.get("labeltool2").vw.setHeight(captionHeight);

        views.get("paneltool3").vw.setLeft((int)x40);
        views.get("paneltool3").vw.setWidth((int)(x60 - x40));
        views.get("paneltool3").vw.setTop(rowTop);
        views.get("paneltool3").vw.setHeight(toolHeight);
        views.get("imageviewtool3").vw.setLeft(btnLeft);
        views.get("imageviewtool3").vw.setWidth(iconWidth);
        views.get("imageviewtool3").vw.setTop(rowTop);
        views.get("imageviewtool3").vw.setHeight(iconHeight);
        views.get("labeltool3").vw.setLeft(fullLeft);
        views.get("labeltool3").vw.setWidth(toolWidth);
        views.get("labeltool3").vw.setTop(captionTop);
        views.get("labeltool3").vw.setHeight(captionHeight);

        // x60 is the same value used for the inner panels' title edge, here as the fourth cell's
        // left.
        views.get("paneltool4").vw.setLeft((int)x60);
        double x80 = 0.8 * w;
        views.get("paneltool4").vw.setWidth((int)(x80 - x60));
        views.get("paneltool4").vw.setTop(rowTop);
        views.get("paneltool4").vw.setHeight(toolHeight);
        views.get("imageviewtool4").vw.setLeft(btnLeft);
        views.get("imageviewtool4").vw.setWidth(iconWidth);
        views.get("imageviewtool4").vw.setTop(rowTop);
        views.get("imageviewtool4").vw.setHeight(iconHeight);
        views.get("labeltool4").vw.setLeft(fullLeft);
        views.get("labeltool4").vw.setWidth(toolWidth);
        views.get("labeltool4").vw.setTop(captionTop);
        views.get("labeltool4").vw.setHeight(captionHeight);

        views.get("paneltool5").vw.setLeft((int)x80);
        // The last cell ends at x100, so the five cells together cover the whole width, up to
        // truncation.
        views.get("paneltool5").vw.setWidth((int)(x100 - x80));
        views.get("paneltool5").vw.setTop(rowTop);
        views.get("paneltool5").vw.setHeight(toolHeight);
        views.get("imageviewtool5").vw.setLeft(btnLeft);
        views.get("imageviewtool5").vw.setWidth(iconWidth);
        views.get("imageviewtool5").vw.setTop(rowTop);
        views.get("imageviewtool5").vw.setHeight(iconHeight);
        views.get("labeltool5").vw.setLeft(fullLeft);
        views.get("labeltool5").vw.setWidth(toolWidth);
        views.get("labeltool5").vw.setTop(captionTop);
        views.get("labeltool5").vw.setHeight(captionHeight);
    }
}
