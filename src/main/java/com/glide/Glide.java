/*
 * Wraps one Glide instance for the B4A runtime so scripts can control its memory and disk caches.
 * Memory clearing is posted to the current activity's UI thread, disk cache clearing runs on a
 * fresh background thread, and the memory category and trim level are chosen from names matched
 * without regard to case. Every method acts on the object passed to the constructor.
 */
package com.glide;

import android.app.Activity;
import android.content.ComponentCallbacks2;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.bumptech.glide.MemoryCategory;

public class Glide extends AbsObjectWrapper<com.bumptech.glide.Glide> {
	
	public Glide(com.bumptech.glide.Glide g) {
        setObject(g);
    }

	public void Initialize() {
		
	}
	
	/**
	 * Needs an activity to be current, because the work is posted through the activity that
	 * GetActivity reaches via sharedProcessBA.activityBA.
	 */
	public void ClearMemory(BA ba) {
		GetActivity(ba).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				  getObject().clearMemory();
			}
		});
	}
	private Activity GetActivity(BA ba) {
		// Reads the activity from the reference held in sharedProcessBA.activityBA, so it depends
		// on that reference still being set.
		return ba.sharedProcessBA.activityBA.get().activity;
	}
	
	
	public void ClearDiskCache(){
		// disk cache must be cleared off the UI thread
		new Thread(new Runnable(){
			@Override
			public void run(){
				// The thread is never joined, so ClearDiskCache returns before the cache is
				// actually empty.
				getObject().clearDiskCache();
			}
		}).start();
	}
	
	/**
	 * Matching ignores case; any name other than NORMAL, HIGH or LOW leaves the category as it was.
	 */
	public void MemoryCategory(String name){
		MemoryCategory category;
		
		switch (name.toUpperCase(BA.cul)){
			case "NORMAL":
			category = MemoryCategory.NORMAL;
			break;
			case "HIGH":
			category = MemoryCategory.HIGH;
			break;
			case "LOW":
			category = MemoryCategory.LOW;
			break;
			default:
			return;
		}
		
		getObject().setMemoryCategory(category);
	}
	
	public void TrimMemory(String name){
		// An unknown name leaves the level at 0.
		int level = 0;
		// Upper-casing with BA.cul lets "trim_memory_complete" match the TRIM_MEMORY_COMPLETE
		// case.
		switch (name.toUpperCase(BA.cul) ) {
			case "TRIM_MEMORY_BACKGROUND":
				level = ComponentCallbacks2.TRIM_MEMORY_BACKGROUND;
			    break;
			case "TRIM_MEMORY_COMPLETE":
				level = ComponentCallbacks2.TRIM_MEMORY_COMPLETE;
			    break;
			case "TRIM_MEMORY_MODERATE":
				level = ComponentCallbacks2.TRIM_MEMORY_MODERATE;
			    break;
			case "TRIM_MEMORY_RUNNING_CRITICAL":
				level = ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL;
			    break;
			case "TRIM_MEMORY_RUNNING_LOW":
				level = ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW;
			    break;
			case "TRIM_MEMORY_RUNNING_MODERATE":
				level = ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE;
			    break;
			case "TRIM_MEMORY_UI_HIDDEN":
				level = ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN;
			    break;
		}
		
		// trimMemory is called for every name, including an unknown one that leaves the level at
		// 0.
		getObject().trimMemory(level);
	}
}
