// Stand-in for the B4A Phone library's PhoneEvents: raises <event>_screenoff and <event>_screenon
// with the broadcast intent.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	public void Initialize(final BA ba, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul);
		IntentFilter f = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		f.addAction(Intent.ACTION_SCREEN_ON);
		BA.applicationContext.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				IntentWrapper w = new IntentWrapper();
				w.setObject(intent);
				ba.raiseEvent(PhoneEvents.this, ev + (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ? "_screenon" : "_screenoff"), w);
			}
		}, f, Context.RECEIVER_EXPORTED);
	}
}
