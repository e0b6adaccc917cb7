package valvinix.iranshilang.valvinix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app in Robolectric, taps the views named in
 * -Dtaps (their texts, comma-separated), prints what the screen shows and draws it to
 * target/screen.png. Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppDriver app = new AppDriver();
		app.start();
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.trim().length() > 0) {
				System.out.println("-- tap: " + tap.trim());
				app.tap(tap.trim());
			}
		}
		System.out.println("== " + app.current().getClass().getSimpleName() + " shows:");
		System.out.println(app.screenText());
		app.savePng("target/screen.png");
		System.out.println("== drawn to target/screen.png");
	}
}
