package com.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * B4A wrapper around a Glide RequestOptions; every builder method returns this so calls can be
 * chained, and all of them require Initialize or the RequestOptions constructor to have set the
 * wrapped object first.
 */
@BA.ShortName("Hitex_RequestOptions")
public class Hitex_RequestOptions extends AbsObjectWrapper<RequestOptions> {

    public Hitex_RequestOptions() {
    }

    public Hitex_RequestOptions(RequestOptions ro) {
        setObject(ro);
    }

    public Hitex_RequestOptions Initialize(){
        setObject(new RequestOptions());
        return this;
    }

    public  Hitex_RequestOptions DontAnimate(){
        // Glide RequestOptions mutates itself and returns the same instance while unlocked, so the
        // result is not stored back here; the same holds for the other builders that skip
        // setObject.
        getObject().dontAnimate();
        return this;
    }

    public  Hitex_RequestOptions CenterCrop(){
        // Storing the returned instance keeps the wrapper pointing at whatever RequestOptions
        // centerCrop hands back.
        setObject(getObject().centerCrop());
        return this;
    }
    public  Hitex_RequestOptions OptionalCenterCrop(){
        getObject().optionalCenterCrop();
        return this;
    }
    public  Hitex_RequestOptions DownSample(String s)
    {
        // Matching is case-insensitive through BA.cul; an unrecognised name matches no case, so
        // the downsample strategy is left as it was and the call has no effect.
        switch (s.toUpperCase(BA.cul)){
            case "NONE":
                getObject().downsample(DownsampleStrategy.NONE);
                break;
            case "AT_MOST":
                getObject().downsample(DownsampleStrategy.AT_MOST);
                break;
            case "AT_LEAST":
                getObject().downsample(DownsampleStrategy.AT_LEAST);
                break;
            case "CENTER_OUTSIDE":
                getObject().downsample(DownsampleStrategy.CENTER_OUTSIDE);
                break;
            case "FIT_CENTER":
                getObject().downsample(DownsampleStrategy.FIT_CENTER);
                break;
            case "DEFAULT":
                getObject().downsample(DownsampleStrategy.DEFAULT);
                break;
            case "CENTER_INSIDE":
                getObject().downsample(DownsampleStrategy.CENTER_INSIDE);
                break;
        }
        return this;
    }

    //Set a transformation that will be applied to every frame of an animated image.
    public Hitex_RequestOptions BitmapTransform(Transformation<Bitmap> transformation)
    {
        // The transformation is merged in through apply on a fresh bitmapTransform options object,
        // and the merged result replaces the wrapped object.
        setObject(getObject().apply(RequestOptions.bitmapTransform(transformation)));
        return this;

    }

    //Returns the override height for overriding the dimensions of an image.
    public int getOverrideHeight()
    {
        return getObject().getOverrideHeight();
    }

    //Returns the override width for overriding the dimensions of an image.
    public int getOverrideWidth()
    {
        return getObject().getOverrideWidth();
    }

    //Sets the Drawable to display if the load fails.
    public Hitex_RequestOptions Error(CanvasWrapper.BitmapWrapper bitmap)
    {
        // Wraps the B4A bitmap in a BitmapDrawable using the application resources so it can be
        // passed to Glide as a Drawable; the getters below cast back to BitmapDrawable for the
        // same reason.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmap.getObject());
        getObject().error(bitmapDrawable);
        return this;
    }  

