package valvinix.iranshilang.valvinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app in Robolectric as a user would: starts main, follows the screens it starts and
 * closes, taps views by their text, and shows what the screen holds.
 */
public class AppDriver {
	private static final String[] MODULES = {"main", "act_home", "act_search", "act_sabadkharid",
			"act_listkalamontakhab", "act_showkala", "act_listkaladefault", "act_reptakhfifat"};
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/** Robolectric keeps the app's static fields between tests: give each test a fresh process. */
	public AppDriver() throws Exception {
		for (String m : MODULES) {
			Class<?> c = Class.forName("valvinix.iranshilang.valvinix." + m);
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "previousOne", null);
			set(c, "processGlobalsRun", false);
		}
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every module has every field
		}
	}

	public Activity start() {
		return open(Robolectric.buildActivity(main.class));
	}

	private Activity open(ActivityController<? extends Activity> c) {
		if (!screens.isEmpty())
			screens.get(screens.size() - 1).pause();
		System.out.println("-- opens " + c.get().getClass().getSimpleName());
		screens.add(c);
		c.setup();
		settle(300);
		return current();
	}

	public Activity current() {
		return screens.get(screens.size() - 1).get();
	}

	/** Runs the main thread and the app's background work for about ms milliseconds, then follows started and finished screens. */
	public void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null && next.getComponent() == null) {
			System.out.println("-- the system asks: " + next.getAction());
		} else if (next != null) {
			try {
				open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return;
		}
		ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
		if (top.get().isFinishing() && screens.size() > 1) {
			screens.remove(screens.size() - 1);
			System.out.println("-- closes " + top.get().getClass().getSimpleName());
			top.pause().stop().destroy();
			screens.get(screens.size() - 1).resume();
			settle(100);
		}
	}

	public View find(String text) {
		View v = find(current().getWindow().getDecorView(), text);
		if (v == null)
			throw new AssertionError("Nothing shows \"" + text + "\":\n" + screenText());
		return v;
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	public void tap(String text) {
		find(text).performClick();
		settle(300);
	}

	/** Types text into the screen's text box, as a user who taps it and types would. */
	public void type(String text) {
		android.widget.EditText box = first(current().getWindow().getDecorView(), android.widget.EditText.class);
		if (box == null)
			throw new AssertionError("The screen has no text box");
		box.requestFocus();
		box.setText(text);
		settle(1500);
	}

	/** Scrolls the screen's list to its last row. */
	public void scrollToEnd() {
		androidx.recyclerview.widget.RecyclerView list = first(current().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		settle(1500);
	}

	/** Taps the n-th switch of the screen (from 1, in layout order). */
	public void toggle(int n) {
		List<android.widget.Switch> all = new ArrayList<>();
		collectSwitches(current().getWindow().getDecorView(), all);
		all.get(n - 1).performClick();
		settle(1500);
	}

	private static void collectSwitches(View v, List<android.widget.Switch> all) {
		if (v instanceof android.widget.Switch)
			all.add((android.widget.Switch) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectSwitches(((ViewGroup) v).getChildAt(i), all);
	}

	private static <T extends View> T first(View v, Class<T> type) {
		if (type.isInstance(v) && v.isShown())
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T e = first(((ViewGroup) v).getChildAt(i), type);
				if (e != null)
					return e;
			}
		return null;
	}

	/** The texts the current screen shows, one line each, top to bottom as laid out. */
	public String screenText() {
		StringBuilder sb = new StringBuilder();
		collect(current().getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	public void savePng(String path) throws Exception {
		View root = current().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(path)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
