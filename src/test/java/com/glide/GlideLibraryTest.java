/*
 * Runs the Glide wrapper library against real files, a local HTTP server and a Robolectric
 * activity. setUp builds a BA whose subs are the static methods at the top, and each one appends
 * its event name and arguments to the shared events list or sets clicked. Most loads finish off
 * the main thread, so each test polls with waitUntil until the view shows the expected picture or
 * the expected events arrive. The tests then check pixel colours, sizes, event order and tags.
 * tearDown resets Glide and the virtual assets folder so that no test sees another test's state.
 */
package com.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the colour and size checks below
 * read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideLibraryTest {
	/** What the subs below received, in order: event name and arguments. */
	static final List<Object[]> events = new ArrayList<>();
	/**
	 * Set by _iv_click and cleared again in setUp before each test.
	 */
	static boolean clicked;

	/**
	 * loadHtSubs finds these handlers by name: an event prefix, an underscore and the event name,
	 * all in lower case. "Img" and "IMG" both reach this one.
	 */
	public static void _img_ongetbitmap(Object first, CanvasWrapper.BitmapWrapper bmp) {
		events.add(new Object[] {"ongetbitmap", first, bmp});
	}

	public static void _gl_onlistenerresourceready(Object tag, Object resource) {
		events.add(new Object[] {"listenerready", tag, resource});
	}

	public static void _gl_onlistenerloadfailed(Object tag, Object message) {
		events.add(new Object[] {"listenerfailed", tag, message});
	}

	public static void _gl_onresourceready(Object tag, Object resource) {
		events.add(new Object[] {"resourceready", tag, resource});
	}

	public static void _gl_onloadstarted(Object tag, Object placeholder) {
		events.add(new Object[] {"loadstarted", tag, placeholder});
	}

	public static void _gl_onloadfailed(Object tag, Object error) {
		events.add(new Object[] {"loadfailed", tag, error});
	}

	public static void _iv_click() {
		clicked = true;
	}

	private Activity activity;
	private BA ba;
	private java.io.File dir;

	@Before
	public void setUp() throws Exception {
		events.clear();
		clicked = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The last argument names this class, so events raised through ba are looked up among the
		// subs above.
		ba = new BA(activity, null, null, "com.glide", "com.glide.GlideLibraryTest");
		ba.loadHtSubs(GlideLibraryTest.class);
		dir = activity.getFilesDir();
		// A 40 by 30 red file that several tests load and measure.
		writePng("red.png", 40, 30, Color.RED);
	}

	@After
	public void tearDown() {
		// Clears Glide's process-wide singleton, so each test starts with fresh caches and
		// settings.
		com.bumptech.glide.Glide.tearDown();
		// realPathRules sets this, and leaving it set would change how the later tests resolve
		// asset paths.
		File.virtualAssetsFolder = null;
	}

	private void writePng(String name, int w, int h, int color) throws Exception {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			out.write(png(w, h, color));
		}
	}

	private static byte[] png(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** A 2x2 two-frame GIF, made by hand. */
	private static byte[] gif() {
		int[] b = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0, 0x80, 0, 0, 0xFF, 0, 0, 0, 0, 0xFF,
				0x21, 0xFF, 0x0B, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
				0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0, 2, 2, 0x84, 0x51, 0,
				0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0, 2, 2, 0x44, 0x01, 0,
				0x3B};
		// Values above 127 wrap when cast, so 0xFF becomes the byte -1 while keeping the same
		// bits.
		byte[] out = new byte[b.length];
		for (int i = 0; i < b.length; i++)
			out[i] = (byte) b[i];
		return out;
	}

	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to 1000 rounds, each moving the main looper on by 20 ms and sleeping 5 ms of real
		// time so background decoding can progress. That gives roughly five seconds before the
		// assertion fails with "timed out".
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(5);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private ImageViewWrapper imageView() {
		ImageViewWrapper iv = new ImageViewWrapper();
		iv.Initialize(ba, "");
		FrameLayout frame = new FrameLayout(activity);
		// A fixed 100 by 100 frame gives the view a laid-out size, which Glide uses as the target
		// size for Into.
		frame.addView(iv.getObject(), new FrameLayout.LayoutParams(100, 100));
		activity.setContentView(frame);
		shadowOf(Looper.getMainLooper()).idle();
		return iv;
	}

	/** The colour in the middle of the picture the view shows, or 0 while it shows none. */
	private static int loadedColor(ImageViewWrapper iv) {
		Drawable d = iv.getObject().getDrawable();
		// A placeholder or any other non-bitmap drawable counts as no picture and yields 0.
		if (!(d instanceof BitmapDrawable))
			return 0;
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	private static int loadedWidth(ImageViewWrapper iv) {
		Drawable d = iv.getObject().getDrawable();
		// -1 means no drawable at all, which keeps "not loaded yet" apart from every real width.
		return d == null ? -1 : d.getIntrinsicWidth();
	}

	@Test
	public void loadsFilesAndUrlsIntoAnImageView() throws Exception {
		Hitex_Glide g = new Hitex_Glide();
		g.Initialize();
		ImageViewWrapper iv = imageView();
		// The folder-and-name form; the next load passes the whole path in one string instead.
		g.Load(ba, dir.getPath(), "red.png").Into(iv);
		waitUntil(() -> loadedColor(iv) == Color.RED);

		writePng("wide.png", 60, 20, Color.BLUE);
		ImageViewWrapper iv2 = imageView();
		g.Load2(ba, new java.io.File(dir, "wide.png").getPath()).Into(iv2);
		waitUntil(() -> loadedColor(iv2) == Color.BLUE);

		// "http" as the folder: the file name is the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] body = png(24, 12, Color.GREEN);
		server.createContext("/p.png", ex -> {
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			ImageViewWrapper iv3 = imageView();
			g.Load(ba, "http", "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png").Into(iv3);
			waitUntil(() -> loadedColor(iv3) == Color.GREEN);
		} finally {
			// Stopped in finally so that a timed-out wait does not leave the server running.
			server.stop(0);
		}
	}

	@Test
	public void realPathRules() throws Exception {
		assertEquals("file:///android_asset/a.png", Hitex_Glide.getRealPath(File.getDirAssets(), "a.png"));
		assertEquals("file:///android_asset/a.png", Hitex_Glide.getRealPath(File.getDirAssets() + "/a.png"));
		assertEquals("https://x/y.png", Hitex_Glide.getRealPath("http", "https://x/y.png"));
		assertEquals("/data/a.png", Hitex_Glide.getRealPath("/data", "a.png"));
		assertEquals("/data/a.png", Hitex_Glide.getRealPath("/data/a.png"));
		File.virtualAssetsFolder = "/virtual";
		// With a virtual assets folder set, the asset name is lower-cased: "A.png" resolves to
		// "/virtual/a.png".
		assertEquals("/virtual/a.png", Hitex_Glide.getRealPath(File.getDirAssets(), "A.png"));
	}

	@Test
	public void getBitmapRaisesTheCounterAndGetBitmap2TheTag() throws Exception {
		Hitex_Glide g = new Hitex_Glide();
		String path = new java.io.File(dir, "red.png").getPath();
		// GetBitmap passes a counter as the first argument, 0 on the first call and 1 on the
		// second. The bitmap keeps the file's own width, 40.
		g.GetBitmap(ba, "Img", path);
		waitUntil(() -> events.size() == 1);
		g.GetBitmap(ba, "Img", path);
		waitUntil(() -> events.size() == 2);
		assertEquals(0, events.get(0)[1]);
		assertEquals(1, events.get(1)[1]);
		assertEquals(40, ((CanvasWrapper.BitmapWrapper) events.get(0)[2]).getObject().getWidth());

		// GetBitmap2 passes the given tag in place of the counter. The 10 by 10 override gives a
		// height of 10.
		g.GetBitmap2(ba, "IMG", "tag-7", path, g.getRO().Override(10, 10));
		waitUntil(() -> events.size() == 3);
		assertEquals("tag-7", events.get(2)[1]);
		assertEquals(10, ((CanvasWrapper.BitmapWrapper) events.get(2)[2]).getObject().getHeight());
	}

	@Test
	public void requestManagerLoadsPausesAndTakesDefaultOptions() throws Exception {
		Hitex_RequestManager rm = new Hitex_Glide().With(ba);
		assertFalse(rm.getIsPaused());
		rm.PauseRequests();
		assertTrue(rm.getIsPaused());
		rm.ResumeRequests();
		assertFalse(rm.getIsPaused());

		// Options set as defaults on the request manager apply to every later load. The file, the
		// 16 by 16 bitmap and the drawable all come out 8 wide.
		rm.ApplyDefaultRequestOptions(new Hitex_RequestOptions().Initialize().Override(8, 8));
		ImageViewWrapper iv = imageView();
		rm.Load(dir.getPath(), "red.png").Into(iv);
		waitUntil(() -> loadedWidth(iv) == 8);

		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.InitializeMutable(16, 16);
		ImageViewWrapper iv2 = imageView();
		rm.Load3(bw).Into(iv2);
		waitUntil(() -> loadedWidth(iv2) == 8);

		anywheresoftware.b4a.objects.drawable.BitmapDrawable bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		bd.Initialize(Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888));
		ImageViewWrapper iv3 = imageView();
		rm.Load4(bd).Into(iv3);
		waitUntil(() -> iv3.getObject().getDrawable() != null);
	}

	@Test
	public void requestOptionsAreAppliedByName() {
		Hitex_RequestOptions ro = new Hitex_RequestOptions().Initialize();
		// Options chain, and names are matched without regard to case: "high" gives Priority.HIGH
		// and "none" gives DiskCacheStrategy.NONE.
		ro.Override(30, 20).Priority("high").DiskCacheStrategy("none").CircleCrop();
		assertEquals(30, ro.getOverrideWidth());
		assertEquals(20, ro.getOverrideHeight());
		assertTrue(ro.getIsValidOverride());
		assertTrue(ro.getIsPrioritySet());
		assertEquals(Priority.HIGH, ro.getObject().getPriority());
		assertEquals(DiskCacheStrategy.NONE, ro.getObject().getDiskCacheStrategy());
		assertTrue(ro.getIsTransformationRequired());

		// An unknown strategy name leaves the strategy as it was.
		ro.DiskCacheStrategy("sometimes");
		assertEquals(DiskCacheStrategy.NONE, ro.getObject().getDiskCacheStrategy());
		// So do unknown priority and format names.
		ro.Priority("urgent");
		assertEquals(Priority.HIGH, ro.getObject().getPriority());
		// "bmp" is not a known format, so the PNG set just before it stays.
		ro.EncodeFormat("png").EncodeFormat("bmp");
		assertEquals(Bitmap.CompressFormat.PNG, ro.getObject().getOptions().get(BitmapEncoder.COMPRESSION_FORMAT));
		// Override2 takes a single size; the check reads the height it set.
		ro.Override2(50);
		assertEquals(50, ro.getOverrideHeight());
		ro.DontTransform();
		assertFalse(ro.getIsTransformationAllowed());

		Hitex_RequestOptions ro2 = new Hitex_RequestOptions().Initialize();
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.InitializeMutable(5, 6);
		// The placeholder keeps the bitmap's 5 by 6 size, and SkipMemoryCache(true) makes the
		// options not memory-cacheable.
		ro2.Placeholder(bw).SkipMemoryCache(true).Lock();
		assertEquals(6, ro2.getGetPlaceholder().getObject().getHeight());
		assertFalse(ro2.getIsMemoryCacheable());
		assertTrue(ro2.getIsLocked());
	}

	@Test
	public void gifLoadsAGifAndFailsOnAPng() throws Exception {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, "two.gif"))) {
			out.write(gif());
		}
		Hitex_RequestManager rm = new Hitex_Glide().With(ba);
		ImageViewWrapper iv = imageView();
		// Listener routes results to the subs with the "gl" prefix and passes "g1" as the tag. The
		// ready resource is a GifDrawable with both frames.
		rm.AsGifLoad(new java.io.File(dir, "two.gif").getPath()).Listener(ba, "gl", "g1").Into(iv);
		waitUntil(() -> events.size() == 1);
		assertEquals("listenerready", events.get(0)[0]);
		assertTrue(events.get(0)[2] instanceof GifDrawable);
		assertEquals(2, ((GifDrawable) events.get(0)[2]).getFrameCount());

		// Loading a PNG as a GIF fails, and the failure reaches the listener with its own tag,
		// "g2".
		rm.AsGifLoad(new java.io.File(dir, "red.png").getPath()).Listener(ba, "gl", "g2").Into(imageView());
		waitUntil(() -> events.size() == 2);
		assertEquals("listenerfailed", events.get(1)[0]);
		assertEquals("g2", events.get(1)[1]);
	}

	@Test
	public void into2RaisesTheTargetEventsWithTheTag() throws Exception {
		Hitex_Glide g = new Hitex_Glide();
		// Into2 raises target events under the "GL" prefix: loadstarted comes first and
		// resourceready last, carrying the tag and a 40-wide drawable.
		g.Load2(ba, new java.io.File(dir, "red.png").getPath()).Into2(ba, "GL", "t1");
		waitUntil(() -> events.stream().anyMatch(e -> e[0].equals("resourceready")));
		assertEquals("loadstarted", events.get(0)[0]);
		Object[] ready = events.get(events.size() - 1);
		assertEquals("t1", ready[1]);
		assertEquals(40, ((Drawable) ready[2]).getIntrinsicWidth());

		events.clear();
		// With both a listener and a target on a missing file, both failures arrive, and the
		// listener's is the second event in the list.
		g.Load2(ba, new java.io.File(dir, "missing.png").getPath()).Listener(ba, "gl", "t2").Into2(ba, "GL", "t2");
		waitUntil(() -> events.stream().anyMatch(e -> e[0].equals("loadfailed")));
		assertEquals("listenerfailed", events.get(1)[0]);
	}

	@Test
	public void memoryCategoryAndTrimMemoryNames() {
		Glide glide = new Hitex_Glide().Get(ba);
		com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool = glide.getObject().getBitmapPool();
		// Category names are matched without regard to case, and "low" gives a smaller pool limit
		// than "HIGH".
		glide.MemoryCategory("HIGH");
		long high = pool.getMaxSize();
		glide.MemoryCategory("low");
		assertTrue(pool.getMaxSize() < high);

		// An unknown trim name trims nothing; TRIM_MEMORY_COMPLETE empties the pool.
		Bitmap b = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		pool.put(b);
		// An unknown trim name leaves the pooled bitmap in place, so getDirty returns that same
		// object; the complete trim empties the pool.
		glide.TrimMemory("nonsense");
		assertTrue(pool.getDirty(50, 50, Bitmap.Config.ARGB_8888) == b);
		pool.put(b);
		glide.TrimMemory("trim_memory_complete");
		assertFalse(pool.getDirty(50, 50, Bitmap.Config.ARGB_8888) == b);
	}

	@Test
	public void imageViewRaisesClickOnlyWithASubAndKeepsGravityOnTheBackground() {
		Hitex_ImageView iv = new Hitex_ImageView();
		// A view named "IV" gets a click listener because _iv_click exists, so performClick
		// returns true and sets clicked. It is not long-clickable.
		iv.Initialize(ba, "IV");
		assertTrue(iv.getObject().performClick());
		assertTrue(clicked);
		assertFalse(iv.getObject().isLongClickable());

		Hitex_ImageView none = new Hitex_ImageView();
		// No sub matches the "other" prefix, so no click listener is attached.
		none.Initialize(ba, "other");
		assertFalse(none.getObject().hasOnClickListeners());

		iv.setGravity(Gravity.CENTER);
		Bitmap b = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
		// The bitmap goes in as a BitmapDrawable background, and the gravity set before it is
		// still reported afterwards.
		iv.setBitmap(b);
		assertEquals(Gravity.CENTER, iv.getGravity());
		assertEquals(b, iv.getBitmap());
		assertTrue(iv.getObject().getBackground() instanceof BitmapDrawable);

		// Tag2 is stored apart from the view's tag, so setting one leaves the other as it was.
		iv.setTag2("second");
		iv.setTag("first");
		assertEquals("second", iv.getTag2());
		assertEquals("first", iv.getTag());
		assertNull(iv.getGifDrawable().getObjectOrNull());
		android.graphics.drawable.ColorDrawable red = new android.graphics.drawable.ColorDrawable(Color.RED);
		// SetDrawable shows the drawable and returns the GIF wrapper, which is empty for a
		// drawable that is not a GIF.
		assertNull("no GIF shown", iv.SetDrawable(red).getObjectOrNull());
		assertEquals(red, iv.getObject().getDrawable());
	}
}
