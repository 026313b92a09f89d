/*
 * Shows one merchant's details, taken from the launching intent's extras, and lets the user change
 * its remark name and phone. initializeViewData gets the DataRepository, creates a
 * CompositeSubscription, copies the extras into string fields and fills the bound TextViews.
 * Either edit frame opens the same dialog. Its confirm button checks both inputs and calls
 * updateInfo, which sends them with the stored deviceCode and, on success, writes them into the
 * remark views. onDestroy unsubscribes every collected request, so no response reaches the views
 * after the activity is gone.
 */
package com.velvolor.possummary.module.direct;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.DialogHelper;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.ActionBarTitle;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description :直推商户详细信息
 */
public class DirectlyMerchantInfoActivity extends BaseActivity {

    /**
     * These fields are package-private so the binder class in the same package can assign them
     * directly.
     */
    @Bind(R.id.abt)
    ActionBarTitle abtTitle;
    @Bind(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @Bind(R.id.tv_merchant_code)
    TextView tvMerchantCode;
    @Bind(R.id.tv_bind_time)
    TextView tvBindTime;
    @Bind(R.id.tv_activate_time)
    TextView tvActivateTime;
    @Bind(R.id.tv_register_time)
    TextView tvRegisterTime;
    @Bind(R.id.tv_device_code)
    TextView tvDeviceCode;
    @Bind(R.id.tv_pos_type)
    TextView tvPosType;
    @Bind(R.id.tv_remark_name)
    TextView tvRemarkName;
    @Bind(R.id.tv_remark_phone)
    TextView tvRemarkPhone;

    /**
     * These hold the values copied from the intent extras. deviceCode also identifies the device
     * in updateInfo. posType is stored, but only posTypeName is shown.
     */
    private String merchantName,merchantCode,bindTime,activateTime,registerTime,deviceCode,posType,
            posTypeName,markName,markPhone;

    //网络请求
    private DataRepository mDataRepository;
    /**
     * Collects every request subscription so onDestroy can cancel them all in one call.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_directly_merchant_info;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        // With no extras at all, every string field stays null and the views keep their layout
        // text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // A missing key falls back to "", so once a bundle exists, no field is null.
            merchantName = bundle.getString("MERCHANT_NAME", "");
            merchantCode = bundle.getString("MERCHANT_CODE", "");
            bindTime = bundle.getString("MERCHANT_BIND_TIME", "");
            activateTime = bundle.getString("MERCHANT_ACTIVE_TIME", "");
            registerTime = bundle.getString("MERCHANT_REGISTER_TIME", "");
            deviceCode = bundle.getString("MERCHANT_DEVICE_CODE", "");
            posType = bundle.getString("MERCHANT_POS_TYPE", "");
            posTypeName = bundle.getString("MERCHANT_POS_NAME", "");
            markName = bundle.getString("MERCHANT_MARK_NAME", "");
            markPhone = bundle.getString("MERCHANT_MARK_PHONE", "");

            abtTitle.setTitle(merchantName);
            tvMerchantName.setText(merchantName);
            tvMerchantCode.setText(merchantCode);
            tvBindTime.setText(bindTime);
            tvActivateTime.setText(activateTime);
            tvRegisterTime.setText(registerTime);
            tvDeviceCode.setText(deviceCode);
            // An empty remark shows a placeholder instead of a blank line: markName "" displays
            // "暂无", while "Li" displays "Li".
            tvRemarkName.setText(TextUtils.isEmpty(markName) ? "暂无" : markName);
            tvRemarkPhone.setText(TextUtils.isEmpty(markPhone) ? "暂无" : markPhone);
            // posTypeName has its own placeholder, so a missing type name shows "未知".
            tvPosType.setText(TextUtils.isEmpty(posTypeName) ? "未知" : posTypeName);
        }
    }

    @OnClick({R.id.fl_update_name,R.id.fl_update_phone})
    void OnClick(View view){
        // Both frames lead to the same dialog, which always edits the name and the phone together.
        switch(view.getId()){
            case R.id.fl_update_name:
            case R.id.fl_update_phone:
                showUpdateDialog();
                break;
        }
    }

    private void showUpdateDialog(){
        // The layout is inflated with no parent because the dialog supplies its own container.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(DirectlyMerchantInfoActivity.this).inflate(R.layout.dialog_update_remark, null);
        final EditText edtName = (EditText) layout.findViewById(R.id.et_name);
        final EditText edtPhone = (EditText) layout.findViewById(R.id.et_phone);
        TextView tvUpdate = (TextView) layout.findViewById(R.id.tv_update);

        // Declared final so the confirm lambda below can dismiss it.
        final android.support.v7.app.AlertDialog alertDialog = DialogHelper.getAlertDialog(this, layout);
        // Both inputs are trimmed and checked name first. The first empty one shows a toast and
        // returns, leaving the dialog open; for example, name "  " trims to "" and shows "请输入姓名".
        // Only when both are non-empty is the dialog dismissed and updateInfo called.
        tvUpdate.setOnClickListener(v -> {
            String name = edtName.getText().toString().trim();
            String phone = edtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(name)){
                ToastShowUtils.showToastMsg(DirectlyMerchantInfoActivity.this,"请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)){
                ToastShowUtils.showToastMsg(DirectlyMerchantInfoActivity.this,"请输入电话");
                return;
            }
            alertDialog.dismiss();
            updateInfo(name, phone);
        });
        // getWindow can return null. Making the window background transparent lets the inflated
        // layout's own background show.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void updateInfo(String name, String phone){
        // The loading dialog opened here is closed only by onError or onCompleted.
        showProgressDialog();
        // The request runs on an io thread and its results arrive on the main thread, so the
        // callbacks can update the TextViews.
        Subscription subscription = mDataRepository.updatePosMarkMessage(name, phone, deviceCode).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ToastShowUtils.showToastMsg(DirectlyMerchantInfoActivity.this,"修改成功");
                        // name and phone come from this method's parameters and are shown only
                        // after the server accepts them. The markName and markPhone fields keep
                        // their values from the extras.
                        tvRemarkName.setText(name);
                        tvRemarkPhone.setText(phone);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // showMessage skips a null message, so a failure without text only closes
                        // the dialog.
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The loading dialog opened in updateInfo is closed here, once the stream
                        // completes, or in onError after a failure.
                        hideProgressDialog();
                    }
                });
        // Without this, onDestroy could not cancel a request still running, and its callbacks
        // would touch views after destruction.
        mSubscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // mSubscriptions is null if initializeViewData never ran.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 显示请求框
     */
    public void showProgressDialog() {
        // Shows the shared loading dialog with the R.string.loading text.
        MyDialogUtils.showLoadingDialog(this,getResources().getString(R.string.loading));
    }

    /**
     * 关闭请求框
     */
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are ignored, so callers can pass a possibly absent server message straight
     * through.
     */
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(this,message);
        }
    }

    /**
     * Same null rule as showMessage, but uses the error toast style.
     */
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(this,message);
        }
    }
}
