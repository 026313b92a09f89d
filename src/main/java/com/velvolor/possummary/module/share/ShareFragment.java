/*
 * Shows a shareable poster built from a background image named in the activity's intent and the
 * user's share card, then shares or saves it through PhotoUtils. On setup it constructs
 * SharePresenter, which sets mPresenter and later fetches the card. updateView fills in the
 * avatar, name, invite code and QR code and starts two threads that download the background and
 * avatar into bitmap fields. Share and save clicks wait on those threads through
 * runWhenBitmapsReady, then pass the bitmaps, the card and the attach-info flag to PhotoUtils.
 */
package com.velvolor.possummary.module.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.model.TuiguangSubBean;
import com.velvolor.possummary.utils.GlideUtils;
import com.velvolor.possummary.utils.PhotoUtils;
import com.velvolor.possummary.utils.QRCodeUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.superluo.textbannerlibrary.utils.DisplayUtils;

import java.io.InputStream;
import java.net.URL;

public class ShareFragment extends BaseFragment implements ShareContract.View {

    @Bind(R.id.view_poster)
    LinearLayout mPosterView;
    @Bind(R.id.img_poster)
    ImageView imgPoster;
    @Bind(R.id.lay_user_info)
    LinearLayout mViewUserInfo;
    @Bind(R.id.iv_head_path)
    ImageView ivHeadPic;
    @Bind(R.id.txt_user_name)
    TextView mUserName;
    @Bind(R.id.txt_user_code)
    TextView mUserCode;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.view_attach_info)
    LinearLayout mAttachView;
    @Bind(R.id.iv_attach_select)
    ImageView ivSelectAttach;
    @Bind(R.id.tv_wechat)
    TextView mWechatShare;
    @Bind(R.id.tv_wechat_circle)
    TextView mWechatCircleShare;
    @Bind(R.id.tv_save_local)
    TextView mSaveLocal;
    @Bind(R.id.txt_cancel)
    TextView mTvCancel;
    /**
     * Both bitmaps are written by the download threads and read on the main thread by the share
     * actions; each stays null if its download fails or never starts.
     */
    Bitmap mHeadBitmap;
    Bitmap mBgBitmap;
    ShareContract.Presenter mPresenter;
    ShareCardResult mShareCardResult;
    private TuiguangSubBean mSubBean;
    /**
     * Whether the user block goes into the shared image; set true in initializeViews and flipped
     * by the view_attach_info click.
     */
    private boolean mIsAttachInfo;
    /**
     * Kept so runWhenBitmapsReady can tell whether a download is still running; each updateView
     * call replaces them with new threads.
     */
    private Thread mPosterThread;
    private Thread mHeaderThread;

    public static ShareFragment getInstance() {
        return new ShareFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // The instance is not stored here: its constructor calls setPresenter, which is how
        // mPresenter gets set.
        new SharePresenter(
                MyApplication.getInstance().getRepositoryComponent().getDataRepository(),
                this);
        // Without a SubItemBean extra no poster is loaded into imgPoster, and the later poster
        // download throws inside its thread and is caught, leaving mBgBitmap null.
        mSubBean = (TuiguangSubBean) getActivity().getIntent().getSerializableExtra("SubItemBean");
        if (null != mSubBean)
            GlideUtils.loadRoundImage(getActivity(), mSubBean.getLinkAddress(),
                    R.mipmap.pic_pos,
                    DisplayUtils.dip2px(getActivity(), 2.0F), imgPoster);
        mAttachView.setOnClickListener(this);
        mWechatShare.setOnClickListener(this);
        mWechatCircleShare.setOnClickListener(this);
        mSaveLocal.setOnClickListener(this);
        mPosterView.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mIsAttachInfo = true;
        // Needs mPresenter already set by the presenter built in initializeData.
        mPresenter.initData();
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_wechat:
                showProgressDialog();
                // The share runs on the main thread at least 1500 ms later, once any started
                // download threads have finished.
                runWhenBitmapsReady(view, () -> {
                    try {
                        PhotoUtils.sharePosterToWeChart(
                                getActivity(),
                                mBgBitmap,
                                mHeadBitmap,
                                mPresenter.getUser().getInvitecode(),
                                mShareCardResult,
                                0,mIsAttachInfo
                        );
                    } catch (Exception e) {
                        showErrorMessage("分享失败");
                    }
                    hideProgressDialog();
                }, 1500);
                break;
            // Same flow as tv_wechat except that 1 is passed instead of 0 as the sixth argument.
            case R.id.tv_wechat_circle:
                showProgressDialog();
                runWhenBitmapsReady(view, () -> {
                    try {
                        PhotoUtils.sharePosterToWeChart(getActivity(),
                                mBgBitmap,
                                mHeadBitmap,
                                mPresenter.getUser().getInvitecode(),
                                mShareCardResult,
                                1,mIsAttachInfo
                        );
                    } catch (Exception e) {
                        showErrorMessage("分享失败");
                    }
                    hideProgressDialog();
                }, 1500);
                break;
            case R.id.tv_save_local:
                showProgressDialog();
                runWhenBitmapsReady(view, () -> {
                    try {
                        PhotoUtils.saveSharePosterToPhoto(
                                getActivity(),
                                mBgBitmap,
                                mHeadBitmap,
                                mPresenter.getUser().getInvitecode(),
                                mShareCardResult,
                                mIsAttachInfo
                        );
                        // The success toast shows only when saving returned without an exception.
                        showMessage(getString(R.string.save_success));
                    } catch (Exception e) {
                        showErrorMessage(getString(R.string.save_failure));
                    }
                    hideProgressDialog();
                }, 1500);
                break;
            // Cancel and a tap on the poster both close the screen.
            case R.id.txt_cancel:
            case R.id.view_poster:
                finishActivity();
                break;
            case R.id.view_attach_info:
                // The new flag drives the check icon and the user block's visibility, and is
                // passed to PhotoUtils on the next share or save.
                mIsAttachInfo = !mIsAttachInfo;
                ivSelectAttach.setImageResource(mIsAttachInfo ? R.drawable.ic_circle_select : R.drawable.ic_circle_un_select);
                mViewUserInfo.setVisibility(mIsAttachInfo ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void updateView(ShareCardResult shareResult) {
        // A null result leaves the views untouched and starts no downloads, so share actions then
        // run after their first delay with whatever bitmaps are held.
        mShareCardResult = shareResult;
        if (null != mShareCardResult) {
            GlideUtils.loadImage(getActivity(),
                    mShareCardResult.getHeadpath(),
                    R.mipmap.mine_big_avatar, ivHeadPic);
            mUserName.setText(mShareCardResult.getName());
            String userCode = mShareCardResult.getInvitecode();
            if (!TextUtils.isEmpty(userCode)) {
                // Shows only the part after the last '=': for r?code=AB12 it shows AB12, and a
                // code without '=' gives lastIndexOf -1, index 0, so the whole string.
                mUserCode.setText(userCode.substring(userCode.lastIndexOf("=") + 1));
            }
            if (StringUtils.isNotEmpty(mShareCardResult.getInvitecode())) {
                // The QR code encodes the full invite string, not the shortened text, at 120 dp
                // converted to pixels.
                ivQrCode.setImageBitmap(QRCodeUtils.createQRCodeBitmap(
                        shareResult.getInvitecode(),
                        DensityUtil.dpToPx(getActivity(), 120)
                ));
            }
            // Both downloads start on every call; the new Thread objects replace the old
            // references.
            makePosterBitmap(mSubBean);
            makeHeaderBitmap(mShareCardResult);
        }
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        if (message != null){
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null){
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    /**
     * Posts through the view so the action runs on the main thread. Example: with 1500 ms, if the
     * poster thread is still alive at 1500 it rechecks at 1600, 1700 and so on, running the action
     * at the first check where neither thread is alive; a thread never started counts as done.
     */
    private void runWhenBitmapsReady(View view, Runnable action, long delayMillis) {
        view.postDelayed(() -> {
            // A finished thread's writes are visible once isAlive() returns false.
            if ((mPosterThread != null && mPosterThread.isAlive())
                    || (mHeaderThread != null && mHeaderThread.isAlive())) {
                runWhenBitmapsReady(view, action, 100);
            } else {
                action.run();
            }
        }, delayMillis);
    }

    /**
     * URL.openStream does network work, hence the separate thread; try-with-resources closes the
     * stream, and any exception is printed and leaves mBgBitmap as it was. decodeStream gives null
     * for data it cannot decode.
     */
    private void makePosterBitmap(TuiguangSubBean subBean) {
        mPosterThread = new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(subBean.getLinkAddress());
                    try (InputStream is = url.openStream()) {
                        mBgBitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mPosterThread.start();
    }

    /**
     * Same as makePosterBitmap for the avatar at the card's head path, writing mHeadBitmap.
     */
    private void makeHeaderBitmap(ShareCardResult shareResult) {
        mHeaderThread = new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(shareResult.getHeadpath());
                    try (InputStream is = url.openStream()) {
                        mHeadBitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mHeaderThread.start();
    }

    @Override
    public void setPresenter(ShareContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Cancels the card request so its reply cannot call back into this fragment after it is
        // destroyed.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
