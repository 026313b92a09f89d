// Stand-in for the youth banner 1.4 library's Transformer: page animations handed to Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Only Default and ZoomOutSlide exist in this stub; the library's Transformer offers many more,
 * such as Accordion, CubeIn, DepthPage and FlipHorizontal.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> ZoomOutSlide = ZoomOutSlideTransformer.class;

    /** Plain slide: the ViewPager's own movement, nothing added. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
        }
    }

    /** Pages shrink and fade while they slide out. */
    public static class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            if (position >= -1 && position <= 1) {
                float height = page.getHeight();
                float width = page.getWidth();
                float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = height * (1 - scale) / 2;
                float horzMargin = width * (1 - scale) / 2;
                page.setPivotY(0.5f * height);
                if (position < 0) {
                    page.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    page.setTranslationX(-horzMargin + vertMargin / 2);
                }
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }
}
