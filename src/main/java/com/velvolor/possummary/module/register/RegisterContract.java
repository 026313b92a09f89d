package com.velvolor.possummary.module.register;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.GetBankNameResult;

/**
 * Presenter and View for registration. Bank lookup results travel as GetBankNameResult in both
 * directions.
 */
public interface RegisterContract {

    interface Presenter extends BasePresenter{
        void getCode(String mobile);

        /**
         * @param mobile 手机号
         * @param password 登录密码
         * @param accountName 开户人姓名
         * @param bankName 银行名称
         * @param bankAccount 银行卡号
         * @param idNumber 身份证号
         * @param code 验证码
         * @param recommend 推荐人手机号
         */
        void register(String mobile, String password, String accountName, GetBankNameResult bankName, String bankAccount,
                      String idNumber, String code, String recommend);

        /**
         * Looks up the bank from a card number. It uses the same GetBankNameResult type that
         * register takes as bankName and showBankName displays.
         */
        void getBankName(String bankAccount);
    }

    interface View extends BaseView<Presenter>{

        void showProgressDialog();

        /**
         * 隐藏progress dialog
         */
        void hideProgressDialog();

        /**
         * 展示信息
         */
        void showMessage(String message);

        /**
         * 网络请求失败，展示信息
         *
         */
        void showErrorMessage(String errorMessage);

        void sendSuccess();

        void registerSuccess();

        void timeCountFinish();

        void showBankName(GetBankNameResult bankName);
    }
}
