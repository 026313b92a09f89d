/*
 * Shows the user's bill list. During view setup it creates its presenter, gives the presenter's
 * own list to a RecyclerView adapter and asks for withdrawal records. The presenter later refills
 * that list and calls updateView to redraw it. A pop-up lets the user pick a transaction type, and
 * its label replaces the header text. The back icon closes the activity, and pending requests are
 * dropped when the view is destroyed.
 */
package com.velvolor.possummary.module.main.mine.mybill;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.module.main.adapter.MyBillAdapter;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.popwindow.MyBillSelectPopWindow;

public class MyBillFragment extends BaseFragment implements MyBillContract.View{
    /**
     * Indexed by the position the type pop-up reports, so valid positions run from 0 to 2.
     */
    private static final String[] TITLE =  new String[]{"全部交易类型","零钱提现","系统结算"};
    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.my_bill_time)
    TextView mBillTime;
    @Bind(R.id.my_bill_type_text)
    TextView mBillTitle;
    @Bind(R.id.my_bill_type_icon)
    ImageView mBillTypeIcon;
    @Bind(R.id.my_bill_list)
    RecyclerView mBillList;
    private MyBillContract.Presenter mPresenter;
    private MyBillAdapter mAdapter;
    private MyBillSelectPopWindow popWindow;
    public static MyBillFragment getInstance(){
        return new MyBillFragment();
    }
    @Override
    protected void initializeData() {
        super.initializeData();
    }

    @Override
    protected void initializeViews() {
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("我的账单");
        // The presenter's constructor calls setPresenter on this view, which is how mPresenter
        // gets set; this must run before mPresenter is used below.
        new MyBillPresenter(MyApplication.getInstance().getRepositoryComponent()
                .getDataRepository(), this);
        mBillList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the presenter's list object itself, so when the presenter refills
        // it, notifyDataSetChanged is enough to show the new rows.
        mAdapter = new MyBillAdapter(getActivity(), mPresenter.getBillData());
        mBillList.setAdapter(mAdapter);
        popWindow = new MyBillSelectPopWindow(getActivity(), mBillList, mCallBack);
        super.initializeViews();
        // Requested only after the adapter is attached, so results can be drawn as soon as they
        // arrive.
        mPresenter.getWithdrawalRecord();
    }
    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    @Override
    public void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyBillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.abr_left_icon,R.id.layout_bill_type})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.abr_left_icon:
                finishActivity();
                break;
            case R.id.layout_bill_type:
                popWindow.showWindow();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my_bill;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests still in flight, so a late result does not reach views that are being
        // torn down.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }
    /**
     * Assigned when the fragment is constructed, so it already exists when the pop-up is built in
     * initializeViews; a position outside 0 to 2 would throw on the TITLE lookup.
     */
    private MyBillSelectPopWindow.TypeCallback mCallBack = new MyBillSelectPopWindow.TypeCallback() {
        @Override
        public void callBack(int position) {
            mBillTitle.setText(TITLE[position]);
        }
    };
}
