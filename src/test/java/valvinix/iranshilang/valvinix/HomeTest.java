/*
 * Before each test a StoreServer is started from the working directory and a fresh AppDriver is
 * made; each test then checks the home screen's discounted and selected strips and the offers list
 * behind the more link. Other checks cover that list's paging, sorting and filtering, and what
 * home keeps when store answers or relayouts come while another screen covers it. startHome starts
 * from main and waits for the strips' requests to answer. items copies a B4A list into a Java list
 * of mcode._adapterlistkala rows, so the tests can index and stream over them.
 */
package valvinix.iranshilang.valvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private StoreServer store;
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		store = StoreServer.start(".");
		app = new AppDriver();
	}

	/**
	 * The extra 1500 ms lets the strips' store requests answer and fill their lists.
	 */
	private void startHome() {
		app.start();
		app.settle(1500);
	}

	@After
	public void tearDown() {
		store.stop();
	}

	private static List<mcode._adapterlistkala> items(anywheresoftware.b4a.objects.collections.List l) {
		List<mcode._adapterlistkala> r = new ArrayList<>();
		for (int i = 0; i < l.getSize(); i++)
			r.add((mcode._adapterlistkala) l.Get(i));
		return r;
	}

	@Test
	public void theHomeStripsFillFromTheStoreWithTheirPrices() {
		startHome();
		List<mcode._adapterlistkala> discounted = items(mcode._listkalamontakhab);
		// The discounted strip holds one page of 30 rows, each with a price after discount below
		// its fee, and the selected strip holds 11 rows.
		assertEquals("the strip's one page", 30, discounted.size());
		assertTrue(discounted.stream().allMatch(k -> Double.parseDouble(k.FldFeeBadAzTakhfif) < Double.parseDouble(k.FldFee)));
		assertEquals(11, act_home.mostCurrent._selected._listkala.getSize());
		// A discounted tile: its fee, its price after the discount and the percentage.
		app.find("برنج طارم هاشمی 10 کیلویی");
		app.find("9,850,000");
		app.find("9,400,000");
		// The percentage comes from the two prices: (9,850,000 − 9,400,000) / 9,850,000 = 450,000
		// / 9,850,000 ≈ 4.57%.
		app.find("%4.57");

		// A selected tile opens its product, description included.
		app.tap("شکر سفید 900 گرمی");
		assertTrue(app.current() instanceof act_showkala);
		app.find("شکر تصفیه شده نیشکر");
	}

	@Test
	public void theStripsKeepTheirTilesWhenAnswersOrPicturesComeWhileHomeIsBehind() throws Exception {
		// The store answers only once home is behind the cart, as on a slow network.
		CountDownLatch hold = new CountDownLatch(1);
		// Four tasks that wait on the latch are queued on the server's pool, reached by
		// reflection, so the server's answers are held back until the latch opens.
		Field pool = StoreServer.class.getDeclaredField("pool");
		pool.setAccessible(true);
		for (int i = 0; i < 4; i++)
			((ExecutorService) pool.get(store)).submit(() -> {
				hold.await();
				return null;
			});
		// The latch opens when home is paused, which happens when the cart screen opens over it.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPaused(Activity a) {
				if (a instanceof act_home)
					hold.countDown();
			}
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
		app.start();
		app.tap("سبد");
		app.settle(1500);
		// The empty cart closes itself, and home must still show the tiles that the late answers
		// filled in while it was paused.
		assertTrue(app.current() instanceof act_home);
		app.find("%4.57");
		app.find("8,963,500");

		// A picture arriving in a strip while home is behind search lays the strips out again.
		act_home home = act_home.mostCurrent;
		app.tap("جستجو");
		// Asking both strips' lists for a new layout while search covers home imitates a picture
		// arriving; coming back, home must still show the same tiles.
		home._takhfif._lv.getObject().requestLayout();
		home._selected._lv.getObject().requestLayout();
		app.settle(300);
		app.tap("→");
		app.find("%4.57");
		app.find("8,963,500");
	}

	@Test
	public void scrollingTheOffersToTheEndAddsTheSecondPageOnce() {
		startHome();
		app.tap("مشاهده همه");
		// A page that fails, the store being down, is asked for again when the last row shows again.
		store.stop();
		app.scrollToEnd();
		store = StoreServer.start(".");
		act_listkalamontakhab.mostCurrent._hlv.ScrollToPosition(0);
		app.settle(300);
		act_listkalamontakhab.mostCurrent._hlv.ScrollToPosition(15);
		app.settle(300);
		app.scrollToEnd();
		List<String> codes = new ArrayList<>();
		for (mcode._adapterlistkala k : items(act_listkalamontakhab.mostCurrent._listkala))
			codes.add(k.FldC_Kala);
		// The 30 rows of the first page plus 6 from the second make 36, with the six listed codes
		// among them; a further scroll asks for a third page, which comes back empty, so the count
		// stays at 36.
		assertEquals(36, codes.size());
		assertTrue(codes.containsAll(List.of("4005", "4008", "4009", "4010", "4011", "4013")));
		app.scrollToEnd();
		assertEquals("an empty third page ends the list", 36, act_listkalamontakhab.mostCurrent._listkala.getSize());
	}

	@Test
	public void moreShowsTheOffersSortedFiltersThemAndWritesTheCart() {
		startHome();
		app.tap("مشاهده همه");
		assertTrue(app.current() instanceof act_listkalamontakhab);
		List<mcode._adapterlistkala> offers = items(act_listkalamontakhab.mostCurrent._listkala);
		assertEquals(30, offers.size());
		// Each row's FldPorForoosh is no lower than the next row's, so the offers come sorted
		// highest first.
		for (int i = 1; i < offers.size(); i++)
			assertTrue(offers.get(i - 1).FldPorForoosh >= offers.get(i).FldPorForoosh);

		// Typing narrows the list to rows whose FldN_Kala contains the text: more than 5 of them
		// and fewer than the 30 loaded.
		app.type("گرمی");
		offers = items(act_listkalamontakhab.mostCurrent._listkala);
		assertTrue(offers.size() > 5 && offers.size() < 30);
		assertTrue(offers.stream().allMatch(k -> k.FldN_Kala.contains("گرمی")));

		// find returns the first add button, so the 2 units go to the first filtered row, which is
		// offers.get(0).
		app.tap("افزودن");
		app.type("2");
		app.tap("OK");
		assertEquals(offers.get(0).FldC_Kala, mcode._sql.ExecQuerySingleResult("SELECT FldC_Kala FROM TblSabad"));
		assertEquals("2", mcode._sql.ExecQuerySingleResult("SELECT FldTedadJoz FROM TblSabad"));
		assertEquals("1", act_listkalamontakhab.mostCurrent._top._lblcount.getText());

		// Coming back to the screen, the rows take their quantities from the cart.
		mcode._sql.ExecNonQuery("UPDATE TblSabad SET FldTedadJoz = 5");
		app.tap("سبد");
		app.tap("→");
		assertTrue(app.current() instanceof act_listkalamontakhab);
		// offers still holds the same row objects, so when the screen comes back into view the
		// quantity of 5 read from the cart shows up on them.
		assertEquals(5f, offers.get(0).FldTedadJoz, 0);

		// The page that scrolling the filtered list brings stays when the search is cleared.
		app.scrollToEnd();
		// The page brought in by scrolling while the list was filtered is kept, so clearing the
		// search gives 30 + 6 = 36 rows.
		app.type("");
		assertEquals(36, act_listkalamontakhab.mostCurrent._listkala.getSize());
	}
}
