package com.velvolor.possummary.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Releases the pictures a view holds once its screen is gone.
 */
public class RecycleBitmap {

    /**
     * Detaches the background and, for an ImageView, the image, so their bitmaps can be collected.
     * The bitmaps are not recycle()d: pictures loaded from resources are shared through the
     * resource cache, and a recycled one would break the next view that shows the same resource.
     */
    public static void recycleImageView(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
            view.setBackground(null);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
                imageView.setImageDrawable(null);
            }
        }
    }
}
