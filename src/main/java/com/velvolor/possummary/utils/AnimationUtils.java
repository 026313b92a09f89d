package com.velvolor.possummary.utils;

import android.app.Activity;

/**
 * Screen switch animation, used right after startActivity() or finish().
 */
public class AnimationUtils {

    /**
     * A short cross-fade between the two screens (framework animations, so no app resource is
     * needed). A null activity is ignored.
     */
    public static void showActivityExitAnim(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
