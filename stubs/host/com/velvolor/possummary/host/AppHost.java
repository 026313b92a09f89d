// Stand-in for the device that hosts the app: drives the app's screens under Robolectric against
// the backend stand-in (stubs/server), as a user would, and reads back what a screen shows.
package com.velvolor.possummary.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.data.remote.retrofit.RetrofitManager;
import com.velvolor.possummary.module.login.LoginActivity;
import com.velvolor.possummary.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class AppHost {

    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the backend stand-in once on a free loopback port and points the app's base-URL setting at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** The request lines (method, path and query) that the server took for this path. */
    public static List<String> requests(String path) {
        List<String> lines = new ArrayList<>();
        for (String line : server().accessLog) {
            if (line.matches("\\w+ /" + path + "(\\?.*)?")) lines.add(line);
        }
        return lines;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        server();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Opens the screen that the given one (or the application) started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent intent = started(from);
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Logs in through the login screen as a user does and returns the screen it opens (the main
     * screen); the permission screen that the main screen asks for on start is left unopened. It
     * starts logged out (the app keeps one preferences object per process, so a user saved by an
     * earlier test would have the login screen go on to the main screen at once), and screens that
     * earlier steps started but left unopened are dropped, so the screen returned is the login's.
     */
    public static Activity login(String phone, String password) {
        server();
        MyApplication.getInstance().getRepositoryComponent().getDataRepository().saveUser(null);
        Activity login = launch(LoginActivity.class);
        while (started(login) != null) {
            idle();
        }
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        ((CheckBox) login.findViewById(R.id.register_agree_agreement)).setChecked(true);
        click(login, R.id.login);
        Activity main = next(login);
        while (shadowOf(main).getNextStartedActivity() != null) {
            idle();
        }
        return main;
    }

    /** Waits for the screen that the given one opens and opens it. */
    public static Activity next(Activity from) {
        Activity[] next = new Activity[1];
        if (!waitFor(() -> (next[0] = follow(from)) != null)) {
            throw new AssertionError("nothing opened from " + describe(from));
        }
        return next[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app's HTTP calls have ended and their answers have run, so that none arrives
     * in the next test's start (tests end with a screen's requests still open).
     */
    public static void settle() {
        Retrofit retrofit = ReflectionHelpers.getField(RetrofitManager.getInstance(), "retrofit");
        Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; quiet = calls.runningCallsCount() == 0 ? quiet + 1 : 0) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    public static void waitToast(String text) {
        if (!waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()))) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + ": " + texts(activity);
    }
}
