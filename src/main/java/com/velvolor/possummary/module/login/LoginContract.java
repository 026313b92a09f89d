/*
 * Defines the two halves of the login screen's view–presenter pair. The presenter takes password
 * login, verification-code requests and code login from the view. It answers through the view's
 * progress, message and result callbacks. The view receives its presenter through setPresenter,
 * which it inherits from BaseView.
 */
package com.velvolor.possummary.module.login;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.UserResult;

public interface LoginContract {

    /**
     * Implemented by the fragment. LoginPresenter calls these from its main-thread Rx callbacks,
     * and also calls loginSuccess directly from initData.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示加载进度
         */
        void showProgressDialog();

        /**
         * 隐藏加载进度
         */
        void hideProgressDialog();

        /**
         * 提示信息
         */
        void showMessage(String message);

        /**
         * 错误提示信息
         *
         * @param message
         */
        void showErrorMessage(String message);

        /**
         * 登录信息
         * @param result
         */
        void loginSuccess(UserResult result);

        /**
         * 发送验证码
         */
        void sendSuccess();

    }

    /**
     * initData must run after the presenter is attached, because it may report a stored login
     * straight away. Both login methods drop every pending request before starting.
     */
    interface Presenter extends BasePresenter {

        /**
         * 初始化信息
         */
        void initData();

        /**
         * 账号密码登录
         * @param username
         * @param pwd
         */
        void pwdLogin(String username, String pwd);

        /**
         * 获取验证码
         * @param mPhone
         */
        void getCode(String mPhone);

        /**
         * 验证码登陆
         * @param username
         * @param code
         */
        void codeLogin(String username, String code);
    }
}
