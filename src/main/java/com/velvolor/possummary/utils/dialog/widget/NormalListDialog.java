/*
 * Builds a centred list dialog entirely in code: onCreateView makes a vertical layout with a title
 * bar above a ListView fed by the inner adapter over the item array, and setUiBeforShow applies
 * the current title, colours and corner radius to those views. Each fluent setter stores its value
 * and calls refreshUi, so it takes effect at once if the views exist, or at show otherwise. A tap
 * dismisses the dialog and then passes the adapter position, with the same value as id, to the
 * listener set through setOnOperItemClickL.
 */
package com.velvolor.possummary.utils.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolor.possummary.utils.dialog.listener.OnOperItemClickL;
import com.velvolor.possummary.utils.dialog.widget.base.BaseDialog;

/**
 * Centred pick list: a coloured title bar over the items. Tapping an item closes the dialog and
 * reports the item's position.
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    /**
     * Never null: a null array becomes an empty one, so the adapter count and the height estimate
     * work with zero items.
     */
    private final String[] mItems;
    private String mTitle = "提示";
    private float mTitleTextSize = 16;
    private int mTitleBgColor = Color.parseColor("#47B4FE");
    private int mItemPressColor = Color.parseColor("#E0E0E0");
    private int mItemTextColor = Color.parseColor("#333333");
    private float mItemTextSize = 15;
    /**
     * Kept in dp and converted with dp2px each time it is applied, both to the dialog shape and to
     * the last row's pressed background.
     */
    private float mCornerRadius = 5; // dp

    private OnOperItemClickL mOnOperItemClickL;

    private LinearLayout mRoot;
    private TextView mTvTitle;
    private ListView mListView;
    private ItemAdapter mAdapter;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        // With no items the list has no rows and the dialog shows only the title bar.
        mItems = items == null ? new String[0] : items;
    }

    public NormalListDialog title(String title) {
        // A null or empty title hides the title bar in setUiBeforShow instead of leaving a blank
        // coloured strip.
        mTitle = title;
        refreshUi();
        return this;
    }

    public NormalListDialog titleTextSize_SP(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        refreshUi();
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        refreshUi();
        return this;
    }

    public NormalListDialog itemPressColor(int itemPressColor) {
        mItemPressColor = itemPressColor;
        refreshUi();
        return this;
    }

    public NormalListDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        refreshUi();
        return this;
    }

    /**
     * Item text size in sp.
     */
    public NormalListDialog itemTextSize(float itemTextSize) {
        mItemTextSize = itemTextSize;
        refreshUi();
        return this;
    }

    /**
     * Corner radius of the dialog in dp.
     */
    public NormalListDialog cornerRadius(float cornerRadius_DP) {
        mCornerRadius = cornerRadius_DP;
        refreshUi();
        return this;
    }

    /**
     * Not routed through refreshUi, because the click handler reads this field at tap time, so it
     * can be set before or after show.
     */
    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        // Called once from BaseDialog.onCreate; the views are kept in fields so setUiBeforShow can
        // restyle them later.
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setTextColor(Color.WHITE);
        // Same 18dp by 10dp padding as each item row, so the title text lines up with the item
        // texts.
        mTvTitle.setPadding(dp2px(18), dp2px(10), dp2px(18), dp2px(10));
        mRoot.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(mContext);
        mListView.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        // Divider height is in px, so each divider is 1px at any density; the height estimate
        // below counts it.
        mListView.setDividerHeight(1);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        // Transparent selector: press feedback comes only from each row's own background, which
        // can round the last row's bottom corners.
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setVerticalScrollBarEnabled(false);
        mAdapter = new ItemAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the dialog before the callback, so a tap closes it even when no listener
                // is set.
                dismiss();
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        // At most 60% of the screen height; longer lists scroll.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a 1920px tall screen gives a 1152px cap; at density 3 a row counts 144 + 1 =
        // 145px, so 8 items (1160px) fix the list at 1152px and it scrolls, while 7 items (1015px)
        // keep WRAP_CONTENT.
        int maxHeight = (int) (mDisplayMetrics.heightPixels * 0.6f);
        // Counts each row at its 48dp minimum height plus its 1px divider.
        int itemsHeight = mItems.length * (dp2px(48) + 1);
        if (itemsHeight > maxHeight) {
            listParams.height = maxHeight;
        }
        mRoot.addView(mListView, listParams);
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        // Radius in px; the root is rounded on all four corners, the title only on the top two, so
        // its colour fills the dialog's top edge and meets the list squarely.
        float radius = dp2px(mCornerRadius);
        mRoot.setBackground(cornerDrawable(Color.WHITE, radius, radius, radius, radius));
        mTvTitle.setBackground(cornerDrawable(mTitleBgColor, radius, radius, 0, 0));
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setVisibility(mTitle == null || mTitle.length() == 0 ? View.GONE : View.VISIBLE);
        // Rebinds the visible rows so they pick up changed text colour, text size, press colour or
        // radius.
        mAdapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are always TextViews made here; only a new view gets the fixed
            // gravity, height and padding, while everything a setter can change is reapplied on
            // every bind.
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(mContext);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setMinHeight(dp2px(48));
                item.setPadding(dp2px(18), dp2px(10), dp2px(18), dp2px(10));
            }
            float radius = dp2px(mCornerRadius);
            // Only the final row rounds the bottom of its pressed shape, matching the root's
            // bottom corners; with 3 items that is position 2.
            boolean last = position == mItems.length - 1;
            // A fresh drawable on each bind, because a recycled view may move between the last
            // position and another one.
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed},
                    cornerDrawable(mItemPressColor, 0, 0, last ? radius : 0, last ? radius : 0));
            // The empty state set matches any state, so it must follow the pressed entry; the
            // first matching entry wins.
            bg.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            item.setBackground(bg);
            item.setText(mItems[position]);
            item.setTextColor(mItemTextColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
            return item;
        }
    }
}
