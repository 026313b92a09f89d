/*
 * Lets the user pick or shoot front and back photos of an ID card, previews them, and uploads both
 * in one multipart request. A tap on either image opens a picker with request code 188 and records
 * in isFace which side was chosen, and onActivityResult uses that flag to store the result in
 * faceFile or backFile. Submit requires both files; uploadInfo then re-encodes each into a cache
 * file, builds form parts and sends them through the repository on an IO thread, handling the
 * result on the main thread. The subscription is kept in mSubscriptions and dropped in onDestroy.
 */
package com.velvolor.possummary.module.verified;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.Constant;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.HeadResult;
import com.velvolor.possummary.utils.MyFileUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VerifiedActivity extends BaseActivity {

    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.img_back)
    ImageView imgBack;

    /**
     * Holds upload subscriptions so that onDestroy can unsubscribe them and no result reaches a
     * destroyed screen.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    /**
     * Result of the last picker call; only its first item is read.
     */
    private List<LocalMedia> mLocalMedia;

    /**
     * 是否选择人像照
     */
    private boolean isFace;

    /**
     * 人像照文件
     */
    private File faceFile;

    /**
     * 反照文件
     */
    private File backFile;

    /**
     * 是否是补录
     */
    private boolean isBuLu;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_verified;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // The FromBuLu extra picks the mode: true gives the supplementary-entry title and skips
        // the certification step after upload, and a missing extra defaults to false.
        isBuLu = getIntent().getBooleanExtra("FromBuLu",false);
        mActionBarTitle.setTitle(isBuLu ? "补录身份证" : "上传身份证");
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // uploadInfo needs both the repository and the subscription holder set here; onDestroy
        // tolerates a null holder.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @OnClick({R.id.img_back, R.id.img_face,R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_face:
                // Both image views launch the same picker with the same request code, so this flag
                // is the only record of which side the result belongs to.
                isFace = true;
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .forResult(188);
                break;
            case R.id.img_back:
                isFace = false;
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .forResult(188);
                break;
            case R.id.tv_commit:
                // The front is checked before the back, so with neither picked only the
                // front-photo prompt appears.
                if (faceFile == null) {
                    ToastShowUtils.showToastMsg(this,"请先拍摄身份证正面照片");
                    return;
                }
                if(backFile == null) {
                    ToastShowUtils.showToastMsg(this,"请先拍摄身份证反面照片");
                    return;
                }
                uploadInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with intent data for request 188 is taken; a return with no data changes
        // nothing.
        if (requestCode == 188 && data != null) {
            mLocalMedia = PictureSelector.obtainMultipleResult(data);
            // A cropped item yields its crop path, otherwise its original path; for example, an
            // uncropped camera shot uses getPath.
            String path = mLocalMedia.get(0).isCut() ? mLocalMedia.get(0).getCutPath() : mLocalMedia.get(0).getPath();
            LogUtil.d("path====", path);
            if (!TextUtils.isEmpty(path)) {
                // The flag set in onClick routes the file: a front pick replaces faceFile and its
                // preview, a back pick replaces backFile, and picking the same side again
                // overwrites the earlier choice.
                if (isFace) {
                    faceFile = new File(path);
                    String url = mLocalMedia.get(0).isCut() ? mLocalMedia.get(0).getCutPath() : mLocalMedia.get(0).getPath();
                    Glide.with(this)
                            .load(url)
                            .apply(RequestOptions.centerCropTransform())
                            .into(imgFace);
                } else {
                    backFile = new File(path);
                    String url = mLocalMedia.get(0).isCut() ? mLocalMedia.get(0).getCutPath() : mLocalMedia.get(0).getPath();
                    Glide.with(this)
                            .load(url)
                            .apply(RequestOptions.centerCropTransform())
                            .into(imgBack);
                }
            }
        }
    }

    private void uploadInfo() {
        // The loading dialog opens before the file work, so both early returns below hide it
        // again.
        showProgressDialog();
        // onClick, the only caller here, has already confirmed that both files are set.
        File faceFile1 = new File(faceFile.getPath());
        File faceFile2 = null;
        // The picked file is re-encoded to a fixed cache name, so every upload reuses the same two
        // paths.
        if (MyFileUtils.createDirFile(Constant.PATH_CACHE_IMG)) {
            // If the folder step or this file creation fails, faceFile2 stays null and the check
            // before adding the form part leaves the front image out.
            faceFile2 = MyFileUtils.createNewFile(Constant.PATH_CACHE_IMG + "/" + Constant.PATH_FACE_IMAGE);
            if (faceFile2 != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(faceFile1.getPath());
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(faceFile2));
                    // Re-encodes into the cache file as JPEG at quality 80 to shrink the upload. An
                    // IOException stops the upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    showMessage(e.getMessage());
                    return;
                }
            }
        }
        // The back photo goes through the same steps into its own fixed cache name.
        File backFile1 = new File(backFile.getPath());
        File backFile2 = null;
        if (MyFileUtils.createDirFile(Constant.PATH_CACHE_IMG)) {
            backFile2 = MyFileUtils.createNewFile(Constant.PATH_CACHE_IMG + "/" + Constant.PATH_BACK_IMAGE);
            if (backFile2 != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(backFile1.getPath());
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(backFile2));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    showMessage(e.getMessage());
                    return;
                }
            }
        }
        byte[] faceImage = MyFileUtils.fileToStream2(faceFile2);
        byte[] backImage = MyFileUtils.fileToStream2(backFile2);
        // FORM type makes this a multipart/form-data body for the file parts added below.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody faceImageBody = null, backImageBody = null;
        if (faceImage != null) {
            faceImageBody = RequestBody.create(MediaType.parse("application/octet-stream"), faceImage);
        }
        if (backImage != null) {
            backImageBody = RequestBody.create(MediaType.parse("application/octet-stream"), backImage);
        }
        // Both parts use the field name image, front added before back, each with its cache file
        // name as the filename.
        if (faceFile2 != null && faceImageBody != null) {
            builder.addFormDataPart("image", faceFile2.getName(), faceImageBody);
        }
        if (backFile2 != null && backImageBody != null) {
            builder.addFormDataPart("image", backFile2.getName(), backImageBody);
        }
        // Only the parts of the built body are handed to the repository.
        List<MultipartBody.Part> parts = builder.build().parts();
        // The upload runs on an IO thread, and the callbacks below run on the main thread, where
        // the dialog and toasts are touched.
        Subscription subscription = mDataRepository.uploadImg(parts)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HeadResult>() {
                    @Override
                    public void onNext(HeadResult headResult) {
                        super.onNext(headResult);
                        hideProgressDialog();
                        // In supplementary mode the screen just closes; otherwise the
                        // certification-input screen opens with two empty strings before this one
                        // finishes.
                        if(!isBuLu){
                            IntentStart.getInstance().startInputCertificationActivity(VerifiedActivity.this,"","");
                        }
                        finish();
                        showMessage(getString(R.string.upload_success));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showMessage(ex.message);
                        // On failure only the file for the side picked last is cleared; for
                        // example, if the back image was picked last, backFile becomes null and
                        // submit will ask for the back photo again while faceFile stays.
                        if (isFace) {
                            faceFile = null;
                        } else {
                            backFile = null;
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending upload result from reaching this finished screen.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(final String message) {
        // Null messages are dropped; for example, an IOException with no message shows no toast.
        if (message != null) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    public void showErrorMessage(final String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(this, message);
        }
    }
}
