/*
 * Sends feedback text to the server for the feedback view. postFeedback shows the loading dialog,
 * runs the repository call on the io scheduler, maps the server response and turns errors into
 * ApiException values. Back on the main thread it hides the dialog and either reports success or
 * shows the error message. Each request is kept in a CompositeSubscription that unsubscribe
 * clears.
 */
package com.velvolor.possummary.module.main.mine.feedback;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.FeedBackResult;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description: 意见反馈
 */
public class FeedBackPresenter  implements FeedBackContract.Presenter{

    private DataRepository mDataRepository;
    private final FeedBackContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * Registers itself with the view at once, so building the presenter is enough to connect the
     * two.
     */
    FeedBackPresenter(DataRepository repository, FeedBackContract.View view) {
        mDataRepository = repository;
        mView = view;
        mSubscriptions = new CompositeSubscription();

        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    /**
     * clear unsubscribes pending requests but, unlike unsubscribe, keeps the composite usable for
     * later additions.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    /**
     * The content is sent unchanged; the view checks it for emptiness before this call.
     */
    @Override
    public void postFeedback(String content) {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.postFeedback(content)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<FeedBackResult>() {
                    @Override
                    public void onNext(FeedBackResult feedBackResult) {
                        super.onNext(feedBackResult);
                        mView.hideProgressDialog();
                        mView.feedbackSuccess();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
