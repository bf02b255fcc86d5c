// Stand-in for the B4A runtime's Common keywords: the functions and constants the generated code
// calls by name (starting activities and services, calling subs later, Sleep and Wait For, logs,
// toasts, bitmaps, screen percentages).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.util.Arrays;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final Bit Bit = null;

	public static class Colors {
		public static final int Transparent = 0, White = 0xFFFFFFFF, Gray = 0xFF888888, Red = 0xFFFF0000,
				Green = 0xFF00FF00, Yellow = 0xFFFFFF00, Cyan = 0xFF00FFFF, Magenta = 0xFFFF00FF;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}
	}

	public static class Gravity {
		public static final int LEFT = android.view.Gravity.LEFT, CENTER = android.view.Gravity.CENTER,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL;
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static String Time(long ticks) {
			// This stub always uses the pattern HH:mm:ss, while B4A's DateTime.Time follows the
			// settable DateTime.TimeFormat.
			return new java.text.SimpleDateFormat("HH:mm:ss", BA.cul).format(new java.util.Date(ticks));
		}
	}

	public static void LogImpl(String line, String message, int color) {
		Log.i("B4A", message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(number);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Arrays.asList(array));
		return l;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName);
		try {
			b.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return b;
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static Object LastException(BA ba) {
		return ba.getLastException();
	}

	public static int PerXToCurrent(float percent, BA ba) {
		int w = ba.vg != null ? ba.vg.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
		return (int) (w * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int h = ba.vg != null ? ba.vg.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
		return (int) (h * percent / 100);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Resumes rsub after the given time, on the main looper. */
	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (ba.holdWhilePaused(this))
					return;
				try {
					rsub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub, sender);
	}

	/** x is a module class or an Intent. */
	public static void StartActivity(BA ba, Object x) {
		Intent i = x instanceof Intent ? (Intent) x : new Intent(BA.applicationContext, (Class<?>) x);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BA.applicationContext.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	/** Calls a sub of another module later; a module that is not running is started first. */
	public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				BA target = processBA(component);
				if (target != null) {
					target.raiseEvent(null, sub);
					return;
				}
				if (tries++ == 0) {
					if (android.app.Service.class.isAssignableFrom((Class<?>) component))
						StartService(ba, component);
					else
						StartActivity(ba, component);
				}
				if (tries < 500)
					BA.handler.postDelayed(this, 20);
			}
		});
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		BA target = processBA(component);
		return target == null ? "" : target.raiseEvent(null, sub, arg1, arg2);
	}

	private static BA processBA(Object component) {
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Ends the application's services; the host process itself keeps running. */
	public static void ExitApplication() {
		// This stub only writes a log line, while B4A's ExitApplication ends the process.
		BA.LogInfo("ExitApplication");
	}
}
