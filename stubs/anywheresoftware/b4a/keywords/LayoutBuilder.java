// Stand-in for the B4A runtime's LayoutBuilder: what the designer scripts call. The layout files
// give bounds in dips, which LoadLayout already scales to pixels, so there is nothing left to
// scale.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
	}

	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
	}
}
