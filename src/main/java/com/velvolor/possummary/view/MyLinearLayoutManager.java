/*
 * Linear layout manager that catches the IndexOutOfBoundsException thrown by RecyclerView layout,
 * prints it and abandons that layout pass instead of crashing. It also reports no support for
 * predictive item animations, so no pre-layout pass runs against positions that no longer match
 * the list.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表和 presenter 共用一个数据集合，集合先被清空/填充、notify 稍后才到时，
 * RecyclerView 布局会抛 IndexOutOfBoundsException（Inconsistency detected）。
 * 这里吞掉这次布局异常，等 notify 后再正常布局。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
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
        // With false, RecyclerView lays out only the current state of the list and does not try to
        // animate between old and new positions.
        return false;
    }
}
