/*
 * Ties the splash view to SplashPresenter. The presenter registers itself back through
 * setPresenter, and its URL request ends in one of two callbacks. Both callbacks start the same
 * shared countdown timer. The timer field is the state every exit path checks: the tap handler and
 * onDestroy cancel it and null it, so only one route leaves the screen.
 */
package com.velvolor.possummary.module.splash;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.module.main.MainActivity;

/**
 * Splash advert screen. It shows a remote image and a 3-second countdown, then opens GuideActivity.
 * Tapping the counter skips ahead to MainActivity.
 */
public class AdvertActivity extends BaseActivity implements SplashContract.View {
    @Bind(R.id.iv_slash_img)
    ImageView ivSlashImg;
    @Bind(R.id.tv_count_time)
    TextView tvCountTime;
    private SplashContract.Presenter mPresenter;
    private CountDownTimer mCountDownTimer;
    /**
     * Total countdown length in milliseconds; with the one-second interval below, the ticks show
     * about 3, 2 and 1 seconds.
     */
    final private long millisInFuture = 3000;
    final private long countDownInterval = 1000;

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initializeViewData() {
        // The presenter's constructor calls setPresenter on this view, which is what fills
        // mPresenter, so the next line depends on this one running first.
        new SplashPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.getWelComeUrl();
    }

    @Override
    protected void initializeViews() {
        //倒计时
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long l) {
                // Integer division rounds down, so the +1 shows whole seconds left: 2998 ms gives
                // 2998/1000+1 = 3, 1998 gives 2, and 998 gives 1.
                tvCountTime.setText(String.format("%s 跳过", l / 1000 + 1));
            }

            @Override
            public void onFinish() {
                goToGuideActivity();
            }
        };
    }

    @OnClick(R.id.tv_count_time)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_count_time:
                // Cancelling first stops onFinish from opening GuideActivity as well.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                IntentStart.getInstance().startActivity(this, MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getWelComeUrlSuccess(String url) {
        // A null or empty URL skips the image load but still falls through to the countdown, so
        // the screen never waits on a missing picture.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .apply(new RequestOptions().centerCrop())
                    .into(ivSlashImg);
        }
        // The null check means the timer only starts if it exists and was not already cancelled by
        // a tap.
        if (mCountDownTimer != null) {
            tvCountTime.setVisibility(View.VISIBLE);
            mCountDownTimer.start();
        }
    }

    @Override
    public void getWelComeUrlFail() {
        // A failed fetch still starts the countdown, so the user reaches the next screen without
        // an advert image.
        if (mCountDownTimer != null) {
            tvCountTime.setVisibility(View.VISIBLE);
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from opening GuideActivity after this screen is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Clears the presenter's subscriptions so a URL response that arrives after destruction
        // does not reach this view.
        mPresenter.unsubscribe();
    }

    /**
     * This opens GuideActivity, which shows the guide on the first run and goes on to login after.
     */
    private void goToGuideActivity() {
        IntentStart.getInstance().startActivity(this, GuideActivity.class);
        finish();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_advert;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
