/*
 * Shows short toasts for a context and message.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastShowUtils {
    public static void showToastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the same call as showToastMsg, so errors look no different from other messages.
     */
    public static void showToastErrorMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
