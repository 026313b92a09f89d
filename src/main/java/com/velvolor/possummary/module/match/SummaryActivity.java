/*
 * Lets the user write and submit a summary for one match cycle. The cycle id is read from the
 * launching intent's "cycle_Id" extra. Confirm rejects blank text, and otherwise commitSummary
 * sends the id with the trimmed text while a loading dialog is shown. On success the server's
 * message is shown and the screen closes. On error the message is shown and the screen stays open
 * with the text intact. onDestroy unsubscribes any pending request.
 */
package com.velvolor.possummary.module.match;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncT;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 赛期 总结 提交
 */

public class SummaryActivity extends BaseActivity {


    @Bind(R.id.edit_summary)
    EditText edit_summary;
    /**
     * getStringExtra gives null when the extra is absent, and that value is passed to the
     * repository unchanged.
     */
    private String mCycleId;

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;


    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_summary;
    }

    @Override
    protected void initializeViews() {
        mCycleId = getIntent().getStringExtra("cycle_Id");
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }


    /**
     * Both ids share one handler, and the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.ll_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: {
                finish();
            }
            break;
            case R.id.btn_confirm: {
                // Whitespace-only input counts as empty: "   " trims to "", so a toast asks for
                // input and no request is sent.
                if (TextUtils.isEmpty(edit_summary.getText().toString().trim())){
                    ToastShowUtils.showToastMsg(this,  getString(R.string.str_input_summary));
                    return;
                }
               commitSummary();
            }
            break;

        }
    }

    /**
     * 提交 总结
     */
    private void commitSummary() {
        showProgressDialog();
        // The text is trimmed again here, so what is sent matches exactly what passed the blank
        // check.
        Subscription subscription = mDataRepository.commitSummary(mCycleId,edit_summary.getText().toString().trim())
                .map(new ServerResponseFuncT<WrapperResponseEntity>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity data) {
                        super.onNext(data);
                        hideProgressDialog();
                        // A null server message shows no toast, but the screen still finishes
                        // after a successful submit.
                        showMessage(data.getMsg());
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        // The activity stays open on error, so the user can press confirm again
                        // with the same text.
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    protected void onDestroy() {
        // The null check covers teardown before initializeViewData ran. unsubscribe drops a
        // pending submit, so its callbacks never touch the finished screen.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }


    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // A null message shows no toast at all.
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }




}
