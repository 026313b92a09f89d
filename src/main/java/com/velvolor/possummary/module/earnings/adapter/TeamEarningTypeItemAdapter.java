/*
 * Binds each item, a list of strings, to one table row of five cells, and each cell is a layout
 * holding a text view. Each cell is shown only when the list has an entry at that cell's index. A
 * null or empty list hides the whole row. BaseQuickAdapter calls convert once per item with a
 * holder that may be reused, so every call sets the visibility of the row and of all five cells.
 * The stored activity is what the click listener needs to start the product info screen.
 */
package com.velvolor.possummary.module.earnings.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;

import java.util.List;

public class TeamEarningTypeItemAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    /**
     * Context handed to IntentStart when the listener fires.
     */
    private Activity mActivity;
    /**
     * Opens ProductInfoActivity whichever view was clicked, since the clicked view is not
     * inspected.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IntentStart.getInstance().startActivity(mActivity, ProductInfoActivity.class);
        }
    };

    /**
     * Every row inflates item_team_earning_type_item, and the list is handed to the base adapter,
     * which drives convert.
     */
    public TeamEarningTypeItemAdapter(Activity mActivity, List<List<String>> data) {
        super(R.layout.item_team_earning_type_item, data);
        this.mActivity = mActivity;
    }

    /**
     * Looks up the row container and all five cell layouts and texts first, then decides
     * visibility from the item's size.
     */
    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {

        LinearLayout layout_table_title_1 = helper.getView(R.id.layout_table_title_1);
        LinearLayout layout_table_title_2 = helper.getView(R.id.layout_table_title_2);
        LinearLayout layout_table_title_3 = helper.getView(R.id.layout_table_title_3);
        LinearLayout layout_table_title_4 = helper.getView(R.id.layout_table_title_4);
        LinearLayout layout_table_title_5 = helper.getView(R.id.layout_table_title_5);
        TextView txt_table_title_1 = helper.getView(R.id.txt_table_title_1);
        TextView txt_table_title_2 = helper.getView(R.id.txt_table_title_2);
        TextView txt_table_title_3 = helper.getView(R.id.txt_table_title_3);
        TextView txt_table_title_4 = helper.getView(R.id.txt_table_title_4);
        TextView txt_table_title_5 = helper.getView(R.id.txt_table_title_5);

        if (item != null && item.size() > 0) {
            // The row is made visible on every bind because a reused holder may still be hidden
            // from an earlier empty item.
            helper.getView(R.id.layout_table_title).setVisibility(View.VISIBLE);
            // Only indices 0 to 4 have a cell, so entries past the fifth are ignored. A
            // three-entry list fills cells 1 to 3 and leaves cells 4 and 5 hidden.
            layout_table_title_1.setVisibility(View.GONE);
            layout_table_title_2.setVisibility(View.GONE);
            layout_table_title_3.setVisibility(View.GONE);
            layout_table_title_4.setVisibility(View.GONE);
            layout_table_title_5.setVisibility(View.GONE);
            // All cells are reset to GONE before this loop because a reused holder may still show
            // cells from a longer list. The loop then turns on one cell per index, for example
            // cells 1 and 2 for a two-entry list.
            for (int i = 0; i < item.size(); i++) {
                switch (i) {
                    case 0:
                        layout_table_title_1.setVisibility(View.VISIBLE);
                        // A null entry is written as an empty string, so the cell stays visible
                        // but blank.
                        txt_table_title_1.setText(item.get(0) == null ? "" : item.get(0));
                        break;
                    case 1:
                        layout_table_title_2.setVisibility(View.VISIBLE);
                        txt_table_title_2.setText(item.get(1) == null ? "" : item.get(1));
                        break;
                    case 2:
                        layout_table_title_3.setVisibility(View.VISIBLE);
                        txt_table_title_3.setText(item.get(2) == null ? "" : item.get(2));
                        break;
                    case 3:
                        layout_table_title_4.setVisibility(View.VISIBLE);
                        txt_table_title_4.setText(item.get(3) == null ? "" : item.get(3));
                        break;
                    case 4:
                        layout_table_title_5.setVisibility(View.VISIBLE);
                        txt_table_title_5.setText(item.get(4) == null ? "" : item.get(4));
                        break;
                }
            }

        } else {
            // Only the outer container is hidden here, and the inner cells keep whatever state
            // they had until the next non-empty bind resets them.
            helper.getView(R.id.layout_table_title).setVisibility(View.GONE);
        }

    }
}
