/*
 * Sets the bounds of a fixed set of named views as fractions of the two integers tv and th, with
 * one method per screen-size variant. Each method first sets a scale rate of 0.3 and scales every
 * entry of views. It then looks up each view by key and writes its left, width, top and height in
 * that order. Horizontal values are products of tv and vertical ones are products of th, cast to
 * int, so the same proportions hold for any pair passed in. The three method bodies set identical
 * fractions and differ only in their names and screen-size comments.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Holds only static methods and no fields, so between calls nothing is kept here; only the static
 * LayoutBuilder calls and the views themselves carry state.
 */
public class LS_frmbt {

    /**
     * Lays out the views for the 320x480 variant. Every value is computed from tv and th alone;
     * the other parameters are not read in this body.
     */
    public static void LS_320x480_1(BA ba, View rootPane, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
        int tv, int th, float scale) throws Exception {
        // Screen size: 320x480
        LayoutBuilder.setScaleRate(0.3);
        // Runs before any explicit bounds are set, so the setLeft, setWidth, setTop and setHeight
        // calls below overwrite any position or size it gives to the views they touch.
        LayoutBuilder.scaleAll(views);

        // Each lookup uses a fixed key. A key absent from views makes get return null, and the .vw
        // access then throws NullPointerException, which stops the method partway and leaves later
        // views at their scaled bounds.
        views.get("paneltop").vw.setLeft(0);
        // Width is written as right fraction minus left fraction; the 0.0d and tv*0.0d terms add
        // nothing, so this is the full tv, for example 320 when tv is 320.
        views.get("paneltop").vw.setWidth((int)(0.0d+tv*1.0d-tv*0.0d));
        views.get("paneltop").vw.setTop(0);
        // The cast truncates toward zero: with th at 480, 480*0.06 is 28.8 and the bar gets height
        // 28.
        views.get("paneltop").vw.setHeight((int)(0.0d+th*0.06d-th*0.0d));
        
        // The title spans the middle half; with tv at 320, left is 80 and width is 240-80, which
        // gives 160.
        views.get("labeltitle").vw.setLeft((int)(0.0d+tv*0.25d));
        views.get("labeltitle").vw.setWidth((int)(0.0d+tv*0.75d-tv*0.25d));
        views.get("labeltitle").vw.setTop(0);
        views.get("labeltitle").vw.setHeight((int)(0+th*0.06d-th*0.0d));
        
        // Sits at the right end, from 0.88 to 0.98 of tv. Its top (0.005) and bottom (0.055) stay
        // inside the 0.06 bar above.
        views.get("btnrefresh").vw.setLeft((int)(0.0d+tv*0.88d));
        views.get("btnrefresh").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.88d));
        views.get("btnrefresh").vw.setTop((int)(0.0d+th*0.005d));
        views.get("btnrefresh").vw.setHeight((int)(0.0d+th*0.055d-th*0.005d));
        
        views.get("panelmemumain").vw.setLeft(0);
        views.get("panelmemumain").vw.setWidth(tv);
        // Starts where the top bar ends. With th at 713, top is 42.78, truncated to 42, and height
        // is 613.18-42.78, which is 570.4, truncated to 570. Because size is taken from unrounded
        // edges, the bottom lands at 612 rather than 613, so adjacent views can be a pixel apart.
        views.get("panelmemumain").vw.setTop((int)(0+th*0.06d));
        views.get("panelmemumain").vw.setHeight((int)(0+th*0.86d-th*0.06d));
        
        views.get("scrollview1").vw.setLeft(0);
        views.get("scrollview1").vw.setWidth(tv);
        views.get("scrollview1").vw.setTop(0);
        // Height th*0.8 equals panelmemumain's height of (0.86-0.06)*th, and top is 0, so the two
        // are the same size.
        views.get("scrollview1").vw.setHeight((int)(0+th*0.8d-th*0.0d));
        
        // Centered horizontally from 0.2 to 0.8 of tv, directly below panelmemumain at 0.86 of th.
        views.get("btnbrowse").vw.setLeft((int)(0.0d+tv*0.2d));
        views.get("btnbrowse").vw.setWidth((int)(0.0d+tv*0.8d-tv*0.2d));
        views.get("btnbrowse").vw.setTop((int)(0+th*0.86d));
        views.get("btnbrowse").vw.setHeight((int)(0+th*0.92d-th*0.86d));
        
        views.get("labelbeiancode").vw.setLeft((int)(0.0d+tv*0.05d));
        views.get("labelbeiancode").vw.setWidth((int)(0.0d+tv*0.95d-tv*0.05d));
        // Fills the last strip, from 0.96 to 1.0 of th. The band from 0.92 to 0.96 is left empty
        // by the views above.
        views.get("labelbeiancode").vw.setTop((int)(0.0d+th*0.96d));
        views.get("labelbeiancode").vw.setHeight((int)(0.0d+th*1d-th*0.96d));
        
        // Spans 0.1 to 0.9 of tv and 0.2 to 0.6 of th. That box lies inside the vertical range
        // given to panelmemumain.
        views.get("panelpolicy").vw.setLeft((int)(0.0d+tv*0.1d));
        views.get("panelpolicy").vw.setWidth((int)(0.0d+tv*0.9d-tv*0.1d));
        views.get("panelpolicy").vw.setTop((int)(0+th*0.2d));
        views.get("panelpolicy").vw.setHeight((int)(0+th*0.6d-th*0.2d));
        
        // The panelpolicy children use fractions of the full tv and th, not of the panel. Their
        // right edges at 0.76 of tv stay within the panel width of 0.8 of tv and leave a 0.04
        // margin on each side.
        views.get("panelpolicy_label1").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_label1").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_label1").vw.setTop((int)(0.0d+th*0.02d));
        views.get("panelpolicy_label1").vw.setHeight((int)(0+th*0.08d-th*0.02d));
        
        views.get("panelpolicy_label2").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_label2").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_label2").vw.setTop((int)(0.0d+th*0.09d));
        // Height runs from 0.09 to 0.22 of th; label1 ends at 0.08, so a 0.01 gap separates them.
        views.get("panelpolicy_label2").vw.setHeight((int)(0+th*0.22d-th*0.09d));
        
        views.get("panelpolicy_labelweb").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_labelweb").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_labelweb").vw.setTop((int)(0+th*0.26d));
        views.get("panelpolicy_labelweb").vw.setHeight((int)(0+th*0.3d-th*0.26d));
        
        // The two choices share top 0.35 and height 0.05 of th and have equal widths of 0.3 of tv,
        // 0.04 to 0.34 and 0.46 to 0.76, with a 0.12 gap between them.
        views.get("panelpolicy_labelno").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_labelno").vw.setWidth((int)(0.0d+tv*0.34d-tv*0.04d));
        views.get("panelpolicy_labelno").vw.setTop((int)(0.0d+th*0.35d));
        views.get("panelpolicy_labelno").vw.setHeight((int)(0+th*0.4d-th*0.35d));
        
        views.get("panelpolicy_labelyes").vw.setLeft((int)(0.0d+tv*0.46d));
        views.get("panelpolicy_labelyes").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.46d));
        views.get("panelpolicy_labelyes").vw.setTop((int)(0.0d+th*0.35d));
        views.get("panelpolicy_labelyes").vw.setHeight((int)(0+th*0.4d-th*0.35d));
        
        // Covers the full width and every row from 0.01 of th down to th. It therefore overlaps
        // all the views placed above except the topmost sliver.
        views.get("panelpermission").vw.setLeft(0);
        views.get("panelpermission").vw.setWidth(tv);
        views.get("panelpermission").vw.setTop((int)(0.0d+th*0.01d));
        views.get("panelpermission").vw.setHeight((int)(0+th*1.0d-th*0.01d));
        
        views.get("panelpermission_label1").vw.setLeft((int)(0.0d+tv*0.02d));
        views.get("panelpermission_label1").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.02d));
        views.get("panelpermission_label1").vw.setTop((int)(0.0d+th*0.01d));
        views.get("panelpermission_label1").vw.setHeight((int)(0+th*0.08d-th*0.01d));
        
        views.get("panelpermission_label2").vw.setLeft((int)(0.0d+tv*0.02d));
        views.get("panelpermission_label2").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.02d));
        // Starts at 0.08 of th, exactly where label1 ends, so the two labels stack with no gap.
        views.get("panelpermission_label2").vw.setTop((int)(0+th*0.08d));
        views.get("panelpermission_label2").vw.setHeight((int)(0+th*0.3d-th*0.08d));
        
    }

    /**
     * Lays out the 360x713 variant with the same fractions as LS_320x480_1. A fraction changed in
     * one method must be changed in all three to keep the variants alike.
     */
    public static void LS_360x713_1(BA ba, View rootPane, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
        int tv, int th, float scale) throws Exception {
        // Screen size: 360x713
        LayoutBuilder.setScaleRate(0.3);
        // The same 0.3 rate as the other variants, again applied before the explicit bounds.
        LayoutBuilder.scaleAll(views);

        views.get("paneltop").vw.setLeft(0);
        views.get("paneltop").vw.setWidth((int)(0.0d+tv*1.0d-tv*0.0d));
        views.get("paneltop").vw.setTop(0);
        views.get("paneltop").vw.setHeight((int)(0.0d+th*0.06d-th*0.0d));
        
        views.get("labeltitle").vw.setLeft((int)(0.0d+tv*0.25d));
        views.get("labeltitle").vw.setWidth((int)(0.0d+tv*0.75d-tv*0.25d));
        views.get("labeltitle").vw.setTop(0);
        views.get("labeltitle").vw.setHeight((int)(0+th*0.06d-th*0.0d));
        
        views.get("btnrefresh").vw.setLeft((int)(0.0d+tv*0.88d));
        views.get("btnrefresh").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.88d));
        views.get("btnrefresh").vw.setTop((int)(0.0d+th*0.005d));
        views.get("btnrefresh").vw.setHeight((int)(0.0d+th*0.055d-th*0.005d));
        
        views.get("panelmemumain").vw.setLeft(0);
        views.get("panelmemumain").vw.setWidth(tv);
        views.get("panelmemumain").vw.setTop((int)(0+th*0.06d));
        views.get("panelmemumain").vw.setHeight((int)(0+th*0.86d-th*0.06d));
        
        views.get("scrollview1").vw.setLeft(0);
        views.get("scrollview1").vw.setWidth(tv);
        views.get("scrollview1").vw.setTop(0);
        // As in the other variants, this height equals panelmemumain's, th*0.8.
        views.get("scrollview1").vw.setHeight((int)(0+th*0.8d-th*0.0d));
        
        views.get("btnbrowse").vw.setLeft((int)(0.0d+tv*0.2d));
        views.get("btnbrowse").vw.setWidth((int)(0.0d+tv*0.8d-tv*0.2d));
        views.get("btnbrowse").vw.setTop((int)(0+th*0.86d));
        views.get("btnbrowse").vw.setHeight((int)(0+th*0.92d-th*0.86d));
        
        views.get("labelbeiancode").vw.setLeft((int)(0.0d+tv*0.05d));
        views.get("labelbeiancode").vw.setWidth((int)(0.0d+tv*0.95d-tv*0.05d));
        views.get("labelbeiancode").vw.setTop((int)(0.0d+th*0.96d));
        views.get("labelbeiancode").vw.setHeight((int)(0.0d+th*1d-th*0.96d));
        
        views.get("panelpolicy").vw.setLeft((int)(0.0d+tv*0.1d));
        views.get("panelpolicy").vw.setWidth((int)(0.0d+tv*0.9d-tv*0.1d));
        views.get("panelpolicy").vw.setTop((int)(0+th*0.2d));
        // With th at 713, top is 142.6, truncated to 142, and height is 427.8-142.6, which is
        // 285.2, truncated to 285.
        views.get("panelpolicy").vw.setHeight((int)(0+th*0.6d-th*0.2d));
        
        views.get("panelpolicy_label1").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_label1").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_label1").vw.setTop((int)(0.0d+th*0.02d));
        views.get("panelpolicy_label1").vw.setHeight((int)(0+th*0.08d-th*0.02d));
        
        views.get("panelpolicy_label2").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_label2").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_label2").vw.setTop((int)(0.0d+th*0.09d));
        views.get("panelpolicy_label2").vw.setHeight((int)(0+th*0.22d-th*0.09d));
        
        views.get("panelpolicy_labelweb").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_labelweb").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_labelweb").vw.setTop((int)(0+th*0.26d));
        views.get("panelpolicy_labelweb").vw.setHeight((int)(0+th*0.3d-th*0.26d));
        
        views.get("panelpolicy_labelno").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_labelno").vw.setWidth((int)(0.0d+tv*0.34d-tv*0.04d));
        views.get("panelpolicy_labelno").vw.setTop((int)(0.0d+th*0.35d));
        views.get("panelpolicy_labelno").vw.setHeight((int)(0+th*0.4d-th*0.35d));
        
        views.get("panelpolicy_labelyes").vw.setLeft((int)(0.0d+tv*0.46d));
        views.get("panelpolicy_labelyes").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.46d));
        views.get("panelpolicy_labelyes").vw.setTop((int)(0.0d+th*0.35d));
        // With tv at 360, labelyes starts at 165.6, truncated to 165, and its width is
        // 273.6-165.6, which is 108.0.
        views.get("panelpolicy_labelyes").vw.setHeight((int)(0+th*0.4d-th*0.35d));
        
        views.get("panelpermission").vw.setLeft(0);
        views.get("panelpermission").vw.setWidth(tv);
        views.get("panelpermission").vw.setTop((int)(0.0d+th*0.01d));
        views.get("panelpermission").vw.setHeight((int)(0+th*1.0d-th*0.01d));
        
        views.get("panelpermission_label1").vw.setLeft((int)(0.0d+tv*0.02d));
        views.get("panelpermission_label1").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.02d));
        views.get("panelpermission_label1").vw.setTop((int)(0.0d+th*0.01d));
        views.get("panelpermission_label1").vw.setHeight((int)(0+th*0.08d-th*0.01d));
        
        views.get("panelpermission_label2").vw.setLeft((int)(0.0d+tv*0.02d));
        views.get("panelpermission_label2").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.02d));
        views.get("panelpermission_label2").vw.setTop((int)(0+th*0.08d));
        // Label2 ends at 0.3 of th, well inside panelpermission, which reaches down to th.
        views.get("panelpermission_label2").vw.setHeight((int)(0+th*0.3d-th*0.08d));
        
    }

    /**
     * Lays out the 432x803 variant with the same fractions as the other two methods, so only tv
     * and th change the result.
     */
    public static void LS_432x803_1(BA ba, View rootPane, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
        int tv, int th, float scale) throws Exception {
        // Screen size: 432x803
        LayoutBuilder.setScaleRate(0.3);
        // Again scales every view before the explicit bounds replace position and size.
        LayoutBuilder.scaleAll(views);

        views.get("paneltop").vw.setLeft(0);
        views.get("paneltop").vw.setWidth((int)(0.0d+tv*1.0d-tv*0.0d));
        views.get("paneltop").vw.setTop(0);
        views.get("paneltop").vw.setHeight((int)(0.0d+th*0.06d-th*0.0d));
        
        views.get("labeltitle").vw.setLeft((int)(0.0d+tv*0.25d));
        // With tv at 432, the title starts at 108 and its width is 324-108, which gives 216.
        views.get("labeltitle").vw.setWidth((int)(0.0d+tv*0.75d-tv*0.25d));
        views.get("labeltitle").vw.setTop(0);
        views.get("labeltitle").vw.setHeight((int)(0+th*0.06d-th*0.0d));
        
        views.get("btnrefresh").vw.setLeft((int)(0.0d+tv*0.88d));
        views.get("btnrefresh").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.88d));
        views.get("btnrefresh").vw.setTop((int)(0.0d+th*0.005d));
        views.get("btnrefresh").vw.setHeight((int)(0.0d+th*0.055d-th*0.005d));
        
        views.get("panelmemumain").vw.setLeft(0);
        views.get("panelmemumain").vw.setWidth(tv);
        views.get("panelmemumain").vw.setTop((int)(0+th*0.06d));
        views.get("panelmemumain").vw.setHeight((int)(0+th*0.86d-th*0.06d));
        
        views.get("scrollview1").vw.setLeft(0);
        views.get("scrollview1").vw.setWidth(tv);
        views.get("scrollview1").vw.setTop(0);
        views.get("scrollview1").vw.setHeight((int)(0+th*0.8d-th*0.0d));
        
        views.get("btnbrowse").vw.setLeft((int)(0.0d+tv*0.2d));
        views.get("btnbrowse").vw.setWidth((int)(0.0d+tv*0.8d-tv*0.2d));
        views.get("btnbrowse").vw.setTop((int)(0+th*0.86d));
        views.get("btnbrowse").vw.setHeight((int)(0+th*0.92d-th*0.86d));
        
        views.get("labelbeiancode").vw.setLeft((int)(0.0d+tv*0.05d));
        views.get("labelbeiancode").vw.setWidth((int)(0.0d+tv*0.95d-tv*0.05d));
        views.get("labelbeiancode").vw.setTop((int)(0.0d+th*0.96d));
        // With th at 803, top is 770.88, truncated to 770. Height is 803.0-770.88, which is 32.12,
        // truncated to 32, so the label ends at 802, one pixel short of th.
        views.get("labelbeiancode").vw.setHeight((int)(0.0d+th*1d-th*0.96d));
        
        views.get("panelpolicy").vw.setLeft((int)(0.0d+tv*0.1d));
        views.get("panelpolicy").vw.setWidth((int)(0.0d+tv*0.9d-tv*0.1d));
        views.get("panelpolicy").vw.setTop((int)(0+th*0.2d));
        views.get("panelpolicy").vw.setHeight((int)(0+th*0.6d-th*0.2d));
        
        views.get("panelpolicy_label1").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_label1").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_label1").vw.setTop((int)(0.0d+th*0.02d));
        views.get("panelpolicy_label1").vw.setHeight((int)(0+th*0.08d-th*0.02d));
        
        views.get("panelpolicy_label2").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_label2").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_label2").vw.setTop((int)(0.0d+th*0.09d));
        views.get("panelpolicy_label2").vw.setHeight((int)(0+th*0.22d-th*0.09d));
        
        views.get("panelpolicy_labelweb").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_labelweb").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.04d));
        views.get("panelpolicy_labelweb").vw.setTop((int)(0+th*0.26d));
        views.get("panelpolicy_labelweb").vw.setHeight((int)(0+th*0.3d-th*0.26d));
        
        views.get("panelpolicy_labelno").vw.setLeft((int)(0.0d+tv*0.04d));
        views.get("panelpolicy_labelno").vw.setWidth((int)(0.0d+tv*0.34d-tv*0.04d));
        views.get("panelpolicy_labelno").vw.setTop((int)(0.0d+th*0.35d));
        views.get("panelpolicy_labelno").vw.setHeight((int)(0+th*0.4d-th*0.35d));
        
        views.get("panelpolicy_labelyes").vw.setLeft((int)(0.0d+tv*0.46d));
        views.get("panelpolicy_labelyes").vw.setWidth((int)(0.0d+tv*0.76d-tv*0.46d));
        views.get("panelpolicy_labelyes").vw.setTop((int)(0.0d+th*0.35d));
        views.get("panelpolicy_labelyes").vw.setHeight((int)(0+th*0.4d-th*0.35d));
        
        views.get("panelpermission").vw.setLeft(0);
        views.get("panelpermission").vw.setWidth(tv);
        views.get("panelpermission").vw.setTop((int)(0.0d+th*0.01d));
        // With th at 803, top is 8.03, truncated to 8, and height is 803.0-8.03, which is 794.97,
        // truncated to 794.
        views.get("panelpermission").vw.setHeight((int)(0+th*1.0d-th*0.01d));
        
        views.get("panelpermission_label1").vw.setLeft((int)(0.0d+tv*0.02d));
        views.get("panelpermission_label1").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.02d));
        views.get("panelpermission_label1").vw.setTop((int)(0.0d+th*0.01d));
        views.get("panelpermission_label1").vw.setHeight((int)(0+th*0.08d-th*0.01d));
        
        views.get("panelpermission_label2").vw.setLeft((int)(0.0d+tv*0.02d));
        views.get("panelpermission_label2").vw.setWidth((int)(0.0d+tv*0.98d-tv*0.02d));
        views.get("panelpermission_label2").vw.setTop((int)(0+th*0.08d));
        // With th at 803, this height is 240.9-64.24, which is 176.66, truncated to 176.
        views.get("panelpermission_label2").vw.setHeight((int)(0+th*0.3d-th*0.08d));
        
    }

}
