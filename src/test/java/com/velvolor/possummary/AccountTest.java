/*
 * Robolectric end-to-end tests of the account flows: login, registration, password and phone
 * changes, profile edits, logout and forced re-login. Each test drives real activities through the
 * AppHost helpers against the test server from AppHost.server(). Results are read from toasts,
 * started intents, shown dialogs, the app's data repository and the requests the server recorded.
 * freshDevice runs before each test to log out and reset static state kept in the JVM between
 * tests, and loggedOut waits for pending work and then logs out again.
 */
package com.velvolor.possummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velvolor.possummary.host.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.module.login.LoginActivity;
import com.velvolor.possummary.module.main.MainActivity;
import com.velvolor.possummary.module.main.mine.changephone.ChangePhoneActivity;
import com.velvolor.possummary.module.main.mine.changepwd.ChangePwdActivity;
import com.velvolor.possummary.module.main.mine.changewithdrawalpwd.ChangeWithdrawalActivity;
import com.velvolor.possummary.module.main.mine.feedback.FeedBackActivity;
import com.velvolor.possummary.module.main.mine.personinfo.PersonInfoActivity;
import com.velvolor.possummary.module.register.ForgetPwdActivity;
import com.velvolor.possummary.module.register.ModifyNumberActivity;
import com.velvolor.possummary.module.register.RegisterActivity;
import com.velvolor.possummary.module.system.PermissionsActivity;
import com.velvolor.possummary.module.system.SingleLoginDialogActivity;
import com.velvolor.possummary.module.webview.WebViewActivity;
import com.velvolor.possummary.module.zbar.CaptureActivity;
import com.velvolor.possummary.server.Rows;
import com.velvolor.possummary.update.UpdateService;
import com.velvolor.possummary.utils.FastClickUtil;
import com.velvolor.possummary.utils.MD5Utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelectorActivity;

