/*
 * Contract for the team screen. The presenter runs team-list queries and keeps the resulting rows,
 * and the view receives the results, the level type, progress state and messages.
 */
package com.velvolor.possummary.module.main.team;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.TeamListData;
import com.velvolor.possummary.model.TeamListResult;

import java.util.List;

public interface TeamContract {
    interface View extends BaseView<Presenter> {
        void updateView(TeamListResult result);
        void updateMyLever(String type);
        void showProgressDialog();
        void hideProgressDialog();
        void showErrorMessage(String errorMessage);
        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes a mobile number to search by and a type. The results are meant to reach the view's
         * updateView, and the rows are read back through getTeamData.
         */
        void queryTeamList(String searchMobile , int type);
        List<TeamListData> getTeamData();
        void getMyLever();
    }
}
