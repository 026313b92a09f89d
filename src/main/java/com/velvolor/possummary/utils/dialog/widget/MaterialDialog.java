/*
 * Lays out a material-style alert in code: a title, a message and a row of three text buttons on a
 * white panel with rounded corners. The views are kept in the inherited fields mTvTitle and
 * mTvContent, and the buttons come from createButton by index. titleGracity stores a gravity for
 * the title in mTitleGravity.
 */
package com.velvolor.possummary.utils.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.possummary.utils.dialog.widget.base.BaseAlertDialog;

/**
 * Material style message dialog: title, message and text buttons aligned to the right.
 */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        // This dialog starts with a start-aligned title; titleGracity can change it later.
        mTitleGravity = Gravity.START;
    }

    /**
     * Gravity of the title text, e.g. Gravity.CENTER.
     */
    public MaterialDialog titleGracity(int gravity) {
        mTitleGravity = gravity;
        refreshUi();
        return this;
    }

    @Override
    public View onCreateView() {
        float radius = dp2px(3);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(cornerDrawable(Color.WHITE, radius, radius, radius, radius));

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.parseColor("#212121"));
        mTvTitle.setPadding(dp2px(20), dp2px(20), dp2px(20), 0);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#666666"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvContent.setLineSpacing(dp2px(3), 1f);
        mTvContent.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout btnRow = new LinearLayout(mContext);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        // The buttons wrap their text and gather at the end of the row, so they sit at the right
        // side rather than sharing the width equally.
        btnRow.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        btnRow.setPadding(dp2px(10), 0, dp2px(10), dp2px(5));
        // All three buttons are always added, indexes 0 to 2, whatever number of buttons is set.
        // Each gets 15dp of side padding so the texts do not touch.
        for (int i = 0; i < 3; i++) {
            TextView btn = createButton(i);
            btn.setPadding(dp2px(15), 0, dp2px(15), 0);
            btnRow.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The button row has a fixed height; the buttons fill it because their layout uses
        // MATCH_PARENT height.
        root.addView(btnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
        return root;
    }
}
