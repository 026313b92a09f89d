/*
 * Shows one material's details as a list of name/value rows. initializeData builds a
 * MaterialDetailPresenter, whose constructor hands itself back through setPresenter, then asks it
 * to load the stored matter id. The adapter is built over the list from the presenter's getData,
 * and the presenter refills that same list before calling notifyData, so a redraw is all this side
 * needs. Loading, error and message callbacks map to a shared loading dialog and toasts.
 */
package com.velvolor.possummary.module.material.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.model.MaterialInfoData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.List;

public class MaterialDetailFragment extends BaseFragment implements MaterialDetailContract.View {

    @Bind(R.id.material_detail_list)
    RecyclerView mList;

    private MaterialInfoAdapter mAdapter;
    private MaterialDetailContract.Presenter mPresenter;
    /**
     * Stays -1 until setMatterid is called, and is sent unchanged to the presenter.
     */
    private int mMatterid = -1;

    public static MaterialDetailFragment getInstance(){
        return new MaterialDetailFragment();
    }

    @Override
    protected void initializeViews() {
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mPresenter must already be set here, which only happens when the presenter's constructor
        // calls setPresenter; otherwise this line throws a NullPointerException.
        mAdapter = new MaterialInfoAdapter(mPresenter.getData());
        mList.setAdapter(mAdapter);
    }

    @Override
    protected void initializeData() {
        // The instance is not kept here: its constructor calls setPresenter, which is how
        // mPresenter is filled before the next line.
        new MaterialDetailPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        mPresenter.getMaterialInfo(mMatterid);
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
        if(message != null){
            ToastShowUtils.showToastMsg(getActivity(),message);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if(errorMessage != null){
            ToastShowUtils.showToastErrorMsg(getActivity(),errorMessage);
        }
    }

    @Override
    public void notifyData(MaterialInfoData materialInfoData) {
        // The argument is ignored; the rows already sit in the shared list, so only a refresh is
        // requested.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MaterialDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Cancels any pending load so its callbacks no longer reach this view; the null check
        // covers a fragment destroyed before a presenter was attached.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }


    public void setMatterid(int mMatterid) {
        this.mMatterid = mMatterid;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_material_detail;
    }


    private class MaterialInfoAdapter extends BaseQuickAdapter<MaterialInfoData.MsglistBean,BaseViewHolder> {

        public MaterialInfoAdapter(List<MaterialInfoData.MsglistBean> data) {
            super(R.layout.item_material_info, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialInfoData.MsglistBean item) {
            helper.setText(R.id.material_detail_key,item.getName());
            helper.setText(R.id.material_detail_value,item.getValue());
        }
    }
}
