// Stand-in for the TextBannerView library's TextBannerView: a one-line text ticker that flips through its items upward.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends RelativeLayout {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 1500;

    private final ViewFlipper mViewFlipper;
    private final List<String> mDatas = new ArrayList<>();

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet is handed only to RelativeLayout, so interval, animation time, text size
     * and color stay fixed here, while the library reads them from its own XML attributes.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewFlipper = new ViewFlipper(context);
        mViewFlipper.setFlipInterval(INTERVAL);
        mViewFlipper.setInAnimation(slide(1f, 0f));
        mViewFlipper.setOutAnimation(slide(0f, -1f));
        addView(mViewFlipper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /** Replaces the items; more than one item starts the flipping. */
    public void setDatas(List<String> datas) {
        mViewFlipper.stopFlipping();
        mViewFlipper.removeAllViews();
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        for (String data : mDatas) {
            TextView textView = new TextView(getContext());
            textView.setText(data);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(0xFF333333);
            mViewFlipper.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mDatas.size() > 1) {
            mViewFlipper.startFlipping();
        }
    }
}
