/*
 * Shows a two-column grid of serial number strings. initializeViews builds 20 entries locally,
 * hands them to SerialNumberAdapter, and attaches the adapter with a grid layout manager. No data
 * is loaded in initializeData and no click listeners are set.
 */
package com.velvolor.possummary.module.material;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.module.material.adapter.SerialNumberAdapter;
import com.velvolor.possummary.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:库存-查询序列号界面
 */

public class SerialNumberFragment extends BaseFragment {

    @Bind(R.id.recycle_view_serial_number)
    RecyclerView mRecycleViewSerialNumber;
    SerialNumberAdapter mSerialNumberAdapter;

    public static SerialNumberFragment getInstance() {
        return new SerialNumberFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_serial_number;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        List<String> mList = new ArrayList<>();
        // Each entry is the fixed prefix with the index appended, so i = 3 gives "123456789103"
        // and i = 19 gives "1234567891019".
        for (int i = 0; i < 20; i++) {
            mList.add("12345678910" + i);
        }
        mSerialNumberAdapter = new SerialNumberAdapter(getActivity(), mList);
        // The span count of 2 lays the entries out two per row, so 20 entries fill 10 rows.
        mRecycleViewSerialNumber.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
        mRecycleViewSerialNumber.setAdapter(mSerialNumberAdapter);
    }

    @Override
    protected void setOnClickListener() {

    }
}
