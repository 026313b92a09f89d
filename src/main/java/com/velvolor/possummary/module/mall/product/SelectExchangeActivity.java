/*
 * Screen where the user enters the phone-number account of an exchange target, and the matching
 * ExchangeBean is returned to the caller. initializeViewData reads the exchange type from the
 * launching Intent and creates the repository handle and subscription container. The confirm
 * button validates the input and calls getExchangeBeanByPhone. That lookup either finishes the
 * activity with the bean as a result extra or shows a toast. Subscriptions are cancelled in
 * onDestroy.
 */
package com.velvolor.possummary.module.mall.product;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.ExchangeBean;
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p/>
 * desc : 选择兑换对象.<br/>
 */
public class SelectExchangeActivity extends BaseActivity {

    /**
     * Intent extra key that callers must use to pass the exchange type. Its value is forwarded
     * unchanged as the type argument of the lookup, and mExchangeType stays null when the extra is
     * absent.
     */
    public static final String EXCHANGE_TYPE = "exchange_tye";
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private String mExchangeType;

    @Bind(R.id.edit_user_account)
    EditText mUserAccount;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_select_exchamge;
    }

    @Override
    protected void initializeViews() {
        // Checks run in order on the trimmed text. Input of only spaces trims to an empty string
        // and gets the first toast. Text that PhoneUtils.notPhone rejects shows the phone-format
        // message, and only text that passes both checks reaches the network lookup. The handler
        // relies on initializeViewData having set mDataRepository and mSubscriptions before any
        // click.
        btnConfirm.setOnClickListener(v ->{
            if(TextUtils.isEmpty(mUserAccount.getText().toString().trim())){
                ToastShowUtils.showToastMsg(this,"请输入兑换对象的账号");
            }else{
                if(PhoneUtils.notPhone(mUserAccount.getText().toString().trim())){
                    this.showMessage(this.getString(R.string.input_phone_format));
                }else{
                    getExchangeBeanByPhone(mUserAccount.getText().toString().trim(),mExchangeType);
                }
            }
        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        this.mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        this.mSubscriptions = new CompositeSubscription();
        if(this.getIntent() != null){
            mExchangeType = this.getIntent().getStringExtra(EXCHANGE_TYPE);
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initializeViewData never created the composite.
        // unsubscribe() cancels any lookup still running, so its callbacks are not delivered to
        // the destroyed activity.
        if (this.mSubscriptions != null) {
            this.mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * 获取兑换对象信息
     * @param phone
     * @param type
     */
    private void getExchangeBeanByPhone(String phone,String type) {
        this.showProgressDialog();
        Subscription subscription = this.mDataRepository.getExchangeData(phone,type)
                .map(new ServerResponseFunc<List<ExchangeBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ExchangeBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ExchangeBean>>() {
                    @Override
                    public void onNext(List<ExchangeBean> exchangeBeans) {
                        super.onNext(exchangeBeans);
                        hideProgressDialog();
                        // A null or empty list keeps the activity open and shows a toast.
                        // Otherwise only the first bean is returned, even when the server sends
                        // several.
                        if (exchangeBeans == null || exchangeBeans.isEmpty()) {
                            showMessage("未找到该账号对应的兑换对象");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("exchange_bean",exchangeBeans.get(0));
                        // A caller that started this screen for a result receives result code 837
                        // in onActivityResult, together with the bean under the exchange_bean
                        // extra.
                        SelectExchangeActivity.this.setResult(837,intent);
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        this.mSubscriptions.add(subscription);
    }




    private void showProgressDialog(){
        MyDialogUtils.showLoadingDialog(this,this.getResources().getString(R.string.loading));
    }

    private void hideProgressDialog(){
        MyDialogUtils.closeLoadingDialog();

    }

    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(this,message);
        }
    }

    private void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this,msg);
        }

    }

}
