// Stand-in for the B4A runtime's NotificationWrapper: builds the service's notification on a
// channel of the given importance; tapping it opens the given activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	private Notification.Builder builder;

	public void Initialize2(int importance) {
		Context c = BA.applicationContext;
		NotificationChannel ch = new NotificationChannel("channel_" + importance, "Service", Math.max(1, importance));
		c.getSystemService(NotificationManager.class).createNotificationChannel(ch);
		builder = new Notification.Builder(c, ch.getId());
	}

	public void setIcon(String name) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}

	/**
	 * Vibrate, Sound and Light have empty bodies here, so they never reach the notification,
	 * unlike B4A's NotificationWrapper, which applies them.
	 */
	public void setVibrate(boolean value) {
	}

	public void setSound(boolean value) {
	}

	public void setLight(boolean value) {
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context c = BA.applicationContext;
		PendingIntent pi = PendingIntent.getActivity(c, 0, new Intent(c, (Class<?>) activity), PendingIntent.FLAG_IMMUTABLE);
		builder.setContentTitle(title).setContentText(body).setContentIntent(pi);
		setObject(builder.build());
	}
}
