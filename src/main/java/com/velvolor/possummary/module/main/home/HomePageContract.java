/*
 * Contract between the home screen and its presenter. The view receives messages, a loading dialog
 * and three kinds of data. The presenter supplies the user, the real-name state and a reload.
 */
package com.velvolor.possummary.module.main.home;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.IconLinkResult;
import com.velvolor.possummary.model.NoticeResult;
import com.velvolor.possummary.model.OperationListResult;
import com.velvolor.possummary.model.UserResult;

/**
 * The view and presenter interfaces are nested so that each side can refer only to the other's
 * contract.
 */
public interface HomePageContract {
    interface View extends BaseView<Presenter> {
        void showMessage(String message);

        void showErrorMessage(String message);

        void showProgressDialog();

        void hideProgressDialog();

        void updateNotice(NoticeResult result);

        void updateBannerVIew(IconLinkResult bannerDataList);

        void updateModuleView(OperationListResult operationListResult);
    }

    /**
     * getUser() is what the view checks before most navigation. A null result is treated as "not
     * logged in".
     */
    interface Presenter extends BasePresenter{

        UserResult getUser();
        boolean isRealName();
        void prepareInitData();
    }
}
