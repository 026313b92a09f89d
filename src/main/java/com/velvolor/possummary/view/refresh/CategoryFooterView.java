/*
 * Load-more footer for SwipeToLoadLayout that changes its label as the user drags upward. The
 * label shows one prompt until the drag reaches mFooterHeight, a release prompt beyond that, and a
 * loading message once loading starts. The prepare, release, complete, and reset callbacks do
 * nothing.
 */
package com.velvolor.possummary.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.velvolor.possummary.R;

/**
 * 该控件主要是为了展示分类中上拉加载更多
 */

public class CategoryFooterView extends SwipeLoadMoreFooterLayout {
    private TextView tvLoadMore;

    //松手 加载更多的的距离判断
    private int mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);

    public CategoryFooterView(Context context) {
        this(context, null);
    }

    public CategoryFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The label is bound here, after the layout's children exist, because onMove and
        // onLoadMore write to it.
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Text changes only while the gesture is still in progress, so the footer does not switch
        // prompts as it scrolls back after completion.
        if (!isComplete) {
            // Upward drags give a negative y. For example, with a 180px threshold, y = -200 gives
            // 200 >= 180, so the release prompt appears; at y = -100 the pull prompt stays.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText(getContext().getString(R.string.rest_footer_view_next));

            } else {
                tvLoadMore.setText(getContext().getString(R.string.pull_footer_view_next));
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText(getContext().getString(R.string.turn_footer_view_next));
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {

    }
}
