/*
 * Shows a card's title, a rounded poster and a QR code fetched for the card, and saves poster and
 * QR code together to the photo gallery. initializeViews reads the CardBean from the intent and
 * starts the poster load; once Glide delivers it, a background thread downloads the same URL again
 * as a Bitmap into mBgBitmap. onResume requests the QR content through DataRepository and renders
 * it into mQrCodeBitmap on the main thread. The save button hands both bitmaps to PhotoUtils, so
 * it depends on both asynchronous steps having finished.
 */
package com.velvolor.possummary.module.card.activate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CardBean;
import com.velvolor.possummary.utils.PhotoUtils;
import com.velvolor.possummary.utils.QRCodeUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.DensityUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SaveCardToPhotoActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass a Serializable CardBean.
     */
    public static final String CARD_OBJ = "CARD_OBJ";
    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.iv_card_poster)
    ImageView mIv_card_poster;
    @Bind(R.id.iv_qrcode)
    ImageView mIv_qrcode;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private CardBean mCardBean;
    private Bitmap mQrCodeBitmap;
    /**
     * Written by the download thread and read on the main thread when saving; volatile makes the
     * finished bitmap visible across threads.
     */
    private volatile Bitmap mBgBitmap;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_savecard_photo;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // Without this extra mCardBean stays null: no title, no poster and no QR request, and
        // saving passes two null bitmaps.
        mCardBean = (CardBean) getIntent().getSerializableExtra(CARD_OBJ);
        if (mCardBean != null) {
            mTv_title.setText(mCardBean.getMerCardName());
            // Corner radius is 6 dp converted to pixels for the current screen density.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(MyApplication.getInstance(), 6)));//设置圆角

            // A failed load never reaches onResourceReady, so in that case mBgBitmap stays null.
            Glide.with(MyApplication.getInstance()).load(mCardBean.getLeadPageUrl())
                    .apply(options
                            .placeholder(R.mipmap.img_share_card_default_bg)
                            .error(R.mipmap.img_share_card_default_bg))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mIv_card_poster.setImageDrawable(resource);
                            // The poster URL is fetched again as a raw Bitmap on a new thread,
                            // because network I/O is not allowed on the Android main thread;
                            // failures are only logged.
                            new Thread() {
                                @Override
                                public void run() {
                                    // 需要耗时执行的方法
                                    try {
                                        createBgBitmap();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                    });
        }
    }

    /**
     * Opens the poster URL, decodes the stream into mBgBitmap and closes the stream even if
     * decoding throws; decodeStream returns null for data it cannot decode, which leaves mBgBitmap
     * null.
     */
    private void createBgBitmap() throws IOException {
        URL url = new URL(mCardBean.getLeadPageUrl());
        InputStream inputStream = url.openStream();
        try {
            mBgBitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Runs on every resume, so returning to this screen requests and redraws the QR code again,
     * each time adding another subscription.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCardBean != null) {
            getQrCode(mCardBean.getMerCardId());
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps pending QR requests from calling back into a destroyed activity.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.tv_save_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save_photo:
                try {
                    // If the download or the QR request hasn't finished, the matching bitmap is
                    // still null here; the failure toast appears only when PhotoUtils throws.
                    PhotoUtils.saveCardToPhoto(this, mBgBitmap, mQrCodeBitmap);
                    showMessage(getString(R.string.save_success));
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.save_failure));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, fetches the QR content for the card on the io scheduler and
     * handles the result on the main thread; errors reach onError as an ApiException, which also
     * closes the dialog.
     */
    private void getQrCode(String merCardId) {
        showProgressDialog();
        Subscription subscription = mDataRepository.getQrUrl(merCardId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String qrUrl) {
                        super.onNext(qrUrl);
                        hideProgressDialog();
                        // A null URL only dismisses the dialog and keeps any earlier QR bitmap.
                        if (qrUrl != null) {
                            // The QR bitmap is sized from 100 dp converted to pixels.
                            mQrCodeBitmap = QRCodeUtils.createQRCodeBitmap(qrUrl, DensityUtil.dpToPx(SaveCardToPhotoActivity.this, 100));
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
        mSubscriptions.add(subscription);
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // A null message shows no toast, which also covers an ApiException that carries no
        // message.
        if (message != null) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(this, message);
        }
    }
}
