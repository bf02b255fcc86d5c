// Stand-in for the B4A runtime's BA class (the tool's runtime is served by no registry): finds a
// module's subs by name, raises events to them with their sender, and resumes subs waiting in
// Sleep or Wait For. An activity's BA hands everything on to its module's process BA.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;

	public final Context context;
	public final BALayout vg;
	public final BA processBA;
	public final String className;
	public Activity activity;
	public Service service;
	public SharedProcessBA sharedProcessBA = new SharedProcessBA();
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
	private boolean activityPaused;
	private final ArrayList<Runnable> heldWhilePaused = new ArrayList<Runnable>();
	private Object sender;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	private static class Waiter {
		String event;
		Object sender;
		ResumableSub rsub;
		BA ba;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		if (processBA != null)
			sharedProcessBA = processBA.sharedProcessBA;
	}

	/** The module's process BA, where its subs, sender and waiting subs live. */
	private BA root() {
		return processBA == null ? this : processBA;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(m.getModifiers()))
				root().htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return root().htSubs.containsKey(sub.toLowerCase(cul));
	}

	/** On resume, the sleeps that ended while the activity module was paused resume, in that order. */
	public void setActivityPaused(boolean value) {
		BA m = root();
		m.activityPaused = value;
		while (!m.activityPaused && !m.heldWhilePaused.isEmpty())
			m.heldWhilePaused.remove(0).run();
	}

	/** Used by Common.Sleep: true when the module is a paused activity, and r is held until its resume. */
	public boolean holdWhilePaused(Runnable r) {
		BA m = root();
		if (!m.activityPaused || m.context instanceof Service)
			return false;
		m.heldWhilePaused.add(r);
		return true;
	}

	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Raises an event: a sub waiting for it (and for this sender, when it named one) is resumed
	 * with the event's arguments; otherwise the sub of that name runs. Missing subs are skipped.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA r = root();
		String name = event.toLowerCase(cul);
		Waiter w = null;
		for (int i = 0; i < r.waiters.size() && w == null; i++) {
			Waiter x = r.waiters.get(i);
			if (x.event.equals(name) && (x.sender == null || x.sender == sender))
				w = r.waiters.remove(i);
		}
		Method m = w == null ? r.htSubs.get(name) : null;
		if (w == null && m == null)
			return null;
		Object old = r.sender;
		r.sender = sender;
		try {
			if (w != null) {
				w.rsub.resume(w.ba, params);
				return null;
			}
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			r.sender = old;
		}
	}

	public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
		return null;
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	/** Used by Common.WaitFor: the next matching event resumes rsub instead of running a sub. */
	public void waitFor(String event, ResumableSub rsub, Object sender) {
		Waiter w = new Waiter();
		w.event = event.toLowerCase(cul);
		w.sender = sender;
		w.rsub = rsub;
		w.ba = this;
		root().waiters.add(w);
	}

	public Object getSender() {
		return root().sender;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		root().lastException = e;
	}

	public Exception getLastException() {
		return root().lastException;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	/** Whole numbers print without a fraction, as B4A does ("5700", not "5700.0"). */
	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return new java.math.BigDecimal(value).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}
}
