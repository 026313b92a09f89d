/*
 * Loads each banner picture with Glide into the banner's ImageView, cropped to fill it.
 */
package com.velvolor.possummary.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pictures through Glide, cropped to fill the banner.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The scale type crops while Glide has not yet loaded; centerCrop then resizes the bitmap
        // itself to the view's size.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
