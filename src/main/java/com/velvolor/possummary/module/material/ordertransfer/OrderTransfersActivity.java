/*
 * Hosts OrderTransfersFragment in the shared activity_fragment layout and hands it the order
 * passed in the starting intent. initializeViews reads the OrderList stored under ORDER_OBJ,
 * creates the fragment once, gives it the order and then puts it on screen.
 */
package com.velvolor.possummary.module.material.ordertransfer;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.model.OrderList;

/**
 * 订单转移界面
 */
public class OrderTransfersActivity extends BaseActivity {

    private OrderTransfersFragment mOrderTransfersFragment;

    private DataRepository mDataRepository;

    private OrderList mOrderItem;

    /**
     * Callers must store a Serializable OrderList under this key; if it is missing, the fragment
     * receives null.
     */
    public static final String ORDER_OBJ = "ORDER_OBJ";

    @Override
    protected void initializeViews() {
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mOrderItem = (OrderList) getIntent().getSerializableExtra(ORDER_OBJ);
        // The null check keeps a repeat call on this instance from creating and adding a second
        // fragment.
        if (mOrderTransfersFragment == null) {
            mOrderTransfersFragment = OrderTransfersFragment.getInstance();
            mOrderTransfersFragment.setData(mOrderItem);
            replaceFragment(mOrderTransfersFragment, false, "order_transfers_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }


    @Override
    protected void initializeViewData() {
        super.initializeViewData();
    }
}
