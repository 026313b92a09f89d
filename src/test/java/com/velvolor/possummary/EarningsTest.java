package com.velvolor.possummary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.module.login.LoginActivity;
import com.velvolor.possummary.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    private static Activity login(String phone) {
        Activity login = AppHost.launch(LoginActivity.class);
        AppHost.type(login, R.id.login_username, phone);
        AppHost.type(login, R.id.login_password, "a123456");
        ((CheckBox) login.findViewById(R.id.register_agree_agreement)).setChecked(true);
        AppHost.click(login, R.id.login);
        Activity[] main = new Activity[1];
        assertTrue(AppHost.waitFor(() -> (main[0] = AppHost.follow(login)) != null));
        assertTrue(main[0] instanceof MainActivity);
        return main[0];
    }

    @Test
    public void explore() {
        Activity main = login("13800000001");
        AppHost.waitFor(() -> false);
        System.out.println("MAIN " + AppHost.describe(main));
        AppHost.click(main, R.id.layout_home_earnings);
        Activity e = AppHost.follow(main);
        AppHost.waitFor(() -> false);
        System.out.println("EARN " + AppHost.describe(e) + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
