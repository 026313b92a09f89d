/*
 * Declares both sides of the binding screen. The Presenter methods issue the requests: the
 * transfer book lookup, the binding query, machine binding by id, and POS binding. The View
 * methods receive their outcomes and also drive the loading dialog and the plain and error
 * messages.
 */
package com.velvolor.possummary.module.material.bind;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.BinPosResult;
import com.velvolor.possummary.model.FindBinPosResult;
import com.velvolor.possummary.model.TransferPersonNew;

import java.util.List;

public interface MaterialBindContract {

    /**
     * Implemented by the binding fragment, which turns each callback into a screen change, a
     * dialog or a toast.
     */
    interface View extends BaseView<MaterialBindContract.Presenter>{
        void transferBookNew(List<TransferPersonNew> transferPersonList);
        //查询拦截按钮
        void findBinPosResult(FindBinPosResult result);
        //绑定按钮
        void binPosByUserResult(BinPosResult result);
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message);

        void showErrorMessage(String error);
    }

    /**
     * binPosByUser takes the bar code first and the POS number second; the fragment reads them
     * from the code field and the user field in that order.
     */
    interface Presenter extends BasePresenter{
        void  transferBookNew(String type,String fid,String mobile);
        //查询拦截按钮
        void  findBinPosByUser();
        //绑定按钮
        void bindMachineByUserId(String mid,int noCheckBind);
        /**
         * 绑定拦截
         * @param barCode
         * @param posNo
         */
        void binPosByUser(String barCode,String posNo);
    }

}
