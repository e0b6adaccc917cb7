package pack;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.glide.Hitex_GifDrawable;

/**
 * The image view of Hitex_ImageView: it hands out the GIF it shows and keeps a second tag.
 */
public class ImageView2 extends ImageView {
	/**
	 * A second tag slot beside the view's own tag, kept only in this field.
	 */
	private Object tag2;

	public ImageView2(Context context) {
		super(context);
	}

	/**
	 * Always returns a wrapper, never null; no drawable, or one that is not a GIF, gives an
	 * uninitialized one.
	 */
	public Hitex_GifDrawable getGifDrawable() {
		Drawable d = getDrawable();
		return new Hitex_GifDrawable(d instanceof GifDrawable ? (GifDrawable) d : null);
	}

	public Object getTag2() {
		return tag2;
	}

	public void setTag2(Object tag2) {
		this.tag2 = tag2;
	}
}
