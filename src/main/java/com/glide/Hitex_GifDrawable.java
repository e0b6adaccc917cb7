package com.glide;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Wraps the GIF drawable an image view shows; not initialized when the view shows no GIF.
 */
@BA.ShortName("Hitex_GifDrawable")
public class Hitex_GifDrawable extends AbsObjectWrapper<GifDrawable> {

	/**
	 * Null is accepted: ImageView2 passes it when its drawable is no GIF.
	 */
	public Hitex_GifDrawable(GifDrawable drawable) {
		setObject(drawable);
	}
}
