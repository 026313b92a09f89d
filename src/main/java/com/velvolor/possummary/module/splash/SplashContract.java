package com.velvolor.possummary.module.splash;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface SplashContract {

    /**
     * The view side receives the welcome-image URL result as either success or failure.
     */
    interface View extends BaseView<SplashContract.Presenter>{
        void getWelComeUrlSuccess(String url);
        void getWelComeUrlFail();
    }
    interface Presenter extends BasePresenter {
        void getWelComeUrl();
    }
}
