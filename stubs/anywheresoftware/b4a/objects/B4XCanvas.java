// Stand-in for the B4A runtime's B4XCanvas: a canvas over a view; the app only measures text with it.
package anywheresoftware.b4a.objects;

import android.graphics.Paint;
import android.graphics.Rect;

public class B4XCanvas {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Only measuring is called, which needs no drawing surface. */
	public void Initialize(B4XViewWrapper view) {
	}

	/**
	 * The text's box in that font, in pixels: its advance width (Paint.measureText, which holds in
	 * Robolectric's legacy graphics too) and its vertical bounds around the baseline.
	 */
	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		paint.setTypeface(font.typeface);
		paint.setTextSize(font.textSizePx);
		Rect r = new Rect();
		paint.getTextBounds(text, 0, text.length(), r);
		return new B4XRect(0, r.top, paint.measureText(text), r.bottom);
	}

	public static class B4XRect {
		private final float left, top, right, bottom;

		public B4XRect(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public float getWidth() {
			return right - left;
		}

		public float getHeight() {
			return bottom - top;
		}
	}
}
