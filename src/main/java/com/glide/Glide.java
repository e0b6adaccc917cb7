package com.glide;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.MemoryCategory;

/**
 * Wraps a Glide singleton so its memory and cache controls can be called from a B4A app.
 */
public class Glide extends AbsObjectWrapper<com.bumptech.glide.Glide> {
	
	public Glide(com.bumptech.glide.Glide g) {
        setObject(g);
    }

	public void Initialize() {
		
	}
	
	public void ClearMemory(BA ba) {
		// Memory clearing is posted to the activity's UI thread, so this call returns before the
		// cache is emptied.
		GetActivity(ba).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				  getObject().clearMemory();
			}
		});
	}
	private Activity GetActivity(BA ba) {
		return ba.sharedProcessBA.activityBA.get().activity;
	}
	
	
	public void ClearDiskCache(){
		// disk cache must be cleared off the UI thread
		new Thread(new Runnable(){
			@Override
			public void run(){
				getObject().clearDiskCache();
			}
		}).start();
	}
	
	/**
	 * Matching ignores case; any name other than NORMAL, HIGH or LOW leaves the category as it was.
	 */
	public void MemoryCategory(String p1){
		MemoryCategory mamg;
		
		switch (p1.toUpperCase(BA.cul)){
			case "NORMAL":
			mamg = MemoryCategory.NORMAL;
			break;
			case "HIGH":
			mamg = MemoryCategory.HIGH;
			break;
			case "LOW":
			mamg = MemoryCategory.LOW;
			break;
			default:
			return;
		}
		
		getObject().setMemoryCategory(mamg);
	}
	
	public void TrimMemory(String p1){
		// The numbers match the Android ComponentCallbacks2 trim levels; an unknown name leaves
		// the level at 0.
		int level = 0;
		switch (p1.toUpperCase(BA.cul) ) {
			case "TRIM_MEMORY_BACKGROUND":
				level = 40;
			    break;
			case "TRIM_MEMORY_COMPLETE":
				level = 80;
			    break;
			case "TRIM_MEMORY_MODERATE":
				level = 60;
			    break;
			case "TRIM_MEMORY_RUNNING_CRITICAL":
				level = 15;
			    break;
			case "TRIM_MEMORY_RUNNING_LOW":
				level = 10;
			    break;
			case "TRIM_MEMORY_RUNNING_MODERATE":
				level = 5;
			    break;
			case "TRIM_MEMORY_UI_HIDDEN":
				level = 20;
			    break;
		}
		
		getObject().trimMemory(level);
	}
}
