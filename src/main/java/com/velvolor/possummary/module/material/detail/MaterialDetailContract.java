/*
 * Pairs the detail screen's view and presenter: the presenter loads material info for an id and
 * exposes the row list it keeps, and the view shows loading state and messages and is told when
 * that list has changed.
 */
package com.velvolor.possummary.module.material.detail;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.MaterialInfoData;

import java.util.List;

public interface MaterialDetailContract {

    interface View extends BaseView<Presenter>{

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String errorMessage);

        void notifyData(MaterialInfoData materialInfoData);
    }

    interface Presenter extends BasePresenter{
        void getMaterialInfo(int matterid);

        List<MaterialInfoData.MsglistBean> getData();
    }
}
