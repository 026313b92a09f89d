/*
 * Loads images into ImageViews through Glide. Each public static method builds a RequestOptions
 * that uses one resource id as both the placeholder and the error drawable and turns off
 * transition animation, then starts a request tied to the given Context. Three String-URL methods
 * first normalize the URL by prefixing "https:" when no http or https prefix is present:
 * loadImage, the unsized loadRoundImage and loadCirclePic. The other URL methods pass the string
 * as given. The rounded variants add a GlideRoundTransform with the caller's radius, the circle
 * variants round the decoded bitmap themselves in a custom target, and no state is kept between
 * calls.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvolor.possummary.utils.glide_transform.GlideRoundTransform;

import java.io.File;

public class GlideUtils {
    /**
     * loadImageByBitmap
     *
     * @param context      context
     * @param resource     bitmap
     * @param defaultResId default
     * @param imageView    imageView
     */
    public static void loadImageByBitmap(Context context, Bitmap resource, int defaultResId, ImageView imageView) {
        // Center-crops to the view's bounds, which is the only difference from the otherwise
        // identical loadImage(Context, Bitmap, ...) overload.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate();
        // Glide.with(context) ties the request to that context's lifecycle, and into(imageView)
        // replaces any earlier request still pending on the same view.
        Glide.with(context)
                .asBitmap()
                .load(resource)
                .apply(options)
                .into(imageView);
    }


    /**
     * loadImage
     *
     * @param context      context
     * @param url          url
     * @param defaultResId default
     * @param imageView    imageView
     */
    public static void loadImage(Context context, String url, int defaultResId, ImageView imageView) {
        String urlStr;

        // Null and empty input both become an empty string, so Glide always receives a non-null
        // String model.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("https:") && !url.startsWith("http:")) {
                urlStr = "https:" + url;
            } else {
                urlStr = url;
            }
        } else {
            urlStr = "";
        }

        // Same placeholder, error and animation settings as the Bitmap loaders, plus center-crop
        // so the image fills the view and is cut along its longer edge.
        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate()
                .centerCrop();

        Glide.with(context)
                .asBitmap()
                .load(urlStr)
                .apply(options)
                .into(imageView);
    }

    /**
     * loadImage
     *
     * @param context
     * @param resource
     * @param defaultResId
     * @param imageView
     */
    public static void loadImage(Context context, Bitmap resource, int defaultResId, ImageView imageView) {
        // Without centerCrop, Glide falls back to the transformation implied by the ImageView's
        // own scaleType.
        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate();
        Glide.with(context)
                .asBitmap()
                .load(resource)
                .apply(options)
                .into(imageView);
    }

    /**
     * @param context
     * @param file
     * @param defaultResId
     * @param imageView
     */
    public static void loadImage(Context context, File file, int defaultResId, ImageView imageView) {
        // Same options as the Bitmap overload; default caching stays on, so a later load of the
        // same File may be served from Glide's caches.
        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate();
        Glide.with(context)
                .asBitmap()
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * loadRoundImage
     *
     * @param context      context
     * @param url          url
     * @param defaultResId default
     * @param radius       radius
     * @param imageView    imageView
     */
    public static void loadRoundImage(Context context, String url, int defaultResId, int radius,
                                      ImageView imageView) {
        String urlStr;

        // Same URL normalization as loadImage(Context, String, ...), so a scheme-less URL is
        // loaded over https.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("https:") && !url.startsWith("http:")) {
                urlStr = "https:" + url;
            } else {
                urlStr = url;
            }
        } else {
            urlStr = "";
        }


        // The caller's radius goes straight into GlideRoundTransform; everything else matches the
        // unrounded URL loader.
        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate()
                .centerCrop()
                .transform(new GlideRoundTransform(radius));
        Glide.with(context)
                .asBitmap()
                .load(urlStr)
                .apply(options)
                .into(imageView);
    }

    /**
     * Takes the location as a plain string with no https prefixing and turns off both memory and
     * disk caching, so every call decodes from the source again. A file rewritten at the same path
     * therefore shows its new content rather than a cached copy. Unlike the other loaders it does
     * not call asBitmap, so Glide picks the resource type itself.
     */
    public static void loadRoundImageFromFile(Context context, String url, int defaultResId, int radius,
                                              ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate()
                .centerCrop()
                .transform(new GlideRoundTransform(radius))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * top Round Image
     *
     * @param context      context
     * @param url          url
     * @param defaultResId defaultResId
     * @param radius       radius
     * @param imageView    imageView
     */
    public static void loadTopRoundImage(Context context, String url, int defaultResId, int radius, ImageView imageView) {
        // The url is used as given, without the https prefixing that the unsized loadRoundImage
        // applies.
        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate()
                .centerCrop()
                .transform(new GlideRoundTransform(radius));
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * bottom Round Image
     *
     * @param context      context
     * @param url          url
     * @param defaultResId defaultResId
     * @param radius       radius
     * @param imageView    imageView
     */
    public static void loadBottomRoundImage(Context context, String url, int defaultResId, int radius, ImageView imageView) {
        // As in loadTopRoundImage, the url is used as given and only the radius is passed to
        // GlideRoundTransform.
        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate()
                .centerCrop()
                .transform(new GlideRoundTransform(radius));
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * loadRoundImage
     *
     * @param context      context
     * @param url          url
     * @param defaultResId default
     * @param radius       radius
     * @param w            w
     * @param h            h
     * @param imageView    imageView
     */
    public static void loadRoundImage(Context context, String url, int defaultResId, int radius, int w, int h,
                                      ImageView imageView) {
        // override(w, h) makes Glide decode at w by h pixels instead of the ImageView's measured
        // size, so the load need not wait for the view to be laid out.
        RequestOptions options = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .override(w, h)
                .dontAnimate()
                .centerCrop()
                .transform(new GlideRoundTransform(radius));
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * loadCirclePic
     *
     * @param context      context
     * @param url          url
     * @param defaultResId defaultResId
     * @param imageView    imageView
     */
    public static void loadCirclePic(Context context, String url, int defaultResId, final ImageView imageView) {
        String urlStr;

        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("https:") && !url.startsWith("http:")) {
                urlStr = "https:" + url;
            } else {
                urlStr = url;
            }
        } else {
            urlStr = "";
        }

        // Center-crop runs before the bitmap reaches setResource, so the circle is cut from an
        // image that already fills the view.
        RequestOptions mOptions = new RequestOptions()
                .error(defaultResId)
                .placeholder(defaultResId)
                .dontAnimate()
                .centerCrop();

        Glide.with(context)
                .asBitmap()
                .load(urlStr)
                .apply(mOptions)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The loaded bitmap is wrapped in a RoundedBitmapDrawable instead of being
                        // set directly. setCircular(true) makes the corner radius half the shorter
                        // side, so a non-square bitmap still shows as a circle. Placeholder and
                        // error drawables do not pass through setResource, so they are shown
                        // unrounded.
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(),
                                        resource);
                        roundedBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    /**
     * loadCirclePic
     *
     * @param context
     * @param file
     * @param defaultResId
     * @param imageView
     */
    public static void loadCirclePicByFile(Context context, File file, int defaultResId, final ImageView imageView) {
        // No centerCrop and no URL handling here; Glide sizes the file's bitmap by the view's
        // scaleType before setResource below draws it as a circle.
        RequestOptions mOptions = new RequestOptions()
                .placeholder(defaultResId)
                .error(defaultResId)
                .dontAnimate();
        Glide.with(context)
                .asBitmap()
                .load(file)
                .apply(mOptions)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(),
                                        resource);
                        roundedBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }
}
