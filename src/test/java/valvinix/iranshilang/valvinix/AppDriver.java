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
	/**
	 * Modules whose static state the constructor clears; a module left out keeps its fields from
	 * the previous test.
	 */
	private static final String[] MODULES = {"main", "act_home", "act_search", "act_sabadkharid",
			"act_listkalamontakhab", "act_showkala", "act_listkaladefault", "act_reptakhfifat"};
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	private int toastsShown;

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

	/**
	 * Sets a static field by name, private ones included; a field the class lacks is skipped.
	 */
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
		// The screen below is paused before the new one is set up, in the order Android uses.
		if (!screens.isEmpty())
			screens.get(screens.size() - 1).pause();
		System.out.println("-- opens " + c.get().getClass().getSimpleName());
		screens.add(c);
		c.setup();
		// Settling may open further screens (main opens home), so the screen returned can be a
		// later one than c.
		settle(300);
		return current();
	}

	public Activity current() {
		return screens.get(screens.size() - 1).get();
	}

	/**
	 * Runs the main thread and the app's background work for about ms milliseconds, printing each
	 * toast as it shows, then follows started and finished screens.
	 */
	public void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		// Each pass moves the looper's clock 10 ms whatever the wall time, and the sleep gives
		// background threads real time. At least one pass runs even when ms is 0.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// Robolectric keeps every toast shown in the test, so a higher count means a new one.
			// When two show in one pass, only the latest is printed.
			if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsShown) {
				toastsShown = org.robolectric.shadows.ShadowToast.shownToastCount();
				System.out.println("-- toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		// Reading the next started intent consumes it, so each screen opens once; a second one is
		// picked up by the settle inside open.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An intent without a component is a request to the system: it is printed and no screen
		// opens.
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
		// The first screen is never closed, so the driver always has a current one.
		if (top.get().isFinishing() && screens.size() > 1) {
			screens.remove(screens.size() - 1);
			System.out.println("-- closes " + top.get().getClass().getSimpleName());
			top.pause().stop().destroy();
			// The screen below is resumed and settled again, so one that is itself finishing
			// closes in turn.
			screens.get(screens.size() - 1).resume();
			settle(100);
		}
	}

	/** The open dialog's window, else the screen's. */
	private View top() {
		// The latest dialog stays reported after it is dismissed, hence the isShowing check.
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
	}

	/** The view that shows the text, or else the first whose text holds it. */
	public View find(String text) {
		List<TextView> all = new ArrayList<>();
		collect(top(), TextView.class, all);
		// An exact match anywhere wins over a partial one, so "9,400,000" is not taken from a
		// longer text.
		for (TextView v : all)
			if (v.getText().toString().equals(text))
				return v;
		for (TextView v : all)
			if (v.getText().toString().contains(text))
				return v;
		throw new AssertionError("Nothing shows \"" + text + "\":\n" + screenText());
	}

	/** Like find, but scrolls the screen's lists through their rows, as a user looking for it would. */
	private View findScrolling(String text) {
		List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
		collect(top(), androidx.recyclerview.widget.RecyclerView.class, lists);
		// Each row is scrolled to and bound before the screen is searched again.
		for (androidx.recyclerview.widget.RecyclerView list : lists)
			for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
				List<TextView> all = new ArrayList<>();
				collect(top(), TextView.class, all);
				if (all.stream().anyMatch(t -> t.getText().toString().contains(text)))
					return find(text);
				list.scrollToPosition(i);
				settle(50);
			}
		return find(text);
	}

	/** A tap goes to the view showing the text, or the first of its parents that handles clicks. */
	public void tap(String text) {
		View v = findScrolling(text);
		// Without a clicking ancestor the click goes to the window's root.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View)
			v = (View) v.getParent();
		v.performClick();
		settle(300);
	}

	/** Types text into the topmost text box (a dialog's, when one is open), as a user would. */
	public void type(String text) {
		List<android.widget.EditText> boxes = new ArrayList<>();
		collect(current().getWindow().getDecorView(), android.widget.EditText.class, boxes);
		if (boxes.isEmpty())
			throw new AssertionError("The screen has no text box");
		android.widget.EditText box = boxes.get(boxes.size() - 1);
		box.requestFocus();
		box.setText(text);
		settle(1500);
	}

	/** Opens the screen's options menu and picks the item with that title. */
	public void menu(String title) {
		org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(current());
		current().onCreateOptionsMenu(menu);
		// The menu is built afresh on each call. Every item with the title is clicked; when none
		// matches, nothing is clicked and nothing fails.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				((org.robolectric.fakes.RoboMenuItem) menu.getItem(i)).click();
		settle(1500);
	}

	/** Scrolls the screen's list to its last row. */
	public void scrollToEnd() {
		List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
		collect(current().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class, lists);
		// The first list in layout order; a screen without one throws IndexOutOfBoundsException.
		androidx.recyclerview.widget.RecyclerView list = lists.get(0);
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		settle(1500);
	}

	/** Taps the n-th switch of the screen (from 1, in layout order). */
	public void toggle(int n) {
		List<android.widget.Switch> all = new ArrayList<>();
		collect(current().getWindow().getDecorView(), android.widget.Switch.class, all);
		// An n outside 1 to the number of switches throws IndexOutOfBoundsException.
		all.get(n - 1).performClick();
		settle(1500);
	}

	/**
	 * Depth-first, parents before children, so views come in layout order. A view is kept only
	 * when it and all its ancestors are visible.
	 */
	private static <T extends View> void collect(View v, Class<T> type, List<T> all) {
		if (type.isInstance(v) && v.isShown())
			all.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), type, all);
	}

	/** The texts the current screen shows, one line each, top to bottom as laid out. */
	public String screenText() {
		StringBuilder sb = new StringBuilder();
		List<TextView> all = new ArrayList<>();
		collect(top(), TextView.class, all);
		for (TextView v : all)
			if (v.getText().length() > 0)
				sb.append(v.getText()).append('\n');
		return sb.toString();
	}

	public void savePng(String path) throws Exception {
		View root = current().getWindow().getDecorView();
		// createBitmap rejects a zero size, as a window has before its first layout.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		root.draw(canvas);
		View dialog = top();
		// A dialog's window is not in the screen's tree, so it is drawn centred over the screen.
		if (dialog != root) {
			canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
			dialog.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
