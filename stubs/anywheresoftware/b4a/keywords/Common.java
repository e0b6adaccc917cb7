// Stand-in for the B4A runtime's Common class (anywheresoftware.b4a.keywords.Common): the core
// keywords (constants, Colors, dip and percent sizes, NumberFormat, logging, toasts, the progress
// dialog, StartActivity, Sleep, Wait For) that generated code calls as static members.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** The display density (1 for 160 dpi). */
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final Regex Regex = null;
	public static final DateTime DateTime = null;

	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int White = 0xFFFFFFFF;
		public static final int Red = 0xFFFF0000;
		public static final int Green = 0xFF00FF00;
		public static final int Blue = 0xFF0000FF;
		public static final int Yellow = 0xFFFFFF00;
		public static final int Gray = 0xFF888888;
		public static final int Transparent = 0;

		public static int RGB(int r, int g, int b) {
			return ARGB(255, r, g, b);
		}

		public static int ARGB(int alpha, int r, int g, int b) {
			return (alpha & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1;
		public static final int CANCEL = -3;
		public static final int NEGATIVE = -2;
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	/** Percent of the activity's width: the BA's layout, else its activity's layout, else the display. */
	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * size(ba, true));
	}

	/** Percent of the activity's height, found as in PerXToCurrent. */
	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * size(ba, false));
	}

	private static int size(BA ba, boolean width) {
		BA a = ba;
		if (a != null && a.vg == null && a.sharedProcessBA.activityBA != null)
			a = a.sharedProcessBA.activityBA.get();
		if (a != null && a.vg != null) {
			int s = width ? a.vg.getWidth() : a.vg.getHeight();
			if (s > 0)
				return s;
		}
		Resources r = BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem();
		DisplayMetrics dm = r.getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	public static char Chr(int unicodeValue) {
		return (char) unicodeValue;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** A fixed-size List over the array (B4A's Array As ... passed as a List). */
	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.setObject(java.util.Arrays.asList(array));
		return l;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** Formats with ',' groups: NumberFormat(1234.567, 0, 2) is "1,234.57". */
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	/**
	 * The text of a smart string's ${...} part: "" gives the value as B4A prints it; "minInt.maxFrac"
	 * (for example "1.2") formats a number as NumberFormat2 without grouping.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		if (format.length() == 0)
			return BA.ObjectToString(value);
		String[] p = format.split("\\.");
		// This stub reads only "minInt.maxFrac", so any other format fails in Integer.parseInt.
		// B4A also accepts xml, date, time and datetime here.
		int minInt = Integer.parseInt(p[0]);
		int maxFrac = p.length > 1 ? Integer.parseInt(p[1]) : 0;
		return NumberFormat2(BA.ObjectToNumber(value), minInt, maxFrac, 0, false);
	}

	/** Log(message): to Android's log under the tag "B4A". */
	public static void LogImpl(String logId, String message, int color) {
		// This stub ignores logId and color. In B4A, the colour is what LogColor messages are
		// shown in in the IDE log.
		Log.i("B4A", String.valueOf(message));
	}

	/** The exception caught by the last Try/Catch of the module. */
	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	/** Loads a bitmap from the assets ("AssetsDir") or from a folder. */
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		Bitmap b;
		InputStream in = anywheresoftware.b4a.objects.streams.File.openInput(dir, fileName);
		try {
			b = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (b == null)
			throw new IOException("Error loading bitmap: " + fileName);
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(b);
		return w;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	/** Shows the one progress dialog on the current activity, replacing one already shown. */
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity a = activity(ba);
		if (a == null || a.isFinishing())
			return;
		progressDialog = new ProgressDialog(a);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/** The activity of ba, else the current activity of its module. */
	private static Activity activity(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	/**
	 * Starts an activity module, given as its class (module.getObject()) or its name. Started from the
	 * current activity when there is one, else as a new task.
	 */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Class<?> cls = activity instanceof Class ? (Class<?>) activity
				: Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
		Context c = activity(ba);
		if (c == null)
			c = ba.context;
		Intent i = new Intent(c, cls);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	/** Resumes rs after ms milliseconds on the main thread, with a null result. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, ms);
	}

	/**
	 * Wait For: rs is resumed by the next event of that name raised to ba (from that sender, when
	 * senderFilter is not null). A ResumableSubWrapper sender learns here the BA to complete on.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper)
			((ResumableSubWrapper) senderFilter).ba = ba;
		ba.waitFor(event, rs, senderFilter, ba);
	}

	/**
	 * What a sub holding Wait For or Sleep returns to its caller, who waits for its "complete" event
	 * with Wait For ("complete", ..., rs). The callee ends it with complete(result).
	 */
	public static class ResumableSubWrapper {
		/**
		 * The BA the "complete" event is raised on: set by WaitFor when this wrapper is its sender
		 * filter (that is where the waiting caller is registered), or by the creator.
		 */
		public BA ba;
		private boolean done;

		public ResumableSubWrapper() {
		}

		public ResumableSubWrapper(BA ba) {
			this.ba = ba;
		}

		/**
		 * Raises "complete" (sender: this wrapper, argument: result) on ba, later on the main thread,
		 * so a caller that waits for it after this call still gets it. Only the first call counts.
		 */
		public void complete(final Object result) {
			if (done)
				return;
			done = true;
			BA.handler.post(new Runnable() {
				public void run() {
					if (ba == null)
						throw new IllegalStateException("ResumableSubWrapper completed with no BA to raise \"complete\" on.");
					ba.raiseEvent2(ResumableSubWrapper.this, true, "complete", false, new Object[] { result });
				}
			});
		}
	}
}
