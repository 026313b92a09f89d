package com.velvolor.possummary.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pictures through Glide, shown whole and stretched to the banner (the college banner is
 * sized to the pictures' own 16:9 shape).
 */
public class CustomGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
