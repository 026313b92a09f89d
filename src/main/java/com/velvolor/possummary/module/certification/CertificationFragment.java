/*
 * Lets the user photograph the front of an ID card with the OCR SDK's camera screen, recognizes
 * the text and passes any name and ID number found to InputCertificationActivity. The camera
 * writes to the path from MyFileUtils.getOcrFilePath, and onActivityResult reads that same path
 * back, so both calls must return the same file. As soon as views are initialized, and again on
 * the right-icon click, the fragment opens the manual input screen and finishes its activity.
 */
package com.velvolor.possummary.module.certification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.utils.MyFileUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.io.File;
import java.util.List;

public class CertificationFragment extends BaseFragment {
    /**
     * Request code that onActivityResult matches to recognize the camera's result.
     */
    public static final int REQUEST_CODE_GENERAL = 1001;

    public static CertificationFragment getInstance() {
        return new CertificationFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_certification;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        IntentStart.getInstance().startActivity(getActivity(), InputCertificationActivity.class);
        finishActivity();
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        IntentStart.getInstance().startActivity(getActivity(), InputCertificationActivity.class);
        finishActivity();
    }

    @OnClick(R.id.txt_scan_id_card)
    void OnClick(View view) {
        switch (view.getId()){
            case R.id.txt_scan_id_card:
                // The extras tell the camera where to write the image and which capture mode to
                // use; the same contentType string is checked when the result comes back.
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath",
                        MyFileUtils.getOcrFilePath());
                intent.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_GENERAL);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is no contentType to check, so nothing happens.
        if (null == data)
            return;
        String contentType = data.getStringExtra("contentType");
        String filePath = MyFileUtils.getOcrFilePath();
        if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK && "IDCardFront".equals(contentType)) {
            MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.identifying));
            GeneralBasicParams param = new GeneralBasicParams();
            // Direction detection lets a rotated photo still be read.
            param.setDetectDirection(true);
            param.setImageFile(new File(filePath));
            OCR.getInstance(getActivity()).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    MyDialogUtils.closeLoadingDialog();
                    String name = "";
                    String idCard = "";
                    result.getJsonRes();
                    if (result != null) {
                        try {
                            if (result.getWordList() != null) {
                                List<WordSimple> list = result.getWordList();
                                // Each recognized line that contains a label has the label
                                // removed, e.g. a line "姓名X" gives name "X"; if several lines
                                // match, the last one wins, and lines with neither label are
                                // ignored.
                                for (WordSimple word : list) {
                                    if (word != null && word.getWords() != null) {
                                        if (word.getWords().contains("姓名")) {
                                            name = word.getWords().replace("姓名", "");
                                        }
                                        if (word.getWords().contains("公民身份号码")) {
                                            idCard = word.getWords().replace("公民身份号码", "");
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Any exception while scanning the words falls back to both fields
                            // empty.
                            name = "";
                            idCard = "";
                        }
                    }
                    // The input screen opens even when nothing was recognized, with empty strings
                    // for the user to fill in.
                    IntentStart.getInstance().startInputCertificationActivity(getActivity(), name, idCard);
                    finishActivity();
                }

                @Override
                public void onError(OCRError error) {
                    MyDialogUtils.closeLoadingDialog();
                    ToastShowUtils.showToastErrorMsg(getActivity(), "识别失败，错误码：" + error.getErrorCode() + "，失败原因：" + error.getMessage());
                }
            });
        }
    }
}
