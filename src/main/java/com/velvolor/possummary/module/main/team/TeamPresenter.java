/*
 * Loads data for the team screen. queryTeamList fetches the signed-in user's member list on an io
 * thread and delivers it on the main thread, refilling the shared member list before telling the
 * view to redraw. getMyLever fetches the user's level the same way and passes it to updateMyLever.
 * Every request's Subscription goes into one CompositeSubscription so unsubscribe can cancel all
 * pending work at once.
 */
package com.velvolor.possummary.module.main.team;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TeamListData;
import com.velvolor.possummary.model.TeamListResult;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TeamPresenter implements TeamContract.Presenter{

    /**
     * The list handed out by getTeamData; it is cleared and refilled in place rather than
     * reassigned, so holders of the reference see new results.
     */
    List<TeamListData> mTeamData = new ArrayList<>();
    private DataRepository mDataRepository;
    private final TeamContract.View mView;
    private CompositeSubscription mSubscriptions;

    @Inject
    TeamPresenter(DataRepository dataRepository, TeamContract.View view){
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view, so the caller does not need to keep the returned instance.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but, unlike unsubscribe, leaves the composite
        // usable for requests added later.
        mSubscriptions.clear();
    }

    @Override
    public void queryTeamList(String name, int status) {
        // With no signed-in user there is no user id to send, so nothing is requested and no
        // progress dialog is shown.
        if(mDataRepository.getUser() == null){
            return;
        }
        mView.showProgressDialog();
        // Blank text becomes null, so an empty search is sent as no name filter.
        if(StringUtils.isEmpty(name)){
            name = null;
        }
        // The status goes out as text, so a status of 3 is sent as "3".
        Subscription subscription = mDataRepository.getTeamAddressBook(
                mDataRepository.getUser().getUserid(),
                name,
                String.valueOf(status))
                .map(new ServerResponseFunc<TeamListResult>())
                .onErrorResumeNext(new HttpResponseFunc<TeamListResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamListResult>() {
                    @Override
                    public void onNext(TeamListResult teamListResult) {
                        super.onNext(teamListResult);
                        mView.hideProgressDialog();
                        if(teamListResult != null){
                            // A result without a member list keeps the previous members but still
                            // updates the header.
                            if(teamListResult.getMembermsg() != null){
                                mTeamData.clear();
                                mTeamData.addAll(teamListResult.getMembermsg());
                            }
                            // A null result skips updateView, so the list and header stay as they
                            // were.
                            mView.updateView(teamListResult);
                        }
                    }

                    @Override
                    protected void onError(final ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // The progress dialog is hidden on both outcomes; the error text then goes
                        // to the view, which ignores a null message.
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMyLever() {
        Subscription subscription = mDataRepository.getMyLever()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String lever) {
                        super.onNext(lever);
                        mView.updateMyLever(lever);
                    }

                    @Override
                    protected void onError(final ApiException ex) {
                        // Errors stop here, so a failed request leaves the displayed level
                        // unchanged.
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<TeamListData> getTeamData() {
        return mTeamData;
    }
}
