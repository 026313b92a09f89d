/*
 * Declares both sides of the profile screen: the View shows progress, messages, the live balance
 * and the level text, while the Presenter fetches those values, reports the stored user and
 * real-name state, and logs out.
 */
package com.velvolor.possummary.module.main.mine;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.RealtimeBalanceResult;
import com.velvolor.possummary.model.UserResult;

public interface MineContract {
    interface View extends BaseView<Presenter> {

        /* 显示加载进度 */
        void showProgressDialog();

        /* 关闭加载进度 */
        void hideProgressDialog();

        /**
         * 显示正常消息
         */
        void showMessage(String msg);

        /**
         * 显示错误消息
         */
        void showErrorMessage(String error);

        /**
         * 更新实时余额
         */
        void updateRealtimeBalance(RealtimeBalanceResult result);

        /**
         * 更新我的等级
         */
        void updateMyLever(String result);
    }

    interface Presenter extends BasePresenter {
        /**
         * 返回UserResult
         */
        UserResult getUser();

        /**
         * 实名认证 (false：未认证，true: 已认证）
         */
        boolean isRealName();

        /**
         * 实时余额
         */
        void realtimeBalance();

        /**
         * 获取我的等级
         */
        void getMyLever();

        /**
         * 退出登陆
         */
        void safetyExit();

        /**
         * Part of the contract even where an implementation leaves it empty.
         */
        void prepareInitData();
    }

}
