package com.velvolor.possummary.module.share;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.model.UserResult;

/**
 * Contract between the share poster view and its presenter.
 */
public interface ShareContract {

    interface View extends BaseView<Presenter> {
        /**
         * Show progress
         */
        void showProgressDialog();

        /**
         * Hide progress
         */
        void hideProgressDialog();
        /**
         * Show api results messages
         *
         * @param message  message
         */
        void showMessage(String message);

        /**
         * Show exception messages
         *
         * @param message  error message
         */
        void showErrorMessage(String message);

        /**
         * May receive null, in which case the fragment leaves its views unchanged.
         */
        void updateView(ShareCardResult shareCardResult);
    }

    interface Presenter extends BasePresenter {

        void initData();

        /**
         * Returns the repository's stored user, whose invite code is passed to the share and save
         * calls.
         */
        UserResult getUser();
    }

}
