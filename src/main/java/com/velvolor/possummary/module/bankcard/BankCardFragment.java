/*
 * Form for saving the user's bank card: the holder name comes from the stored user, the card
 * number is typed or read from a photo by the OCR SDK, the bank name is fetched from the card
 * number, and a province-city picker and a branch picker fill the rest. Every request goes through
 * DataRepository as an Rx chain observed on the main thread and is added to mSubscriptions, which
 * onDestroyView clears. Shared state links the steps: the bank-name lookup sets isTacitly, which
 * setBankCard submits, and the city picker sets mCity, which the branch lookup sends.
 */
package com.velvolor.possummary.module.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.BankCardData;
import com.velvolor.possummary.model.BankListData;
import com.velvolor.possummary.model.BranchBankName;
import com.velvolor.possummary.model.GetBankNameResult;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.utils.CheckBankCard;
import com.velvolor.possummary.utils.MyFileUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.address.CityOptionsData;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.gomore.gomorelibrary.view.pickerview.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 添加银行卡界面
 */

public class BankCardFragment extends BaseFragment{

    /**
     * Holder name, shown from the stored user's username; the BankCardData built in setBankCard
     * does not take it.
     */
    @Bind(R.id.edt_name)
    TextView edt_name;
    //输入银行卡号
    @Bind(R.id.edt_card_num)
    EditText edt_card_num;
       //自动获取的
    @Bind(R.id.txt_bank_name)
    TextView txt_bank_name
            ;
    /**
     * Holds "province city" separated by one space, as written by the city picker; the picker's
     * preselection splits on that space, and setBankCard removes it.
     */
    @Bind(R.id.txt_bank_city)
    TextView txt_bank_city;
    /**
     * Chosen branch name; its text is also used to preselect a row when the branch picker opens
     * again.
     */
    @Bind(R.id.txt_open_account_bank)
    TextView txt_open_account_bank;

    //扫描银行卡的requestCode
    public static final int REQUEST_CODE_GENERAL = 1001;

    /**
     * Starts at 1 and is overwritten by each successful bank-name lookup with the response's
     * getIstacitly value; setBankCard passes it as the first BankCardData argument.
     */
    int isTacitly = 1;

    private DataRepository mDataRepository;
    /**
     * Collects the Subscription of every request so that onDestroyView can cancel calls still in
     * flight before the views they touch go away.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Returns a new fragment on each call; modify-mode data is supplied afterwards with setData.
     */
    public static BankCardFragment getInstance() {
        return new BankCardFragment();
    }

