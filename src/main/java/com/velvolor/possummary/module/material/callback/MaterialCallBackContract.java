/*
 * Declares the view and presenter pair for the callback screen. The view shows progress, info and
 * error messages. The presenter submits a start-to-end device number range together with its
 * count.
 */
package com.velvolor.possummary.module.material.callback;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;

/**
 * @describe:材料回拨契约类
 */
public interface MaterialCallBackContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * 机具回拨
         * @param startNo
         * @param EndNo
         * @param num
         */
        void transferBack(String startNo, String EndNo, int num);
    }
}
