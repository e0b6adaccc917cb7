package com.glide;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.target.Target;

/**
 * Wraps the target of a preload, which holds the loaded drawable in Glide's cache.
 */
@BA.ShortName("Hitex_TargetDrawable")
public class Hitex_TargetDrawable extends AbsObjectWrapper<Target<Drawable>> {

	/**
	 * The wrapper only carries the target handed in and adds no behaviour of its own.
	 */
	public Hitex_TargetDrawable(Target<Drawable> target) {
		setObject(target);
	}
}
