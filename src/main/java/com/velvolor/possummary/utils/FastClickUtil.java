package com.velvolor.possummary.utils;

import android.os.SystemClock;

/**
 * Guards against double taps that would open the same dialog twice.
 */
public class FastClickUtil {

    // Minimum time between two accepted clicks
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when the click may go on: at least one second passed since the last accepted click.
     * A tap within that second returns false and is dropped.
     */
    public static synchronized boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
