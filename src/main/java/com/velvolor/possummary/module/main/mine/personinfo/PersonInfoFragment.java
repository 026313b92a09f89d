/*
 * Shows and edits the cached user's profile on the person-info screen. initializeData gets the
 * DataRepository, creates the CompositeSubscription and registers on EventBus; initializeViews
 * reads mDataRepository, so it needs initializeData to have run first, then fills the views from
 * the cached user and calls refreshUI. onClick either opens another activity or starts one of
 * three requests (setAlipayAccount, uploadInfo, setPushSwitch), each of which runs on the io
 * scheduler, reports on the main thread behind one shared loading dialog and, on success, writes
 * the change back through saveUser. onDestroy cancels every pending request and unregisters from
 * EventBus.
 */
package com.velvolor.possummary.module.main.mine.personinfo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncT;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.HeadResult;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.model.event.EventCertificationSuccess;
import com.velvolor.possummary.model.event.EventUploadUserHead;
import com.velvolor.possummary.module.bankcard.SelectBankCardActivity;
import com.velvolor.possummary.module.card.ShareCardActivity;
import com.velvolor.possummary.module.certification.CertificationActivity;
import com.velvolor.possummary.module.main.mine.changewithdrawalpwd.ChangeWithdrawalActivity;
import com.velvolor.possummary.utils.FastClickUtil;
import com.velvolor.possummary.utils.MyFileUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonInfoFragment extends BaseFragment {

    /**
     * The bound fields are package-private so PersonInfoFragment$$ViewBinder in the same package
     * can assign them in bind and null them in unbind.
     */
    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.mine_no_verified)
    TextView mNoVerified;

    @Bind(R.id.img_person_avatar)
    ImageView img_person_avatar;
    @Bind(R.id.person_name)
    TextView person_name;
    @Bind(R.id.person_account)
    TextView person_account;
    @Bind(R.id.person_invite)
    TextView person_invite;
    @Bind(R.id.person_id)
    TextView person_id;
    @Bind(R.id.txt_alipay)
    TextView txt_alipay;
    @Bind(R.id.txt_bank_state)
    TextView txt_bank_state;
    @Bind(R.id.person_settle)
    TextView person_settle;
    @Bind(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @Bind(R.id.tv_register_id)
    TextView tvRegisterId;
    @Bind(R.id.iv_push_switch)
    ImageView ivPushSwitch;

    /**
     * Every read calls getUser again, so values saved by a request callback are the ones later
     * reads and isRealName see.
     */
    private DataRepository mDataRepository;
    /**
     * Collects each request subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Local copy of the user's messageSwitch; it picks the switch image and the status the next
     * switch click sends.
     */
    private boolean mIsPushOpen;

    /**
     * Returns a new instance on every call; PersonInfoActivity keeps the one it creates.
     */
    public static PersonInfoFragment getInstance() {
        return new PersonInfoFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        // Paired with unregister in onDestroy; without it onEventCertificationSuccess is never
        // called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initializeViews() {
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("个人中心");

        super.initializeViews();

        // With no cached user the profile views keep their layout text and mIsPushOpen stays
        // false, so a switch click would send "10".
        if (mDataRepository.getUser() != null) {
            // Glide shows ic_default_avatar while loading and when the head path cannot be loaded.
            Glide.with(this).load(mDataRepository.getUser().getHeadpath())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default_avatar)
                            .error(R.drawable.ic_default_avatar))
                    .into(img_person_avatar);
            // A null value from the user record is shown as empty text.
            person_name.setText(mDataRepository.getUser().getUsername() == null ? "" : mDataRepository.getUser().getUsername());
            person_account.setText(mDataRepository.getUser().getMobile() == null ? "" : mDataRepository.getUser().getMobile());
            person_invite.setText(mDataRepository.getUser().getInvitecode() == null ? "" : mDataRepository.getUser().getInvitecode());
            person_name.setText(mDataRepository.getUser().getUsername() == null ? "" : mDataRepository.getUser().getUsername());
            person_id.setText(mDataRepository.getUser().getIdcard() == null ? "" : mDataRepository.getUser().getIdcard());

            txt_alipay.setText(mDataRepository.getUser().getAlipayaccount() == null ? "" : mDataRepository.getUser().getAlipayaccount());
            if (StringUtils.isNotEmpty(mDataRepository.getUser().getBankcard())) {
                person_settle.setText(mDataRepository.getUser().getBankcard());
            } else {

                person_settle.setText("");
            }

            // "10" means push notifications are on, "20" means off
            mIsPushOpen = "10".equals(mDataRepository.getUser().getMessageSwitch());
            // Example: messageSwitch "20" or null gives mIsPushOpen false and the closed image;
            // "10" gives true and the open image.
            ivPushSwitch.setBackgroundResource(mIsPushOpen ? R.mipmap.img_switch_open : R.mipmap.img_switch_close);
        }
        // Runs even without a cached user; isRealName then returns false and the label shows
        // no_real_name.
        refreshUI();
    }

    /**
     * Redraws the views that do not come from initializeViews' one-time fill: the real-name label,
     * recomputed from the cached user on each call, and the JPush registration id.
     */
    private void refreshUI() {
        if (isRealName()) {
            mNoVerified.setText(getString(R.string.already_real_name));
        } else {
            mNoVerified.setText(getString(R.string.no_real_name));
        }
        tvRegisterId.setText(JPushInterface.getRegistrationID(getActivity()));

        tvNoticeTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }


    /**
     * Delivered on the main thread so refreshUI may touch views; a null or unsuccessful event
     * leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCertificationSuccess(EventCertificationSuccess event) {
        if (event == null) return;
        if (event.isSuccess()) {
            refreshUI();
        }
    }

    /**
     * The binder sends all nine listed ids to this one method, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.abr_left_icon, R.id.img_person_avatar, R.id.person_avatar_go, R.id.layout_alipay, R.id.layout_authentication, R.id.layout_bank_state, R.id.layout_qr_code, R.id.layout_change_withdrawal_pwd, R.id.iv_push_switch})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_qr_code:
                IntentStart.getInstance().startActivity(getActivity(), ShareCardActivity.class);
                break;
            case R.id.abr_left_icon:
                finishActivity();
                break;
            case R.id.layout_change_withdrawal_pwd:
                IntentStart.getInstance().startActivity(getActivity(), ChangeWithdrawalActivity.class);
                break;
            case R.id.img_person_avatar:
            case R.id.person_avatar_go:
                // pick a new avatar; the result arrives in onActivityResult with request code 188
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .forResult(188);
                break;

            // Choosing a bank card requires real-name status; without it the user is sent to
            // certification instead.
            case R.id.layout_bank_state:
                if (isRealName()) {
                    IntentStart.getInstance().startActivity(getActivity(), SelectBankCardActivity.class);

                } else {
                    goAuthentication();
                }
                break;
            case R.id.layout_alipay:
                // The bind dialog opens only when FastClickUtil.isFastClick returns true; the text
                // confirmed in it is passed to setAlipayAccount.
                if (FastClickUtil.isFastClick()) {
                    MyDialogUtils.showBindALiPayAccountDialog(getActivity(), new MyDialogUtils.TipConfirmMsgListener() {
                        @Override
                        public void confirm(String associate) {
                            setAlipayAccount(associate);
                        }
                    });
                }
                break;
            case R.id.layout_authentication:
                // A user who is already verified gets no action here.
                if (!isRealName()) {
                    goAuthentication();
                }
                break;
            case R.id.iv_push_switch:
                // Sends the opposite of the current state, so open sends "20" and closed sends
                // "10"; mIsPushOpen itself changes only when the request succeeds.
                setPushSwitch(mIsPushOpen ? "20" : "10");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode passes; only a null data intent is skipped. The first selected item is
        // used, taking its cropped file when isCut is set.
        if (requestCode == 188 && data != null) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            uploadInfo(localMedia.get(0).isCut() ? localMedia.get(0).getCutPath() : localMedia.get(0).getPath());
            // The local file is shown at once with center crop, before the upload result is known,
            // and stays shown even if the upload fails.
            Glide.with(this).load(localMedia.get(0).isCut() ? localMedia.get(0).getCutPath() : localMedia.get(0).getPath()).apply(RequestOptions.centerCropTransform()).into(img_person_avatar);
        }
    }


    /**
     * On success the string the server returns, not the text typed in the dialog, is stored as the
     * account and displayed.
     */
    private void setAlipayAccount(String associate) {
        showProgressDialog();
        // The mapping and onErrorResumeNext turn the response into the String passed to onNext and
        // any failure into the ApiException passed to onError.
        Subscription subscription = mDataRepository.setAlipayAccount(associate).map(new ServerResponseFunc<String>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                hideProgressDialog();
                showMessage("提交成功！");
                UserResult userResult = mDataRepository.getUser();
                if (userResult != null) {
                    userResult.setAlipayaccount(result);
                    mDataRepository.saveUser(userResult);
                }
                // Reads the repository again, so the view shows what was saved; with no cached
                // user it shows empty text.
                txt_alipay.setText(mDataRepository.getUser() == null || mDataRepository.getUser().getAlipayaccount() == null ? "" : mDataRepository.getUser().getAlipayaccount());
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideProgressDialog();
                showMessage(e.message);
            }
        });
        mSubscriptions.add(subscription);
    }


    /**
     * Sends the picked image as one multipart form part named image, typed
     * application/octet-stream and carrying the file's own name.
     */
    private void uploadInfo(String path) {
        showProgressDialog();
        File file = new File(path);
        Log.d("stream", "stream===" + MyFileUtils.fileToStream(file));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("image", file.getName(), body);
        // Only the parts list is passed on, since uploadAvert takes parts rather than the built
        // body.
        List<MultipartBody.Part> parts = builder.build().parts();

        Subscription subscription = mDataRepository.uploadAvert(parts).map(new ServerResponseFunc<HeadResult>()).onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<HeadResult>() {
            @Override
            public void onNext(HeadResult resultList) {
                super.onNext(resultList);
                hideProgressDialog();
                // The new head path is saved and EventUploadUserHead is posted only when the
                // response carries a path and a user is cached; the success toast shows on every
                // onNext.
                if (resultList != null && resultList.getHeadpath() != null) {
                    if (mDataRepository.getUser() != null) {
                        UserResult userResult = mDataRepository.getUser();
                        userResult.setHeadpath(resultList.getHeadpath());

                        mDataRepository.saveUser(userResult);

                        // Tells EventBus subscribers that the saved user now has a new head path.
                        EventBus.getDefault().post(new EventUploadUserHead(true));
                    }
                }
                showMessage(getString(R.string.upload_success));
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideProgressDialog();
                showMessage(e.message);
            }
        });
        mSubscriptions.add(subscription);
    }


    /**
     * status is final because the callback uses it both for the toast wording and as the stored
     * messageSwitch.
     */
    private void setPushSwitch(final String status) {
        showProgressDialog();
        Subscription subscription = mDataRepository.synPushSwitch(status)
                .map(new ServerResponseFuncT<WrapperResponseEntity>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Example: status "10" picks the opened wording; any other value picks the
                        // closed wording.
                        showMessage("推送通知已" + (status.equals("10") ? "打开" : "关闭"));
                        UserResult userResult = mDataRepository.getUser();
                        if (userResult != null) {
                            userResult.setMessageSwitch(status);
                            mDataRepository.saveUser(userResult);
                        }
                        // The flag is flipped rather than set from status; refreshPush then
                        // updates the image and the JPush state to match.
                        mIsPushOpen = !mIsPushOpen;
                        refreshPush();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Keeps JPush in step with the switch: resumePush when open, stopPush when closed.
     */
    private void refreshPush() {
        if (mIsPushOpen) {
            ivPushSwitch.setBackgroundResource(R.mipmap.img_switch_open);
            JPushInterface.resumePush(getActivity());
        } else {
            ivPushSwitch.setBackgroundResource(R.mipmap.img_switch_close);
            JPushInterface.stopPush(getActivity());
        }
    }


    /**
     * The three requests share this one loading dialog, showing the uploading text; each callback
     * closes it in both onNext and onError.
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.uploading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message, such as an ApiException without text, shows no toast.
     */
    public void showMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastMsg(getActivity(), msg);
    }

    /**
     * Real-name status means the cached user has pstatus 1; with no cached user this returns
     * false.
     */
    public boolean isRealName() {
        return mDataRepository.getUser() != null && mDataRepository.getUser().getPstatus() == 1;
    }

    private void goAuthentication() {
        IntentStart.getInstance().startActivity(getActivity(), CertificationActivity.class);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending requests stops their callbacks from updating views or the dialog
        // after the fragment is destroyed.
        mSubscriptions.unsubscribe();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_person_info;
    }


}
