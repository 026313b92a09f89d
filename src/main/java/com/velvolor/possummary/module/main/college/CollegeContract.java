/*
 * Defines the two sides of the college screen: the presenter loads banners, big icons and sub
 * items and reports the current user, and the view shows them along with a progress dialog and
 * toast messages.
 */
package com.velvolor.possummary.module.main.college;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.CollegeBannerBean;
import com.velvolor.possummary.model.CollegeBigIconBean;
import com.velvolor.possummary.model.CollegeSmallIconBean;
import com.velvolor.possummary.model.UserResult;

import java.util.List;

public interface CollegeContract {

    /**
     * A presenter reaches its view through BaseView's setPresenter, which CollegePresenter calls
     * from its own constructor.
     */
    interface Presenter extends BasePresenter {
        void prepareInitData();

        UserResult getUser();

        boolean isRealName();

        /**
         * In CollegePresenter, the items for parent id pid come back through
         * View.updateRecyclerList.
         */
        void getSubList(int pid);
    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        void updateBannerVIew(List<CollegeBannerBean> bannerList);

        void updateModuleView(List<CollegeBigIconBean> bigIconBeanList);

        void updateRecyclerList(List<CollegeSmallIconBean> list);
    }
}
