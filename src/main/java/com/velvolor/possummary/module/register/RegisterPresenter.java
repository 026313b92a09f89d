/*
 * Drives the registration screen: it looks up a bank name for a card number, asks for a code for a
 * mobile number after a registration check, and submits registration. Each request runs as an
 * RxJava chain from the repository on the io scheduler, and its result is delivered to the view on
 * the Android main thread. Every chain goes into one CompositeSubscription, and each public
 * request clears that set first, so starting a request cancels whatever this presenter still had
 * running. The constructor hands itself to the view through setPresenter.
 */
package com.velvolor.possummary.module.register;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.GetBankNameResult;
import com.velvolor.possummary.model.RegisterRequest;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.utils.MD5Utils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter implements RegisterContract.Presenter {

    //Repository层实例
    private DataRepository mDataRepository;

    //View层实例,View的回调更新操作
    private final RegisterContract.View mView;

    //所有订阅者 事件集合，都放在这里，然后统一处理
    private CompositeSubscription mSubscriptions;

    //传入实例
    RegisterPresenter(DataRepository dataRepository, RegisterContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        // The view keeps this reference, so whoever constructs the presenter need not hold on to
        // it.
        this.mView.setPresenter(this);
    }

    /**
     * 取消所有订阅事件
     */
    @Override
    public void unsubscribe() {
        // clear() unsubscribes every held chain and empties the set but leaves it usable, so later
        // requests can still add to it; a chain cleared here delivers no further onNext or onError
        // to the view.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void getBankName(final String cardNumber) {
        // Clearing first means a late reply from an earlier request can no longer reach the view;
        // getCode and register open the same way.
        unsubscribe();
        mView.showProgressDialog();
        // The response is mapped by ServerResponseFunc and errors are replaced through
        // HttpResponseFunc; the subscriber handles failures in its onError(ApiException).
        Subscription subscription = mDataRepository.getBankName(cardNumber)
                .map(new ServerResponseFunc<GetBankNameResult>())
                .onErrorResumeNext(new HttpResponseFunc<GetBankNameResult>())
                .subscribeOn(Schedulers.io())//在io线程执行请求
                .observeOn(AndroidSchedulers.mainThread())//观察在主线程
                .subscribe(new RxSubscriber<GetBankNameResult>(){
                    @Override
                    public void onNext(GetBankNameResult bankNameResult) {
                        super.onNext(bankNameResult);
                        mView.hideProgressDialog();
                        mView.showBankName(bankNameResult);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                        // The bank-name failure path ends the view's countdown as the getCode
                        // failure path does; the success path leaves it alone.
                        mView.timeCountFinish();
                    }
                });
        //注入订阅事件,随时取消
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCode(final String mobile) {
        unsubscribe();
        mView.showProgressDialog();
        // The code is requested only after isRegister succeeds: onNext starts reallyGetCode, while
        // an error stops here with a message and timeCountFinish.
        Subscription subscription = mDataRepository.isRegister(mobile)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())//在io线程执行请求
                .observeOn(AndroidSchedulers.mainThread())//观察在主线程
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The progress dialog shown above stays up; reallyGetCode hides it when
                        // its own request ends.
                        reallyGetCode(mobile);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                        mView.timeCountFinish();
                    }
                });
        //注入订阅事件,随时取消
        mSubscriptions.add(subscription);
    }

    /**
     * Second step of getCode. It does not clear the subscriptions, so the finished isRegister
     * chain stays in the set beside this one until the next unsubscribe. On failure it shows the
     * message but does not call timeCountFinish.
     */
    private void reallyGetCode(final String mobile){
        Subscription subscription = mDataRepository.getCode(mobile)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())//在io线程执行请求
                .observeOn(AndroidSchedulers.mainThread())//观察在主线程
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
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
        //注入订阅事件,随时取消
        mSubscriptions.add(subscription);
    }

    @Override
    public void register(String name,
                         String idNumber,
                         String cardNumber,
                         GetBankNameResult bankInfo,
                         String mobile,
                         String code,
                         String inviteCode,
                         String pwd) {
        unsubscribe();
        mView.showProgressDialog();
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setName(null);
        registerRequest.setIdnumber(null);
        registerRequest.setCardnumber(null);
        registerRequest.setBankofdeposit(null);
        registerRequest.setMobile(mobile);
        registerRequest.setCode(code);
        registerRequest.setInvitecode(inviteCode);
        registerRequest.setPwd(MD5Utils.stringToMD5(pwd));
        // The repository call receives mobile, code and inviteCode as they were passed in, and the
        // MD5 of pwd, as login sends it.
        Subscription subscription = mDataRepository.doRegister(mobile,code,inviteCode,MD5Utils.stringToMD5(pwd))
                .map(new ServerResponseFunc<UserResult>())
                .onErrorResumeNext(new HttpResponseFunc<UserResult>())
                .subscribeOn(Schedulers.io())//在io线程执行请求
                .observeOn(AndroidSchedulers.mainThread())//观察在主线程
                .subscribe(new RxSubscriber<UserResult>(){
                    @Override
                    public void onNext(UserResult userResult) {
                        super.onNext(userResult);
                        mView.hideProgressDialog();
                        // A null result still counts as success: the user is saved only when
                        // present, but registerSuccess is called either way.
                        if (userResult != null){
                            mDataRepository.saveUser(userResult);
                        }
                        mView.registerSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        //注入订阅事件,随时取消
        mSubscriptions.add(subscription);
    }

}
