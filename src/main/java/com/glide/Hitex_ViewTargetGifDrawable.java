package com.glide;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Wraps the view target that a GIF load into an image view returns.
 */
@BA.ShortName("Hitex_ViewTargetGifDrawable")
public class Hitex_ViewTargetGifDrawable extends AbsObjectWrapper<ViewTarget<ImageView, GifDrawable>> {

	/**
	 * GIF-typed counterpart of Hitex_ViewTargetDrawable: it only stores the target handed in,
	 * adding nothing else.
	 */
	public Hitex_ViewTargetGifDrawable(ViewTarget<ImageView, GifDrawable> target) {
		setObject(target);
	}
}
