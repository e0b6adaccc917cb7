package com.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Wraps the view target that a load into an image view returns.
 */
@BA.ShortName("Hitex_ViewTargetDrawable")
public class Hitex_ViewTargetDrawable extends AbsObjectWrapper<ViewTarget<ImageView, Drawable>> {

	/**
	 * Only stores the target, so callers reach it through the wrapper's object and nothing else
	 * here.
	 */
	public Hitex_ViewTargetDrawable(ViewTarget<ImageView, Drawable> target) {
		setObject(target);
	}
}
