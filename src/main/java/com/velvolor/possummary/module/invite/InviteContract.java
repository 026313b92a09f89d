/*
 * Defines how the invite screen and its presenter talk. The view receives completion callbacks,
 * messages and progress-dialog toggles. The presenter fetches the category tabs and the posters
 * for a chosen category, and exposes the lists it fills so the view can read them directly.
 */
package com.velvolor.possummary.module.invite;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.TuiguangSubBean;
import com.velvolor.possummary.model.TuiguangType;

import java.util.List;

public class InviteContract {
    interface View extends BaseView<Presenter> {

        void getTypeListComplete();
        void showMessage(String message);
        void refreshComplete();
        void showErrorMessage(String message);
        void loadMoreComplete(boolean isEnd);
        void hideProgressDialog();
        void showProgressDialog();




    }

    interface Presenter extends BasePresenter {

        void getTuiguangSubData(String tag);
        void getTuiguangTypeList();
        /**
         * Both getters return the presenter's own lists, which the view's adapter wraps, so the
         * presenter's changes show up once the view is notified.
         */
        List<TuiguangType> getTabList();
        List<TuiguangSubBean> getPosterData();


    }
}
