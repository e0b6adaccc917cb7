/*
 * B4A view wrapper around ImageView2 that adds click events, background gravity and bitmap
 * handling, and a second tag. Initialize creates the view and attaches listeners, so it must run
 * before any other member. Gravity and bitmap work on the view's background drawable, not its
 * image drawable, and setBitmap keeps the gravity already in place.
 */
package com.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import pack.ImageView2;

@BA.ShortName("Hitex_ImageView")
public class Hitex_ImageView extends ViewWrapper<ImageView2> {
	
	private String EventName;
	public BA ba;
	
	@Override
	public void Initialize(BA ba, String EventName) {
		this.ba = ba;
		// Lower-casing here keeps the subExists checks and raised event names consistent, e.g.
		// "Img" looks for "img_click".
		this.EventName = EventName.toLowerCase(BA.cul);
		this.setObject(new ImageView2(ba.context));
		 Listener();
    }
	
	private void Listener(){
	 // Listeners are attached only when the matching sub exists.
	 if (ba.subExists(EventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				 @Override
				public void onClick(View v) {
					ba.raiseEvent(v, EventName + "_click");
				}
			});
		}
		if (ba.subExists(EventName + "_longclick")) {
			 getObject().setOnLongClickListener(new View.OnLongClickListener() {
				 @Override
				 public boolean onLongClick(View v) {
					 ba.raiseEvent(v, EventName + "_longclick");
					 // Returning true marks the long press as handled, so Android does not also
					 // deliver a click for it.
					 return true;
				 }
			 });
		 }
	}
	
	public Hitex_GifDrawable getGifDrawable(){
		return this.getObject().getGifDrawable();
	}
	
	/**
	 * Returns whatever getGifDrawable reports for the view once the new drawable is in place.
	 */
	public Hitex_GifDrawable SetDrawable(Drawable drawable){
		this.getObject().setImageDrawable(drawable);
		return getGifDrawable();
	}
	
	/**
	 * Gravity is 0 when there is no background or when the background is neither a BitmapDrawable
	 * nor a ColorDrawable.
	 */
	public int getGravity() {		
		Drawable bd = getObject().getBackground();
		int g = 0;
		if (bd!= null) {
			if (bd instanceof BitmapDrawable) {
				g =  ((BitmapDrawable) bd).getGravity();
			}
			else if (bd instanceof ColorDrawable) {
				g =bd.getLevel();
			}
		}
		return g;
	}

	public void setGravity(int gravity) {
		Drawable bd = getObject().getBackground();
		// A background of any other kind is replaced by an empty BitmapDrawable, so the previous
		// background is dropped before the gravity is set.
		if (!(bd instanceof BitmapDrawable)) {
			anywheresoftware.b4a.objects.drawable.BitmapDrawable n = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
			n.Initialize(null);
			getObject().setBackgroundDrawable(n.getObject());
			bd = n.getObject();
		}
		((BitmapDrawable)bd).setGravity(gravity);
	}
	
	public Bitmap getBitmap() {
		Drawable bd = getObject().getBackground();
		if (bd instanceof BitmapDrawable) {
			return ((BitmapDrawable)bd).getBitmap();
		}
		return null;
	}
	
	public void setBitmap(Bitmap bitmap) {
		// Gravity is read before the background is replaced, so the new bitmap keeps the old
		// placement.
		int g = getGravity();
		anywheresoftware.b4a.objects.drawable.BitmapDrawable bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		bd.Initialize(bitmap);
		bd.setGravity(g);
		setBackground(bd.getObject());
	}
	
	public void setTag2(Object Tag){
		// Tag2 is held by ImageView2 separately from the view tag used by setTag.
		getObject().setTag2(Tag);
	}
	
	public Object getTag2(){
		return getObject().getTag2();
	}
	
	@Override
	public void setTag(Object Tag){
		getObject().setTag(Tag);
	}
	
	@Override
	public Object getTag(){
		return getObject().getTag();
	}
}
