// Stand-in for the B4A runtime's BA class (anywheresoftware.b4a.BA): the context a B4A module
// runs in. Written from its callers: subs are found by name, events are raised to them, and a
// waiting Wait For is resumed by the event whose name and sender match.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static String debugLine = "";

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	public HashMap<String, Method> htSubs;
	/** The class instance whose subs are called, or null for a module of static subs. */
	private final Object eventsTarget;
	/** The BA whose subs this one raises to: an activity raises to its process BA. */
	private final BA processBA;
	private final ArrayList<Waiting> waiting = new ArrayList<Waiting>();

	/** A module's process BA (processBA null) or an activity's BA (the activity, its layout). */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		if (context != null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.className = className;
		this.eventsTarget = null;
		this.htSubs = processBA == null ? null : processBA.htSubs;
	}

	/** A class module's BA: it runs in the context of the module that created it. */
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.activity = ba.activity;
		this.vg = ba.vg;
		this.processBA = null;
		this.sharedProcessBA = ba.sharedProcessBA;
		this.className = className;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused;
		public Exception lastException;
		/** Events from other threads that came while the activity was paused: raised when it resumes. */
		public final ArrayList<Runnable> messagesDuringPaused = new ArrayList<Runnable>();
	}

	/**
	 * The object whose fields hold the module's views: the class instance of a class module, the
	 * activity of an activity module, null for a module of static members only.
	 */
	public Object getEventsTarget() {
		BA t = target();
		return t.eventsTarget != null ? t.eventsTarget : activity;
	}

	/** The BA that holds the subs and the waiting resumable subs. */
	private BA target() {
		return processBA != null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		HashMap<String, Method> subs = target().htSubs;
		return subs != null && subs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Raises an event: a Wait For waiting for it (same name, and the same sender when it named one)
	 * is resumed; otherwise the sub of that name runs, if it exists. Unless allowDuringPause, nothing
	 * happens while the module's activity is paused.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA t = target();
		String name = event.toLowerCase(cul);
		// Events of a paused activity (also while it is being created) are dropped, as in B4A.
		if (!allowDuringPause && isActivityPaused())
			return null;
		Waiting w = t.takeWaiting(name, sender);
		try {
			if (w != null) {
				w.rs.resume(w.ba, params);
				return null;
			}
			Method m = t.htSubs == null ? null : t.htSubs.get(name);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + name + " was not found.");
				return null;
			}
			senderHolder.set(sender);
			return m.invoke(t.eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(null);
		}
	}

	/**
	 * Raises the event later, on the main thread; while the module's activity is paused it waits
	 * and is raised when the activity resumes, so an answer that comes meanwhile is not lost.
	 */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				if (isActivityPaused()) {
					sharedProcessBA.messagesDuringPaused.add(this);
					return;
				}
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		raiseEventFromDifferentThread(sender, null, 0, event, false, params);
	}

	private synchronized Waiting takeWaiting(String event, Object sender) {
		for (int i = 0; i < waiting.size(); i++) {
			Waiting w = waiting.get(i);
			if (w.event.equals(event) && (w.sender == null || w.sender == sender))
				return waiting.remove(i);
		}
		return null;
	}

	/** Registers a Wait For: rs is resumed by the next matching event raised to this BA. */
	public synchronized void waitFor(String event, ResumableSub rs, Object sender, BA resumeBA) {
		BA t = target();
		t.waiting.add(new Waiting(event.toLowerCase(cul), sender, rs, resumeBA));
	}

	private static class Waiting {
		final String event;
		final Object sender;
		final ResumableSub rs;
		final BA ba;

		Waiting(String event, Object sender, ResumableSub rs, BA ba) {
			this.event = event;
			this.sender = sender;
			this.rs = rs;
			this.ba = ba;
		}
	}

	/** The state machine that B4A makes of a sub holding Wait For or Sleep. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/** On resume, the events that waited while paused are raised, in order, after the resume event. */
	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
		if (!value) {
			for (Runnable r : sharedProcessBA.messagesDuringPaused)
				handler.post(r);
			sharedProcessBA.messagesDuringPaused.clear();
		}
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public void onActivityResult(int request, int result, Intent intent) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	/** The index of the first option equal to o, or -1 (B4A's Select Case). */
	public static int switchObjectToInt(Object o, Object... options) {
		for (int i = 0; i < options.length; i++) {
			if (o == null ? options[i] == null : o.equals(options[i]))
				return i;
			if (o instanceof Number && options[i] instanceof Number
					&& ((Number) o).doubleValue() == ((Number) options[i]).doubleValue())
				return i;
		}
		return -1;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}
}
