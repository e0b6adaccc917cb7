package valvinix.iranshilang.valvinix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import store.StoreServer;

/**
 * The start command (see README): starts the store stand-in and the app in Robolectric, runs the
 * steps in -Dsteps (comma-separated: a text taps the view showing it, "type:abc" types into the
 * topmost text box, "scroll" scrolls the
 * list to its end, "toggle:2" taps the second switch, "menu:abc" picks
 * that item of the screen's menu, "wait:2" waits two seconds,
 * "setting:Register=Register" writes a line of the device's settings file, as the registration
 * screen, which is not part of this app, would), prints what the screen shows and draws
 * it to target/screen.png. Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The store is stopped in finally, even when a step fails.
		StoreServer store = StoreServer.start(".");
		try {
			AppDriver app = new AppDriver();
			app.start();
			// Steps are split on commas, so a text holding a comma cannot be tapped.
			for (String step : System.getProperty("steps", "").split(",")) {
				step = step.trim();
				if (step.length() == 0)
					continue;
				System.out.println("-- " + step);
				// Prefixes are checked before tapping, so a text starting with "type:", "menu:"
				// and the like, or equal to "scroll", is never tapped. A setting step appends its
				// line to the file, keeping the others. A wait step takes fractional seconds:
				// "wait:0.5" settles 500 ms.
				if (step.startsWith("type:"))
					app.type(step.substring(5));
				else if (step.startsWith("setting:"))
					anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "setting.dat",
							(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "setting.dat")
									? anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "setting.dat") : "")
									+ step.substring(8) + "\n");
				else if (step.startsWith("menu:"))
					app.menu(step.substring(5));
				else if (step.equals("scroll"))
					app.scrollToEnd();
				else if (step.startsWith("toggle:"))
					app.toggle(Integer.parseInt(step.substring(7)));
				else if (step.startsWith("wait:"))
					app.settle((long) (Double.parseDouble(step.substring(5)) * 1000));
				else
					app.tap(step);
			}
			System.out.println("== " + app.current().getClass().getSimpleName() + " shows:");
			System.out.println(app.screenText());
			// The target folder must exist, or FileOutputStream throws FileNotFoundException.
			app.savePng("target/screen.png");
			System.out.println("== drawn to target/screen.png");
		} finally {
			store.stop();
		}
	}
}
