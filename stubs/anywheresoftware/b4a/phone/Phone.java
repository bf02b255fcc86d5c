// Stand-in for the B4A Phone library: the SDK level, and the wake locks the service takes.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static class PhoneWakeState {
		private static PowerManager.WakeLock partialLock, keepAlive;

		private static PowerManager.WakeLock lock(int level, String tag) {
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock l = pm.newWakeLock(level, tag);
			l.acquire();
			return l;
		}

		public static void PartialLock(BA ba) {
			if (partialLock == null || !partialLock.isHeld())
				partialLock = lock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
		}

		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			if (keepAlive == null || !keepAlive.isHeld())
				keepAlive = lock(brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:keepalive");
		}
	}
}
