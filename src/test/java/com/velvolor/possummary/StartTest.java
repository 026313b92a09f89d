/*
 * Walks a new user through the app's first start under Robolectric, with AppHost driving each
 * screen. The advert screen leads to the guide, and the guide's start button appears only on its
 * last page. That button leads to login, and a login the backend server accepts opens the main
 * screen, whose home texts must arrive from that server. The test then relaunches the guide to
 * check that a returning user passes straight through it.
 */
package com.velvolor.possummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.module.login.LoginActivity;
import com.velvolor.possummary.module.main.MainActivity;
import com.velvolor.possummary.module.splash.AdvertActivity;
import com.velvolor.possummary.module.splash.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void advertThenGuideThenLoginThenMainWithHomeFromServer() {
        Activity advert = AppHost.launch(AdvertActivity.class);
        assertTrue(AppHost.waitFor(() -> advert.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE));
        // idleFor moves the main looper's clock ahead four seconds and runs what falls due, so the
        // advert hands on without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Activity guide = AppHost.follow(advert);
        assertTrue(guide instanceof GuideActivity);
        View start = guide.findViewById(R.id.btn_guide_start);
        // The start button stays hidden until the pager shows its page at index 2.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        AppHost.click(guide, R.id.btn_guide_start);

        Activity login = AppHost.follow(guide);
        assertTrue(login instanceof LoginActivity);
        AppHost.type(login, R.id.login_username, "13800000001");
        AppHost.type(login, R.id.login_password, "a123456");
        ((CheckBox) login.findViewById(R.id.register_agree_agreement)).setChecked(true);
        AppHost.click(login, R.id.login);

        // next is needed instead of follow because the login answer arrives on another thread, so
        // the main screen starts only once waitFor has run the looper.
        Activity main = AppHost.next(login);
        assertTrue(main instanceof MainActivity);
        // The main screen's texts load asynchronously, so each is polled for up to twenty seconds.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("关于春节期间结算安排的通知")));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("邀请好友")));

        // a returning user skips the guide
        Activity again = AppHost.launch(GuideActivity.class);
        // isFinishing is true because the guide called finish during setup, and follow then opens
        // the screen it started instead.
        assertTrue(again.isFinishing());
        assertFalse(AppHost.follow(again) instanceof GuideActivity);
    }
}
