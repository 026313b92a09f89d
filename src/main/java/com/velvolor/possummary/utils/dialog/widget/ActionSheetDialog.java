/*
 * Builds a bottom sheet in code: a rounded panel holding a title and its line, an optional view of
 * the caller and a list of the item strings, with a separate cancel button below. onCreateView
 * creates the views and keeps the title and its line in fields. setUiBeforShow then applies the
 * title size and visibility stored by isTitleShow and titleTextSize_SP. Tapping an item dismisses
 * the sheet and then passes the tap to the listener given to setOnOperItemClickL, whose position
 * indexes the items array.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolor.possummary.utils.dialog.listener.OnOperItemClickL;
import com.velvolor.possummary.utils.dialog.widget.base.BaseDialog;

/**
 * Bottom sheet: an optional title, an optional view of the caller, the items, and a separate
 * cancel button. Tapping an item closes the sheet and reports the item's position.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private final View mContentView;
    private String mTitle = "请选择";
    private boolean mIsTitleShow = true;
    private float mTitleTextSize = 14.5f;

    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private View mTitleLine;

    public ActionSheetDialog(Context context, String[] items, View contentView) {
        super(context);
        // A null item array becomes empty, so the adapter and the height check need no null tests.
        mItems = items == null ? new String[0] : items;
        mContentView = contentView;
        mWidthScale = 1f;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        // Only stored here; setUiBeforShow reads it to show or hide both the title and its line.
        mIsTitleShow = isTitleShow;
        refreshUi();
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        refreshUi();
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        float radius = dp2px(5);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp2px(10), 0, dp2px(10), dp2px(10));

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(cornerDrawable(Color.parseColor("#F7F7F7"), radius, radius, radius, radius));

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setPadding(dp2px(10), dp2px(12), dp2px(10), dp2px(12));
        mTvTitle.setText(mTitle);
        sheet.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleLine = new View(mContext);
        mTitleLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
        sheet.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        if (mContentView != null) {
            // A view can have only one parent and addView throws if it already has one, so the
            // caller's view is first taken off any earlier parent.
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            sheet.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ListView listView = new ListView(mContext);
        listView.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        listView.setDividerHeight(1);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the listener runs, so the listener's own work,
                // such as opening another dialog, comes after the dismiss call.
                dismiss();
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list is capped at half the screen height, with each row taken as 48dp plus its 1px
        // divider. If dp2px(48) is 144 px, 20 items need 2900 px, which is over 960 on a 1920 px
        // screen, so the list is fixed at 960 px and scrolls. Fewer rows keep WRAP_CONTENT.
        int maxHeight = (int) (mDisplayMetrics.heightPixels * 0.5f);
        if (mItems.length * (dp2px(48) + 1) > maxHeight) {
            listParams.height = maxHeight;
        }
        sheet.addView(listView, listParams);
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(mContext);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#44A2FF"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The cancel button stands alone, so all four of its corners are rounded.
        cancel.setBackground(itemBackground(radius, radius, radius, radius));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        cancelParams.topMargin = dp2px(7);
        root.addView(cancel, cancelParams);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // Relies on onCreateView having run, because the title view and its line are created
        // there.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTitleLine.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
    }

    private StateListDrawable itemBackground(float tl, float tr, float br, float bl) {
        StateListDrawable bg = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the pressed state comes first
        // and the catch-all empty state comes last.
        bg.addState(new int[]{android.R.attr.state_pressed}, cornerDrawable(Color.parseColor("#E0E0E0"), tl, tr, br, bl));
        bg.addState(new int[]{}, cornerDrawable(Color.parseColor("#F7F7F7"), tl, tr, br, bl));
        return bg;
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
            // A recycled row keeps the style it got when it was created; only text and background
            // are set again for each position.
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(mContext);
                item.setGravity(Gravity.CENTER);
                item.setMinHeight(dp2px(48));
                item.setTextColor(Color.parseColor("#303030"));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
            float radius = dp2px(5);
            // Only the last row rounds its bottom corners, to match the panel. The background is
            // set on every call because a recycled row may earlier have been the last one.
            boolean last = position == mItems.length - 1;
            item.setBackground(itemBackground(0, 0, last ? radius : 0, last ? radius : 0));
            item.setText(mItems[position]);
            return item;
        }
    }
}
