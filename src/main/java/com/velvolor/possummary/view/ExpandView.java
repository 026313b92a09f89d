/*
 * A frame that reveals and hides its content with expand and collapse animations loaded from
 * resources. mIsExpand records the requested state as soon as expand or collapse is called, not
 * when the animation ends. Collapsing hides the view only after its animation finishes, while
 * expanding shows it before animating.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.velvolor.possummary.R;

public class ExpandView extends FrameLayout {
    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    /**
     * This starts false whatever visibility the layout gives, so the first collapse call does
     * nothing and the first expand always runs.
     */
    private boolean mIsExpand = false;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initExpandView();
    }

    /**
     * Any existing child is replaced, and the inflated root's layout parameters are ignored
     * because no parent is passed.
     */
    public void setContentView(int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, null);
        removeAllViews();
        addView(view);
    }

    private void initExpandView() {
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_view_expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is made visible when expand() starts; this keeps it visible at the end.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_view_collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end, so the content stays visible while it animates out.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            // Any running animation is cancelled before the opposite one starts. Repeated calls in
            // the same direction are filtered out by the guard.
            clearAnimation();
            startAnimation(mCollapseAnimation);
        }
    }

    public void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            clearAnimation();
            // This is made visible first, because a GONE view would not draw its expand animation.
            setVisibility(VISIBLE);
            startAnimation(mExpandAnimation);
        }
    }
}
