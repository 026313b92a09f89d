/*
 * Shows a team-invitation QR code and lets the user save it through PhotoUtils. Each onResume
 * calls getQrCode, which fetches a string from DataRepository.inviteJoinTeam on an IO thread. On
 * the main thread, that string is rendered into mQrCodeBitmap and shown in the ImageView. The save
 * button passes that same bitmap to PhotoUtils, and onDestroy cancels pending requests and
 * recycles the bitmap.
 */
package com.velvolor.possummary.module.match;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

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
import com.velvolor.possummary.utils.PhotoUtils;
import com.velvolor.possummary.utils.QRCodeUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.DensityUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p/>
 * desc : 加入赛程分享.<br/>
 */
public class InvitationActivity extends BaseActivity {

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    @Bind(R.id.iv_qrcode)
    ImageView mIv_qrcode;
    /**
     * Shared by three places: the network callback creates it, the save handler reads it, and
     * onDestroy recycles it. It stays null until a non-null string has arrived.
     */
    private Bitmap mQrCodeBitmap;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_invitation_team;
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        this.mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {

    }

    /**
     * Because the fetch happens here rather than in initializeViews, the code is requested again
     * every time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getQrCode();
    }

    @Override
    protected void onDestroy() {
        // The bitmap is recycled only after unsubscribing, so no pending callback can assign or
        // display it once it has been freed.
        this.mSubscriptions.unsubscribe();
        super.onDestroy();
        if(mQrCodeBitmap != null){
            mQrCodeBitmap.recycle();
        }
    }

    @OnClick({R.id.ll_back,R.id.tv_save_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_save_photo:
                // Any exception thrown while saving turns into the save-failure toast. The success
                // toast is shown only when saveInviteToPhoto returns normally.
                try{
                    PhotoUtils.saveInviteToPhoto(InvitationActivity.this, mQrCodeBitmap);
                    this.showMessage(this.getString(R.string.save_success));
                }catch(Exception e){
                    this.showErrorMessage(this.getString(R.string.save_failure));
                }
                break;
        }
    }

    /**
     * Loads the team invitation QR code.
     */
    private void getQrCode() {
        this.showProgressDialog();
        Subscription subscription = this.mDataRepository.inviteJoinTeam()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                        hideProgressDialog();
                        if(str != null){
                            // A null payload leaves the current image unchanged. Otherwise the
                            // string is encoded as a QR bitmap, with the size argument being 100
                            // passed through DensityUtil.dpToPx.
                            mQrCodeBitmap = QRCodeUtils.createQRCodeBitmap(str, DensityUtil.dpToPx(InvitationActivity.this,100));
                            mIv_qrcode.setImageBitmap(mQrCodeBitmap);
                        }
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



    /**
     * These public helpers wrap MyDialogUtils and ToastShowUtils. The two message helpers ignore
     * null, so an ApiException without a message shows nothing.
     */
    public void showProgressDialog(){
        MyDialogUtils.showLoadingDialog(this,this.getResources().getString(R.string.loading));
    }

    public void hideProgressDialog(){
        MyDialogUtils.closeLoadingDialog();
    }


    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(this,message);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this,msg);
        }

    }
}
