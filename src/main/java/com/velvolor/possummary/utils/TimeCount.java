/*
 * Drives a countdown on a text view: each tick disables it and shows whole seconds left, and
 * finishing re-enables it with the verification label.
 */
package com.velvolor.possummary.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.velvolor.possummary.R;

public class TimeCount extends CountDownTimer {
    private TextView btn_count;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn_count) {
        super(millisInFuture, countDownInterval);
        this.btn_count = btn_count;
    }

    @Override
    public void onFinish() {
        btn_count.setEnabled(true);
        btn_count.setText(R.string.get_verification);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn_count.setEnabled(false);
        // Integer division truncates, so 59999 ms shows 59.
        btn_count.setText(millisUntilFinished / 1000 + "秒");

    }

}
