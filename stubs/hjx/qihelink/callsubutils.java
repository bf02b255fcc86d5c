// Stand-in for the CallSubUtils class (Erel's B4X class), which the B4A tool compiles into the
// app's package: CallSubDelayedPlus calls a sub of a module with CallSubDelayed after a delay.
package hjx.qihelink;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class callsubutils {
	BA ba;

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	/** After delayMs milliseconds on the main looper, CallSubDelayed(component, sub). */
	public String _callsubdelayedplus(final Object component, final String sub, int delayMs) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				Common.CallSubDelayed(ba, component, sub);
			}
		}, delayMs);
		return "";
	}
}
