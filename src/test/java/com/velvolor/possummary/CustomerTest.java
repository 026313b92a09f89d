/*
 * Robolectric tests that log in a seeded account through AppHost, then drive the app's screens by
 * launching them directly or by tapping a tile of the main screen's module grid. Rows are found by
 * the text they show, tapped, and the screen each tap starts is taken with next() and checked for
 * texts, toasts, dialogs, charts and started intents. Tests need login before any screen opens,
 * because the listed data depends on the account. Several tests also write to the server (remarks,
 * registrations, sign-ins, summaries, teams) and read the change back later in the same test. The
 * helpers are static and keep no state between calls; settle() runs after every test.
 */
package com.velvolor.possummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.velvolor.possummary.host.AppHost.next;
import static com.velvolor.possummary.host.AppHost.text;
import static com.velvolor.possummary.host.AppHost.waitToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.module.card.FenRnListActivity;
import com.velvolor.possummary.module.customer.MyCustomerActivity;
import com.velvolor.possummary.module.customer.MyTransactionRecordActivity;
import com.velvolor.possummary.module.direct.DirectlyMerchantDataActivity;
import com.velvolor.possummary.module.direct.DirectlyMerchantInfoActivity;
import com.velvolor.possummary.module.direct.GoPromotionActivity;
import com.velvolor.possummary.module.main.MainActivity;
import com.velvolor.possummary.module.match.InvitationActivity;
import com.velvolor.possummary.module.match.MatchInfoActivity;
import com.velvolor.possummary.module.match.MatchListActivity;
import com.velvolor.possummary.module.match.ScoreRecordActivity;
import com.velvolor.possummary.module.match.SummaryActivity;
import com.velvolor.possummary.module.match.TeamInfoActivity;
import com.velvolor.possummary.module.match.TeamProfileActivity;
import com.velvolor.possummary.module.webview.WebSignUpActivity;
import com.velvolor.possummary.server.Rows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Area F: customers, direct merchants, card products and orders, data summary, ranking, details, PK matches. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    // ---- helpers ----

    /** Opens the main screen and taps a module of the home grid; returns the screen it opens. */
    private static Activity home(String module) {
        // The grid's tiles arrive after launch, so the click only happens once a row showing the
        // module label exists.
        Activity main = AppHost.launch(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recycler_view_module);
        assertTrue(AppHost.waitFor(() -> row(grid, module) != null));
        // The row is looked up again here because the wait only returns a boolean, not the view it
        // found.
        row(grid, module).performClick();
        AppHost.idle();
        return next(main);
    }

    private static String shown(Activity a) {
        // Joining every visible text with "|" lets one contains() check match neighbouring texts
        // in screen order, e.g. "春季PK赛|报名阶段" in a match row.
        return String.join("|", AppHost.texts(a));
    }

    private static void waitShown(Activity a, String text) {
        // The failure message carries AppHost.describe(a), so a timeout shows what the screen held
        // instead of the missing text alone.
        assertTrue(AppHost.describe(a) + " lacks " + text, AppHost.waitFor(() -> shown(a).contains(text)));
    }

    /** Lays a list out tall enough for all its rows and returns their texts. */
    private static String listed(RecyclerView list) {
        // Width is exactly 1080 while the height may grow up to 50000, so the RecyclerView lays
        // out a child for every adapter row and not just the ones that fit a phone screen; row()
        // and text checks depend on that.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.AT_MOST));
        // The list is laid out at its measured height, which is what makes all the rows children
        // that getChildAt can reach.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return String.join("|", AppHost.texts(list));
    }

    private static String listed(Activity a, int id) {
        return listed((RecyclerView) a.findViewById(id));
    }

    /** The row of a list (laid out) that shows the text. */
    private static View row(RecyclerView list, String text) {
        // The joined text is discarded; the call only lays the list out so that every row is a
        // child.
        listed(list);
        for (int k = 0; k < list.getChildCount(); k++) {
            // The first child in layout order whose joined texts contain the text wins, so text
            // shared by several rows picks the topmost of them.
            if (String.join("|", AppHost.texts(list.getChildAt(k))).contains(text)) return list.getChildAt(k);
        }
        // Null, not an exception, so wait conditions can keep testing until the row appears.
        return null;
    }

    private static View rowOf(Activity a, int listId, String text) {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // carries the found row out of the wait.
        View[] r = new View[1];
        // The latest toast goes into the message since a failed server call usually reports itself
        // as a toast instead of a row.
        assertTrue(AppHost.describe(a) + " lacks row " + text + ", toast " + ShadowToast.getTextOfLatestToast(),
                AppHost.waitFor(() -> (r[0] = row(a.findViewById(listId), text)) != null));
        return r[0];
    }

    private static void tap(View v) {
        v.performClick();
        AppHost.idle();
    }

    /** Picks today in the date picker dialog that is showing. */
    private static void pickDate() {
        // The latest dialog is taken to be the date picker; tv_finish confirms whatever date it
        // shows without changing it.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.tv_finish));
    }

    /** Taps an entry of the list dialog that is showing. */
    private static void pickInList(String label) {
        // find() returns the first ListView met in a depth-first walk of the dialog's decor view.
        ListView lv = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            // Labels are compared with equals against String.valueOf of each adapter item, so a
            // label that is only part of an item does not match.
            if (label.equals(String.valueOf(lv.getAdapter().getItem(k)))) {
                // No item view is passed; the position is given as both position and id.
                lv.performItemClick(null, k, k);
                AppHost.idle();
                return;
            }
        }
        // Reaching here means no item equals the label, which fails the test instead of silently
        // tapping nothing.
        throw new AssertionError("no " + label);
    }

    /** Taps the text view (e.g. a tab) inside root that shows exactly this text. */
    private static void tapText(View root, String text) {
        // Only an exact text match counts, so "团队排行" does not also hit a longer label that
        // contains it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            tap(root);
            return;
        }
        if (root instanceof ViewGroup) {
            // Recursion goes on after a hit, so every TextView under root with this exact text
            // gets tapped, not just the first.
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) tapText(((ViewGroup) root).getChildAt(k), text);
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The root itself is checked first, then children depth first; the first instance of the
        // type found is returned.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                T t = find(((ViewGroup) v).getChildAt(k), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    // ---- 53. my customers ----

    @After
    public void settle() {
        // Runs after each test, so screens and pending work left by one test do not leak into the
        // next.
        AppHost.settle();
    }

    @Test
    public void myCustomersSearchTransactionsAndDial() {
        // Account 13800000001 with its customer list; the data asserted below belongs to this
        // login.
        AppHost.login("13800000001", "a123456");
        Activity a = AppHost.launch(MyCustomerActivity.class);
        // Waiting for a known customer first ensures the search below is judged against a loaded
        // list and not an empty one.
        rowOf(a, R.id.recycle_view_customer, "鑫源建材");
        ((EditText) a.findViewById(R.id.edt_value)).setText("8800000015");
        AppHost.click(a, R.id.img_search);
        // The search by number must both drop 鑫源建材 and show the matching customer's total of
        // 5990.00.
        assertTrue(AppHost.waitFor(() -> !listed(a, R.id.recycle_view_customer).contains("鑫源建材")
                && listed(a, R.id.recycle_view_customer).contains("刷卡总额:￥5990.00")));
        View customer = rowOf(a, R.id.recycle_view_customer, "刘洋");
        assertTrue(listed(a, R.id.recycle_view_customer).contains("刷卡总额:￥5990.00"));

        // The call icon opens a confirmation dialog; its txt_right button starts an ACTION_DIAL
        // intent, so nothing is actually called.
        tap(customer.findViewById(R.id.img_customer_call));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_right));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getDataString());

        // Each customer row holds a nested recycle_view_customer_list; the inner row with the name
        // is what opens the transaction record.
        tap(row(rowOf(a, R.id.recycle_view_customer, "刘洋").findViewById(R.id.recycle_view_customer_list), "刘洋"));
        Activity record = next(a);
        assertTrue(record instanceof MyTransactionRecordActivity);
        // A record of 1560.00 for this customer must load, and the header must show the customer's
        // name.
        rowOf(record, R.id.recycler_view_transaction_record, "1560.00");
        assertTrue(shown(record).contains("刘洋"));

        // a filter that matches nothing shows the empty image
        ((EditText) a.findViewById(R.id.edt_value)).setText("无此客户");
        AppHost.click(a, R.id.img_search);
        // A term that matches no customer shows img_no_data instead of leaving the previous rows.
        assertTrue(AppHost.waitFor(() -> a.findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE));
    }
    // ---- 54. direct merchants ----

    /** The direct merchants list (from the home grid) filtered to one terminal. */
    private static Activity merchants(String seen, String sn) {
        // Opened from the home grid so the list has its normal entry; the row for seen must load
        // before the filter is typed.
        Activity list = home("直营商家");
        rowOf(list, R.id.recycler_list, seen);
        ((EditText) list.findViewById(R.id.et_phone)).setText(sn);
        // Splitting the joined rows by the first six characters of sn with limit -1 gives 2 parts
        // only when that prefix occurs once, e.g. "8800000015|…" splits at "880000" into 2 parts;
        // two matching terminals would give 3. So this waits until the filter leaves one terminal.
        assertTrue(AppHost.waitFor(() -> listed(list, R.id.recycler_list).split(sn.substring(0, 6), -1).length == 2));
        return list;
    }

    @Test
    public void directMerchantsFilterRemarkAndCharts() {
        AppHost.login("13800000001", "a123456");
        Activity list = merchants("8800000017", "8800000015"); // 8800000017 comes on page 2
        View row = rowOf(list, R.id.recycler_list, "8800000015");
        // The filtered row shows the reached-standard status and the merchant's total trade of
        // 5990.00.
        assertTrue(shown(list).contains("已达标") && shown(list).contains("商户总交易量：5990.00"));

        // remark: the dialog's own checks, then the update, read back from the server through the list
        tap(row.findViewById(R.id.tv_look_info));
        // The info screen shows the merchant name, and fl_update_name opens the remark dialog
        // checked below.
        Activity info = next(list);
        assertTrue(info instanceof DirectlyMerchantInfoActivity);
        assertEquals("刘洋餐饮", text(info, R.id.tv_merchant_name));
        AppHost.click(info, R.id.fl_update_name);
        Dialog d = ShadowDialog.getLatestDialog();
        // Validation order in the dialog: an empty name is reported before the phone is checked.
        tap(d.findViewById(R.id.tv_update));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_name)).setText("刘老板");
        tap(d.findViewById(R.id.tv_update));
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_phone)).setText("13911112222");
        tap(d.findViewById(R.id.tv_update));
        waitToast("修改成功");
        // After success the info screen shows the new remark name at once, without reopening.
        assertEquals("刘老板", text(info, R.id.tv_remark_name));
        ((EditText) list.findViewById(R.id.et_phone)).setText("88000000150");
        // A serial one digit longer matches nothing, so the row disappears; typing the real serial
        // again makes the list load it anew before the info screen is reopened.
        assertTrue(AppHost.waitFor(() -> row(list.findViewById(R.id.recycler_list), "8800000015") == null));
        ((EditText) list.findViewById(R.id.et_phone)).setText("8800000015");
        assertTrue(AppHost.waitFor(() -> row(list.findViewById(R.id.recycler_list), "8800000015") != null));
        tap(rowOf(list, R.id.recycler_list, "8800000015").findViewById(R.id.tv_look_info));
        Activity again = next(list);
        // The reopened info screen must show both remark fields as saved, name and phone.
        assertEquals("刘老板", text(again, R.id.tv_remark_name));
        assertEquals("13911112222", text(again, R.id.tv_remark_phone));

        // charts of the terminal
        tap(rowOf(list, R.id.recycler_list, "8800000015"));
        Activity data = next(list);
        assertTrue(data instanceof DirectlyMerchantDataActivity);
        // The total arrives asynchronously; 7 trades make up the 5990.00.
        assertTrue(AppHost.waitFor(() -> "5990.00".equals(text(data, R.id.tv_count_trade_amount))));
        assertEquals("7", text(data, R.id.tv_count_trade_count));
        BarChart seven = data.findViewById(R.id.trade_seven_chart_view), year = data.findViewById(R.id.trade_year_chart_view);
        // The seven-day chart has one bar entry per day, 7 in all; the one-year chart below has
        // one per month, 12.
        assertTrue(AppHost.waitFor(() -> seven.getData() != null && seven.getData().getEntryCount() == 7));
        AppHost.click(data, R.id.rb_one_year);
        assertTrue(AppHost.waitFor(() -> year.getData() != null && year.getData().getEntryCount() == 12));
        // Selecting the year view hides the seven-day chart instead of stacking both.
        assertEquals(View.GONE, seven.getVisibility());

        // status filter with the options from findSelectInfo("20")
        AppHost.click(list, R.id.ll_status);
        // ll_status opens the status area and tv_profit_type pops the list dialog that pickInList
        // reads.
        AppHost.click(list, R.id.tv_profit_type);
        pickInList("已达标");
        assertTrue(AppHost.waitFor(() -> {
            String t = listed(list, R.id.recycler_list);
            // Under the 已达标 filter, 8800000016 stays, 8800000013 goes, and no row may still show
            // the 已激活 status.
            return t.contains("8800000016") && !t.contains("8800000013") && !t.contains("已激活");
        }));
    }

    /** Scrolls the list to its end, as a user does to load the next page, and tells its row count. */
    private static int scrolledRows(RecyclerView list) {
        // Scrolling to the last adapter position is what makes the list request its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle();
        // The count comes from the adapter's data, not from child views, so it includes every
        // loaded row whether laid out or not.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void directMerchantsPageToTheEndAgainAfterAFilter() {
        AppHost.login("13800000001", "a123456");
        Activity list = home("直营商家");
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        // Each time the condition is evaluated it scrolls again, so pages keep loading until 22
        // rows are held.
        assertTrue(AppHost.waitFor(() -> scrolledRows(rows) == 22));
        // 17 of them match: the filter's first page holds 15, the other two come on scrolling
        ((EditText) list.findViewById(R.id.et_phone)).setText("8800");
        // After the filter the loaded count must settle at 17, neither the old 22 nor the first
        // page of 15 alone.
        assertTrue(AppHost.waitFor(() -> scrolledRows(rows) == 17));
    }

    @Test
    public void goPromotionRegistersTerminalToNewUser() {
        AppHost.login("13800000002", "a123456");
        // Account 13800000002 owns terminal 8800000105, which is filtered to and promoted here.
        Activity list = merchants("8800000105", "8800000105");
        tap(rowOf(list, R.id.recycler_list, "8800000105").findViewById(R.id.tv_go_promote));
        Activity go = next(list);
        assertTrue(go instanceof GoPromotionActivity);
        // The promotion screen is opened with the row's serial already filled in.
        assertEquals("8800000105", text(go, R.id.tv_machine_sn));

        // Checks run in this order: empty phone, malformed phone on requesting a code, phone
        // already registered, then password, then code.
        AppHost.click(go, R.id.btn_confirm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AppHost.type(go, R.id.edt_phone_num, "1391234");
        AppHost.click(go, R.id.tv_get_msg_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        AppHost.type(go, R.id.edt_phone_num, "13800000003");
        AppHost.click(go, R.id.tv_get_msg_code);
        waitToast("该手机号已注册");
        AppHost.type(go, R.id.edt_phone_num, "13912340001");
        AppHost.click(go, R.id.btn_confirm);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppHost.type(go, R.id.txt_pwd, "a123456");
        AppHost.click(go, R.id.btn_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AppHost.click(go, R.id.tv_get_msg_code);
        waitToast("验证码已发送");
        // The verification code is read from the test server's record of the last code sent to
        // this number.
        AppHost.type(go, R.id.txt_msg_code, AppHost.server().lastCode("13912340001"));
        AppHost.click(go, R.id.btn_confirm);
        waitToast("注册成功，机具已绑定到13912340001");
        assertTrue(go.isFinishing());
        // The recorded registerPosToUser requests are checked as text for a "password=" parameter,
        // which must not appear.
        assertFalse(AppHost.requests("v1.0/user/registerPosToUser").toString().contains("password="));

        ((EditText) list.findViewById(R.id.et_phone)).setText("88000001050");
        // The same longer-serial round trip as above makes the list reload, so 已绑定 reflects the
        // server's new binding.
        assertTrue(AppHost.waitFor(() -> row(list.findViewById(R.id.recycler_list), "8800000105") == null));
        ((EditText) list.findViewById(R.id.et_phone)).setText("8800000105");
        assertTrue(AppHost.waitFor(() -> shown(list).contains("已绑定")));
        // Logging in as the new number with the chosen password checks that the registration
        // created a usable account.
        AppHost.login("13912340001", "a123456");
    }
    // ---- 55, 56. card products and card-application orders ----

    @Test
    public void cardProductsDetailAndPoster() {
        AppHost.login("13800000001", "a123456");
        // The card centre holds a hot list and a list of all cards; txt_hot must be visible while
        // hot cards exist.
        Activity cards = home("办卡中心");
        View hot = rowOf(cards, R.id.list_hot, "招商银行经典白金卡");
        assertTrue(listed(cards, R.id.list_hot).contains("￥ 100"));
        // The all-cards row must read name, reward condition and amount in this order.
        assertTrue(listed(cards, R.id.list_all).contains("平安银行由你卡|核卡后结算奖励|￥ 70"));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.txt_hot).getVisibility());

        tap(hot);
        Activity detail = next(cards);
        assertEquals("招商银行经典白金卡", text(detail, R.id.tv_card_name));
        assertEquals("新户首卡", text(detail, R.id.tv_card_desc));
        assertEquals("￥ 100", text(detail, R.id.tv_award));
        // The detail screen shows the regions where the card cannot be applied for.
        assertEquals("新疆、西藏", text(detail, R.id.tv_no_city));

        AppHost.click(detail, R.id.tv_to_promote);
        Activity poster = next(detail);
        assertEquals("招商银行经典白金卡", text(poster, R.id.tv_title));
        ImageView qr = poster.findViewById(R.id.iv_qrcode);
        // The QR code is drawn asynchronously; a BitmapDrawable in the view means it finished.
        assertTrue(AppHost.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void cardOrdersFilterAndProgress() {
        AppHost.login("13800000001", "a123456");
        Activity cards = home("办卡中心");
        AppHost.click(cards, R.id.tv_apply_order);
        Activity orders = next(cards);
        rowOf(orders, R.id.recycle_view_order, "KD20240001");
        assertTrue(listed(orders, R.id.recycle_view_order).contains("KD20240003"));
        // With the default filters KD20240002 is not listed, while KD20240001 and KD20240003 are.
        assertTrue(!listed(orders, R.id.recycle_view_order).contains("KD20240002"));

        // order-status tab 初审 (30) keeps only KD20240001; rebate "未结算" (20) shows KD20240002
        tap(rowOf(orders, R.id.recy_order_status, "初审"));
        assertTrue(AppHost.waitFor(() -> !listed(orders, R.id.recycle_view_order).contains("KD20240003")
                && listed(orders, R.id.recycle_view_order).contains("KD20240001")));
        tap(rowOf(orders, R.id.recy_order_status, "全部"));
        assertTrue(AppHost.waitFor(() -> listed(orders, R.id.recycle_view_order).contains("KD20240003")));
        // Switching the rebate filter to 未结算 swaps the listed orders: KD20240002 appears and
        // KD20240001 goes.
        AppHost.click(orders, R.id.rb_no_clearing);
        assertTrue(AppHost.waitFor(() -> listed(orders, R.id.recycle_view_order).contains("KD20240002")
                && !listed(orders, R.id.recycle_view_order).contains("KD20240001")));
        // The order row shows the applicant with a masked phone and the old-customer tag.
        assertTrue(listed(orders, R.id.recycle_view_order).contains("吴敏|139****2222|旧户"));

        // Back to the rebate filter that lists KD20240001, so it can be opened.
        AppHost.click(orders, R.id.rb_rebate_init);
        assertTrue(AppHost.waitFor(() -> listed(orders, R.id.recycle_view_order).contains("KD20240001")));
        tap(rowOf(orders, R.id.recycle_view_order, "KD20240001"));
        Activity progress = next(orders);
        // The order's progress opens on the detail screen with tab 1, 分润明细, already selected.
        assertTrue(progress instanceof FenRnListActivity);
        assertEquals("分润明细", detailTab(progress, 1).getText().toString());
        assertTrue(detailTab(progress, 1).isSelected());
        rowOf(progress, R.id.recycle_view_message, "订单KD20240001已通过初审");
        assertTrue(listed(progress, R.id.recycle_view_message).contains("订单KD20240001已进件，等待银行审核"));
        // Only this order's progress messages are listed; none mention KD20240002.
        assertTrue(!listed(progress, R.id.recycle_view_message).contains("KD20240002"));
    }
    // ---- 57. data summary ----

    @Test
    public void dataSummaryFiguresAndDateChecks() {
        AppHost.login("13800000001", "a123456");
        Activity sum = home("数据汇总");
        // The team list's row for the logged-in user carries per-member totals.
        View me = rowOf(sum, R.id.recycler_list, "张伟");
        // activated terminals of the team below the standard (5000): 8800000106, 8800000201, 8800000202
        assertEquals("3", ((TextView) me.findViewById(R.id.tv_total_unstand)).getText().toString());
        // Six activated terminals in the team, three of them below the standard.
        assertEquals("6", ((TextView) me.findViewById(R.id.tv_total_active)).getText().toString());
        // The header figures load asynchronously, so the first one is waited for before the others
        // are read.
        assertTrue(AppHost.waitFor(() -> "1".equals(text(sum, R.id.tv_countActivtion))));
        assertEquals("1", text(sum, R.id.tv_countUnStandDard));
        assertEquals("0.05", text(sum, R.id.tv_total));

        View filter = sum.findViewById(R.id.ev_expand_view);
        // ll_filter expands the filter view whose buttons are tapped below.
        AppHost.click(sum, R.id.ll_filter);
        tap(filter.findViewById(R.id.tv_ok));
        // Confirming checks the start time first, then the end time.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        tap(filter.findViewById(R.id.et_trade_start_time));
        pickDate();
        tap(filter.findViewById(R.id.tv_ok));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        tap(filter.findViewById(R.id.et_trade_end_time));
        pickDate();
        tap(filter.findViewById(R.id.tv_ok));
        // Both pickers were confirmed on their default date, so the period reads today to today in
        // ISO form (yyyy-MM-dd).
        String today = LocalDate.now().toString();
        assertEquals("周期：" + today + " - " + today, text(sum, R.id.tv_time));
        // Filtering to today must leave the total at 0.05.
        assertTrue(AppHost.waitFor(() -> "0.05".equals(text(sum, R.id.tv_total))));
    }

    // ---- 58. activation ranking ----

    @Test
    public void activationRankingTabs() {
        AppHost.login("13800000001", "a123456");
        Activity rank = home("激活排行");
        // The podium fills asynchronously; a non-empty first name means the ranking has loaded.
        assertTrue(AppHost.waitFor(() -> text(rank, R.id.tv_name_one).length() > 0));
        AppHost.click(rank, R.id.tv_today_rank);
        assertEquals("赵敏", text(rank, R.id.tv_name_one));
        assertEquals("1台", text(rank, R.id.tv_pos_one));
        // With one ranked user today, the unused second place is made invisible, not left blank.
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.tv_name_two).getVisibility());
        // the week: 赵敏 2 (today, 3 days ago), 张伟 1 (5 days ago)
        AppHost.click(rank, R.id.tv_day_rank);
        assertEquals("赵敏", text(rank, R.id.tv_name_one));
        assertEquals("2台", text(rank, R.id.tv_pos_one));
        assertEquals("张伟", text(rank, R.id.tv_name_two));
        assertEquals("1台", text(rank, R.id.tv_pos_two));
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.tv_name_three).getVisibility());

        // more ranked users than the podium holds: each tab lists the rest under it
        String today = LocalDate.now() + " 08:00:00";
        // Adds three users, ids 20001 to 20003, each with one terminal activated today at 08:00,
        // so rankings hold more users than the three podium places.
        for (int k = 1; k <= 3; k++) {
            Rows.add(AppHost.server(), "users", "{userid: '2000" + k + "', username: '新人" + k + "', mobile: '1390000000" + k + "', parentid: ''}");
            Rows.add(AppHost.server(), "terminals", "{serial: '990000000" + k + "', ownerId: '2000" + k + "', status: 2, activateTime: '" + today + "'}");
        }
        // A new ranking screen is opened so it loads the rows just added; the earlier screen is
        // not refreshed.
        Activity more = home("激活排行");
        assertTrue(AppHost.waitFor(() -> text(more, R.id.tv_name_one).length() > 0));
        AppHost.click(more, R.id.tv_today_rank);
        // Each tab lists users below the podium in recycler_list, and a new user must appear there
        // for today, the week and the month.
        rowOf(more, R.id.recycler_list, "新人3");
        AppHost.click(more, R.id.tv_day_rank);
        rowOf(more, R.id.recycler_list, "新人2");
        AppHost.click(more, R.id.tv_month_rank);
        rowOf(more, R.id.recycler_list, "新人3");
    }

    // ---- 59. points / profit-share detail ----

    @Test
    public void particularsPointsAndProfitShare() {
        AppHost.login("13800000001", "a123456");
        // The 积分明细 tile opens the detail screen titled after it, with tab 0 selected.
        Activity points = home("积分明细");
        assertEquals("积分明细", text(points, R.id.tv_title));
        // each tab is labelled by what it loads, and the one that the entry opens is highlighted
        assertEquals("积分明细", detailTab(points, 0).getText().toString());
        assertTrue(detailTab(points, 0).isSelected());
        rowOf(points, R.id.recycle_view_jfen, "注册奖励,2000积分");
        // The points tab shows only the points list; the message list is gone.
        assertEquals(View.GONE, points.findViewById(R.id.recycle_view_message).getVisibility());
        // the second tab loads the profit-share messages
        tap(detailTab(points, 1));
        // Tapping tab 1 loads profit-share messages into recycle_view_message.
        rowOf(points, R.id.recycle_view_message, "机具8800000015交易分润12.60元已到账");

        // The 分润明细 tile opens the same kind of screen but with tab 1 selected and the points list
        // gone.
        Activity profit = home("分润明细");
        assertEquals("分润明细", text(profit, R.id.tv_title));
        assertEquals("分润明细", detailTab(profit, 1).getText().toString());
        assertTrue(detailTab(profit, 1).isSelected());
        rowOf(profit, R.id.recycle_view_message, "团队交易分润15.20元已到账");
        assertEquals(View.GONE, profit.findViewById(R.id.recycle_view_jfen).getVisibility());
    }

    private static TextView detailTab(Activity a, int position) {
        // xtl_title's first child holds the tab views in order, so position 0 is the points tab
        // and 1 the profit-share tab.
        return (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.xtl_title)).getChildAt(0)).getChildAt(position);
    }

    // ---- 60. PK matches ----

    private static Activity matchList() {
        // The 参加比赛 tile opens the match list, and 春季PK赛 is waited for before any test uses it.
        Activity list = home("参加比赛");
        assertTrue(list instanceof MatchListActivity);
        rowOf(list, R.id.recycle_view_match, "春季PK赛");
        return list;
    }

    @Test
    public void matchListSignUpAndQuit() {
        AppHost.login("13800000001", "a123456");
        Activity list = matchList();
        String rows = listed(list, R.id.recycle_view_match);
        // Each match row shows its name followed by its stage, covering sign-up, running and ended
        // matches.
        assertTrue(rows.contains("春季PK赛|报名阶段") && rows.contains("冬季激活大赛|赛事开始") && rows.contains("秋季冲刺赛|赛事结束"));
        assertTrue(rows.contains("人数要求：每小组5人"));

        tap(rowOf(list, R.id.recycle_view_match, "春季PK赛"));
        Activity web = next(list);
        assertTrue(web instanceof WebSignUpActivity);
        // The sign-up button appears only after the page has loaded the match.
        assertTrue(AppHost.waitFor(() -> web.findViewById(R.id.tv_sign_up).getVisibility() == View.VISIBLE));
        AppHost.click(web, R.id.tv_sign_up);
        waitToast("报名成功");
        // A successful sign-up closes the web screen.
        assertTrue(web.isFinishing());

        // Opening the same match again gives a screen with tv_exit_match; the first quit succeeds.
        tap(rowOf(list, R.id.recycle_view_match, "春季PK赛"));
        Activity quit = next(list);
        AppHost.click(quit, R.id.tv_exit_match);
        waitToast("已退出比赛");
        tap(rowOf(list, R.id.recycle_view_match, "春季PK赛"));
        Activity again = next(list);
        AppHost.click(again, R.id.tv_exit_match);
        waitToast("您的队伍未报名该比赛");
        // A second quit is refused because the team is no longer signed up, and this time the
        // screen stays open.
        assertTrue(!again.isFinishing());
    }

    @Test
    public void matchDetailRanksSignInSummaryAndScores() {
        AppHost.login("13800000001", "a123456");
        Activity list = matchList();
        tap(rowOf(list, R.id.recycle_view_match, "冬季激活大赛"));
        Activity info = next(list);
        assertTrue(info instanceof MatchInfoActivity);
        // waitShown fails with a description of the screen when the match name never appears.
        waitShown(info, "冬季激活大赛");
        rowOf(info, R.id.recycle_view_match, "队名：伟业战队");
        // The team row shows name, captain and slogan in this order.
        assertTrue(listed(info, R.id.recycle_view_match).contains("队名：先锋队|队长：赵敏|队呼：敢打敢拼"));
        // The personal ranking is a tab of xtl_title, switched by its exact label.
        tapText(info.findViewById(R.id.xtl_title), "个人排行");
        rowOf(info, R.id.recycle_view_team, "用户：王强");

        AppHost.click(info, R.id.tv_sign_up);
        // The first daily sign-in gives 5 points; a second one on the same day is refused.
        waitToast("报名成功，获得5积分");
        AppHost.click(info, R.id.tv_sign_up);
        waitToast("今日已报名");

        AppHost.click(info, R.id.tv_summary);
        Activity summary = next(info);
        assertTrue(summary instanceof SummaryActivity);
        AppHost.click(summary, R.id.btn_confirm);
        // An empty summary is rejected before anything is sent.
        assertEquals("请输入总结内容", ShadowToast.getTextOfLatestToast());
        AppHost.type(summary, R.id.edit_summary, "拜访商户5家");
        AppHost.click(summary, R.id.btn_confirm);
        // Submitting gives 10 points and closes the summary screen.
        waitToast("提交成功，获得10积分");
        assertTrue(summary.isFinishing());

        tapText(info.findViewById(R.id.xtl_title), "团队排行");
        waitShown(info, "队名：伟业战队");
        tap(rowOf(info, R.id.recycle_view_match, "队名：伟业战队"));
        Activity profile = next(info);
        assertTrue(profile instanceof TeamProfileActivity);
        waitShown(profile, "伟业战队");
        rowOf(profile, R.id.recycle_view_team, "用户：张伟");
        // The team profile lists only this team's members, so 赵敏 of the other team is absent.
        assertTrue(!listed(profile, R.id.recycle_view_team).contains("赵敏"));

        // The match list stays open underneath, so its score button can be used again.
        AppHost.click(list, R.id.tv_score);
        Activity record = next(list);
        assertTrue(record instanceof ScoreRecordActivity);
        // The summary submitted earlier in this test shows up as a score record with its text.
        rowOf(record, R.id.recycle_view_score, "备注：每日总结：拜访商户5家");
        assertTrue(text(record, R.id.tv_my_score).startsWith("我的总积分："));
    }

    @Test
    public void myTeamCreateModifyInviteAndChecks() {
        // Account 13800000005 has no team yet, so the team button opens the create form.
        AppHost.login("13800000005", "a123456");
        Activity list = matchList();
        AppHost.click(list, R.id.tv_team);
        Activity create = next(list);
        assertTrue(create instanceof TeamInfoActivity);
        assertTrue(AppHost.waitFor(() -> "创建团队".equals(text(create, R.id.tv_title))));
        AppHost.type(create, R.id.edit_team_name, "闪电队");
        AppHost.click(create, R.id.btn_confirm);
        // A name without a slogan is rejected; both are required.
        assertEquals("队名和队呼均不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(create, R.id.edit_slogan, "快如闪电");
        AppHost.click(create, R.id.btn_confirm);
        waitToast("创建成功");
        assertTrue(create.isFinishing());

        AppHost.click(list, R.id.tv_team);
        Activity info = next(list);
        waitShown(info, "队名：闪电队");
        // The new team shows slogan, the captain with phone, and a not-participating status, in
        // this order.
        assertTrue(shown(info).contains("队呼：快如闪电|队长：刘洋  队长电话：13800000005|参赛状态：未参赛"));
        View me = rowOf(info, R.id.recycle_view_member, "刘洋");
        tap(me.findViewById(R.id.tv_delete_member));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_right));
        // The captain's own remove button is refused after confirmation.
        waitToast("队长不能移除自己");

        AppHost.click(info, R.id.btn_invitation);
        Activity invite = next(info);
        assertTrue(invite instanceof InvitationActivity);
        ImageView qr = invite.findViewById(R.id.iv_qrcode);
        assertTrue(AppHost.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable));
        // Saving the invitation QR reports success at once by toast.
        AppHost.click(invite, R.id.tv_save_photo);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // the QR code on screen is still drawable after the save
        assertFalse(((BitmapDrawable) qr.getDrawable()).getBitmap().isRecycled());

        // Modifying happens on the same info screen, whose title switches to 修改团队.
        AppHost.click(info, R.id.tv_modify_team);
        assertEquals("修改团队", text(info, R.id.tv_title));
        AppHost.type(info, R.id.edit_team_name, "闪电二队");
        AppHost.type(info, R.id.edit_slogan, "一往无前");
        AppHost.click(info, R.id.btn_confirm);
        waitToast("修改成功");
        AppHost.click(list, R.id.tv_team);
        // A fresh team screen must show the new name, so the change was stored and not only shown.
        waitShown(next(list), "队名：闪电二队");
    }

    @Test
    public void scoreRankingAndCaptainRemovesMember() {
        AppHost.login("13800000001", "a123456");
        Activity list = matchList();
        AppHost.click(list, R.id.tv_rank);
        Activity rank = next(list);
        // The personal ranking lists 赵敏; the team ranking lists only this user's team, with 李娜 and
        // without 赵敏.
        rowOf(rank, R.id.recycle_view_rank, "用户：赵敏");
        AppHost.click(rank, R.id.rb_team_rank);
        assertTrue(AppHost.waitFor(() -> !listed(rank, R.id.recycle_view_rank).contains("赵敏")
                && listed(rank, R.id.recycle_view_rank).contains("用户：李娜")));

        AppHost.click(list, R.id.tv_team);
        Activity team = next(list);
        // As captain, this user removes 王强; after success the member list drops him and keeps 李娜.
        View member = rowOf(team, R.id.recycle_view_member, "王强");
        tap(member.findViewById(R.id.tv_delete_member));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_right));
        waitToast("移除成功");
        assertTrue(AppHost.waitFor(() -> !listed(team, R.id.recycle_view_member).contains("王强")
                && listed(team, R.id.recycle_view_member).contains("李娜")));
    }

    /** A user without a PK team: the server answers 500 "您未创建或者加入队伍", which the screens test for. */
    @Test
    public void userWithoutTeam() {
        AppHost.login("13800000006", "a123456");
        Activity list = matchList();
        tap(rowOf(list, R.id.recycle_view_match, "春季PK赛"));
        Activity web = next(list);
        // The latest dialog right after opening is taken as the loading dialog, and its closing
        // marks the load as done.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.waitFor(() -> !loading.isShowing()));
        assertEquals(View.GONE, web.findViewById(R.id.tv_sign_up).getVisibility());
        // No toast at all: the no-team answer must not be shown to the user as an error.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        AppHost.click(list, R.id.tv_rank);
        Activity rank = next(list);
        rowOf(rank, R.id.recycle_view_rank, "用户：张伟");
        AppHost.click(rank, R.id.rb_team_rank);
        // The team ranking shows the empty image and hides the list, while the personal ranking
        // still lists users.
        assertEquals(View.VISIBLE, rank.findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.recycle_view_rank).getVisibility());

        AppHost.click(list, R.id.tv_team);
        Activity team = next(list);
        assertTrue(AppHost.waitFor(() -> "创建团队".equals(text(team, R.id.tv_title))));
        // The team screen falls back to the create form and again shows no toast.
        assertEquals(View.VISIBLE, team.findViewById(R.id.lay_team_create).getVisibility());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
