/*
 * Pairs the feedback screen with its presenter: the view offers loading, message and success
 * callbacks, and the presenter sends the feedback text.
 */
package com.velvolor.possummary.module.main.mine.feedback;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;

/**
 * Description:意见反馈
 */
public interface FeedBackContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();


        void hideProgressDialog();

        void showMessage(String msg);

        void showErrorMessage(String msg);

        /**
         * Called by the presenter once the feedback request succeeds.
         */
        void feedbackSuccess();
    }

    interface Presenter extends BasePresenter {
        void postFeedback(String content);
    }
}
