/*
 * Pull-to-refresh header for the cube-ptr frame: a centered, 60dp tall row with a small spinner
 * and a tip line. The frame calls the PtrUIHandler methods as a pull goes through its stages.
 * Reset and prepare show the idle pull text with the spinner hidden, begin shows the spinner and
 * the refreshing text, and complete hides the spinner. While the finger drags, onUIPositionChange
 * swaps the text each time the header crosses the refresh offset, in either direction.
 */
package com.velvolor.possummary.view.refresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvolor.possummary.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * JdRefreshLayout 的下拉头：一行提示文字，刷新中在文字左边转圈。
 * 文字随下拉距离在「下拉刷新」和「释放刷新」之间切换，松手后显示「正在刷新」。
 */
public class JdRefreshHeader extends FrameLayout implements PtrUIHandler {

    private TextView mTipText;
    private ProgressBar mProgress;

    public JdRefreshHeader(Context context) {
        this(context, null);
    }

    public JdRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JdRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        mProgress = new ProgressBar(context);
        int size = dp(20);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(size, size);
        progressLp.rightMargin = dp(8);
        content.addView(mProgress, progressLp);

        mTipText = new TextView(context);
        mTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTipText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        content.addView(mTipText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, dp(60)));
        resetView();
    }

    private void resetView() {
        mProgress.setVisibility(View.GONE);
        mTipText.setText(getContext().getString(R.string.pull_header_view_before));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgress.setVisibility(View.VISIBLE);
        mTipText.setText(getContext().getString(R.string.turn_header_view_before));
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only the spinner is hidden here; the refreshing text stays until the next reset or
        // prepare call sets the idle text again.
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // 只在手指拖动的准备阶段，跨过刷新线时切换文字
        if (!isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        // Comparing the last and the current position catches only the move that crosses the line,
        // so the text is set once per crossing rather than on every move.
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Example: with a refresh offset of 120px, a move from 130 to 110 sets the pull text, a
        // move from 110 to 125 sets the release text, and a move from 100 to 115 changes nothing.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            mTipText.setText(getContext().getString(R.string.pull_header_view_before));
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            mTipText.setText(getContext().getString(R.string.rest_header_view_before));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
