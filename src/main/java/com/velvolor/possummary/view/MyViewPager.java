/*
 * ViewPager that neither intercepts nor consumes any touch event, so a swipe never changes the
 * page and pages move only through setCurrentItem.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势滑动的 ViewPager：页面只随底部标签切换（setCurrentItem），
 * 这样未登录时不能滑到需要登录的页面。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches to the child views of each page, so buttons and
        // lists inside pages keep working.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
