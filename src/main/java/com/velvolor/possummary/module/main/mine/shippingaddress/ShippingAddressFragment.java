/*
 * Shows the user's shipping addresses in a pull-to-refresh list, optionally as a picker that
 * returns one address to the caller. The presenter owns the list and reloads it on every resume,
 * pull and successful delete. Each successful load ends in notifyAddressList, which re-marks the
 * chosen entry and toggles the empty-state image. Row buttons delete an address after a
 * confirmation dialog or open AddAddressActivity to edit it. In selection mode the select button
 * sends the chosen AddressData back with result code 11.
 */
package com.velvolor.possummary.module.main.mine.shippingaddress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.AddressData;
import com.velvolor.possummary.module.main.adapter.ShippingAddressAdapter;
import com.velvolor.possummary.module.main.mine.addaddress.AddAddressActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.MyLinearLayoutManager;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShippingAddressFragment extends BaseFragment implements ShippingAddressContract.View {

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;

    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.abr_right_text)
    TextView mRightText;
    @Bind(R.id.shipping_address_list)
    RecyclerView mList;
    @Bind(R.id.select)
    Button mSelect;
    private ShippingAddressAdapter mAdapter;
    private ShippingAddressContract.Presenter mPresenter;

    //选择地址的回调
    private ShippingAddressAdapter.AddressCallback mCallBack = new ShippingAddressAdapter.AddressCallback() {
        @Override
        public void selectAddress(AddressData addressData) {

            // Keeps both the object and its id: the object is what the select button returns, and
            // the id lets notifyAddressList find the same entry again after a reload refills the
            // list.
            mSelectedAddressData = addressData;
            mSelectAddressId = mSelectedAddressData.getAdressid();
        }
    };


    /**
     * Read only while building the views and the adapter, so setSelectStatus must set it before
     * those run; later calls do not update the button or the adapter.
     */
    private boolean mIsSelectMode;

    public static ShippingAddressFragment getInstance() {
        return new ShippingAddressFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_shipping_address;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("收货地址");
        mRightText.setText("添加新地址");
        mSelect.setVisibility(mIsSelectMode ? View.VISIBLE : View.GONE);
        mRightText.setTextColor(getResources().getColor(R.color.main_color));

        mList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断是否滑动到顶部,如果是则将下拉刷新事件开启
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    // With an offset of 8 the refresh layout stays enabled, and at 40 it is
                    // disabled, so only a pull that starts near the top can begin a refresh.
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.requestAddressList();
            }
        });
    }

    @Override
    protected void initializeData() {
        // The instance is not stored here: its constructor calls setPresenter, which fills
        // mPresenter, and the next line already uses mPresenter, so this must stay first.
        new ShippingAddressPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // The adapter is built with the presenter's list, which the presenter clears and refills
        // in place on each load, so notifyAddressList only has to call notifyDataSetChanged.
        mAdapter = new ShippingAddressAdapter(getActivity(), mPresenter.getAddressList(), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                switch (v.getId()) {
                    case R.id.item_sp_address_delete:

                        MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip), getString(R.string.confirm_delete_address)
                                , new MyDialogUtils.TipConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        // Both row buttons expect the row's AddressData as the
                                        // view tag; for delete it is read only once the user
                                        // confirms.
                                        AddressData addressData = (AddressData) v.getTag();
                                        mPresenter.deleteAddress(addressData.getAdressid());
                                    }
                                });
                        break;
                    case R.id.item_sp_address_modify:
                        AddressData addressData = (AddressData) v.getTag();

                        Intent intent = new Intent(getActivity(), AddAddressActivity.class);
                        // Editing passes the full address under the "AddressData" key; onResume
                        // reloads the list when this fragment shows again.
                        intent.putExtra("AddressData", addressData);
                        getActivity().startActivity(intent);
                        break;

                }
            }
        });
        mList.setAdapter(mAdapter);

        // The adapter gets the mode and the selection callback once here; the data itself first
        // arrives through onResume.
        mAdapter.setSelectOpen(mIsSelectMode);
        mAdapter.setCallback(mCallBack);

    }

    @Override
    @OnClick({R.id.abr_left_icon, R.id.abr_right_text, R.id.select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.abr_left_icon:
                finishActivity();
                break;
            case R.id.abr_right_text:
                IntentStart.getInstance().startActivity(getActivity(), AddAddressActivity.class);
                break;
            case R.id.select:
                // Null until the user taps an address, or a reload matches the preselected id. A
                // reload with no match, as after the chosen address is deleted, clears it again.
                if (mSelectedAddressData == null) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), "请选择收货地址");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address", mSelectedAddressData);
                    // Result code 11 mirrors the tag 11 that opened selection mode; the caller
                    // reads the address from the "address" extra.
                    getActivity().setResult(11, intent);
                    finishActivity();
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
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }

    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    public void notifyAddressList() {
        if (jdly_pull_up != null) {
            jdly_pull_up.refreshComplete();
        }
        // Reapplies the selection after every reload. It clears every flag, then marks the first
        // item whose id equals mSelectAddressId. With no match, nothing is marked and
        // mSelectedAddressData is cleared.
        if (mSelectAddressId != null) {
            mSelectedAddressData = null;
        }
        if (mPresenter.getAddressList() != null && mPresenter.getAddressList().size() > 0 && mSelectAddressId != null) {
            for (AddressData addressData : mPresenter.getAddressList()) {
                addressData.setSelect(null);
            }
            for (AddressData addressData : mPresenter.getAddressList()) {
                if (addressData.getAdressid() != null && addressData.getAdressid().equals(mSelectAddressId)) {
                    addressData.setSelect(true);
                    mSelectedAddressData = addressData;
                    break;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // Returns early once the views are unbound, since a load can finish after that; otherwise
        // the image shows for a null or empty list and hides when there is at least one entry.
        if (img_no_data == null) {
            return;
        }
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            img_no_data.setVisibility(View.GONE);
        } else {
            img_no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void deleteSuccess() {
        // Reloads so the deleted row drops out and notifyAddressList can drop a selection that
        // pointed at it.
        mPresenter.requestAddressList();
    }


    @Override
    public void setPresenter(ShippingAddressContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending loads and deletes so their callbacks do not reach this destroyed view.
        mPresenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the first load and a reload whenever the screen returns, for example from
        // AddAddressActivity after an add or edit.
        mPresenter.requestAddressList();
    }

    /**
     * Id to keep marked across reloads; it comes from setSelectStatus and is replaced whenever the
     * user taps an address. Null means there is no selection to restore.
     */
    private String mSelectAddressId;
    private AddressData mSelectedAddressData;

    /**
     * Call before the fragment builds its views, as ShippingAddressActivity does; addressId may be
     * null for no preselection.
     */
    public void setSelectStatus(boolean selectMode, String addressId) {
        mIsSelectMode = selectMode;
        mSelectAddressId = addressId;
    }
}
