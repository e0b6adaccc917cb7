package com.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

@BA.Author("Example Author")
@BA.Version(4.61f)
@BA.ShortName("Hitex_Glide")
public class Hitex_Glide {
	
	public void Initialize() {
		
	}
	
	public Hitex_RequestBuilderDrawable Load(BA ba,String Dir,String File) throws IOException{
		return new Hitex_RequestBuilderDrawable(com.bumptech.glide.Glide.with(ba.context).load(getRealPath(Dir, File)));
	}
	
	public Hitex_RequestBuilderDrawable Load2(BA ba,String path) throws IOException{
		return new Hitex_RequestBuilderDrawable(com.bumptech.glide.Glide.with(ba.context).load(getRealPath(path)));
	}
	
	/**
	 * Shared by all GetBitmap calls on this instance: the first bitmap that arrives gets 0, the
	 * next 1, and so on. It is incremented when a result arrives, so the numbers follow completion
	 * order, not request order.
	 */
	private int counter;
	
	/**
	 * No options are applied here, so the load uses default options.
	 */
	public void GetBitmap(final BA ba,final String EventName,String path) throws IOException{
		com.bumptech.glide.Glide
		.with(ba.context)
		.asBitmap()
		.load(getRealPath(path))
		.into(new SimpleTarget<Bitmap>(){
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
				bmp.setObject(resource);
				// The event name is lower-cased, so EventName "Loader" raises "loader_ongetbitmap"
				// with arguments (counter, bitmap).
				ba.raiseEventFromDifferentThread(this, null, 0,
				EventName.toLowerCase(BA.cul)+"_ongetbitmap",
				true, new Object[]{counter++,bmp});
			}
		});
	}
	
	public void GetBitmap2(final BA ba,final String EventName, final Object Tag,String path,Hitex_RequestOptions ro) throws IOException{
		// A wrapper holding no options object falls back to fresh default RequestOptions instead
		// of passing null to apply.
		RequestOptions rq = ro.getObject() != null ? ro.getObject() : new RequestOptions();
		com.bumptech.glide.Glide
		.with(ba.context)
		.asBitmap()
		.load(getRealPath(path))
		.apply(rq)
		.into(new SimpleTarget<Bitmap>(){
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
				bmp.setObject(resource);
				// The caller's Tag is passed back unchanged, letting the handler match each bitmap
				// to the request that produced it.
				ba.raiseEventFromDifferentThread(this, null, 0,
				EventName.toLowerCase(BA.cul)+"_ongetbitmap",
				true, new Object[]{Tag,bmp});
			}
		});
	}
	
	public Hitex_RequestManager With(BA ba){
		return new Hitex_RequestManager(com.bumptech.glide.Glide.with(ba.context));
	}
	
	public void TearDown(){
		com.bumptech.glide.Glide.tearDown();
	}
	
	public Glide Get(BA ba){
		return new Glide(com.bumptech.glide.Glide.get(ba.context));
	}
	
	public String GetPhotoCacheDir(BA ba) {
		return com.bumptech.glide.Glide.getPhotoCacheDir(ba.context).getPath();
	}
	
	public String GetPhotoCacheDir2(BA ba,String s) {
		return com.bumptech.glide.Glide.getPhotoCacheDir(ba.context,s).getPath();
	}
	
	public static String getRealPath(String dir,String fileName) throws IOException {
		if (dir.equals(File.getDirAssets())) {
			if (File.virtualAssetsFolder!=null) {
				return File.Combine(File.virtualAssetsFolder, File.getUnpackedVirtualAssetFile(fileName));
			}
			return "file:///android_asset/"+fileName;
		}
		// "http" as the folder means the file name is already a URL
		else if(dir.equals("http")){
			return fileName;
		}
		// Any other folder is joined to the file name with File.Combine.
		return File.Combine(dir, fileName);
	}
	
	public static String getRealPath(String path) throws IOException {
		if (path.startsWith(File.getDirAssets())){
			String p = path.replace(File.getDirAssets(), "");
			if (File.virtualAssetsFolder!=null) {
				return File.Combine(File.virtualAssetsFolder, File.getUnpackedVirtualAssetFile(p));
			}
			path = "file:///android_asset" +p;
		}
		// Paths outside the assets folder, URLs included, are returned unchanged.
		return path;
	}
	
	/**
	 * Each call returns a new wrapper around default options; getRO below builds exactly the same
	 * thing.
	 */
	public Hitex_RequestOptions getRequestOptions(){
		return new Hitex_RequestOptions(new RequestOptions());
	}
	
	public Hitex_RequestOptions getRO(){
		return new Hitex_RequestOptions(new RequestOptions());
	}
	
		/**
		 * Returns the drawable the image view currently shows; SetDrawable replaces it directly on
		 * the view.
		 */
		public Drawable GetDrawable(ImageViewWrapper iv){
			 return iv.getObject().getDrawable();
		}
		
		public void SetDrawable(ImageViewWrapper iv , Drawable d){
		
			iv.getObject().setImageDrawable(d);
		}
	
}
