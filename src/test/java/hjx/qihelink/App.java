package hjx.qihelink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Plays Android's part for the app under Robolectric: starts main, then launches each activity
 * and service the app starts (pausing the screen it replaces) while the main looper runs.
 */
public class App {
	static final Class<?>[] MODULES = {main.class, frmbt.class, frmhome.class, frmfx.class, frmdmx.class, frmfan.class,
			frmscene.class, frmgroupdetail.class, frmpolicy.class, servicebt.class};
	final ArrayList<ActivityController<?>> activities = new ArrayList<ActivityController<?>>();
	ActivityController<?> front;
	/** Intents for other apps (a web page, the Bluetooth settings). */
	final ArrayList<Intent> outside = new ArrayList<Intent>();

	/** Each test is a new process: the modules' process state starts again. */
	App(String lamps) throws Exception {
		System.setProperty("qihelink.lamps", lamps);
		anywheresoftware.b4a.objects.BleManager2.Written.clear();
		for (Class<?> c : MODULES)
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m))
					continue;
				f.setAccessible(true);
				String n = f.getName();
				if (n.equals("isFirst"))
					f.set(null, true);
				else if (n.equals("afterFirstLayout") || n.equals("processGlobalsRun") || n.equals("dontPause"))
					f.set(null, false);
				else if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne"))
					f.set(null, null);
			}
	}

	App start() {
		ShadowLog.stream = System.out;
		front = Robolectric.buildActivity(main.class).setup();
		activities.add(front);
		return run(3000);
	}

	Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the app for the given time, launching what it starts. */
	@SuppressWarnings("unchecked")
	App run(long ms) {
		for (long t = 0; t <= ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent i;
			while ((i = shadowOf(app()).getNextStartedService()) != null)
				Robolectric.buildService((Class<Service>) cls(i), i).create().startCommand(0, 1);
			while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
				Class<?> c = cls(i);
				if (c == null) {
					outside.add(i);
					continue;
				}
				if (front != null && !front.get().isFinishing())
					front.pause().stop();
				front = Robolectric.buildActivity((Class<Activity>) c, i).setup();
				activities.add(front);
				shadowOf(Looper.getMainLooper()).idle();
			}
			for (ActivityController<?> a : new ArrayList<ActivityController<?>>(activities))
				if (a.get().isFinishing() && a != front) {
					a.destroy();
					activities.remove(a);
				}
		}
		return this;
	}

	private static Class<?> cls(Intent i) {
		try {
			return i.getComponent() == null ? null : Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The screen in front. */
	Activity screen() {
		return front.get();
	}
}
