/*
 * Mirrors the Drawable builder wrapper for requests that yield an animated GifDrawable, as created
 * by AsGifLoad in Hitex_RequestManager. Setup methods forward to the held Glide builder and return
 * this wrapper for chaining, while Into and Into2 start the load. Glide callbacks become B4A
 * events named from the lowercased EventName plus a suffix, each carrying the caller's Tag first.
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
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@BA.ShortName("Hitex_RequestBuilderDrawable")
public class Hitex_RequestBuilderGifDrawable extends AbsObjectWrapper<RequestBuilder<GifDrawable>> {
    
    
    public void Initialize() { }
    
    public Hitex_RequestBuilderGifDrawable() {
    }
    public Hitex_RequestBuilderGifDrawable(RequestBuilder<GifDrawable> rb) {
        setObject(rb);
    }
    
    public Hitex_RequestBuilderGifDrawable Clone() {
        getObject().clone();
        return this;
    }
    
    public Hitex_RequestBuilderGifDrawable TransitionCrossFade(int speed) {
        // The cross-fade uses Glide's Drawable transition options, which also apply to
        // GifDrawable; speed is the fade time in milliseconds, so 500 takes half a second.
        getObject().transition(new DrawableTransitionOptions().crossFade(speed));
        return this;
    }

    /**
     * With EventName "Anim" the raised events are anim_onlistenerloadfailed, with Tag and the
     * error text, and anim_onlistenerresourceready, with Tag and the GifDrawable.
     */
    public Hitex_RequestBuilderGifDrawable Listener(final BA ba, final String EventName, final Object Tag) {
        getObject().listener(new RequestListener<GifDrawable>() {
            @Override public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                ba.raiseEvent2(this, true, EventName.toLowerCase(BA.cul)+"_onlistenerloadfailed", false, Tag, e.getMessage());
                // Returning false means the listener does not consume the failure, so the target's
                // own failure handling, such as an error drawable, still runs.
                return false;
            }

            @Override public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                ba.raiseEvent2(this, true, EventName.toLowerCase(BA.cul)+"_onlistenerresourceready", false, Tag, resource);
                // false keeps Glide's normal delivery, so the target still receives the GIF and
                // starts it.
                return false;
            }
        });
        return this;
    }

    public Hitex_RequestBuilderGifDrawable Thumbnail(Hitex_RequestBuilderGifDrawable rb) {
        // The passed GIF builder loads in parallel, and its result is shown until the main GIF is
        // ready.
        getObject().thumbnail(rb.getObject());
        return this;
    }

    /**
     * sizeMultiplier is a fraction of the target size, for example 0.5 for half width and height.
     */
    public Hitex_RequestBuilderGifDrawable ThumbnailSize(float sizeMultiplier) {
        // Values outside 0 to 1 make Glide throw IllegalArgumentException.
        getObject().thumbnail(sizeMultiplier);
        return this;
    }
    
    public Hitex_RequestBuilderGifDrawable Apply(Hitex_RequestOptions options) {
        // Settings in options take precedence over those already on the builder.
        getObject().apply(options.getObject());
        return this;
    }

    public Hitex_RequestBuilderGifDrawable Error(Hitex_RequestBuilderGifDrawable requestBuilderGifDrawable) {
        // Used only when the main GIF request fails; its result is shown in place of the failed
        // one.
        getObject().error(requestBuilderGifDrawable.getObject());
        return this;
    }

    public Hitex_ViewTargetGifDrawable Into(ImageViewWrapper imageViewWrapper) {
        // Must be called on the main thread; any earlier request on the ImageView is cancelled
        // before this one starts, and the resulting view target is wrapped.
        return new Hitex_ViewTargetGifDrawable(getObject().into(imageViewWrapper.getObject()));
    }

    /**
     * Loads into a target with no view and forwards its four lifecycle callbacks as events raised
     * from another thread, so handlers run on the main thread; for EventName "Anim" they are
     * anim_onloadstarted, anim_onloadfailed, anim_onresourceready and anim_onloadcleared.
     * Placeholder and error callbacks receive a plain Drawable, while the ready callback gets the
     * GifDrawable.
     */
    public void Into2(final BA ba, final String EventName, final Object Tag) {
        getObject().into(new FutureTarget<GifDrawable>() {
            @Override public void onLoadStarted(Drawable placeholder) {
                ba.raiseEventFromDifferentThread(this, null, 0,  EventName.toLowerCase(BA.cul)+"_onloadstarted", false, new Object[]{Tag, placeholder});
            }
            @Override public void onLoadFailed(Drawable errorDrawable) {
                ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul)+"_onloadfailed", false, new Object[]{Tag, errorDrawable});
            }
            @Override public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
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

            @Override public GifDrawable get() throws InterruptedException, ExecutionException {
                return null;
            }

            @Override public GifDrawable get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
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
}
