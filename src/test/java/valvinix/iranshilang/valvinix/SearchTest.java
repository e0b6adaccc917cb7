/*
 * Before each test a StoreServer is started, and the app is opened on the search screen with time
 * for its first page to load. The tests check paging, narrowing by typed text and by the screen's
 * two switches, the not-found toast, and the barcode button's camera permission. rows copies
 * act_search's current list into a Java list, so its size and fields can be checked.
 */
package valvinix.iranshilang.valvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import ice.zxing.b4aZXingLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private StoreServer store;
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		store = StoreServer.start(".");
		app = new AppDriver();
		app.start();
		app.tap("جستجو");
		app.settle(1500);
	}

	@After
	public void tearDown() {
		store.stop();
	}

	private static java.util.List<mcode._adapterlistkala> rows() {
		java.util.List<mcode._adapterlistkala> l = new java.util.ArrayList<>();
		for (int i = 0; i < act_search.mostCurrent._listkala.getSize(); i++)
			l.add((mcode._adapterlistkala) act_search.mostCurrent._listkala.Get(i));
		return l;
	}

	@Test
	public void searchListsInStockPagesAndNarrowsAsTheUserTypes() {
		// The screen opens on the first page of what is in stock.
		assertEquals(25, rows().size());
		assertTrue(rows().stream().allMatch(k -> k.FldMande > 0));
		// Each scroll to the end asks for the next page of 25 rows: 25, then 50. The third page is
		// short, giving between 51 and 74 rows in all, and once a short page has come, further
		// scrolls ask for nothing more.
		app.scrollToEnd();
		assertEquals(50, rows().size());
		app.scrollToEnd();
		app.scrollToEnd();
		int all = rows().size();
		assertTrue(all > 50 && all < 75);
		app.scrollToEnd();
		assertEquals("a short page ends the list", all, rows().size());

		app.type("برنج");
		assertEquals(3, rows().size());
		assertTrue(rows().stream().allMatch(k -> k.FldN_Kala.contains("برنج")));
		app.find("برنج طارم هاشمی 10 کیلویی");

		// Persian digits are sent as a code.
		app.type("۳۰۰۸");
		assertEquals(1, rows().size());
		assertEquals("3008", rows().get(0).FldC_Kala);
	}

	@Test
	public void theSwitchesChangeWhatComesBackAndNothingFoundSaysSo() {
		app.type("برنج");
		assertEquals(3, rows().size());
		// With the in-stock switch off, a fourth matching row that is not in stock appears;
		// turning discounts on keeps only rows with a price after discount above zero.
		app.toggle(1); // in stock: off
		assertEquals(4, rows().size());
		app.toggle(2); // discounted: on
		assertTrue(rows().size() >= 1 && rows().size() < 4);
		assertTrue(rows().stream().allMatch(k -> Double.parseDouble(k.FldFeeBadAzTakhfif) > 0));

		// Text that matches nothing empties the list and raises the not-found toast.
		app.type("هیچ کالایی");
		assertEquals(0, rows().size());
		assertEquals("کالایی یافت نشد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBarcodeButtonScansOnlyWithTheCamera() {
		// scansStarted counts the scans begun. The first tap asks for CAMERA permission, and the
		// reply of -1 (denied) starts no scan; once the permission is granted, a tap starts
		// exactly one scan.
		int scans = b4aZXingLib.scansStarted;
		Activity screen = app.current();
		app.tap("بارکد");
		assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
		screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
				new String[] {Manifest.permission.CAMERA}, new int[] {-1});
		app.settle(300);
		assertEquals("refused: no scan", scans, b4aZXingLib.scansStarted);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		app.tap("بارکد");
		assertEquals(scans + 1, b4aZXingLib.scansStarted);
	}
}
