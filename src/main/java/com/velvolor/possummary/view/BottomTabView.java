/*
 * A horizontal bar of tab items that share its width equally. setTabItemViews replaces all tabs,
 * binds each click to that tab's fixed position and selects tab 0 without notifying. A click
 * restyles every tab through updatePosition and then reports the position to the listener;
 * updatePosition alone only restyles. TabItemView holds both icon and colour resources for each
 * state and swaps them in setSelectStatus.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每个 TabItemView 平分宽度，点击后切换选中状态并回调位置。
 * updatePosition 只改选中状态，不回调。
 */
public class BottomTabView extends LinearLayout {

    /**
     * List order is the position passed to updatePosition and reported to the listener.
     */
    private final List<TabItemView> mTabItemViews = new ArrayList<>();
    private OnTabItemSelectListener mOnTabItemSelectListener;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 替换全部标签，第 0 个为选中状态。
     */
    public void setTabItemViews(List<TabItemView> tabItemViews) {
        removeAllViews();
        mTabItemViews.clear();
        // The given tabs are copied into this list, so later changes to the caller's list do not
        // change the bar.
        mTabItemViews.addAll(tabItemViews);
        for (int i = 0; i < mTabItemViews.size(); i++) {
            // A final copy, so each click listener captures its own index, not the loop variable.
            final int position = i;
            TabItemView tabItemView = mTabItemViews.get(i);
            // Zero width with weight 1 splits the bar evenly: 4 tabs on a 1080px bar get 270px
            // each.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(tabItemView, lp);
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes before the listener runs, so it already sees the new
                    // state; tapping the current tab reports its position again.
                    updatePosition(position);
                    if (mOnTabItemSelectListener != null) {
                        mOnTabItemSelectListener.onTabItemSelect(position);
                    }
                }
            });
        }
        if (!mTabItemViews.isEmpty()) {
            // Initial selection without calling the listener; with no tabs nothing is selected.
            updatePosition(0);
        }
    }

    /**
     * 只切换选中样式，不触发监听。
     */
    public void updatePosition(int position) {
        // An out-of-range position is ignored and the current selection stays.
        if (position < 0 || position >= mTabItemViews.size()) {
            return;
        }
        // Every tab is set, so exactly one ends up selected.
        for (int i = 0; i < mTabItemViews.size(); i++) {
            mTabItemViews.get(i).setSelectStatus(i == position);
        }
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        mOnTabItemSelectListener = listener;
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    /**
     * 单个标签：上图标下文字，颜色和图标各有选中、未选中两种。
     */
    public static class TabItemView extends LinearLayout {
        public String title;
        private int colorDef;
        private int colorSelect;
        private int iconResDef;
        private int iconResSelect;

        private ImageView mIcon;
        private TextView mTitle;

        /**
         * @param colorDef      未选中文字颜色 R.color
         * @param colorSelect   选中文字颜色 R.color
         * @param iconResDef    未选中图标
         * @param iconResSelect 选中图标
         */
        public TabItemView(Context context, String title, int colorDef, int colorSelect,
                           int iconResDef, int iconResSelect) {
            super(context);
            this.title = title;
            this.colorDef = colorDef;
            this.colorSelect = colorSelect;
            this.iconResDef = iconResDef;
            this.iconResSelect = iconResSelect;

            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int iconSize = dp(22);
            mIcon = new ImageView(context);
            addView(mIcon, new LayoutParams(iconSize, iconSize));
            mTitle = new TextView(context);
            mTitle.setText(title);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(2);
            addView(mTitle, lp);
            // Starts unselected; the bar chooses which tab is selected.
            setSelectStatus(false);
        }

        public void setSelectStatus(boolean selected) {
            mIcon.setImageResource(selected ? iconResSelect : iconResDef);
            // colorDef and colorSelect are colour resource ids, resolved here, not colour values.
            mTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelect : colorDef));
            // Also sets the view's selected state, so any selector background on the tab follows
            // it.
            setSelected(selected);
        }

        /**
         * Converts dp to px and drops the fraction: 22dp at density 2.75 gives 60.5, so 60px.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getResources().getDisplayMetrics());
        }
    }
}
