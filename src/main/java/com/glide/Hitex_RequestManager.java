/*
 * Wraps a Glide RequestManager so B4A code can start loads and control them. Each Load variant
 * hands a different model type to Glide's load and wraps the resulting builder in
 * Hitex_RequestBuilderDrawable, while AsGifLoad first switches to GIF decoding and returns the GIF
 * builder wrapper. String paths are first resolved by Hitex_Glide.getRealPath, whose IOException
 * passes to the caller. The pause and resume methods control the requests this manager tracks.
 */
package com.glide;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.IOException;

@BA.ShortName("Hitex_RequestManager")
public class Hitex_RequestManager extends AbsObjectWrapper<RequestManager> {

    public Hitex_RequestManager() {
    }
    public Hitex_RequestManager(RequestManager requestManager) {
        this.setObject(requestManager);
        Initialize();
    }
    public void Initialize() {
    }
    
    public void Clear(ConcreteViewWrapper vwrapper) {
        // Cancels any load Glide has for the wrapped view and releases what it holds, so the view
        // can be reused or given another image.
        getObject().clear(vwrapper.getObject());
    }

    public Hitex_RequestBuilderGifDrawable AsGifLoad(String gifPathFile) throws IOException {
        // asGif makes the request fail, rather than show a still image, when the file is not a
        // GIF.
        return new Hitex_RequestBuilderGifDrawable(getObject().asGif().load(Hitex_Glide.getRealPath(gifPathFile)));
    }
    
    public Hitex_RequestBuilderDrawable Load(String dir, String file) throws IOException {
        return new Hitex_RequestBuilderDrawable(getObject().load(Hitex_Glide.getRealPath(dir, file)));
    }

    public Hitex_RequestBuilderDrawable Load2(String filename) throws IOException {
        return new Hitex_RequestBuilderDrawable(getObject().load(Hitex_Glide.getRealPath(filename)));
    }

    public Hitex_RequestBuilderDrawable Load3(CanvasWrapper.BitmapWrapper bitmapWrapper) {
        return new Hitex_RequestBuilderDrawable(getObject().load(bitmapWrapper.getObject()));
    }

    public Hitex_RequestBuilderDrawable Load4(BitmapDrawable bitmapDrawable) {
        return new Hitex_RequestBuilderDrawable(getObject().load(bitmapDrawable.getObject()));
    }

    public Hitex_RequestBuilderDrawable Load5(Object object) {
        // Glide picks a loader from the object's runtime type; a type it has no loader for fails
        // when the load runs, not here.
        return new Hitex_RequestBuilderDrawable(getObject().load(object));
    }

    public Hitex_RequestBuilderDrawable Load6(byte[] bytes) {
        return new Hitex_RequestBuilderDrawable(getObject().load(bytes));
    }

    public Hitex_RequestBuilderDrawable Load7(Integer drawable) {
        // Glide treats the Integer as an Android resource id.
        return new Hitex_RequestBuilderDrawable(getObject().load(drawable));
    }

    public Hitex_RequestBuilderDrawable Load8(Uri uri) {
        return new Hitex_RequestBuilderDrawable(getObject().load(uri));
    }

    public Hitex_RequestBuilderDrawable Load9(File file) {
        return new Hitex_RequestBuilderDrawable(getObject().load(file));
    }

    public Hitex_RequestManager ApplyDefaultRequestOptions(Hitex_RequestOptions requestOptions) {
        // These options become the base for every builder this manager creates afterwards;
        // builders made earlier keep their own options.
        getObject().applyDefaultRequestOptions(requestOptions.getObject());
        return this;
    }

    public void PauseRequests() {
        getObject().pauseRequests();
    }

    public void PauseRequestsRecursive() {
        // Also pauses the managers of child fragments under this manager's activity or fragment.
        getObject().pauseRequestsRecursive();
    }

    public void ResumeRequests() {
        // Restarts requests that PauseRequests stopped and that have not completed.
        getObject().resumeRequests();
    }

    public void ResumeRequestsRecursive() {
        getObject().resumeRequestsRecursive();
    }

    public boolean getIsPaused() {
        // Reflects the last pause or resume call on this manager.
        return getObject().isPaused();
    }

}
