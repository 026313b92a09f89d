/*
 * Pairs a View and a Presenter interface for the share card screen. The View receives messages,
 * progress changes, a ShareCardResult and a QrCodeBean to display. The Presenter offers initData,
 * getBannerData and getUser, which returns a UserResult. No call order is fixed here; the
 * implementations decide it.
 */
package com.velvolor.possummary.module.card;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.QrCodeBean;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.model.UserResult;

public interface ShareCardContract {
    /**
     * Through BaseView, the View is typed to this contract's Presenter.
     */
    interface View extends BaseView<Presenter> {

        void showMessage(String msg);

        void showErrorMessage(String msg);

        void showProgressDialog();

        void hideProgressDialog();

        void updateView(ShareCardResult result);

        void updateBanner(QrCodeBean bannerStr);
    }

    interface Presenter extends BasePresenter {
        void initData();

        void getBannerData();

        UserResult getUser();
    }
}
