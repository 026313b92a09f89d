/*
 * Lays out a centred alert in code: a title, a centred message with a minimum height, a thin line,
 * then a row of three equal-width buttons split by 1px dividers. onCreateView keeps the two
 * dividers in mBtnDividers. setUiBeforShow first runs the inherited setup and then shows only the
 * dividers that fall between the first mBtnNum buttons.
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
 * Centred message dialog: title, message, and a row of equal buttons split by thin lines.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    /**
     * Filled by onCreateView, which must therefore run before setUiBeforShow reads these entries.
     */
    private View[] mBtnDividers = new View[2];

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        float radius = dp2px(5);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(cornerDrawable(Color.WHITE, radius, radius, radius, radius));

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setPadding(dp2px(15), dp2px(15), dp2px(15), 0);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#666666"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvContent.setGravity(Gravity.CENTER);
        mTvContent.setLineSpacing(dp2px(3), 1f);
        mTvContent.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        // The minimum height keeps a short message from shrinking the dialog.
        mTvContent.setMinHeight(dp2px(70));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#E0E0E0"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout btnRow = new LinearLayout(mContext);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            // A divider goes before every button but the first, giving two dividers for three
            // buttons.
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#E0E0E0"));
                btnRow.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                mBtnDividers[i - 1] = divider;
            }
            // Width 0 with weight 1 splits the row evenly among the three buttons.
            btnRow.addView(createButton(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(btnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        // With mBtnNum 2, divider 0 shows and divider 1 is hidden; with mBtnNum 1, both are
        // hidden, so no line is left beside an unused button.
        for (int i = 0; i < mBtnDividers.length; i++) {
            // divider i sits left of button i + 1
            mBtnDividers[i].setVisibility(i + 1 < mBtnNum ? View.VISIBLE : View.GONE);
        }
    }
}
