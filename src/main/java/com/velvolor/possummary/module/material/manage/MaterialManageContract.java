/*
 * Pairs the material management view and presenter: the presenter fetches one MaterialMessage
 * summary, and the view shows it along with loading state and toast messages.
 */
package com.velvolor.possummary.module.material.manage;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.MaterialMessage;

public interface MaterialManageContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String errorMessage);

        void responseMaterialMessage(MaterialMessage materialMessage);

    }

    interface Presenter extends BasePresenter {

        void getMaterialManage();
    }
}