    /**
     * Card record for modify mode; it must be set through setData before initializeViews runs,
     * otherwise the bank and number fields start empty.
     */
    private BankListData.BankcardlistBean mData;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_bank_card;
    }

    @Override
    protected void initializeData() {
        // initializeViews and every click handler dereference mDataRepository, so this setup must
        // have run before them.
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes everything added so far and keeps the container usable, so callbacks
        // of pending requests do not touch views that are being destroyed.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    @Override
    protected void initializeViews() {
        // Null values in the record become empty strings, so setText never receives null.
        if(mData!=null){
            txt_bank_name.setText(mData.getBankname() == null?"":mData.getBankname());
            edt_card_num.setText(mData.getBankcard() == null?"":mData.getBankcard());
        }
        // Both the user and its username are checked, so with no stored user the name field keeps
        // its layout text.
        if(mDataRepository.getUser()!=null && mDataRepository.getUser().getUsername()!=null){
            edt_name.setText(mDataRepository.getUser().getUsername());
        }
    }

    /**
     * The five ids listed here are the same five the ViewBinder wires to this method; each case
     * handles one of them.
     */
    @OnClick(value = {R.id.txt_bank_city, R.id.btn_confirm , R.id.txt_bank_name, R.id.txt_open_account_bank ,R.id.img_scan})
    void OnClick(View view){
        switch (view.getId()) {

            case R.id.img_scan:
                // 扫描银行卡，返回
               Intent intent = new Intent(getActivity(), CameraActivity.class);
                // The camera writes the photo to the OCR file path and tags the result as a bank
                // card; onActivityResult reads the same path back and checks both the request code
                // and this content type.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        MyFileUtils.getOcrFilePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent, REQUEST_CODE_GENERAL);
                break;

            // The trimmed number must be non-empty and pass CheckBankCard before a lookup starts;
            // otherwise a toast names which of the two checks failed.
            case R.id.txt_bank_name:
                // 通过银行卡号获取银行名称
                // 1、首先检查卡号是否为空，不为空的情况下，检查格式是否正确
                if(StringUtils.isNotEmpty(edt_card_num.getText().toString().trim())){
                    // 非空检验
                    // 必须通过银行卡校验规则
                    if(CheckBankCard.checkBankCard(edt_card_num.getText().toString().trim())){
                                // 联网获取银行名称
                        getBankNameByCard(edt_card_num.getText().toString().trim());
                    }else{
                        showMessage(getString(R.string.input_register_cardnumber_format));
                    }
                }else{
                    showMessage(getString(R.string.input_bank_card));
                }
                break;
            case R.id.txt_bank_city:
                // The soft keyboard is hidden first so it does not stay over the picker dialog.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

                showCityOptionPickerView();
                break;

            case R.id.txt_open_account_bank:
                InputMethodManager im2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                im2.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                // checkOnClick(3) requires card number, bank name and city; the branch request
                // then sends the bank-name text and mCity, not the displayed province-city string.
                if(checkOnClick(3)){
                    // 1、获取开户行支行列表
                    // 2、弹出入参开户行地址对话框
                    branchBankList(txt_bank_name.getText().toString(),mCity);
                }
                break;

            case R.id.btn_confirm:

                // checkOnClick(4) additionally requires a branch before anything is submitted.
                if(checkOnClick(4)){
                    // 提交银行卡信息
                    setBankCard();
                }
            break;
            default:
                break;
        }
    }


    /**
     * Second-level name of the last city picker choice; it starts empty and is set only by the
     * picker's onOptionsSelect.
     */
    String mCity ="";
    /**
     * 选择城市的optionPickView
     */
    private void showCityOptionPickerView() {
        final CityOptionsData cityOptionsData = new CityOptionsData(getActivity());

        //选项默认选中
        String oldCity = txt_bank_city.getText().toString();
        int opt1Index = 0;
        int opt2Index = 0;
        // Preselection example: with text "A B", "A" is searched among the provinces and "B" among
        // that province's cities; a token that is not found leaves its index at 0, and text with
        // fewer than two tokens keeps both indexes at 0.
        if (StringUtils.isNotEmpty(oldCity)) {
            String[] citys = oldCity.split(" ");

            if (citys.length >= 2) {
                for (int i = 0; i < cityOptionsData.getOptions1Items().size(); i++) {
                    if (citys[0].equals(cityOptionsData.getOptions1Items().get(i))) {
                        opt1Index = i;
                        break;
                    }
                }

                // This loop uses opt1Index even when no province matched, so it then searches the
                // cities of the first province.
                for (int i = 0; i < cityOptionsData.getOptions2Items().get(opt1Index).size(); i++) {
                    if (citys[1].equals(cityOptionsData.getOptions2Items().get(opt1Index).get(i))) {
                        opt2Index = i;
                        break;
                    }
                }
            }
        }


        // In the callback, mCity keeps just the city while the field shows province and city
        // joined by one space; options3 is ignored because only two levels are set on the picker.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int opt1, int opt2, int options3, View v) {
                String city ="";
                //返回的分别是三个级别的选中位置
                mCity = cityOptionsData.getOptions2Items().get(opt1)
                        .get(opt2);
                city =cityOptionsData.getOptions1Items().get(opt1) + " "
                        + cityOptionsData.getOptions2Items().get(opt1).get(opt2);
                txt_bank_city.setText(city);
            }
        }).setCyclic(false, false, false)
                .setTitleText("省市选择")
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setSelectOptions(opt1Index, opt2Index)//默认选中项
                .build();

        //二级选项
        pvOptions.setPicker(cityOptionsData.getOptions1Items(), cityOptionsData.getOptions2Items());

        // The picker lists come from the same CityOptionsData instance the callback indexes, so
        // opt1 and opt2 always refer to those lists.
        pvOptions.show();
    }


    /**
     * 展示开户行 支行列表
     *
     * @param listData 支行名称列表
     */
    private void showBranchBankPickerView(final ArrayList<String> listData) {

        // If the current branch text matches an entry exactly, that entry becomes the preselected
        // row; otherwise row 0 is preselected.
        int opt1Index = 0;
        if (StringUtils.isNotEmpty(txt_open_account_bank.getText().toString().trim())) {

            for (int i = 0; i < listData.size(); i++) {
                if (txt_open_account_bank.getText().toString().trim().equals(listData.get(i))) {
                    opt1Index = i;
                    break;
                }
            }
        }


        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes listData, the same list handed to setPicker, so the text set is
                // the branch the user chose.
                txt_open_account_bank.setText(listData.get(options1));
            }
        }).setCyclic(false, false, false)
                .setTitleText("请选择开户行支行")
                .setSubCalSize(18)
                .setContentTextSize(14)
                .setSelectOptions(opt1Index)
                .build();

        pvCustomOptions.setPicker(listData);
        pvCustomOptions.show();
    }

    /**
     * 通过银行卡号获取银行名称
     */
    private void getBankNameByCard(String bankCard) {

        // Called both from the bank-name tap and from the OCR result; in both paths the loading
        // dialog is closed only by onNext or onError below.
        showProgressDialog();
        // The request runs on the io scheduler while the result is delivered on the main thread,
        // where the callbacks update the views.
        Subscription subscription = mDataRepository.getBankName(bankCard)
                .map(new ServerResponseFunc<GetBankNameResult>())
                //拦截onError
                .onErrorResumeNext(new HttpResponseFunc<GetBankNameResult>())
                // 1.request 之前的线程
                // 2.request 之后的线程
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GetBankNameResult>() {
                @Override
                public void onNext(GetBankNameResult result) {
                    super.onNext(result);
                    hideProgressDialog();
                    if(result!=null){
                        // isTacitly is updated whenever a result arrives, even when bankname is
                        // null, so the submitted value always comes from the latest lookup.
                        isTacitly = result.getIstacitly();
                        if(result.getBankname()!=null){
                            txt_bank_name.setText(result.getBankname());
                        }
                    }

                }

                @Override
                protected void onError(ApiException e) {
                    super.onError(e);
                    hideProgressDialog();
                    showErrorMessage(e.message);
                }
            });

        // add subscription 这个 Observable
        mSubscriptions.add(subscription);
    }


    /**
     * 获取开户银行支行列表
     */
    private void branchBankList(String bankName, String bankCity) {

        showProgressDialog();
        // Sends the displayed bank name and mCity; the callbacks below close the loading dialog on
        // both success and error.
        Subscription subscription = mDataRepository.branchBankList(bankName, bankCity)
                .map(new ServerResponseFunc<List<BranchBankName>>())
                //拦截onError
                .onErrorResumeNext(new HttpResponseFunc<List<BranchBankName>>())
                // 1.request 之前的线程
                // 2.request 之后的线程
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BranchBankName>>() {
                                   @Override
                                   public void onNext(List<BranchBankName> strings) {
                                       super.onNext(strings);
                                       hideProgressDialog();
                                       // A null or empty list shows no picker and no message;
                                       // entries with an empty branch name are dropped, so the
                                       // picker can receive an empty list if every name is blank.
                                       if (strings != null && strings.size() > 0) {

                                           ArrayList<String> items = new ArrayList<>();

                                           for (BranchBankName branchBankName :strings){
                                               if(StringUtils.isNotEmpty(branchBankName.getBranchbankname())){
                                                   items.add(branchBankName.getBranchbankname());
                                               }
                                           }
                                           showBranchBankPickerView(items);
                                       }

                                   }

                                   @Override
                                   protected void onError(ApiException e) {
                                       super.onError(e);
                                       hideProgressDialog();
                                       showErrorMessage(e.message);
                                   }
                            });

        // add subscription 这个 Observable
        mSubscriptions.add(subscription);
    }

    /**
     * 提交银行卡信息
     */
    private void setBankCard() {
        // Argument order is isTacitly, bank name, card number, city, branch; all text is trimmed
        // and every space is removed from the city, so "A B" is sent as "AB".
        BankCardData data = new BankCardData(isTacitly,
        txt_bank_name.getText().toString().trim(),
        edt_card_num.getText().toString().trim(),
        txt_bank_city.getText().toString().trim().replace(" ",""),
        txt_open_account_bank.getText().toString().trim());


        showProgressDialog();
        Subscription subscription = mDataRepository.setBankCard(data)
                .map(new ServerResponseFunc<String>())
                //拦截onError
                .onErrorResumeNext(new HttpResponseFunc<String>())
                // 1.request 之前的线程
                // 2.request 之后的线程
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                               @Override
                               public void onNext(String strings) {
                                   super.onNext(strings);
                                   hideProgressDialog();
                                   showMessage("银行卡添加成功");
                                   //更新本地User
                                   UserResult user = mDataRepository.getUser();
                                   // On success the stored user gets this card number only when it
                                   // has none yet, and it is saved through the repository before
                                   // the activity closes.
                                   if(user!=null){
                                       if(StringUtils.isEmpty(user.getBankcard())){
                                           user.setBankcard(edt_card_num.getText().toString().trim());
                                           mDataRepository.saveUser(user);
                                       }
                                   }
                                  finishActivity();
                               }

                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                                   hideProgressDialog();
                                   showErrorMessage(e.message);
                               }
                });



        // add subscription 这个 Observable
        mSubscriptions.add(subscription);
    }



        /**
         * 验证输入选项。
         *
         * @param checkIndex 输入项
         *                   1-4 分别从 卡号、银行、开户城市、开户支行 逐一校验。
         * @return 是否全部通过校验
         */
    private boolean checkOnClick(int checkIndex) {
        // Example: checkOnClick(3) with a number and a bank but an empty city shows
        // input_select_bank_city and returns false, never reaching the branch check.
        if (checkIndex >= 1 && StringUtils.isEmpty(edt_card_num.getText().toString())) {
            showMessage(getString(R.string.input_bank_card));
            return false;
        }
        if (checkIndex >= 2 && StringUtils.isEmpty(txt_bank_name.getText().toString())) {
            showMessage(getString(R.string.input_select_bank));
            return false;
        }

        if (checkIndex >= 3 && StringUtils.isEmpty(txt_bank_city.getText().toString())) {
            showMessage(getString(R.string.input_select_bank_city));
            return false;
        }

        if (checkIndex >= 4 && StringUtils.isEmpty(txt_open_account_bank.getText().toString())) {
            showMessage(getString(R.string.input_select_open_account_bank));
            return false;
        }

        return true;
    }


    /******
     * 和view 相关的业务
     ****/
    public void showProgressDialog() {
        // Uses the shared loading dialog from MyDialogUtils, the same one the OCR flow opens and
        // closes.
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {

        // A null message shows nothing instead of an empty toast.
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }


    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    /**
     * Only stores the record; it takes effect when initializeViews reads mData, so it must be
     * called before the views are built, as BankCardActivity does.
     */
    public void setData(BankListData.BankcardlistBean mData) {
        this.mData = mData;
    }

    // 扫描银行卡的操作

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String contentType = null;
        // Nothing happens without result data, with another request code, with a result other than
        // OK, or with a content type other than bank card.
        if (data != null) {
            contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            // The image is read from the same path that was passed to the camera as
            // KEY_OUTPUT_FILE_PATH.
            String filePath = MyFileUtils.getOcrFilePath();
            if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK) {
                if (CameraActivity.CONTENT_TYPE_BANK_CARD.equals(contentType)) {
                    MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.identifying));
                    BankCardParams param = new BankCardParams();
                    param.setImageFile(new File(filePath));
                    // 设置成功，失败的回调
                    OCR.getInstance(getActivity()).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                        @Override
                        public void onResult(BankCardResult result) {
                            result.getBankName();
                            // Only the card number is used: its spaces are removed, it fills the
                            // field with the cursor at its end, and the bank name is looked up
                            // from it, whose callbacks close the identifying dialog.
                            if (result.getBankCardNumber()!=null) {
                                // sdk 并不能完全识别到银行名称，所以 识别到了银行卡号的时候，通过银行卡号获取
                                String bankCard = result.getBankCardNumber().replace(" ","");
                                edt_card_num.setText(bankCard);
                                edt_card_num.setSelection(bankCard.length());
                                // 通过当前的银行卡号获取 银行名称
                                getBankNameByCard(bankCard);

                            }else{
                                // When no number is recognized, the dialog is closed with no
                                // message.
                                MyDialogUtils.closeLoadingDialog();
                            }

                        }
                        @Override
                        public void onError(OCRError error) {
                            // The toast shows both the OCR error code and message.
                            MyDialogUtils.closeLoadingDialog();
                            ToastShowUtils.showToastErrorMsg(getActivity(), "识别失败，错误码：" + error.getErrorCode() + "，失败原因：" + error.getMessage());
                        }
                    });
                }
            }
        }
    }

}
