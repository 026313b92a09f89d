/*
 * Grid version of the list layout manager in this package. It prints and swallows an
 * IndexOutOfBoundsException thrown while laying out children, so a data list changed before its
 * notify call does not crash the grid, and it turns predictive item animations off.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 网格版的 MyLinearLayoutManager：数据集合与 notify 不同步时不因布局越界而崩溃。
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
