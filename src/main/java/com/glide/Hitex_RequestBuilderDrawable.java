/*
 * Wraps a Glide RequestBuilder for Drawable results so B4A code can set up and start image loads.
 * Each setup method calls the matching Glide method on the held builder, ignores what Glide
 * returns and hands back this wrapper, so calls chain in B4A. Into, Into2, IntoTarget, Preload and
 * Preload2 end the chain and start the load. Callback-based methods turn Glide events into B4A
 * events named by the lowercased EventName plus a fixed suffix, with the caller's Tag passed
 * first.
 */
package com.glide;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Instances normally come from the Load methods of Hitex_RequestManager, which pass a Glide
 * builder to the one-argument constructor.
 */
@BA.ShortName("Hitex_RequestBuilderDrawable")
public class Hitex_RequestBuilderDrawable extends AbsObjectWrapper<RequestBuilder<Drawable>> {
    
    public void Initialize() { }
    
    public Hitex_RequestBuilderDrawable() {
    }
    public Hitex_RequestBuilderDrawable(RequestBuilder<Drawable> rb) {
        setObject(rb);
    }
    
    public Hitex_RequestBuilderDrawable Clone() {
        getObject().clone();
        return this;
    }
    
    /**
     * speed is passed to Glide's crossFade as the fade duration in milliseconds, for example 300
     * fades the new image in over 0.3 seconds.
     */
    public Hitex_RequestBuilderDrawable TransitionCrossFade(int speed) {
        getObject().transition(new DrawableTransitionOptions().crossFade(speed));
        return this;
    }

    /**
     * Both callbacks raise their events through raiseEvent2 with Tag first, so one handler can
     * tell several loads apart. With EventName "Img" the events are img_onlistenerloadfailed,
     * receiving Tag and the exception message, and img_onlistenerresourceready, receiving Tag and
     * the Drawable.
     */
    public Hitex_RequestBuilderDrawable Listener(final BA ba, final String EventName, final Object Tag) {
        getObject().listener(new RequestListener<Drawable>() {
            @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ba.raiseEvent2(this, true, EventName.toLowerCase(BA.cul)+"_onlistenerloadfailed", false, Tag, e.getMessage());
                // Returning false leaves the failure unconsumed by the listener, so Glide still
                // passes it to the target, for example to show an error drawable.
                return false;
            }

            @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ba.raiseEvent2(this, true, EventName.toLowerCase(BA.cul)+"_onlistenerresourceready", false, Tag, resource);
                // false lets Glide go on to deliver the resource to the target as usual, so the
                // image still appears.
                return false;
            }
        });
        return this;
    }

    /**
     * The other builder's request runs alongside the main one, and its result is shown until the
     * main load finishes.
     */
    public Hitex_RequestBuilderDrawable Thumbnail(Hitex_RequestBuilderDrawable rb) {
        getObject().thumbnail(rb.getObject());
        return this;
    }

    /**
     * sizeMultiplier is the thumbnail size as a fraction of the target size, for example 0.25
     * loads at a quarter of the width and height.
     */
    public Hitex_RequestBuilderDrawable ThumbnailSize(float sizeMultiplier) {
        // Glide rejects multipliers outside 0 to 1 with an IllegalArgumentException.
        getObject().thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Glide loads the model at its original size into its caches without showing it anywhere; the
     * Target it returns is wrapped for the caller.
     */
    public Hitex_TargetDrawable Preload() {
        return new Hitex_TargetDrawable(getObject().preload());
    }

    /**
     * w and h in pixels set the size that is decoded and cached, so a later load of the same model
     * at the same size can be served from memory.
     */
    public Hitex_TargetDrawable Preload2(int w, int h) {
        return new Hitex_TargetDrawable(getObject().preload(w, h));
    }

    public Hitex_RequestBuilderDrawable PlaceholderGif(BA ba, String path) throws IOException {
        // A second request is built from ba.context for the resolved path and set as the
        // thumbnail, so that image shows while the main load runs; an IOException from resolving
        // the path reaches the caller.
        RequestBuilder<Drawable> builderGif = com.bumptech.glide.Glide.with(ba.context).load(Hitex_Glide.getRealPath(path));
        getObject().thumbnail(builderGif);
        return this;
    }

    public Hitex_RequestBuilderDrawable Apply(Hitex_RequestOptions options) {
        // Settings from options are merged into the builder, and for any option set in both, the
        // value from options wins.
        getObject().apply(options.getObject());
        return this;
    }

    public Hitex_RequestBuilderDrawable Error(Hitex_RequestBuilderDrawable requestBuilderDrawable) {
        // The given builder runs only when the main request fails, and its result takes the place
        // of the failed image.
        getObject().error(requestBuilderDrawable.getObject());
        return this;
    }

    public Hitex_ViewTargetDrawable Into(ImageViewWrapper imageViewWrapper) {
        // Glide's into(ImageView) must run on the main thread; it cancels any earlier load on the
        // same view, starts this one and returns the view target, which is wrapped here.
        return new Hitex_ViewTargetDrawable(getObject().into(imageViewWrapper.getObject()));
    }

    /**
     * The load goes into an anonymous target tied to no view, and its lifecycle callbacks become
     * events raised through raiseEventFromDifferentThread so the B4A handlers run on the main
     * thread. With EventName "Img" the events are img_onloadstarted, img_onloadfailed,
     * img_onresourceready and img_onloadcleared, each getting Tag and the Drawable handed to the
     * callback.
     */
    public void Into2(final BA ba, final String EventName, final Object Tag) {
        getObject().into(new FutureTarget<Drawable>() {
            @Override public void onLoadStarted(Drawable placeholder) {
                ba.raiseEventFromDifferentThread(this, null, 0,  EventName.toLowerCase(BA.cul)+"_onloadstarted", false, new Object[]{Tag, placeholder});
            }
            @Override public void onLoadFailed(Drawable errorDrawable) {
                ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul)+"_onloadfailed", false, new Object[]{Tag, errorDrawable});
            }
            @Override public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Unlike the other three events, this one passes true for the flag after the event
                // name.
                ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul)+"_onresourceready", true, new Object[]{Tag, resource});
            }
            @Override public void onLoadCleared(Drawable placeholder) {
                ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul)+"_onloadcleared", false, new Object[]{Tag, placeholder});
            }
            
            
            @Override public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override public boolean isCancelled() {
                return false;
            }

            @Override public boolean isDone() {
                return false;
            }

            @Override public Drawable get() throws InterruptedException, ExecutionException {
                return null;
            }

            @Override public Drawable get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return null;
            }

            @Override public void onStart() {
            }

            @Override public void onStop() {
            }

            @Override public void onDestroy() {
            }
            @Override public void getSize(SizeReadyCallback cb) {
                // Glide starts the load only once the target reports a size.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
            @Override public void removeCallback(SizeReadyCallback cb) {
            }
            @Override public void setRequest(Request request) {
            }
            @Override public Request getRequest() {
                return null;
            }
        });
        
    }
    
    /**
     * Any Glide Target can be passed straight through, for handling the other Into methods don't
     * cover.
     */
    public void IntoTarget(Target target) {
        getObject().into(target);
    }
}
