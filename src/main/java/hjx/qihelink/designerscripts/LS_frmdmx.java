/*
 * Lays out a screen in one general variant with three areas: a top bar (btnback, labeltitle,
 * btnopen); a central panel, paneldmx, with an image, an overlaid value label and a row around
 * seekbardmx; and a bottom strip holding five equal tool panels, each with an icon and a label.
 * The method receives the view map and the layout's pixel size. It sets every bound directly as a
 * fraction of those two numbers, truncated to int, so the result depends only on the width and
 * height passed in.
 */
package hjx.qihelink.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmdmx {

//Places views as fractions of the layout width and height, without scaling them first
public static void LS_general(BA ba,View designerRoot, LayoutValues lv, Map props,
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> map, int width, int height, float scale) throws Exception{
	LayoutBuilder.setScaleRate(0.3d);
	// A view name absent from the map makes map.get return null and the following .vw access
	// throws, ending the layout partway.
	map.get("paneltop").vw.setLeft((int)((width*0.))-0);
	map.get("paneltop").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	map.get("paneltop").vw.setTop((int)((height*0.))-0);
	map.get("paneltop").vw.setHeight((int) ((height* 0.06) - (height*0.)));
	// btnback (6–16%), labeltitle (16–84%) and btnopen (84–94%) abut with no overlap, each 4.5% of
	// the height tall inside the 6% paneltop.
	map.get("btnback").vw.setLeft((int)((width*0.06)));
	map.get("btnback").vw.setWidth((int) ((width * 0.16) - ((width*0.06))));
	map.get("btnback").vw.setTop((int) ((height*0.)-0));
	map.get("btnback").vw.setHeight((int) ((height* 0.045) - (height*0.)));
	map.get("labeltitle").vw.setLeft((int)((width*0.16)));
	map.get("labeltitle").vw.setWidth((int) ((width * 0.84) - ((width*0.16))));
	map.get("labeltitle").vw.setTop((int) ((height*0.)-0));
	map.get("labeltitle").vw.setHeight((int) ((height* 0.045) - (height*0.)));
	map.get("btnopen").vw.setLeft((int)((width*0.84)));
	map.get("btnopen").vw.setWidth((int) ((width * 0.94) - ((width*0.84))));
	map.get("btnopen").vw.setTop((int) ((height*0.)-0));
	map.get("btnopen").vw.setHeight((int) ((height* 0.045) - (height*0.)));
	// paneldmx spans 10–90% of the width and 22–70% of the height: at 360x713 it gets left 36,
	// width 288, top (int)156.86 = 156 and height (int)342.24 = 342.
	map.get("paneldmx").vw.setLeft((int)((width*0.1)));
	map.get("paneldmx").vw.setWidth((int) ((width * 0.9) - ((width*0.1))));
	map.get("paneldmx").vw.setTop((int) ((height*0.22)));
	map.get("paneldmx").vw.setHeight((int) ((height* 0.7) - ((height* 0.22))));
	// Views prefixed paneldmx_ take their offsets from the full layout width and height, not from
	// the panel's own size; paneldmx_imagviewlogo spans 22–58% of the width at the top.
	map.get("paneldmx_imagviewlogo").vw.setLeft((int)((width*0.22)));
	map.get("paneldmx_imagviewlogo").vw.setWidth((int) ((width * 0.58) - ((width*0.22))));
	map.get("paneldmx_imagviewlogo").vw.setTop((int) ((height*0.)-0));
	map.get("paneldmx_imagviewlogo").vw.setHeight((int) ((height* 0.18) - (height*0.)));
	// paneldmx_imageview1 (15–65%) and labeldmxval (20–60%) share the 20–30% height band and are
	// both centred at 40% of the width, so the label lies over the image.
	map.get("paneldmx_imageview1").vw.setLeft((int)((width*0.15)));
	map.get("paneldmx_imageview1").vw.setWidth((int) ((width * 0.65) - ((width*0.15))));
	map.get("paneldmx_imageview1").vw.setTop((int) ((height*0.2)));
	map.get("paneldmx_imageview1").vw.setHeight((int) ((height* 0.3) - ((height*0.2))));
	map.get("labeldmxval").vw.setLeft((int)((width*0.2)));
	map.get("labeldmxval").vw.setWidth((int) ((width * 0.6) - ((width*0.2))));
	map.get("labeldmxval").vw.setTop((int) ((height*0.2)));
	map.get("labeldmxval").vw.setHeight((int) ((height* 0.3) - ((height*0.2))));
	// The row at 37–42% of the height places paneldmx_imagviewdec at 2–12%, seekbardmx at 14–66%
	// and paneldmx_imagviewadd at 68–78% of the width, with 2% gaps between them.
	map.get("paneldmx_imagviewdec").vw.setLeft((int)((width*0.02)));
	map.get("paneldmx_imagviewdec").vw.setWidth((int) ((width * 0.12) - ((width*0.02))));
	map.get("paneldmx_imagviewdec").vw.setTop((int) ((height*0.37)));
	map.get("paneldmx_imagviewdec").vw.setHeight((int) ((height* 0.42) - ((height*0.37))));
	map.get("seekbardmx").vw.setLeft((int)((width*0.14)));
	map.get("seekbardmx").vw.setWidth((int) ((width * 0.66) - ((width*0.14))));
	map.get("seekbardmx").vw.setTop((int) ((height*0.37)));
	map.get("seekbardmx").vw.setHeight((int) ((height* 0.42) - ((height*0.37))));
	map.get("paneldmx_imagviewadd").vw.setLeft((int)((width*0.68)));
	map.get("paneldmx_imagviewadd").vw.setWidth((int) ((width * 0.78) - ((width*0.68))));
	map.get("paneldmx_imagviewadd").vw.setTop((int) ((height*0.37)));
	map.get("paneldmx_imagviewadd").vw.setHeight((int) ((height* 0.42) - ((height*0.37))));
	// paneltoolback covers the bottom 10%: at height 713, top is (int)641.7 = 641 and height is
	// (int)71.3 = 71.
	map.get("paneltoolback").vw.setLeft((int)((width*0.)-0));
	map.get("paneltoolback").vw.setWidth((int) ((width - (width * 0.)) - (0)));
	map.get("paneltoolback").vw.setTop((int) ((height*0.9)));
	map.get("paneltoolback").vw.setHeight((int) ((height* 1.) - ((height* 0.9))));
	// The five tool panels are each 20% of the width wide, with left edges at 0, 20, 40, 60 and
	// 80%; each spans 1–9% of the height.
	map.get("paneltool1").vw.setLeft((int)((width*0.)-0));
	map.get("paneltool1").vw.setWidth((int) (((width*0.2) - (width*0.)) - (0)));
	map.get("paneltool1").vw.setTop((int) ((height*0.01)));
	map.get("paneltool1").vw.setHeight((int) ((height* 0.09) - ((height*0.01))));
	// Every imageviewtool gets the same offsets, 6–14% of the width and 1–5% of the height, which
	// centres it in a 20%-wide tool panel; every labeltool spans 0–20% and 5–8%, the panel's full
	// width below the icon.
	map.get("imageviewtool1").vw.setLeft((int)((width*0.06)));
	map.get("imageviewtool1").vw.setWidth((int) ((width * 0.14) - ((width*0.06))));
	map.get("imageviewtool1").vw.setTop((int) ((height*0.01)));
	map.get("imageviewtool1").vw.setHeight((int) ((height* 0.05) - ((height*0.01))));
	map.get("labeltool1").vw.setLeft((int)((width*0.)-0));
	map.get("labeltool1").vw.setWidth((int) (((width*0.2) - (width*0.)) - (0)));
	map.get("labeltool1").vw.setTop((int) ((height*0.05)));
	map.get("labeltool1").vw.setHeight((int) ((height* 0.08) - ((height*0.05))));
	map.get("paneltool2").vw.setLeft((int)((width*0.2)));
	map.get("paneltool2").vw.setWidth((int) ((width*0.4) - (width*0.2)));
	map.get("paneltool2").vw.setTop((int) ((height*0.01)));
	map.get("paneltool2").vw.setHeight((int) ((height* 0.09) - ((height*0.01))));
	map.get("imageviewtool2").vw.setLeft((int)((width*0.06)));
	map.get("imageviewtool2").vw.setWidth((int) ((width * 0.14) - ((width*0.06))));
	map.get("imageviewtool2").vw.setTop((int) ((height*0.01)));
	map.get("imageviewtool2").vw.setHeight((int) ((height* 0.05) - ((height*0.01))));
	map.get("labeltool2").vw.setLeft((int)((width*0.)-0));
	map.get("labeltool2").vw.setWidth((int) (((width*0.2) - (width*0.)) - (0)));
	map.get("labeltool2").vw.setTop((int) ((height*0.05)));
	map.get("labeltool2").vw.setHeight((int) ((height* 0.08) - ((height*0.05))));
	map.get("paneltool3").vw.setLeft((int)((width*0.4)));
	map.get("paneltool3").vw.setWidth((int) ((width*0.6) - (width*0.4)));
	map.get("paneltool3").vw.setTop((int) ((height*0.01)));
	map.get("paneltool3").vw.setHeight((int) ((height* 0.09) - ((height*0.01))));
	map.get("imageviewtool3").vw.setLeft((int)((width*0.06)));
	map.get("imageviewtool3").vw.setWidth((int) ((width * 0.14) - ((width*0.06))));
	map.get("imageviewtool3").vw.setTop((int) ((height*0.01)));
	map.get("imageviewtool3").vw.setHeight((int) ((height* 0.05) - ((height*0.01))));
	map.get("labeltool3").vw.setLeft((int)((width*0.)-0));
	map.get("labeltool3").vw.setWidth((int) (((width*0.2) - (width*0.)) - (0)));
	map.get("labeltool3").vw.setTop((int) ((height*0.05)));
	map.get("labeltool3").vw.setHeight((int) ((height* 0.08) - ((height*0.05))));
	map.get("paneltool4").vw.setLeft((int)((width*0.6)));
	map.get("paneltool4").vw.setWidth((int) ((width*0.8) - (width*0.6)));
	map.get("paneltool4").vw.setTop((int) ((height*0.01)));
	map.get("paneltool4").vw.setHeight((int) ((height* 0.09) - ((height*0.01))));
	map.get("imageviewtool4").vw.setLeft((int)((width*0.06)));
	map.get("imageviewtool4").vw.setWidth((int) ((width * 0.14) - ((width*0.06))));
	map.get("imageviewtool4").vw.setTop((int) ((height*0.01)));
	map.get("imageviewtool4").vw.setHeight((int) ((height* 0.05) - ((height*0.01))));
	map.get("labeltool4").vw.setLeft((int)((width*0.)-0));
	map.get("labeltool4").vw.setWidth((int) (((width*0.2) - (width*0.)) - (0)));
	map.get("labeltool4").vw.setTop((int) ((height*0.05)));
	map.get("labeltool4").vw.setHeight((int) ((height* 0.08) - ((height*0.05))));
	// paneltool5 runs from 80% to 100% of the width: at width 360 its left is 288 and its width is
	// (int)(360 - 288) = 72, matching the other four panels.
	map.get("paneltool5").vw.setLeft((int)((width*0.8)));
	map.get("paneltool5").vw.setWidth((int) ((width*1.) - (width*0.8)));
	map.get("paneltool5").vw.setTop((int) ((height*0.01)));
	map.get("paneltool5").vw.setHeight((int) ((height* 0.09) - ((height*0.01))));
	map.get("imageviewtool5").vw.setLeft((int)((width*0.06)));
	map.get("imageviewtool5").vw.setWidth((int) ((width * 0.14) - ((width*0.06))));
	map.get("imageviewtool5").vw.setTop((int) ((height*0.01)));
	map.get("imageviewtool5").vw.setHeight((int) ((height* 0.05) - ((height*0.01))));
	map.get("labeltool5").vw.setLeft((int)((width*0.)-0));
	map.get("labeltool5").vw.setWidth((int) (((width*0.2) - (width*0.)) - (0)));
	map.get("labeltool5").vw.setTop((int) ((height*0.05)));
	map.get("labeltool5").vw.setHeight((int) ((height* 0.08) - ((height*0.05))));
}
}
