/*
 * Pull-to-refresh header for SwipeToLoadLayout that changes its label as the user drags down. The
 * label shows a pull prompt until the drag passes mHeadrHeight, a release prompt beyond that, and
 * a refreshing message once refresh starts. The other trigger callbacks do nothing.
 */
package com.velvolor.possummary.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.velvolor.possummary.R;

/**
 * 该控件主要是为了展示分类中下拉刷新的头部
 */

public class CategoryRefreshHeaderView extends RelativeLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private TextView refresh;

    //松手 刷新的的距离判断
    private int mHeadrHeight;

    public CategoryRefreshHeaderView(Context context) {
        super(context);
        // Each constructor calls super directly rather than chaining to another constructor, so
        // each one must set the 60dp threshold itself.
        mHeadrHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    public CategoryRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeadrHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    public CategoryRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadrHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Bound after inflation because onMove and onRefresh both write to this label.
        refresh = (TextView) findViewById(R.id.refresh);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Prompts change only mid-gesture, so text is left alone while the header returns after
        // completion.
        if (!isComplete) {
            // The comparison is inclusive. With a 180px threshold, y = 180 still shows the pull
            // prompt, and only y = 181 or more shows the release prompt.
            if (y <= mHeadrHeight) {
                refresh.setText(getContext().getString(R.string.pull_header_view_before));
            } else {
                refresh.setText(getContext().getString(R.string.rest_header_view_before));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Shows the refreshing text when the layout starts refreshing, replacing whichever drag
        // prompt was last shown.
        refresh.setText(getContext().getString(R.string.turn_header_view_before));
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
