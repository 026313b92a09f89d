/*
 * Shows the form for a new address or, once setModifyData has supplied an AddressData, for editing
 * one. Name, phone, detail text and default flag come from the form widgets; the area comes only
 * from the three-level province, city and district picker and is kept in mAddrssArea. The right
 * action icon validates the form with check, builds either an AddNewAddressData or an
 * UpdateAddressData and hands it to the presenter, which answers through the View methods;
 * addAddressSuccess then closes the screen. In edit mode, a phone still containing "****" is sent
 * as an empty string.
 */
package com.velvolor.possummary.module.main.mine.addaddress;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.model.AddNewAddressData;
import com.velvolor.possummary.model.AddressData;
import com.velvolor.possummary.model.UpdateAddressData;
import com.velvolor.possummary.model.event.EventAddAddressSuccess;
import com.velvolor.possummary.utils.AnimationUtils;
import com.velvolor.possummary.utils.PhoneUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.address.CityOptionsData;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.gomore.gomorelibrary.view.pickerview.OptionsPickerView;

import org.greenrobot.eventbus.EventBus;

public class AddressFragment extends BaseFragment implements AddressContract.View{

    @Bind(R.id.txt_select_address)
    TextView txt_select_address;
    @Bind(R.id.add_new_address_name)
    EditText mName;
    @Bind(R.id.add_new_address_msg)
    EditText mMessage;
    @Bind(R.id.add_new_address_phone)
    EditText mPhone;
    @Bind(R.id.switch_default_address)
    Switch mDefaultAddress;

    /**
     * Set from mData in edit mode and by the city picker callback.
     */
    private String mAddrssArea; //省 市 区
    /**
     * Mirrors the switch through its listener; read only when the form is submitted.
     */
    private boolean isDefaultAddress;
    private AddressContract.Presenter mPresenter;

    /**
     * Null means add mode; a value switches the form to edit mode.
     */
    private AddressData mData;

    public static AddressFragment getInstance() {
        return new AddressFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_add_address;
    }

