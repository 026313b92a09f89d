package com.velvolor.possummary.utils.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on one item of a NormalListDialog / ActionSheetDialog; position indexes the items given.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
