/*
 * Shows the user's bank cards in a pull-to-refresh list and forwards taps to the presenter. The
 * presenter is created in initializeData and registers itself through setPresenter.
 * initializeViews then wraps the presenter's own list in the adapter, so each reload only needs
 * notifyData. The list is fetched in initializeData, on each resume, on every pull-down and after
 * each successful change, and onDestroyView clears pending requests before the bound views are
 * released.
 */
package com.velvolor.possummary.module.bankcard;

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
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.UpdateBankCardData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SelectBankCardFragment extends BaseFragment implements SelectBankContract.View{

    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.select_bank_card_list)
    RecyclerView mList;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;

    private SelectBankCardAdapter mAdapter;

    private SelectBankContract.Presenter mPresenter;

    public static SelectBankCardFragment getInstance(){
        return new SelectBankCardFragment();
    }

    @Override
    protected void initializeViews() {

        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText(getString(R.string.my_bank_card));

        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mPresenter must already be set here, since getData is read from it; the adapter shares
        // that list rather than a copy.
        mAdapter = new SelectBankCardAdapter(getActivity(), mPresenter.getData(), new SelectBankCardAdapter.CallBack() {
            @Override
            public void updateStatus(UpdateBankCardData data) {

                mPresenter.setBankCard(data);

            }

            @Override
            public void detachBankCard(final String id) {
                // Removing a binding first asks for confirmation; deleteBankCard runs only from
                // the dialog's confirm callback.
                MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip)
                        , getString(R.string.remove_binding_msg), new MyDialogUtils.TipConfirmListener() {
                            @Override
                            public void confirm() {
                                mPresenter.deleteBankCard(id);
                            }
                        });
            }
        });
        mList.setAdapter(mAdapter);

        /**
         * 滚动监听
         */
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Pull-to-refresh is allowed only near the top: an offset of 4 px keeps it enabled
                // and 50 px disables it, so a downward drag in mid-list scrolls instead of
                // refreshing.
                int mOffset = recyclerView.computeVerticalScrollOffset();
                if (mOffset <= 10) {
                    jdly_pull_up.setEnabled(true);
                }else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });

        /**
         * 下拉刷新
         */
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // notifyData ends the refresh indicator once the reload has succeeded or failed.
                mPresenter.getBankList();
            }
        });

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_select_back_card;
    }

    @Override
    public void onDestroyView() {
        // Clears all pending subscriptions, so no reply reaches notifyData or the dialogs after
        // the views are gone.
        mPresenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    protected void initializeData() {
        // The new object is not kept here; its constructor calls setPresenter, which stores it in
        // mPresenter.
        new SelectBankPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.getBankList();
    }

    @OnClick({R.id.abr_left_icon, R.id.add_new_bank_card})
    public void onClicks(View v){
        switch (v.getId()){

            case R.id.abr_left_icon:{
                finishActivity();
            }
            break;

            case R.id.add_new_bank_card:{
                // Opens BankCardActivity to add a card; onResume reloads the list when this
                // fragment comes back to the front.
                IntentStart.getInstance().startActivity(getActivity(),BankCardActivity.class);

            }
            break;

        }
    }


    @Override
    public void showProgressDialog() {

        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));

    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // Null messages are dropped instead of being shown as an empty toast.
        if (msg!=null){
            ToastShowUtils.showToastMsg(getActivity(),msg);
        }
    }

    @Override
    public void showErrorMessage(String err) {
        if (err!=null){
            ToastShowUtils.showToastErrorMsg(getActivity(),err);
        }
    }

    @Override
    public void notifyData() {

        // unbind nulls the bound views; onDestroyView cancels the presenter's requests before that.
        if (jdly_pull_up!=null){
            jdly_pull_up.refreshComplete();
        }
        // Runs after both success and failure, so the list is redrawn even when a failed load left
        // it unchanged.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // The presenter calls this after a delete or a switch change succeeds; it reloads the
        // whole list rather than patching one row.
        mPresenter.getBankList();
    }

    @Override
    public void setPresenter(SelectBankContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, which picks up cards added in BankCardActivity.
        mPresenter.getBankList();
    }
}