    @Override
    protected void initializeViews() {
        // Registered before setChecked below, so loading an address with istacitly 1 flips the
        // switch and also sets isDefaultAddress through this listener.
        mDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isDefaultAddress = b;
            }
        });
        if (mData != null) {
            mActionBarTitle.setTitle(getString(R.string.modify_address));
            mName.setText(mData.getName());
            // Puts the cursor after the prefilled name.
            mName.setSelection(mName.getText().length());
            mPhone.setText(mData.getMobile());
            mMessage.setText(mData.getAdressmsg());
            txt_select_address.setText(mData.getAdressarea());
            mAddrssArea = mData.getAdressarea();
            mDefaultAddress.setChecked(mData.getIstacitly() == 1);

            // In edit mode the stored phone may arrive masked with "****"; focusing the field
            // clears it so the user types a full number instead of editing the mask.
            mPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && mData != null && mPhone.getText().toString().contains("****")) {
                        mPhone.setText("");
                    }
                }
            });
        }
    }

    @Override
    protected void initializeData() {
        // The new presenter is not kept here; mPresenter is only assigned through setPresenter.
        new AddressPresenter(MyApplication.getInstance().getRepositoryComponent()
                .getDataRepository(), this);
    }

    @Override
    public void onRightIconClick() {
        if (check()) {
            // Add mode sends the whole form as a new address with isModify false.
            if (mData == null) {
                AddNewAddressData newAddressData = new AddNewAddressData(mMessage.getText().toString(),
                        mAddrssArea, mName.getText().toString(), mPhone.getText().toString(),
                        isDefaultAddress ? 1 : 0);
                mPresenter.addNewAddress(false, newAddressData, null);
            } else {
                UpdateAddressData addressData = new UpdateAddressData();
                addressData.setAdressid(mData.getAdressid());
                addressData.setName(mName.getText().toString());
                addressData.setAdressarea(mAddrssArea);
                String phone = mPhone.getText().toString().trim();
                // An untouched masked value goes out as an empty string, while a retyped number is
                // sent trimmed.
                addressData.setMobile(phone.contains("****") ? "" : phone);
                addressData.setAdressmsg(mMessage.getText().toString());
                addressData.setIstacitly(isDefaultAddress ? 1 : 0);
                mPresenter.addNewAddress(true, null, addressData);
            }
        }
    }

    @OnClick({R.id.layout_select_address})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_select_address:
                // Hides the soft keyboard first so it does not cover the picker.
                InputMethodManager manager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                        .getWindowToken(), 0);
                showCityOptionPickerView();
                break;
        }
    }

    /**
     * 校验
     */
    private boolean check() {
        // The checks run in order and stop at the first failure: name, phone, phone format,
        // detailed address, area. Whitespace-only name or address passes.
        if (mName.getText().toString() == null || mName.getText().toString().isEmpty()) {
            ToastShowUtils.showToastErrorMsg(getActivity(), "请输入姓名！");
            return false;
        }
        if (mPhone.getText().toString() == null || mPhone.getText().toString().isEmpty()) {
            ToastShowUtils.showToastErrorMsg(getActivity(), "请输入手机号！");
            return false;
        }
        // A masked phone skips the format check since it is not a full number; any other value is
        // trimmed and must pass PhoneUtils.notPhone.
        if (!mPhone.getText().toString().contains("****")){
            if (PhoneUtils.notPhone(mPhone.getText().toString().trim())) {
                showMessage(getString(R.string.input_phone_format));
                return false;
            }
        }
        if (mMessage.getText().toString() == null || mMessage.getText().toString().isEmpty()) {
            ToastShowUtils.showToastErrorMsg(getActivity(), "请输入详细地址！");
            return false;
        }
        // The area is only set from an existing address or the picker, so typing in the form
        // cannot satisfy this.
        if (!StringUtils.isNotEmpty(mAddrssArea)) {
            ToastShowUtils.showToastErrorMsg(getActivity(), "请选择所在地区！");
            return false;
        }
        return true;
    }

    /**
     * 省市区三选择器
     */
    private void showCityOptionPickerView() {
        final CityOptionsData cityOptionsData = new CityOptionsData(getActivity());

        // Preselects the picker from the area text shown, which has the same space-separated form
        // the picker writes.
        String address = txt_select_address.getText().toString();
        int options1 = 0;
        int option2 = 0;
        int options3 = 0;
        if (StringUtils.isNotEmpty(address)) {
            String[] address_array = address.split(" ");
            // Needs at least three parts; with fewer, or when a part finds no match, that level
            // stays at index 0. For "A B C" where A is the fifth province, options1 becomes 4, and
            // B and C are then searched only within that province's lists.
            if (address_array != null && address_array.length >= 3) {
                for (int i = 0; i< cityOptionsData.getOptions1Items().size(); i++) {
                    if (address_array[0].equals(cityOptionsData.getOptions1Items().get(i))) {
                        options1 = i;
                        break;
                    }
                }
                // Uses options1 from the loop above, so an unmatched province makes this search
                // run over the first province's cities.
                for (int i = 0; i< cityOptionsData.getOptions2Items().get(options1).size(); i++) {
                    if (address_array[1].equals(cityOptionsData.getOptions2Items().get(options1).get(i))) {
                        option2 = i;
                        break;
                    }
                }
                for (int i = 0; i< cityOptionsData.getOptions3Items().get(options1).get(option2).size(); i++) {
                    if (address_array[2].equals(cityOptionsData.getOptions3Items().get(options1).get(option2).get(i))) {
                        options3 = i;
                        break;
                    }
                }
            }
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new
                OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cityOptionsData.getOptions1Items().get(options1)
                        + " " + cityOptionsData.getOptions2Items().get(options1).get(option2)
                        + " " + cityOptionsData.getOptions3Items().get(options1).get(option2).get(options3);

                txt_select_address.setText(tx);
                mAddrssArea = tx;
            }
        }).setCyclic(false, false, false)
                .setTitleText("地址选择")
                .setSubCalSize(18)
                .setContentTextSize(20)
                .setSelectOptions(options1, option2, options3)
                .build();

        pvOptions.setPicker(cityOptionsData.getOptions1Items(), cityOptionsData.getOptions2Items(),
                cityOptionsData.getOptions3Items());
        pvOptions.show();
    }

    //开启加载进度
    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    //关闭加载进度
    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * 显示正常消息
     */
    @Override
    public void showMessage(String msg) {
        // Null messages are dropped instead of shown as empty toasts.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    /**
     * 显示错误消息
     */
    @Override
    public void showErrorMessage(String error) {
        if (error != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), error);
        }
    }

    @Override
    public void addAddressSuccess(boolean isModify) {
        // Rebuilds the saved address from the form to send with the event; only new addresses are
        // announced, while edits just close the screen.
        AddressData addressData = new AddressData();
        addressData.setAdressarea(mAddrssArea);
        addressData.setAdressmsg(mMessage.getText().toString());
        addressData.setName(mName.getText().toString());
        addressData.setMobile(mPhone.getText().toString());

        if (!isModify) {
            EventBus.getDefault().post(new EventAddAddressSuccess(addressData));
        }
        finishActivity();
        AnimationUtils.showActivityExitAnim(getActivity());
    }

    @Override
    public void setPresenter(AddressContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to drop its pending requests as the fragment goes away.
        mPresenter.unsubscribe();
    }

    /**
     * Call before the fragment's views are initialised; initializeViews reads it once to fill the
     * form.
     */
    public void setModifyData(AddressData data) {
        mData = data;
    }
}
