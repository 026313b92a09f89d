/*
 * Runs the login requests for the view. Password login, code request and code login each build an
 * RxJava pipeline from a DataRepository call, with work on the io scheduler and results on the
 * Android main thread. Every subscription goes into one CompositeSubscription, so unsubscribe can
 * drop them all at once. Both login methods do this before starting, so at most one login is in
 * flight. Successful logins save the returned user to the repository before telling the view;
 * failures hide the progress dialog and show the ApiException message.
 */
package com.velvolor.possummary.module.login;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.utils.MD5Utils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {

    private DataRepository mDataRepository;
    /**
     * Holds every pending request. RxJava's clear() unsubscribes and empties it but leaves it
     * usable for the next request.
     */
    private CompositeSubscription mSubscriptions;
    private final LoginContract.View mView;
    private boolean isOutLogin;

    LoginPresenter(DataRepository mDataRepository, LoginContract.View mView){
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        // Hands itself to the view here, so constructing the presenter is all the view needs to do
        // to get mPresenter set.
        mView.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void initData() {
        // A stored user with a token counts as logged in, and the view is told at once without any
        // request. A stored user without a token leaves the login screen shown.
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getToken() != null){
            mView.loginSuccess(mDataRepository.getUser());
        }
    }

    @Override
    public void pwdLogin(final String mobile, final String pwd) {
        // Dropping earlier subscriptions first means a second tap cancels the first login and any
        // pending code request, so only the newest result reaches the view.
        unsubscribe();
        mView.showProgressDialog();
        // The request carries the MD5Utils.stringToMD5 form of the password, while savePassWord
        // later receives the entered text.
        Subscription subscription = mDataRepository
                .pwdLogin(mobile, MD5Utils.stringToMD5(pwd))
                .map(new ServerResponseFunc<UserResult>())
                .onErrorResumeNext(new HttpResponseFunc<UserResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserResult>() {
                    @Override
                    public void onNext(UserResult result) {
                        super.onNext(result);
                        mView.hideProgressDialog();

                        //保存用户账号、密码
                        mDataRepository.saveUserName(mobile);
                        mDataRepository.savePassWord(pwd);

                        // loginSuccess is still called when result is null; only a non-null result
                        // replaces the saved user.
                        if (result != null) {
                            mDataRepository.saveUser(result);
                        }

                        mView.loginSuccess(result);

                    }

                    // Progress is hidden on failure as well as success, and the ApiException
                    // message is shown as an error toast.
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCode(String mPhone) {
        // Unlike the login methods, this does not clear earlier requests. An in-flight login
        // survives a code request, while a later login cancels this one.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository
                .getCode(mPhone)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        mView.hideProgressDialog();
                        mView.sendSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void codeLogin(String username,String code) {
        // Same cancellation as pwdLogin. On this path no username or password is saved, only the
        // returned user.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepository
                .codeLogin(username,code)
                .map(new ServerResponseFunc<UserResult>())
                .onErrorResumeNext(new HttpResponseFunc<UserResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<UserResult>() {
                    @Override
                    public void onNext(UserResult result) {
                        super.onNext(result);
                        mView.hideProgressDialog();


                        if (result != null) {
                            mDataRepository.saveUser(result);
                        }

                        mView.loginSuccess(result);

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }


}
