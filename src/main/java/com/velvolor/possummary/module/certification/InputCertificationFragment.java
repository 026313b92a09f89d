/*
 * Lets the user enter a name and an 18-character ID number, photograph both sides of an ID card,
 * upload each photo, and then submit the certification. A click chooses front or back by setting
 * the shared isFace flag and then opens the camera activity. The photo comes back in
 * onActivityResult: a front photo goes through OCR, which fills the text fields before the photo
 * is shown and uploaded, and any other photo is uploaded directly. Uploads and the submission run
 * as Rx subscriptions held in mSubscriptions, which initializeData creates and onDestroyView
 * clears. A successful submission saves the returned user, posts a success event and closes the
 * activity.
 */
package com.velvolor.possummary.module.certification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.Constant;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.HeadResult;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.model.event.EventCertificationSuccess;
import com.velvolor.possummary.utils.GlideUtils;
import com.velvolor.possummary.utils.MyFileUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.superluo.textbannerlibrary.utils.DisplayUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InputCertificationFragment extends BaseFragment {

    /**
     * Assigned by the generated view binder and nulled by its unbind, which is why setData checks
     * these fields for null.
     */
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.edt_id_card)
    EditText edtIdCard;
    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.img_back)
    ImageView imgBack;

    /**
     * Both are set in initializeData. uploadIdCard and certification use them without checks, so
     * initializeData must run before any click reaches those paths.
     */
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    /**
     * Side of the card being captured: true for front, false for back. A click sets it, and it is
     * read later when the camera result arrives, so it decides which file field, upload type and
     * image view are used. It starts false, so scanning before choosing a side captures the back.
     */
    private boolean isFace;

    /**
     * Last captured photo for each side; uploadIdCard reads the one that matches isFace.
     */
    private File faceFile;
    private File backFile;

    public static InputCertificationFragment getInstance() {
        return new InputCertificationFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_certification_input;
    }

    /**
     * Only non-empty values overwrite the fields, so an empty OCR value keeps what the user typed,
     * and nothing is set while the views are unbound.
     */
    public void setData(String trim, String trim1) {
        if (StringUtils.isNotEmpty(trim) && edtName != null)
            this.edtName.setText(trim);
        if (StringUtils.isNotEmpty(trim1) && edtIdCard != null)
            this.edtIdCard.setText(trim1);
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent()
                .getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
    }

    @Override
    public void onDestroyView() {
        if (mSubscriptions != null)
            mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.img_scan_id, R.id.img_back, R.id.img_face, R.id.txt_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            // Reuses the current isFace, so the scan icon captures whichever side was last chosen,
            // or the back if none was.
            case R.id.img_scan_id://识别身份证
                jumpBaiduCamera(isFace);
                break;
            case R.id.img_back:
                isFace = false;
                jumpBaiduCamera(isFace);
                break;
            case R.id.img_face:
                isFace = true;
                jumpBaiduCamera(isFace);
                break;
            case R.id.txt_submit://认证
                if (!isSubmit())
                    return;
                certification(edtName.getText().toString().trim(), edtIdCard
                        .getText().toString().trim());
                break;
        }
    }

    private void jumpBaiduCamera(boolean isFace) {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // Every capture writes to the same OCR file path, and onActivityResult reads that path
        // again instead of taking one from the result.
        intent.putExtra("outputFilePath",
                MyFileUtils.getOcrFilePath());
        intent.putExtra("contentType",
                isFace ? "IDCardFront" : "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_GENERAL);
    }

    public static final int REQUEST_CODE_GENERAL = 1001;

    // 接受拍照返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent there is no content type to branch on, so the result is ignored.
        if (data == null) {
            return;
        }
        String type = data.getStringExtra("contentType");
        String filePath = MyFileUtils.getOcrFilePath();
        if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK) {

            // Front photos go through OCR, which fills the fields and then calls displayIdCard
            // itself. Any other type, including a missing one, is shown and uploaded directly.
            if ("IDCardFront".equals(type)) {
                //识别身份证文字
                scanIdCard(type, filePath);
            } else {
                //拿到照片的路径
                displayIdCard(filePath);
            }
        }
    }

    /**
     * 显示拍照的身份证
     */
    private void displayIdCard(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // The side is taken from isFace, not from the returned content type.
            if (isFace) {
                faceFile = new File(filePath);
            } else {
                backFile = new File(filePath);
            }
            uploadIdCard(isFace);
        }
    }

    /**
     * 识别身份证
     */
    private void scanIdCard(final String type, final String filePath) {
        // OCR runs only for the front type; any other type leaves this method with no effect.
        if ("IDCardFront".equals(type)) {
            MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.identifying));

            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(filePath));
            // 设置身份证正反面
            param.setIdCardSide("front");
            // 设置方向检测
            param.setDetectDirection(true);
            // 设置图像压缩质量
            param.setImageQuality(20);

            OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    MyDialogUtils.closeLoadingDialog();
                    if (result != null) {
                        // Either value missing counts as a failure: the fields stay unchanged, and
                        // the photo is neither stored nor uploaded.
                        if (result.getName() == null || result.getIdNumber() == null) {
                            ToastShowUtils.showToastErrorMsg(getActivity(), "识别失败，请重试");
                            return;
                        }
                        setData(result.getName().toString(), result.getIdNumber().toString());
                        displayIdCard(filePath);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    MyDialogUtils.closeLoadingDialog();
                    ToastShowUtils.showToastErrorMsg(getActivity(), "识别失败，错误码：" + error.getErrorCode() + "，失败原因：" + error.getMessage());
                }
            });
        }
    }

    /**
     * 上传身份证
     */
    private void uploadIdCard(boolean isFace) {
        showProgressDialog();
        // A fresh File with the same path is renamed below, so the photo moves on disk while
        // faceFile or backFile keeps the old path.
        File oldFile = isFace ? faceFile : backFile;
        File file = new File(oldFile.getPath());
        File cache = null;
        // The photo goes into the image cache directory under a fixed name for each side.
        boolean dirFile = MyFileUtils.createDirFile(Constant.PATH_CACHE_IMG);
        if (dirFile) {
            cache = MyFileUtils.createNewFile(Constant.PATH_CACHE_IMG + "/" + (isFace ? Constant.PATH_FACE_IMAGE : Constant.PATH_BACK_IMAGE));
            file.renameTo(cache);
            //重新压缩一次图片
            if (cache != null) {
                try {
                    // Decodes the cached file and rewrites it in place as JPEG at quality 80. A
                    // file that cannot be decoded is left as is and is still uploaded.
                    Bitmap bitmap = BitmapFactory.decodeFile(cache.getPath());
                    if (bitmap != null) {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cache));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                        bos.flush();
                        bos.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // If no cache file was created, nothing is shown or uploaded, and the progress dialog
        // opened above is closed here.
        if (cache == null) {
            hideProgressDialog();
            return;
        }
        //显示本地解析出来的照片
        GlideUtils.loadRoundImageFromFile(getActivity(), cache.getPath(), 0, DisplayUtils.dip2px(getActivity(), 2), isFace ? imgFace : imgBack);

        //文件处理
        byte[] bytes1 = MyFileUtils.fileToStream2(cache);
        List<MultipartBody.Part> list = null;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        RequestBody body = null;
        // bytes1 only decides whether a file part is added; the request body itself reads from the
        // cache file.
        if (bytes1 != null)
            body = RequestBody.create(MediaType.parse("application/octet-stream"), cache);
        if (body != null) {
            builder.addFormDataPart("head", cache.getName(), body);
            // The type field marks the side: 10 for front, 20 for back.
            builder.addFormDataPart("type", isFace ? "10" : "20");
        }
        list = builder.build().parts();
        // The request runs on the io scheduler and results arrive on the main thread. Both
        // outcomes close the progress dialog, and a failure also shows its message.
        Subscription rxSubscription = mDataRepository.uploadIdCard(list).map(new ServerResponseFunc<HeadResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HeadResult>() {
                    @Override
                    public void onNext(HeadResult model) {
                        super.onNext(model);
                        hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showMessage(ex.message);
                    }
                });
        // Kept in mSubscriptions so that onDestroyView unsubscribes it together with any other
        // pending request.
        mSubscriptions.add(rxSubscription);
    }

    /**
     * 提交认证
     */
    private void certification(String cardName, String cardID) {
        showProgressDialog();
        Subscription rxSubscription = mDataRepository.certification(cardName, cardID).map(new ServerResponseFunc<UserResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserResult>() {
                    @Override
                    public void onNext(UserResult model) {
                        super.onNext(model);
                        hideProgressDialog();
                        // A null model still counts as success, so the event, the message and
                        // finishing the activity happen either way.
                        if (model != null)
                            mDataRepository.saveUser(model);
                        // Posted on the default EventBus before the activity finishes, so other
                        // subscribers learn that certification succeeded.
                        EventBus.getDefault().post(new EventCertificationSuccess(true));
                        showMessage(getString(R.string.authentication_success));//认证成功
                        finishActivity();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * 提交前判断
     */
    private boolean isSubmit() {
        // The name is trimmed before the check. The ID number is trimmed first, so spaces around 18
        // characters still pass.
        if (StringUtils.isEmpty(edtName.getText().toString().trim())) {
            showMessage(getString(R.string.please_input_cardholder_name));//请输入持卡人姓名
            return false;
        }

        if (StringUtils.isEmpty(edtIdCard.getText().toString().trim())) {
            showMessage(getString(R.string.modify_person_id));//请输入身份证号
            return false;
        }

        // Only the length is checked: 17 or 19 characters after trimming are rejected, while any
        // 18 characters pass.
        if (edtIdCard.getText().toString().trim().length() != 18) {//身份证号为18位
            showMessage(getString(R.string.input_person_id_format));//请输入18位身份证号
            return false;
        }
        return true;
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages, such as an ApiException without text, are dropped without a toast.
     */
    public void showMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastMsg(getActivity(), msg);

    }

    public void showErrorMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
    }
}