    //Sets the placeholder Drawable to show while the resource is loading.
    public Hitex_RequestOptions Placeholder(CanvasWrapper.BitmapWrapper bitmap)
    {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmap.getObject());
        getObject().placeholder(bitmapDrawable);
        return this;
    }        

    //Sets the resource to display if the model provided to Glide with is null, or if the model provided is non-null and the load fails and the error placeholder is null.
    public Hitex_RequestOptions FallBack(CanvasWrapper.BitmapWrapper bitmap)
    {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmap.getObject());
        getObject().fallback(bitmapDrawable);
        return this;
    }

    //Applies a fit-center transformation.
    public Hitex_RequestOptions FitCenter()
    {
        getObject().fitCenter();
         return this;
    }

    //Overrides the size in pixels of the resource to be loaded into the ImageView.
    //Providing a size here is optional, and if not provided Glide will try to get a size from the ImageView after the view gets a size.
    public Hitex_RequestOptions Override(int width,int height)
    {
        // Width and height are in pixels; see getIsValidOverride for which values count as valid.
        getObject().override(width,height);
        return this;
    }

    public Hitex_RequestOptions Override2(int width)
    {
        // The single-argument override uses the same value for both width and height, e.g. 200
        // gives a 200 x 200 target.
        getObject().override(width);
        return this;
    }

    //Scales the size of the resource to be loaded into the ImageView by a  multiplier.
    public Hitex_RequestOptions SizeMultiplier(float multiplier)
    {
        getObject().sizeMultiplier(multiplier);
        return this;
    }

    //Applies a circle crop transformation.
    public Hitex_RequestOptions CircleCrop()
    {
        setObject(getObject().circleCrop());
        return this;
    }

    //Applies a circle crop transformation where supported.
    public Hitex_RequestOptions OptionalCircleCrop()
    {
        getObject().optionalCircleCrop();
        return this;
    }

    //A specialized option that will force Glide to always encode the resource using the given quality.
    public Hitex_RequestOptions EncodeQuality(int quality)
    {
        // The quality is passed straight to Glide with no range check here.
        setObject(getObject().encodeQuality(quality));
        return this;
    }

    //Decode a single frame from the video with the given presentation time and
     //to be displayed approximately at the given time.
    public Hitex_RequestOptions Frame(long frameTimeMicros)
    {
        // The time is in microseconds, so 2 seconds is 2000000.
        getObject().frame(frameTimeMicros);
        return this;
    }

    //Sets the DiskCacheStrategy to use for this load.
    public Hitex_RequestOptions DiskCacheStrategy(String cacheStrategy)
    {
        // An unknown name leaves the disk cache strategy unchanged.
        switch (cacheStrategy.toUpperCase(BA.cul)){
            case "NONE":
                getObject().diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case "AUTOMATIC":
                getObject().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case "ALL":
                getObject().diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case "RESOURCE":
                getObject().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case "DATA":
                getObject().diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
        }
        return this;
    }

    //Sets whether to skip the memory cache.
    public Hitex_RequestOptions SkipMemoryCache(boolean skip)
    {
        getObject().skipMemoryCache(skip);
        return this;
    }

    //Disallows hardware bitmaps; the argument is ignored.
    public Hitex_RequestOptions DisallowHardwareConfig(boolean disallow)
    {
        // Glide's disallowHardwareConfig takes no argument, so the value passed in is never read.
        getObject().disallowHardwareConfig();
        return this;
    }

    public Hitex_RequestOptions Apply(Hitex_RequestOptions options)
    {
        // Options from the argument are merged into this object; the argument itself is not
        // modified by this wrapper.
        getObject().apply(options.getObject());
        return this;
    }

    public Hitex_RequestOptions CenterInside()
    {
        getObject().centerInside();
        return this;
    }

    public  Hitex_RequestOptions DontTransform()
    {
        getObject().dontTransform();
        return this;

    }

    //Sets the format to use for encoding bitmaps on disk.
    public  Hitex_RequestOptions EncodeFormat(String format)
    {
        // An unrecognised format leaves compressFormat null, and the format as it was.
        Bitmap.CompressFormat compressFormat=null;
        switch (format.toUpperCase(BA.cul)){
            case "PNG":
                compressFormat= Bitmap.CompressFormat.PNG;
                break;
            case "JPEG":
                compressFormat= Bitmap.CompressFormat.JPEG;
                break;
            case "WEBP":
                compressFormat= Bitmap.CompressFormat.WEBP;
                break;
        }
        setObject(compressFormat == null ? getObject() : getObject().encodeFormat(compressFormat));

        return this;
    }

    public boolean Equals(Object o)
    {
        // Compares the wrapped RequestOptions with o as given; passing another wrapper rather than
        // its inner object compares different types.
        return getObject().equals(o);
    }

    public Hitex_RequestOptions Format(String format)
    {
        // Starts from DEFAULT, so an unrecognised name sets the decode format to DEFAULT rather
        // than leaving it unchanged.
        DecodeFormat decodeFormat = DecodeFormat.DEFAULT;

        switch (format.toUpperCase(BA.cul)){
            case "PREFER_RGB_565":
                decodeFormat = DecodeFormat.PREFER_RGB_565;
                break;
            case "PREFER_ARGB_8888":
                decodeFormat = DecodeFormat.PREFER_ARGB_8888;
                break;
            case "PREFER_ARGB_8888_DISALLOW_HARDWARE":
                // Glide 4.16 has no such format: it is ARGB_8888 with hardware bitmaps disallowed.
                decodeFormat = DecodeFormat.PREFER_ARGB_8888;
                getObject().disallowHardwareConfig();
                break;
            case "DEFAULT":
                decodeFormat = DecodeFormat.DEFAULT;
                break;
        }
        getObject().format(decodeFormat);
        return this;
    }

    public CanvasWrapper.BitmapWrapper getGetErrorPlaceholder()
    {
        CanvasWrapper.BitmapWrapper w= new CanvasWrapper.BitmapWrapper();
        // The cast assumes the error drawable is a BitmapDrawable, as set by Error; if no error
        // drawable was set, b is null and getBitmap throws.
        BitmapDrawable b= (BitmapDrawable) getObject().getErrorPlaceholder();
        w.setObject(b.getBitmap());
        return w;
    }

    //Returns the fallback Drawable as a bitmap.
    public CanvasWrapper.BitmapWrapper getGetFallback()
    {
        CanvasWrapper.BitmapWrapper w= new CanvasWrapper.BitmapWrapper();
        // Same assumption as above: works only after FallBack has been called.
        BitmapDrawable b= (BitmapDrawable) getObject().getFallbackDrawable();
        w.setObject(b.getBitmap());
        return w;
    }

    //Returns the placeholder Drawable as a bitmap.
    public CanvasWrapper.BitmapWrapper getGetPlaceholder()
    {
        CanvasWrapper.BitmapWrapper w= new CanvasWrapper.BitmapWrapper();
        // Same assumption as above: works only after Placeholder has been called.
        BitmapDrawable b= (BitmapDrawable) getObject().getPlaceholderDrawable();
        w.setObject(b.getBitmap());
        return w;
    }

    public boolean getGetOnlyRetrieveFromCache()
    {
        return getObject().getOnlyRetrieveFromCache();

    }

    public boolean getGetUseAnimationPool()
    {
        return getObject().getUseAnimationPool();

    }

    public boolean getGetUseUnlimitedSourceGeneratorsPool()
    {
        return getObject().getUseUnlimitedSourceGeneratorsPool();

    }

    public boolean getIsDiskCacheStrategySet()
    {
        // Returns true if a DiskCacheStrategy has been explicitly set using diskCacheStrategy.
        return getObject().isDiskCacheStrategySet();

    }

    public boolean getIsSkipMemoryCacheSet()
    {
        //Returns true if skipMemoryCache has been explicitly set.
        return getObject().isSkipMemoryCacheSet();

    }
    public boolean getIsPrioritySet()
    {
        //Returns true if a priority has been explicitly set with  priority.
        return getObject().isPrioritySet();

    }
    public boolean getIsLocked()
    {
        //Once locked, no further mutations can be made to the options.Returns true after lock is called.
        return getObject().isLocked();
    }

    public boolean getIsMemoryCacheable()
    {
        //Gets whether caching in the in memory cache or not.
        return getObject().isMemoryCacheable();
    }

    public boolean getIsTransformationAllowed()
    {
        //Gets whether transformations are allowed; dontTransform() disallows them.
        return getObject().isTransformationAllowed();
    }

    public boolean getIsTransformationRequired()
    {
        //Gets whether a transformation is required.
        return getObject().isTransformationRequired();
    }

    public boolean getIsValidOverride()
    {
        //Returns true for any positive dimension or if both dimensions
     //are Target.SIZE_ORIGINAL, false otherwise.
        return getObject().isValidOverride();

    }

    /**
     * After this, later builder calls on the same options are rejected by Glide, so Lock is meant
     * to be the last step of configuring the options.
     */
    public Hitex_RequestOptions Lock()
    {
        //Prevents any future mutations from affecting this set of options.
        getObject().lock();
        return this;

    }

    public Hitex_RequestOptions Priority(String name)
    {
        // An unrecognised priority name leaves the priority as it was.
        Priority priority=getObject().getPriority();
        switch (name.toUpperCase(BA.cul)){
            case "LOW":
                priority=Priority.LOW;
                break;
            case "IMMEDIATE":
                priority=Priority.IMMEDIATE;
                break;
            case "NORMAL":
                priority=Priority.NORMAL;
                break;
            case "HIGH":
                priority=Priority.HIGH;
                break;
        }
        setObject(getObject().priority(priority));

        return this;

    }

    public Hitex_RequestOptions OnlyRetrieveFromCache(boolean only)
    {
        //Restricts images loads to only those that can be retrieved from local data without hitting the
     //network.
        getObject().onlyRetrieveFromCache(only);
        return this;

    }

    /**
     * The interval is passed unchanged to Glide's timeout, which takes milliseconds.
     */
    public Hitex_RequestOptions Timeout(int interval)
    {
        getObject().timeout(interval);
        return this;

    }
    
    public Hitex_RequestOptions UseAnimationPool(boolean useAnimationPool)
    {
        //If true, uses a separate pool for storing frames from animated images.
        getObject().useAnimationPool(useAnimationPool);
        return this;

    }

    public Hitex_RequestOptions UseUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool)
    {
        // Like the other setters here, relies on in-place mutation; the returned instance is
        // discarded.
        getObject().useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
        return this;
    }


}
