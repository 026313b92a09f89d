/*
 * Pairs the material transfer screen's view and presenter. The presenter loads type lists, pages
 * of transferable materials and material arrays, and keeps the loaded lists. It reports back
 * through the view's progress, message and list-refresh callbacks.
 */
package com.velvolor.possummary.module.material.transfer;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.MaterialCanData;
import com.velvolor.possummary.model.MaterialTypeList;

import java.util.List;

public interface MaterialTransfersContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String message);

        void notifyTypeData();

        void responseArraySize(List<Integer>mList);

        /**
         * isEnd is true when the last page held fewer than 15 rows, so no further page is
         * expected.
         */
        void loadMoreComplete(boolean isEnd);
    }

    interface Presenter extends BasePresenter {

        void getMaterialTypeList();

        void canTransfer(final boolean isLoadMore, long matterTypeId, String matterTypeName, int pageNum, int pageSize);

        void getMaterialArray(int type, String matteridlist, String proparray);

        List<MaterialTypeList.TypelistBean> getTypeList();

        List<MaterialCanData.MatterlistBean> getCallMaterialList();
    }
}
