/*
 * Before each test a StoreServer is started and the app is opened on home, with time for its
 * strips to fill. The tests open a product from its home tile and then its slideshow, a group's
 * list, a product with a gift, and the discount report picked from the options menu. findPager
 * walks the view tree depth first and returns the first ViewPager it meets, or null when there is
 * none.
 */
package valvinix.iranshilang.valvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {
	private StoreServer store;
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		store = StoreServer.start(".");
		app = new AppDriver();
		app.start();
		app.settle(1500);
	}

	@After
	public void tearDown() {
		store.stop();
	}

	@Test
	public void aProductShowsItsPicturesPricesAndComments() {
		// Tapping the product's tile opens act_showkala, whose static _item holds product 1001;
		// its pager shows three pictures, along with the two prices, the description and the
		// comments.
		app.tap("برنج طارم هاشمی 10 کیلویی");
		assertTrue(app.current() instanceof act_showkala);
		assertEquals("1001", act_showkala._item.FldC_Kala);
		assertEquals(3, findPager(app.current().getWindow().getDecorView()).getAdapter().getCount());
		app.find("9,400,000");
		app.find("9,850,000");
		app.find("برنج ایرانی درجه یک با عطر و پخت عالی");
		app.find("علی رضایی");
		app.find("برنج خیلی خوش پخت و خوش عطری بود");
		app.find("دانه ها بلند و یکدست بود");

		// The full-screen button opens act_imageslideshow, whose static _item holds the same
		// product.
		app.tap("تمام صفحه");
		assertTrue(app.current() instanceof act_imageslideshow);
		assertEquals("1001", act_imageslideshow._item.FldC_Kala);
	}

	private static ViewPager findPager(android.view.View v) {
		if (v instanceof ViewPager)
			return (ViewPager) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
				if (p != null)
					return p;
			}
		return null;
	}

	@Test
	public void aGroupListsItsProductsAndAGiftIsToldOnTheProductScreen() {
		// The group tile opens act_listkaladefault with group 3, and every product code it lists
		// starts with 3.
		app.tap("روغن و چاشنی");
		assertTrue(app.current() instanceof act_listkaladefault);
		assertEquals("3", act_listkaladefault._group.FldC_M_GroohKala);
		java.util.List<String> names = new java.util.ArrayList<>();
		for (int i = 0; i < act_listkaladefault.mostCurrent._listkala.getSize(); i++)
			names.add(((mcode._adapterlistkala) act_listkaladefault.mostCurrent._listkala.Get(i)).FldC_Kala);
		assertTrue(names.contains("3001"));
		assertTrue(names.stream().allMatch(c -> c.startsWith("3")));

		app.tap("→");
		app.tap("خواربار");
		// A product with a gift shows a label, and tapping it shows the gift's rule naming the
		// count to buy and the product given.
		app.tap("ماکارونی فرمی 500 گرمی");
		assertTrue(app.current() instanceof act_showkala);
		app.tap("این کالا اشانتیون دارد");
		app.find("12 تا بخر ---------> 1 تا ماکارونی اسپاگتی 700 گرمی ببر");
	}

	@Test
	public void aReportRowHandsOnItsInvoiceNumber() {
		// AppDriver builds the options menu through onCreateOptionsMenu and clicks the matching
		// item; tapping a report row's invoice number then opens act_rizfactorshow with that
		// number in _shomarefaktor.
		app.menu("گزارش تخفیفات");
		assertTrue(app.current() instanceof act_reptakhfifat);
		app.find("950,000 ریال");
		app.tap("10287");
		assertTrue(app.current() instanceof act_rizfactorshow);
		assertEquals("10287", act_rizfactorshow._shomarefaktor);
	}
}