import cn.jpush.android.api.JPushInterface;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The password used for the logins in these tests and given to every account that newUser
     * creates; direct repository calls send its MD5 hash.
     */
    private static final String PWD = "a123456";
    /**
     * Unseeded, so newPhone gives different numbers from run to run, and new accounts seldom clash
     * with earlier ones on the same server.
     */
    private static final Random RANDOM = new Random();

    @Before
    public void freshDevice() throws Exception {
        // the app keeps its saved user across launches: start each test logged out
        AppHost.server();
        repo().saveUser(null);
        // a fresh process: no event subscribers left from earlier screens; FileProvider caches the
        // roots of the earlier test's file system
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static default instance set to null, the next EventBus.getDefault() builds a
        // new bus without the subscribers of the previous test.
        bus.set(null, null);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void loggedOut() {
        // Lets work queued by the test finish before the user is cleared, so the next test starts
        // from the logged-out state.
        AppHost.settle();
        repo().saveUser(null);
    }

    // ---------- jobs ----------

    @Test
    public void mainShellTabsPermissionsPushAliasAndHomeAdvert() {
        // without a user the other tabs lead to login
        MainActivity guest = AppHost.launch(MainActivity.class);
        // Launching the main screen starts the permission screen; the request must list storage
        // read, storage write and camera in exactly this order, because the list comparison checks
        // order.
        PermissionsActivity permissions = open(guest, PermissionsActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), Arrays.asList(shadowOf(permissions).getLastRequestedPermission().requestedPermissions));
        // While logged out, tab 1 leaves the pager on page 0 and starts the login screen instead.
        tab(guest, 1);
        assertEquals(0, ((ViewPager) guest.findViewById(R.id.viewPager)).getCurrentItem());
        assertNotNull(open(guest, LoginActivity.class));

        Activity main = AppHost.login("13800000002", PWD);

        // After login the home advert dialog appears; tapping its image must open the web screen
        // on the server's advert page.
        Dialog ad = shownDialogWith(R.id.iv_page_ad);
        ad.findViewById(R.id.iv_page_ad).performClick();
        AppHost.idle();
        WebViewActivity web = open(main, WebViewActivity.class);
        assertEquals(AppHost.server().baseUrl() + "files/home_ad.html", web.getIntent().getStringExtra("webUrl"));

        // Moves the main looper six seconds ahead, which runs the delayed work that sets the push
        // alias checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("10002", JPushInterface.getAlias(main));
        tab(main, 1);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // refusing the permissions closes the main screen
        permissions.onRequestPermissionsResult(0, shadowOf(permissions).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(permissions.isFinishing());
        // Robolectric does not pass results between activities on its own, so the permission
        // screen's result is delivered to the guest main screen by hand, and the main screen must
        // then finish.
        shadowOf(guest).receiveResult(permissions.getIntent(), shadowOf(permissions).getResultCode(), null);
        assertTrue(guest.isFinishing());
    }

    @Test
    public void updateCheckOffersNewVersionAndDownloadsIt() throws Exception {
        // The server is set to announce a newer version with this message; the finally block
        // restores the earlier announcement, so later tests see the old one.
        AppHost.server().setAppVersion("9.0.0", "新增账户安全中心", false);
        try {
            Activity main = AppHost.login("13800000002", PWD);
            Dialog update = null;
            // The update dialog is picked out by its message text, because other dialogs, such as
            // the home advert, may also be showing.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.txt_msg) != null && "新增账户安全中心".equals(((TextView) d.findViewById(R.id.txt_msg)).getText().toString())) {
                    update = d;
                }
            }
            assertNotNull(update);
            TextView go = update.findViewById(R.id.txt_right);
            assertEquals("去更新", go.getText().toString());
            go.performClick();
            Intent[] service = new Intent[1];
            // The array slot lets the lambda hand the started service intent out to the checks
            // below.
            assertTrue(AppHost.waitFor(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null));
            assertEquals(UpdateService.class.getName(), service[0].getComponent().getClassName());
            assertEquals(AppHost.server().baseUrl() + "files/possummary-latest.apk", service[0].getStringExtra("APKURL"));

            // Under Robolectric the service does not run by itself, so it is built from the
            // captured intent and started here; it must download the file and then start an
            // install view intent.
            Robolectric.buildService(UpdateService.class, service[0]).create().startCommand(0, 1);
            Intent[] install = new Intent[1];
            // Each poll removes one started intent, so starts other than the install view are
            // skipped and dropped.
            assertTrue(AppHost.waitFor(() -> (install[0] = nextIntent(main)) != null && Intent.ACTION_VIEW.equals(install[0].getAction())));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The downloaded file must be in the app's external Downloads directory under the
            // APK's name and must not be empty.
            File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "possummary-latest.apk");
            assertTrue(apk.length() > 0);
        } finally {
            AppHost.server().setAppVersion("2.1.2", "1. 优化数据统计\n2. 修复已知问题", false);
        }
    }

    @Test
    public void passwordLoginChecksThenLogsIn() {
        // Password login is checked on the screen in order: user name, password, then the
        // agreement checkbox, and each click stops at the first missing item with its own toast.
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.login);
        assertEquals(login.getString(R.string.hint_username), toast());
        AppHost.type(login, R.id.login_username, "13800000003");
        AppHost.click(login, R.id.login);
        assertEquals(login.getString(R.string.hint_password), toast());
        AppHost.type(login, R.id.login_password, PWD);
        AppHost.click(login, R.id.login);
        assertEquals(login.getString(R.string.please_confirm_registration_agreement), toast());

        ((CheckBox) login.findViewById(R.id.register_agree_agreement)).setChecked(true);
        // A wrong password is refused by the server, and no user is saved.
        AppHost.type(login, R.id.login_password, "wrong1");
        AppHost.click(login, R.id.login);
        assertTrue(AppHost.waitFor(() -> "账号或密码错误".equals(toast())));
        assertNull(repo().getUser());

        AppHost.type(login, R.id.login_password, PWD);
        AppHost.click(login, R.id.login);
        assertNotNull(open(login, MainActivity.class));
        assertEquals("王强", repo().getUser().getUsername());
        // the password goes in the request body, not the URL, and is not kept as typed
        assertFalse(AppHost.requests("app/login/pwdlogin").toString().contains("pwd="));
        assertNotEquals(PWD, repo().getPassWord());
    }

    @Test
    public void smsCodeLoginChecksThenLogsIn() {
        // The code login form appears only after tapping its switch; a code request checks for an
        // empty phone first and its format second.
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.login_by_message);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_by_message_layout).getVisibility());
        AppHost.click(login, R.id.login_get_verification);
        assertEquals(login.getString(R.string.input_phone), toast());
        AppHost.type(login, R.id.login_phone_number, "1380000");
        AppHost.click(login, R.id.login_get_verification);
        assertEquals(login.getString(R.string.input_phone_format), toast());

        AppHost.type(login, R.id.login_phone_number, "13800000004");
        AppHost.click(login, R.id.login_get_verification);
        assertTrue(AppHost.waitFor(() -> login.getString(R.string.send_success).equals(toast())));
        // lastCode reads the code the test server issued for this phone, so no text message has to
        // be received.
        AppHost.type(login, R.id.login_verification, AppHost.server().lastCode("13800000004"));
        ((CheckBox) login.findViewById(R.id.register_agree_agreement)).setChecked(true);
        AppHost.click(login, R.id.login_by_message_submit);
        assertNotNull(open(login, MainActivity.class));
        assertEquals("13800000004", repo().getUser().getMobile());
    }

    @Test
    public void registerWithScannedInviteCodeThenLogInWithThePassword() throws Exception {
        // A new account supplies a real invite code for the QR code below.
        String inviteCode = newUser(false).getInvitecode();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.abr_right_text);
        RegisterActivity register = open(login, RegisterActivity.class);

        // invite code from a scanned QR code: the camera hands the scanner a photo of it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click(register, R.id.img_scan);
        CaptureActivity capture = open(register, CaptureActivity.class);
        // The scanner asks another activity for a photo; the test answers with a rendered QR
        // bitmap in the data extra, and the scanner must read the invite code from the URL query,
        // fill the form and finish.
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qrPhoto("https://app.example/register?invitecode=" + inviteCode)));
        AppHost.idle();
        assertTrue(capture.isFinishing());
        assertEquals(inviteCode, text(register, R.id.register_invitation_code));

        String phone = newPhone();
        AppHost.type(register, R.id.register_phone_number, phone);
        AppHost.click(register, R.id.register_get_verification);
        assertTrue(AppHost.waitFor(() -> register.getString(R.string.send_success).equals(toast())));
        AppHost.type(register, R.id.register_verification, AppHost.server().lastCode(phone));
        AppHost.type(register, R.id.edt_password, "abc12345");
        ((CheckBox) register.findViewById(R.id.register_agree_agreement)).setChecked(true);
        AppHost.click(register, R.id.register);
        assertTrue(AppHost.waitFor(() -> register.isFinishing()));
        assertTrue(ShadowToast.showedToast(register.getString(R.string.register_success)));
        assertEquals(phone, repo().getUser().getMobile());
        assertNotNull(open(login, MainActivity.class));
        // The registration request must not carry the password as a pwd= parameter.
        assertFalse(AppHost.requests("app/login/iosregister").toString().contains("pwd="));

        // the new user logs in with the password chosen at registration
        repo().saveUser(null);
        AppHost.login(phone, "abc12345");
        assertEquals(phone, repo().getUser().getMobile());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        // Forgot password: code, new password, submit; the login with the new password at the end
        // proves the server kept it.
        String phone = newUser(false).getMobile();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.login_forget_pwd);
        ForgetPwdActivity forget = open(login, ForgetPwdActivity.class);
        AppHost.type(forget, R.id.forget_phone_number, phone);
        AppHost.click(forget, R.id.forget_get_verification);
        assertTrue(AppHost.waitFor(() -> forget.getString(R.string.send_success).equals(toast())));
        AppHost.type(forget, R.id.forget_verification, AppHost.server().lastCode(phone));
        AppHost.type(forget, R.id.forget_phone_new_pwd, "new2024pwd");
        AppHost.click(forget, R.id.forget_commit);
        assertTrue(AppHost.waitFor(() -> forget.isFinishing()));
        assertEquals(forget.getString(R.string.change_success), toast());
        assertFalse(AppHost.requests("app/login/forgetpwdcode").toString().contains("pwd="));
        AppHost.login(phone, "new2024pwd");
    }

    @Test
    public void changePhoneBeforeLoginInTwoSteps() {
        // A certified account is needed because step one checks the name and ID number against the
        // account.
        String phone = newUser(true).getMobile();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.login_modify_number);
        ModifyNumberActivity modify = open(login, ModifyNumberActivity.class);
        View step1 = modify.findViewById(R.id.modify_number_layout_1), step2 = modify.findViewById(R.id.modify_number_layout_2);
        assertEquals(View.GONE, step2.getVisibility());

        AppHost.click(modify, R.id.modify_next1);
        assertEquals(modify.getString(R.string.modify_old_number), toast());
        AppHost.type(modify, R.id.modify_old_number, phone);
        AppHost.type(modify, R.id.modify_name, "测试员");
        // A 14-character ID number is refused on the screen before any request; an 18-character
        // one with the wrong name reaches the server and is refused there.
        AppHost.type(modify, R.id.modify_person_id, "11010119900101");
        AppHost.click(modify, R.id.modify_next1);
        assertEquals(modify.getString(R.string.input_person_id_format), toast());
        AppHost.type(modify, R.id.modify_name, "别人");
        AppHost.type(modify, R.id.modify_person_id, "110101199001010000");
        AppHost.click(modify, R.id.modify_next1);
        assertTrue(AppHost.waitFor(() -> "姓名或身份证号与账号信息不符".equals(toast())));
        // Step two stays hidden after a refusal and appears only after a successful check.
        assertEquals(View.GONE, step2.getVisibility());

        AppHost.type(modify, R.id.modify_name, "测试员");
        AppHost.click(modify, R.id.modify_next1);
        assertTrue(AppHost.waitFor(() -> step2.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, step1.getVisibility());
        String newPhone = newPhone();
        AppHost.type(modify, R.id.modify_new_number, newPhone);
        AppHost.click(modify, R.id.modify_get_verification);
        assertTrue(AppHost.waitFor(() -> modify.getString(R.string.send_success).equals(toast())));
        AppHost.type(modify, R.id.modify_verification, AppHost.server().lastCode(newPhone));
        AppHost.click(modify, R.id.modify_next2);
        assertTrue(AppHost.waitFor(() -> modify.isFinishing()));
        assertEquals(modify.getString(R.string.change_success), toast());
        // The password is unchanged, so the account now logs in with the new number and the old
        // password.
        AppHost.login(newPhone, PWD);
    }

    @Test
    public void secondLoginElsewhereForcesReLogin() throws Exception {
        // This user's token is kept so the test can show that the app still holds it after the
        // server replaces it.
        Activity main = AppHost.login("13800000005", PWD);
        String oldToken = repo().getUser().getToken();
        // the same user logs in on another device: the server replaces the token
        assertEquals(200, repo().pwdLogin("13800000005", MD5Utils.stringToMD5(PWD)).toBlocking().first().getCode());
        // Drains the queues of started activities, so open below sees only the starts that follow
        // the tab tap.
        while (nextIntent(main) != null) {
            // drop the screens started so far
        }
        // Opening tab 3 makes a request with the stale token, and the server's answer leads to the
        // forced re-login dialog.
        tab(main, 3);
        SingleLoginDialogActivity dialog = open(main, SingleLoginDialogActivity.class);
        assertEquals("您的账号已在其他设备登录，请重新登录", text(dialog, R.id.txt_msg));
        // The saved user keeps the old token until the dialog is confirmed.
        assertEquals(oldToken, repo().getUser().getToken());

        // Confirming must finish the main screen, clear the saved user and open the login screen.
        AppHost.click(dialog, R.id.txt_confirm);
        assertTrue(main.isFinishing());
        assertNull(repo().getUser());
        assertNotNull(open(dialog, LoginActivity.class));
    }

    @Test
    public void logoutFromMineTab() {
        Activity main = AppHost.login("13800000003", PWD);
        tab(main, 3);
        AppHost.click(main, R.id.layout_safety_exit);
        // The logout confirmation is found by its right-hand button, which confirms the logout.
        Dialog confirm = shownDialogWith(R.id.txt_right);
        assertEquals(main.getString(R.string.logout_msg), ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        confirm.findViewById(R.id.txt_right).performClick();
        AppHost.idle();
        assertTrue(main.isFinishing());
        assertNull(repo().getUser());
        assertNotNull(open(main, LoginActivity.class));
    }

    @Test
    public void changeLoginPasswordChecksThenLogsOut() {
        String phone = newUser(false).getMobile();
        Activity main = AppHost.login(phone, PWD);
        AppHost.click(main, R.id.layout_change_pwd);
        ChangePwdActivity change = open(main, ChangePwdActivity.class);
        // The change screen checks in order: old password, then the confirmation, then whether the
        // two new passwords match, all before any request is made.
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.input_old_password), toast());
        AppHost.type(change, R.id.old_password, PWD);
        AppHost.type(change, R.id.new_password, "b7654321");
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.confirm_new_password), toast());
        AppHost.type(change, R.id.confirm_new_password, "b7654320");
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.password_not_same), toast());

        // A wrong old password passes the screen's checks and is refused by the server.
        AppHost.type(change, R.id.old_password, "a000000");
        AppHost.type(change, R.id.confirm_new_password, "b7654321");
        AppHost.click(change, R.id.edt_commit);
        assertTrue(AppHost.waitFor(() -> "原密码错误".equals(toast())));

        AppHost.type(change, R.id.old_password, PWD);
        AppHost.click(change, R.id.edt_commit);
        // Success finishes both the change screen and the main screen and logs out, so the last
        // line must log in with the new password.
        assertTrue(AppHost.waitFor(() -> change.isFinishing()));
        assertTrue(main.isFinishing());
        assertNull(repo().getUser());
        assertNotNull(open(main, LoginActivity.class));
        assertFalse(AppHost.requests("app/login/editpwd").toString().contains("pwd="));
        AppHost.login(phone, "b7654321");
    }

    @Test
    public void changeBoundPhone() {
        String phone = newUser(true).getMobile();
        Activity main = AppHost.login(phone, PWD);
        AppHost.click(main, R.id.layout_modify_binding_phone);
        ChangePhoneActivity change = open(main, ChangePhoneActivity.class);
        String newPhone = newPhone();
        AppHost.type(change, R.id.edt_modify_new_number, newPhone);
        AppHost.type(change, R.id.edt_modify_person_id, "11010119900101");
        // The ID number format is checked on submit, but the code request below goes through with
        // the short ID still in the field.
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.input_person_id_format), toast());

        AppHost.click(change, R.id.register_get_verification);
        assertTrue(AppHost.waitFor(() -> change.getString(R.string.send_success).equals(toast())));
        AppHost.type(change, R.id.edt_modify_person_id, "110101199001010000");
        AppHost.type(change, R.id.edt_verification, AppHost.server().lastCode(newPhone));
        AppHost.click(change, R.id.edt_commit);
        assertTrue(AppHost.waitFor(() -> change.isFinishing()));
        assertEquals(change.getString(R.string.change_success), toast());
        // Cleared so that the login below starts logged out.
        repo().saveUser(null);
        AppHost.login(newPhone, PWD);
    }

    @Test
    public void setWithdrawalPasswordWithSmsCode() {
        String phone = newUser(false).getMobile();
        Activity main = AppHost.login(phone, PWD);
        AppHost.click(main, R.id.layout_change_withdrawal_pwd);
        ChangeWithdrawalActivity change = open(main, ChangeWithdrawalActivity.class);
        // The pay password must be six digits, and the two entries must match; a match asks the
        // server to send a code and then shows the code dialog.
        AppHost.click(change, R.id.edt_commit);
        assertEquals("请输入六位数字支付密码", toast());
        AppHost.type(change, R.id.new_password, "246810");
        AppHost.type(change, R.id.confirm_new_password, "246811");
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.password_not_same), toast());

        AppHost.type(change, R.id.confirm_new_password, "246810");
        AppHost.click(change, R.id.edt_commit);
        assertTrue(AppHost.waitFor(() -> "验证码发送成功!".equals(toast())));
        Dialog codeDialog = shownDialogWith(R.id.verify_code_view);
        // Child 1 of the code view is its EditText (child 0 is the box row); setting text there
        // fires the same watcher as typing, and six digits complete the change.
        ViewGroup codeView = codeDialog.findViewById(R.id.verify_code_view);
        ((EditText) codeView.getChildAt(1)).setText(AppHost.server().lastCode(phone));
        assertTrue(AppHost.waitFor(() -> change.isFinishing()));
        assertEquals(change.getString(R.string.change_success), toast());
        // The server must store the MD5 hash of the pay password for this phone.
        assertEquals(MD5Utils.stringToMD5("246810"), Rows.field(AppHost.server(), "users", "mobile", phone, "payPwd"));
        // Neither the passwords nor the code may appear as form parameters in the recorded
        // request.
        assertFalse(AppHost.requests("app/deal/updateUserPayPassword").toString().matches(".*(Password|msgCode)=.*"));
    }

    @Test
    public void editProfileAvatarAlipayAndPush() throws Exception {
        String phone = newUser(false).getMobile();
        Activity main = AppHost.login(phone, PWD);
        AppHost.click(main, R.id.mine_big_avatar);
        PersonInfoActivity info = open(main, PersonInfoActivity.class);
        assertEquals(phone, text(info, R.id.person_account));

        // avatar: pick a picture, upload it, the mine tab shows it
        File dir = info.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 2x2 checkerboard PNG written to the app's pictures directory, where the picker lists
        // it by file name.
        byte[] png = writePng(new File(dir, "me.png"), new boolean[][]{{true, false}, {false, true}});
        AppHost.click(info, R.id.img_person_avatar);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is launched from the captured intent; the parent of the file name label is
        // the list item, and the done button showing one of nine picked returns the result.
        Activity picker = AppHost.launch(PictureSelectorActivity.class, pick);
        ((View) findText(picker.getWindow().getDecorView(), "me.png").getParent()).performClick();
        findText(picker.getWindow().getDecorView(), "完成(1/9)").performClick();
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppHost.waitFor(() -> info.getString(R.string.upload_success).equals(toast())));
        String head = repo().getUser().getHeadpath();
        assertTrue(head, head.startsWith(AppHost.server().baseUrl() + "files/head_"));
        // The bytes served at the new avatar URL must equal the written file exactly; they are
        // compared as Base64, so a failure shows readable strings.
        assertEquals(Base64.getEncoder().encodeToString(png), Base64.getEncoder().encodeToString(httpBytes(head)));
        // the upload logs the picked file's content read as text
        assertEquals("stream===" + new Buffer().write(png).readUtf8(), ShadowLog.getLogsForTag("stream").get(0).msg);

        // Alipay account: empty is refused by the dialog, a typed one is saved
        resetFastClick();
        // resetFastClick has moved the click guard's last click time far back, so this click is
        // not dropped as too soon after the earlier ones.
        AppHost.click(info, R.id.layout_alipay);
        Dialog alipay = shownDialogWith(R.id.edt_alipay_account);
        ((EditText) alipay.findViewById(R.id.edt_alipay_account)).setText(" ");
        // A single space is refused as if the field were empty.
        alipay.findViewById(R.id.txt_right).performClick();
        assertEquals("请输入支付宝账号", toast());
        ((EditText) alipay.findViewById(R.id.edt_alipay_account)).setText("pay@example.com");
        alipay.findViewById(R.id.txt_right).performClick();
        assertTrue(AppHost.waitFor(() -> "pay@example.com".equals(text(info, R.id.txt_alipay))));

        // push switch: off stops JPush, on resumes it
        AppHost.click(info, R.id.iv_push_switch);
        assertTrue(AppHost.waitFor(() -> "推送通知已关闭".equals(toast())));
        assertTrue(JPushInterface.isPushStopped(info));
        AppHost.click(info, R.id.iv_push_switch);
        assertTrue(AppHost.waitFor(() -> "推送通知已打开".equals(toast())));
        assertFalse(JPushInterface.isPushStopped(info));
        AppHost.click(info, R.id.iv_push_switch);
        assertTrue(AppHost.waitFor(() -> "推送通知已关闭".equals(toast())));

        // the server kept all three: a fresh login reads them back
        UserResult again = repo().pwdLogin(phone, MD5Utils.stringToMD5(PWD)).toBlocking().first().getData();
        // The repository login above reads the profile stored on the server, not the app's saved
        // copy.
        assertEquals(head, again.getHeadpath());
        assertEquals("pay@example.com", again.getAlipayaccount());
        // The message switch value the server keeps after the final toggle turned push off.
        assertEquals("20", again.getMessageSwitch());
    }

    @Test
    public void feedbackChecksThenPosts() {
        Activity main = AppHost.login("13800000004", PWD);
        AppHost.click(main, R.id.layout_mine_feedback_go);
        FeedBackActivity feedback = open(main, FeedBackActivity.class);
        // Empty text is refused on the screen before any request is made.
        AppHost.click(feedback, R.id.feedback_commit);
        assertEquals("请先输入反馈信息！", toast());
        // blank text passes the screen's check; the server refuses it
        AppHost.type(feedback, R.id.feedback_message, "   ");
        AppHost.click(feedback, R.id.feedback_commit);
        assertTrue(AppHost.waitFor(() -> "请输入反馈内容".equals(toast())));
        AppHost.type(feedback, R.id.feedback_message, "希望增加夜间模式");
        AppHost.click(feedback, R.id.feedback_commit);
        assertTrue(AppHost.waitFor(() -> feedback.isFinishing()));
        assertEquals("意见反馈成功", toast());
    }

    // ---------- rules and error paths ----------

    @Test
    public void registerChecksAndServerRefusals() {
        // Registration checks run on the screen first; the server's refusals follow once all
        // fields pass.
        RegisterActivity register = AppHost.launch(RegisterActivity.class);
        AppHost.click(register, R.id.register_get_verification);
        assertEquals(register.getString(R.string.input_phone), toast());
        // The phone format is checked on submit as well as on a code request.
        AppHost.type(register, R.id.register_phone_number, "2380000000");
        AppHost.click(register, R.id.register);
        assertEquals(register.getString(R.string.input_phone_format), toast());
        // a registered phone gets no code
        AppHost.type(register, R.id.register_phone_number, "13800000001");
        AppHost.click(register, R.id.register_get_verification);
        assertTrue(AppHost.waitFor(() -> "该手机号已注册".equals(toast())));

        String phone = newPhone();
        AppHost.type(register, R.id.register_phone_number, phone);
        // Missing code, missing password, bad password format and unchecked agreement are each
        // refused on the screen, in that order.
        AppHost.click(register, R.id.register);
        assertEquals(register.getString(R.string.input_verification), toast());
        AppHost.type(register, R.id.register_verification, "000000");
        AppHost.click(register, R.id.register);
        assertEquals(register.getString(R.string.hint_password), toast());
        AppHost.type(register, R.id.edt_password, "abc_12345");
        AppHost.click(register, R.id.register);
        assertEquals(register.getString(R.string.please_input_password_format_msg), toast());
        AppHost.type(register, R.id.edt_password, "abc123");
        AppHost.click(register, R.id.register);
        assertEquals(register.getString(R.string.please_confirm_registration_agreement), toast());

        ((CheckBox) register.findViewById(R.id.register_agree_agreement)).setChecked(true);
        AppHost.click(register, R.id.register_get_verification);
        assertTrue(AppHost.waitFor(() -> register.getString(R.string.send_success).equals(toast())));
        // The code field still holds 000000, so the server refuses it.
        AppHost.click(register, R.id.register);
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(toast())));
        AppHost.type(register, R.id.register_verification, AppHost.server().lastCode(phone));
        // An unknown invite code makes the server refuse registration, and no user is saved.
        AppHost.type(register, R.id.register_invitation_code, "999999");
        AppHost.click(register, R.id.register);
        assertTrue(AppHost.waitFor(() -> "邀请码不存在".equals(toast())));
        assertNull(repo().getUser());
    }

    @Test
    public void forgotPasswordAndChangePhoneChecks() {
        // The forgot-password screen checks in order: phone, code, new password, then the
        // password's format.
        ForgetPwdActivity forget = AppHost.launch(ForgetPwdActivity.class);
        AppHost.click(forget, R.id.forget_get_verification);
        assertEquals(forget.getString(R.string.input_phone), toast());
        AppHost.type(forget, R.id.forget_phone_number, "13800000005");
        AppHost.click(forget, R.id.forget_commit);
        assertEquals(forget.getString(R.string.input_verification), toast());
        AppHost.type(forget, R.id.forget_verification, "123456");
        AppHost.click(forget, R.id.forget_commit);
        assertEquals(forget.getString(R.string.please_input_new_pwd), toast());
        AppHost.type(forget, R.id.forget_phone_new_pwd, "short");
        AppHost.click(forget, R.id.forget_commit);
        assertEquals(forget.getString(R.string.please_input_password_format_msg), toast());
        // a wrong code is refused by the server, the password stays
        AppHost.type(forget, R.id.forget_phone_new_pwd, "abc123456");
        AppHost.click(forget, R.id.forget_commit);
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(toast())));
        assertFalse(forget.isFinishing());

        // The change-phone screen checks in order: empty phone, phone format on a code request,
        // missing ID number, then missing code.
        Activity main = AppHost.login("13800000005", PWD);
        AppHost.click(main, R.id.layout_modify_binding_phone);
        ChangePhoneActivity change = open(main, ChangePhoneActivity.class);
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.input_phone), toast());
        AppHost.type(change, R.id.edt_modify_new_number, "1390000");
        AppHost.click(change, R.id.register_get_verification);
        assertEquals(change.getString(R.string.input_phone_format), toast());
        AppHost.type(change, R.id.edt_modify_new_number, newPhone());
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.modify_person_id), toast());
        AppHost.type(change, R.id.edt_modify_person_id, "110101199001010000");
        AppHost.click(change, R.id.edt_commit);
        assertEquals(change.getString(R.string.input_verification), toast());
    }

    // ---------- helpers ----------

    private static DataRepository repo() {
        // The same repository instance the app uses, so a user saved or cleared here is what the
        // screens read.
        return MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void tab(Activity main, int position) {
        // position is a child index in the bottom tab view; idle runs the work the click queued.
        ViewGroup tabs = main.findViewById(R.id.bottomTabView);
        tabs.getChildAt(position).performClick();
        AppHost.idle();
    }

    private static Intent nextIntent(Activity from) {
        // Checks starts made from the activity first, then those made through the application
        // context; each call removes the intent it returns from its queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the screen (or the application) starts cls, skipping other starts, and opens it. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        assertTrue("not started: " + cls.getSimpleName(), AppHost.waitFor(() -> {
            // Intents for other screens are removed and dropped while searching, so a later open
            // call will not find them.
            for (Intent i = nextIntent(from); i != null; i = nextIntent(from)) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }));
        // Launches the screen with the found intent, so it sees the same extras the app passed.
        return AppHost.launch(cls, found[0]);
    }

    private static Dialog shownDialogWith(int id) {
        // When several showing dialogs contain the id, the last one in the shown list is returned.
        Dialog[] found = new Dialog[1];
        assertTrue(AppHost.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static TextView findText(View view, String text) {
        // Depth-first search of the view tree for the first TextView whose text equals the given
        // text exactly; it returns null when there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String newPhone() {
        // Zero-padded to eight digits, so the number always has eleven digits; e.g. 4567 gives
        // 13700004567.
        return "137" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** A new account (password PWD) registered through the app's own calls, certified as 测试员 if asked; left logged out. */
    private static UserResult newUser(boolean certified) {
        String phone = newPhone();
        // Requests a code first, so the server has one to return through lastCode for the
        // registration call.
        repo().getCode(phone).toBlocking().first();
        UserResult user = repo().doRegister(phone, AppHost.server().lastCode(phone), "", MD5Utils.stringToMD5(PWD)).toBlocking().first().getData();
        // Saved so that the certification call runs as this user, then cleared again, so the test
        // begins logged out.
        repo().saveUser(user);
        if (certified) {
            assertEquals(200, repo().certification("测试员", "110101199001010000").toBlocking().first().getCode());
        }
        repo().saveUser(null);
        return user;
    }

    private static void resetFastClick() throws Exception {
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Moves the guard's last click time far into the past, so the next click counts as a slow
        // one.
        last.setLong(null, -100000L);
    }

    /** A camera photo of a QR code holding text. */
    private static Bitmap qrPhoto(String text) throws Exception {
        // The 240x240 module matrix is copied pixel by pixel into an ARGB bitmap, black for set
        // modules and white otherwise.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] px = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                px[y * 240 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(px, 240, 240, Bitmap.Config.ARGB_8888);
    }

    /** A black and white PNG (dark[x][y]) written to file; returns its bytes. */
    private static byte[] writePng(File file, boolean[][] dark) throws Exception {
        // Uses java.awt and ImageIO, available on the JVM the tests run on, to produce real PNG
        // bytes; width is dark.length and height is dark[0].length.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(dark.length, dark[0].length, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < dark.length; x++) {
            for (int y = 0; y < dark[0].length; y++) {
                img.setRGB(x, y, dark[x][y] ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
        }
        // The same bytes that were written to the file, returned for comparison with the uploaded
        // copy.
        return bytes.toByteArray();
    }

    private static byte[] httpBytes(String url) throws Exception {
        // Reads the whole response body at the URL into memory.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
