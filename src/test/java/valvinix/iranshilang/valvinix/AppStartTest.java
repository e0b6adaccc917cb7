/*
 * Starts the app from main through AppDriver and checks that it lands on act_home, with its top
 * panel's title, a cart count of zero and the panel colour held in mcode._s, and that search opens
 * from the top panel and its arrow returns home.
 */
package valvinix.iranshilang.valvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void mainOpensHomeWhoseTopPanelOpensSearchAndTheEmptyCartCloses() throws Exception {
		AppDriver app = new AppDriver();
		app.start();
		assertTrue(app.current() instanceof act_home);
		assertEquals("فروشگاه", act_home.mostCurrent._top._lbltitle.getText());
		assertEquals("0", act_home.mostCurrent._top._lblcount.getText());
		assertEquals(mcode._s.TopPanelBackColor, act_home.mostCurrent._top._pnltop.getColor());

		// With nothing in the cart, the cart screen finishes itself, so AppDriver's settle pops it
		// and home is current again.
		app.tap("سبد");
		assertTrue("the empty cart closes itself", app.current() instanceof act_home);

		app.tap("جستجو");
		assertTrue(app.current() instanceof act_search);
		app.tap("→");
		assertTrue(app.current() instanceof act_home);
	}
}
