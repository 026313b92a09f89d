// Stand-in for starting the app on a device: launches the launcher screen under Robolectric against
// the backend stand-in and prints each screen a new user reaches and what it shows.
// Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=<phone>:<password>]
package com.velvolor.possummary.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.velvolor.possummary.R;
import com.velvolor.possummary.module.main.MainActivity;
import com.velvolor.possummary.module.splash.AdvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        System.out.println("backend stand-in at " + AppHost.server().baseUrl());
        Activity screen = AppHost.launch(AdvertActivity.class);
        AppHost.waitFor(() -> false == AppHost.texts(screen).isEmpty());
        System.out.println(AppHost.describe(screen));
        // Robolectric's idleFor jumps the main looper's clock four seconds and runs what falls due
        // at once, where on a device those seconds pass in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity next = AppHost.follow(screen);
        if (next != null && next.findViewById(R.id.viewpager) instanceof ViewPager) {
            System.out.println(AppHost.describe(next) + " (first-run guide, 3 pages)");
            ((ViewPager) next.findViewById(R.id.viewpager)).setCurrentItem(2);
            AppHost.click(next, R.id.btn_guide_start);
            next = AppHost.follow(next);
        }
        if (next == null) {
            System.out.println("no further screen");
            return;
        }
        System.out.println(AppHost.describe(next));
        String login = System.getProperty("login");
        if (login == null || !login.contains(":")) {
            return;
        }
        AppHost.type(next, R.id.login_username, login.substring(0, login.indexOf(':')));
        AppHost.type(next, R.id.login_password, login.substring(login.indexOf(':') + 1));
        ((android.widget.CheckBox) next.findViewById(R.id.register_agree_agreement)).setChecked(true);
        AppHost.click(next, R.id.login);
        Activity from = next;
        Activity[] main = new Activity[1];
        AppHost.waitFor(() -> (main[0] = AppHost.follow(from)) != null);
        if (main[0] == null) {
            System.out.println(AppHost.describe(from) + " (login did not go on)");
            return;
        }
        // the main screen's tabs load in parallel: give their answers three seconds to arrive
        long end = System.currentTimeMillis() + 3000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println(AppHost.describe(main[0]) + (main[0] instanceof MainActivity ? " (main screen)" : ""));
    }
}
