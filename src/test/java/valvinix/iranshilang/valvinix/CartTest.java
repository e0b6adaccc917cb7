/*
 * Before each test a StoreServer is started from the working directory and the app is opened on
 * its search screen; each test then orders products and checks the TblSabad rows, the top panel's
 * count and the order flow. The order helper types the product name into the search box, taps the
 * first add button, types the quantity into the dialog's box and confirms with OK. The cart helper
 * reads one column of the cart table through mcode._sql and gives null when the cart is empty.
 */
package valvinix.iranshilang.valvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
	private StoreServer store;
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		store = StoreServer.start(".");
		app = new AppDriver();
		app.start();
		app.tap("جستجو");
	}

	@After
	public void tearDown() {
		// Each setUp starts its own server, so every test must stop it to leave nothing running
		// for the next test.
		store.stop();
	}

	/** Finds the product by name and enters a quantity for it. */
	private void order(String name, String quantity) {
		app.type(name);
		app.tap("افزودن");
		app.type(quantity);
		app.tap("OK");
	}

	private static String cart(String column) {
		return mcode._sql.ExecQuerySingleResult("SELECT " + column + " FROM TblSabad");
	}

	@Test
	public void aQuantityFromSearchReachesTheCartWhichShowsTheServersPrice() {
		order("برنج طارم", "2");
		assertEquals("1001", cart("FldC_Kala"));
		assertEquals("2", cart("FldTedadJoz"));
		assertEquals("1", act_search.mostCurrent._top._lblcount.getText());

		// A price kept in the cart is refreshed from the store when the cart opens.
		mcode._sql.ExecNonQuery("UPDATE TblSabad SET FldFee = '1', FldFeeBadAzTakhfif = '1'");
		app.tap("سبد");
		assertTrue(app.current() instanceof act_sabadkharid);
		// The server's fee of 9,400,000 for 2 units gives the 18,800,000 total shown on the order
		// button.
		app.find("فی: 9,400,000 ریال");
		app.find("18,800,000 ریال    ثبت سفارش");
	}

	@Test
	public void theStockRuleRefusesMoreThanIsAvailable() {
		// Nine units are refused with a toast and nothing reaches the cart, while eight pass, so
		// this product's stock allows eight and not nine.
		order("برنج فجر", "9");
		assertEquals("سفارش شما بیشتر از موجودی می باشد", ShadowToast.getTextOfLatestToast());
		assertEquals(null, cart("FldC_Kala"));
		assertEquals("0", act_search.mostCurrent._top._lblcount.getText());
		order("برنج فجر", "8");
		assertEquals("8", cart("FldTedadJoz"));
		assertEquals("1", act_search.mostCurrent._top._lblcount.getText());
	}

	@Test
	public void placingAnOrderAsksToRegisterThenChecksTheMinimumThenTheAddress() throws Exception {
		order("ماکارونی فرمی", "1");
		app.tap("سبد");
		app.tap("ثبت سفارش");
		app.tap("ورود");
		assertTrue("not registered: registration", app.current() instanceof act_regmobile);

		// Writing the settings file marks the device as registered with a saved address; finishing
		// the registration screen and settling pops it off AppDriver's stack.
		Common.File.WriteString(Common.File.getDirInternal(), "setting.dat", "Register=Register\nAddress=تهران، خیابان آزادی\n");
		app.current().finish();
		app.settle(300);
		app.tap("سبد");
		app.tap("ثبت سفارش");
		// One unit is below the minimum purchase, so ordering is refused with a toast and the cart
		// stays open; four units pass that check.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("حداقل سقف خرید"));
		assertTrue(app.current() instanceof act_sabadkharid);

		// The arrow leaves the cart so that four more units can be ordered from search.
		app.tap("→");
		order("ماکارونی فرمی", "4");
		app.tap("سبد");
		app.tap("ثبت سفارش");
		// The saved address is offered for confirmation: yes copies it into the cart rows and
		// opens the invoice, while no opens the new-address screen.
		app.find("تهران، خیابان آزادی");
		app.tap("بله");
		assertTrue("current address: the invoice", app.current() instanceof act_sabtfaktor);
		assertEquals("تهران، خیابان آزادی", cart("FldAddress"));

		app.current().finish();
		app.settle(300);
		app.tap("سبد");
		app.tap("ثبت سفارش");
		app.tap("خیر");
		assertTrue("another address: a new one", app.current() instanceof act_newaddress);
	}
}
