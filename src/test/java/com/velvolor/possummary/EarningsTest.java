/*
 * Robolectric UI tests for the earnings, team, withdrawal, bank-card, certification and
 * customer-equity screens. Each test logs in through AppHost, clicks views, follows each started
 * activity with next(), and asserts on shown texts, toasts, adapter data and recorded requests.
 * The private helpers at the end do the shared work: they find list rows by their exact text, pick
 * out shown dialogs through ShadowDialog, type verification codes, confirm pickers, and hand
 * activity results back by launching the started screen and passing its result to receiveResult.
 * Static fields keep their values across tests in one JVM, so FastClickUtil's click time is reset
 * before each test, and AppHost.settle runs after each one.
 */
package com.velvolor.possummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velvolor.possummary.host.AppHost.next;
import static com.velvolor.possummary.host.AppHost.text;
import static com.velvolor.possummary.host.AppHost.texts;
import static com.velvolor.possummary.host.AppHost.waitToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.model.BankListData;
import com.velvolor.possummary.model.MyTeamListResult;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.model.TeamListData;
import com.velvolor.possummary.module.bankcard.BankCardActivity;
import com.velvolor.possummary.module.bankcard.SelectBankCardActivity;
import com.velvolor.possummary.module.bankcard.SelectBankCardAdapter;
import com.velvolor.possummary.module.certification.InputCertificationActivity;
import com.velvolor.possummary.module.customer.CustomerEquityActivity;
import com.velvolor.possummary.module.earnings.MyEarningsActivity;
import com.velvolor.possummary.module.earnings.MyTeamActivity;
import com.velvolor.possummary.module.earnings.TeamDataActivity;
import com.velvolor.possummary.module.earnings.TeamEarningsActivity;
import com.velvolor.possummary.module.earnings.TradingRecordActivity;
import com.velvolor.possummary.module.honor.MyHonorActivity;
import com.velvolor.possummary.module.main.team.TeamActivity;
import com.velvolor.possummary.module.verified.VerifiedActivity;
import com.velvolor.possummary.module.withdrawal.WithdrawalALiPayActivity;
import com.velvolor.possummary.module.withdrawal.WithdrawalActivity;
import com.velvolor.possummary.module.withdrawal.WithdrawalProgressActivity;
import com.velvolor.possummary.module.withdrawal.WithdrawalSuccessActivity;
import com.velvolor.possummary.utils.FastClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * RobolectricTestRunner runs these activities on the JVM and makes shadowOf, ShadowDialog and
 * ShadowToast usable in the assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * Image bytes written to disk wherever a test needs a picture file for scanning or ID-photo
     * upload. The tests only write and delete this file; they never read its content.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Runs before every test, so each test starts from the same click time whatever the earlier
     * tests clicked.
     */
    @Before
    public void freshProcess() throws Exception {
        // a new app process starts with FastClickUtil's debounce clear (the class outlives a test here)
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The null receiver only works because the field is static; an instance field would make
        // setLong throw.
        last.setLong(null, -1000L);
    }

    // ---- 41 my earnings ----

    @After
    public void settle() {
        // Runs after every test, including failed ones, because JUnit calls @After methods
        // whatever the test's outcome.
        AppHost.settle();
    }

    @Test
    public void myEarningsShowsProfitsByPeriodAndOpensWithdrawal() {
        // The credentials log in the account whose data the following assertions expect (the
        // level, the profit row and the withdrawable balance).
        Activity main = AppHost.login("13800000001", "a123456");
        Activity earn = openEarnings(main);
        // LocalDate.toString gives ISO yyyy-MM-dd, so substring(0, 7) is the yyyy-MM month and
        // substring(0, 4) is the year, matching the formats the screen shows.
        String today = LocalDate.now().toString();
        // In the daily view, each row header carries the full date while the date label shows the
        // month (asserted below). The header is awaited because the rows load after the screen
        // opens.
        waitText(earn, today + " 收益");
        assertTrue(texts(earn).contains("+12.60"));
        assertEquals("V3", text(earn, R.id.mine_level));
        assertEquals(today.substring(0, 7), text(earn, R.id.txt_current_date));

        // Switching to the month view moves the whole display up one level: the label shows the
        // year and the row headers show yyyy-MM.
        AppHost.click(earn, R.id.rb_month);
        assertEquals(today.substring(0, 4), text(earn, R.id.txt_current_date));
        waitText(earn, today.substring(0, 7) + " 收益");

        // The balance is read before the click because the withdrawal screen must show the same
        // amount with a "￥" prefix.
        String balance = rowValue(earn, "可提分润");
        // Clicks the txt_withdrawal view inside the row labelled "可提分润", not the row itself.
        clickIn(earn.getWindow().getDecorView(), "可提分润", R.id.txt_withdrawal);
        Activity w = next(earn);
        assertTrue(w instanceof WithdrawalActivity);
        assertEquals("￥" + balance, text(w, R.id.txt_all_value));
    }

    // ---- 42 my honor and points ----

    @Test
    public void myHonorShowsPointsByPeriod() {
        Activity main = AppHost.login("13800000001", "a123456");
        // Waits until the point balance on the main screen is filled. Reading it earlier would
        // capture an empty string, and the later comparison would then be against "".
        assertTrue(AppHost.waitFor(() -> !text(main, R.id.txt_pointbalance).isEmpty()));
        String points = text(main, R.id.txt_pointbalance);
        Activity earn = openEarnings(main);
        AppHost.click(earn, R.id.my_honor);
        Activity honor = next(earn);
        assertTrue(honor instanceof MyHonorActivity);
        // Opening the honor screen finishes the earnings screen.
        assertTrue(earn.isFinishing());
        assertTrue(AppHost.waitFor(() -> points.equals(text(honor, R.id.txt_available_score))));

        // The point row being checked is five days back. Near the start of a month that day falls
        // in the previous month, so img_last steps the honor screen back one month. For example,
        // on the 3rd of a month the day lands near the end of the month before.
        LocalDate day = LocalDate.now().minusDays(5);
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            AppHost.click(honor, R.id.img_last);
        }
        // The date label must show the month of that day, whichever branch was taken.
        assertEquals(day.toString().substring(0, 7), text(honor, R.id.txt_current_date));
        waitText(honor, day + " 积分");
        assertTrue(texts(honor).contains("500.00"));
    }

    // ---- 43 my team ----

    @Test
    public void myTeamListsMembersSortsAndOpensMemberData() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity team = openMyTeam(main);
        // Waits for a known member row (name plus masked phone) to load before any sorting or
        // filtering.
        waitText(team, "李娜 138****0002");
        assertFalse(text(team, R.id.tv_count_user).isEmpty());

        // Opens the filter panel. Its expand view must become visible before the order option can
        // be clicked.
        AppHost.click(team, R.id.tv_filter);
        assertTrue(AppHost.waitFor(() -> team.findViewById(R.id.ev_expand_view).getVisibility() == View.VISIBLE));
        clickIn(team.findViewById(R.id.recycler_order_type), "队长注册时间", 0);
        AppHost.click(team, R.id.tv_ok);
        // memberNames is re-read on every poll because the adapter data is replaced after the
        // reload. The message prints the current order if the wait fails. With this sort order the
        // known member ends up last.
        assertTrue(memberNames(team).toString(), AppHost.waitFor(() -> memberNames(team).size() > 1
                && "李娜".equals(memberNames(team).get(memberNames(team).size() - 1))));
        // Repeating the same sort with rb_order_up reverses the order, so the known member must
        // now come first.
        AppHost.click(team, R.id.tv_filter);
        AppHost.click(team, R.id.rb_order_up);
        AppHost.click(team, R.id.tv_ok);
        assertTrue(memberNames(team).toString(), AppHost.waitFor(() -> "李娜".equals(memberNames(team).get(0))));

        // by terminal type: 李娜's team trades only on 电签POS
        clickIn(team.findViewById(R.id.list_pos), "智能POS", 0);
        // compareTo is used instead of equals because BigDecimal.equals also compares scale (0 and
        // 0.00 are not equal). The member's month trade must drop to zero under the other terminal
        // type.
        assertTrue(AppHost.waitFor(() -> BigDecimal.ZERO.compareTo(member(team, "李娜").getMonthTrade()) == 0));
        clickIn(team.findViewById(R.id.list_pos), "电签POS", 0);
        // Under the member's own terminal type, the month trade must be above zero.
        assertTrue(AppHost.waitFor(() -> BigDecimal.ZERO.compareTo(member(team, "李娜").getMonthTrade()) < 0));

        // Clicking the whole member row (id 0) opens that member's data screen.
        clickIn(team.findViewById(R.id.recycler_my_team_list), "李娜 138****0002", 0);
        Activity data = next(team);
        assertTrue(data instanceof TeamDataActivity);
        // getIntExtra defaults to 0, so a missing USER_ID extra fails the comparison.
        assertEquals(10002, data.getIntent().getIntExtra("USER_ID", 0));
        // Both totals load after the screen opens, so the check waits until both are non-empty.
        assertTrue(AppHost.waitFor(() -> !text(data, R.id.tv_total_agent).isEmpty() && !text(data, R.id.tv_month_trading).isEmpty()));
    }

    // ---- 44 team earnings ----

    @Test
    public void teamEarningsRenamesTeam() {
        Activity team = openMyTeam(AppHost.login("13800000001", "a123456"));
        // tv_team_data on the team screen leads to the team-earnings screen, which shows the
        // captain and team name.
        AppHost.click(team, R.id.tv_team_data);
        Activity earnings = next(team);
        assertTrue(earnings instanceof TeamEarningsActivity);
        waitText(earnings, "直营交易额");
        assertTrue(texts(earnings).contains("团队交易总额"));
        assertTrue(text(earnings, R.id.txt_team_captain_name).contains("队长：张伟"));

        AppHost.click(earnings, R.id.layout_team_name);
        // The rename dialog is found by its edt_input field rather than by its position in the
        // dialog list.
        Dialog dialog = dialogWith(R.id.edt_input);
        ((EditText) dialog.findViewById(R.id.edt_input)).setText("");
        // An empty name must be rejected with a toast, and the team name must stay as it was.
        dialog.findViewById(R.id.txt_right).performClick();
        // The toast is read only after AppHost.idle, since the click's result is awaited before
        // asserting.
        AppHost.idle();
        assertEquals("请先输入团队名称", ShadowToast.getTextOfLatestToast());

        // nanoTime % 100000 adds up to five digits, so the new name almost always differs from the
        // name left by an earlier run. The later checks therefore see a real change.
        String name = "伟业" + System.nanoTime() % 100000;
        AppHost.click(earnings, R.id.layout_team_name);
        // A fresh dialog is fetched. dialogWith prefers the newest shown one, so the first dialog,
        // which stays in ShadowDialog's list, is not reused.
        dialog = dialogWith(R.id.edt_input);
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(name);
        dialog.findViewById(R.id.txt_right).performClick();
        assertTrue(AppHost.waitFor(() -> name.equals(text(earnings, R.id.txt_team_name))));

        // A new TeamEarningsActivity must show the new name too, so the rename outlives the screen
        // that made it.
        Activity again = AppHost.launch(TeamEarningsActivity.class);
        assertTrue(AppHost.waitFor(() -> name.equals(text(again, R.id.txt_team_name))));
    }

    @Test
    public void teamEarningsOpensTradingRecordAndTeamList() {
        AppHost.login("13800000001", "a123456");
        // Launches the screen directly after login instead of clicking through the team list.
        Activity earnings = AppHost.launch(TeamEarningsActivity.class);
        waitText(earnings, "直营交易额");
        RecyclerView trading = earnings.findViewById(R.id.recycle_my_pos_trading);
        // The trading list holds exactly three entries, one of them "直营交易额".
        assertTrue(AppHost.waitFor(() -> trading.getAdapter().getItemCount() == 3));
        // Clicking the type-name view in that row opens the trading record, whose rows carry
        // today's date.
        clickIn(earnings.getWindow().getDecorView(), "直营交易额", R.id.txt_earning_type_name);
        Activity record = next(earnings);
        assertTrue(record instanceof TradingRecordActivity);
        waitText(record, LocalDate.now().toString());

        // The record screen was only recorded as started, so the earnings screen can still be
        // clicked to open the team list.
        AppHost.click(earnings, R.id.txt_my_team);
        Activity list = next(earnings);
        assertTrue(list instanceof TeamActivity);
        waitText(list, "李娜");
        assertTrue(AppHost.waitFor(() -> "V3".equals(text(list, R.id.mine_level))));
        // img_arrow_down shows the sort panel. Choosing an option hides it again and reorders the
        // list.
        AppHost.click(list, R.id.img_arrow_down);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_sort_order).getVisibility());
        clickIn(list.findViewById(R.id.recycle_view_sort_order), "注册时间", 0);
        assertEquals(View.GONE, list.findViewById(R.id.layout_sort_order).getVisibility());
        // The two members' positions in the adapter data must reverse under registration-time
        // order.
        assertTrue(AppHost.waitFor(() -> teamNames(list).indexOf("王强") < teamNames(list).indexOf("李娜")));
        // The search keeps only members matching the typed name, so one known member disappears
        // while the searched one stays.
        AppHost.type(list, R.id.edt_name, "王强");
        AppHost.click(list, R.id.img_search);
        assertTrue(AppHost.waitFor(() -> !texts(list).contains("李娜") && texts(list).contains("王强")));
    }

    // ---- 45 withdraw to the settlement card ----

    @Test
    public void withdrawToSettlementCard() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity earn = openEarnings(main);
        waitText(earn, "可提分润");
        // The balance is parsed as a BigDecimal so that it can be subtracted exactly at the end.
        BigDecimal before = new BigDecimal(rowValue(earn, "可提分润"));
        clickIn(earn.getWindow().getDecorView(), "可提分润", R.id.txt_withdrawal);
        Activity w = next(earn);
        // Waits for the card number and the lower-limit tip to load before typing, so the amount
        // is checked against loaded data.
        assertTrue(AppHost.waitFor(() -> !text(w, R.id.txt_bank_card).isEmpty()));
        assertTrue(AppHost.waitFor(() -> text(w, R.id.tv_draw_tip).contains("提现金额下限：10.00元")));

        AppHost.type(w, R.id.edt_amount, "10");
        AppHost.click(w, R.id.btn_withdrawal);
        // typeCode enters the withdrawal password into the code dialog. Completing it starts the
        // success screen.
        typeCode("123456");
        Activity ok = next(w);
        assertTrue(ok instanceof WithdrawalSuccessActivity);
        assertEquals("￥10.00", text(ok, R.id.txt_amount));
        assertEquals("分润提现到银行卡", text(ok, R.id.txt_accountTypeName));
        // A successful withdrawal finishes the withdrawal screen.
        assertTrue(w.isFinishing());
        // The card withdrawal is confirmed by password: no request recorded for this path may
        // carry a code= field.
        assertFalse(AppHost.requests("app/deal/userWithDraw").toString().contains("code="));

        Activity earn2 = openEarnings(main);
        waitText(earn2, "可提分润");
        // BigDecimal.subtract keeps the larger scale, for example 100.00 − 10 = 90.00. The result
        // therefore equals a two-decimal value shown on the screen, whereas equals would fail on
        // 90.0 against 90.00.
        assertEquals(before.subtract(BigDecimal.TEN), new BigDecimal(rowValue(earn2, "可提分润")));
    }

    @Test
    public void withdrawalChecksAmountAndPassword() {
        Activity earn = openEarnings(AppHost.login("13800000001", "a123456"));
        waitText(earn, "可提分润");
        clickIn(earn.getWindow().getDecorView(), "可提分润", R.id.txt_withdrawal);
        Activity w = next(earn);
        assertTrue(AppHost.waitFor(() -> !text(w, R.id.txt_bank_card).isEmpty()));

        // The checks fire in order: empty amount, zero, above the balance. Each one only shows a
        // toast.
        AppHost.click(w, R.id.btn_withdrawal);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        AppHost.type(w, R.id.edt_amount, "0");
        AppHost.click(w, R.id.btn_withdrawal);
        assertEquals("可提现金额不能为零", ShadowToast.getTextOfLatestToast());
        AppHost.type(w, R.id.edt_amount, "99999");
        AppHost.click(w, R.id.btn_withdrawal);
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());

        AppHost.type(w, R.id.edt_amount, "10");
        AppHost.click(w, R.id.btn_withdrawal);
        // A wrong password ends in an error toast, and the withdrawal screen stays open.
        typeCode("000000");
        waitToast("提现密码错误");
        assertFalse(w.isFinishing());
    }

    // ---- 46 withdraw to Alipay, 47 progress ----

    @Test
    public void withdrawToAlipayWithSmsCode() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity earn = openEarnings(main);
        waitText(earn, "可提分润");
        clickIn(earn.getWindow().getDecorView(), "可提分润", R.id.txt_withdrawal);
        // getNextStartedActivity takes the intent started by the withdrawal click off the queue.
        // Only its NameValue extra is used; its value is the withdrawable balance.
        NameValue value = (NameValue) shadowOf(earn).getNextStartedActivity().getSerializableExtra("NameValue");
        BigDecimal before = new BigDecimal(value.getValue());

        // The Alipay screen is launched by hand with the same NameValue extra. It therefore shows
        // the same balance as the earnings row.
        Activity a = AppHost.launch(WithdrawalALiPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalALiPayActivity.class).putExtra("NameValue", value));
        assertEquals("￥" + value.getValue(), text(a, R.id.txt_all_value));
        assertFalse(text(a, R.id.txt_alipay_account).isEmpty());
        AppHost.click(a, R.id.btn_withdrawal);
        // On this screen an empty amount gives the zero-amount toast, not the "请输入提现金额" toast the
        // card screen shows.
        assertEquals("可提现金额不能为零", ShadowToast.getTextOfLatestToast());
        AppHost.type(a, R.id.edt_amount, "99999");
        AppHost.click(a, R.id.btn_withdrawal);
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());

        AppHost.type(a, R.id.edt_amount, "12");
        AppHost.click(a, R.id.btn_withdrawal);
        // This flow asks for an SMS code first. The code typed is the one AppHost.server() reports
        // as last sent to the account.
        waitToast("验证码发送成功!");
        typeCode(AppHost.server().lastCode("13800000001"));
        Activity ok = next(a);
        assertTrue(ok instanceof WithdrawalSuccessActivity);
        assertEquals("￥12.00", text(ok, R.id.txt_amount));
        assertEquals("分润提现到支付宝", text(ok, R.id.txt_accountTypeName));

        Activity earn2 = openEarnings(main);
        waitText(earn2, "可提分润");
        // new BigDecimal("12") has scale 0. Subtracting it from a two-decimal balance keeps two
        // decimals, for example 100.00 − 12 = 88.00.
        assertEquals(before.subtract(new BigDecimal("12")), new BigDecimal(rowValue(earn2, "可提分润")));
    }

    @Test
    public void withdrawalProgressCompletes() {
        // Launched without any extras. The complete button alone must finish the screen.
        Activity p = AppHost.launch(WithdrawalProgressActivity.class);
        AppHost.click(p, R.id.btn_complete);
        assertTrue(p.isFinishing());
    }

    // ---- 48 bank cards, 49 add a bank card ----

    @Test
    public void bankCardsSwitchSettlementAndUnbind() {
        // This account adds its own two cards below, so the settlement checks concern only those
        // cards.
        Activity main = AppHost.login("13800000004", "a123456");
        AppHost.click(main, R.id.mine_name);
        Activity info = next(main);
        AppHost.click(info, R.id.layout_bank_state);
        Activity list = next(info);
        assertTrue(list instanceof SelectBankCardActivity);
        String first = "6216610000555566668", second = "6222020000777788886";
        AppHost.click(list, R.id.add_new_bank_card);
        // The first card added becomes the settlement card, as asserted after the reload.
        addCard(next(list), first);
        AppHost.click(list, R.id.add_new_bank_card);
        addCard(next(list), second);

        // A fresh card list is launched so that both added cards are read from a new load.
        Activity cards = AppHost.launch(SelectBankCardActivity.class);
        waitText(cards, second);
        assertTrue(settlement(cards, first));
        assertFalse(settlement(cards, second));
        // img_switch on the second card's row moves the settlement mark. Afterwards exactly one of
        // the two cards holds it.
        clickIn(cards.getWindow().getDecorView(), second, R.id.img_switch);
        waitToast("结算卡更改成功");
        assertTrue(AppHost.waitFor(() -> settlement(cards, second) && !settlement(cards, first)));

        // Unbinding needs the confirm tip. Afterwards the first card leaves the list and the
        // second stays.
        clickIn(cards.getWindow().getDecorView(), first, R.id.detach_bank_card);
        tip("确定解除绑定该银行卡吗？").findViewById(R.id.txt_right).performClick();
        assertTrue(AppHost.waitFor(() -> !texts(cards).contains(first) && texts(cards).contains(second)));
    }

    @Test
    public void addBankCardFromWithdrawalWithoutCard() throws Exception {
        // This account starts without a settlement card, so the withdrawal button first shows the
        // add-card tip.
        Activity main = AppHost.login("13800000003", "a123456");
        Activity earn = openEarnings(main);
        waitText(earn, "可提分润");
        // the click goes on once the settlement-card answer is in
        assertTrue(AppHost.waitFor(() -> {
            // peekNextStartedActivity does not take the intent off the queue, so next(earn) below
            // still receives the started withdrawal screen.
            clickIn(earn.getWindow().getDecorView(), "可提分润", R.id.txt_withdrawal);
            return shadowOf(earn).peekNextStartedActivity() != null;
        }));
        Activity w = next(earn);
        // Waits until no dialog is showing before clicking, so the tip found next is the one this
        // click opens.
        assertTrue(AppHost.waitFor(() -> !dialogShown()));
        AppHost.click(w, R.id.btn_withdrawal);
        tip("您还没有绑定结算卡，点击确定按钮，去添加结算卡吧！").findViewById(R.id.txt_right).performClick();
        AppHost.idle();
        Activity list = next(w);
        assertTrue(list instanceof SelectBankCardActivity);
        AppHost.click(list, R.id.add_new_bank_card);
        Activity add = next(list);
        assertTrue(add instanceof BankCardActivity);

        // the form's checks
        AppHost.click(add, R.id.txt_bank_name);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.edt_card_num, "6228480000123456781");
        AppHost.click(add, R.id.txt_bank_name);
        // The two numbers differ only in their last digit. The first fails the format check and
        // the second passes.
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        AppHost.click(add, R.id.btn_confirm);
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        String number = "6228480000123456782";
        AppHost.type(add, R.id.edt_card_num, number);
        AppHost.click(add, R.id.txt_bank_name);
        // The bank name is filled from the card number after the click, so the check waits for it
        // instead of reading it at once.
        assertTrue(AppHost.waitFor(() -> "中国农业银行".equals(text(add, R.id.txt_bank_name))));
        AppHost.click(add, R.id.btn_confirm);
        assertEquals("请选择开户城市", ShadowToast.getTextOfLatestToast());
        AppHost.click(add, R.id.txt_bank_city);
        // pick confirms the picker with its preselected city, which is then shown as "北京市 北京市".
        pick();
        assertEquals("北京市 北京市", text(add, R.id.txt_bank_city));
        AppHost.click(add, R.id.btn_confirm);
        assertEquals("请选择开户支行", ShadowToast.getTextOfLatestToast());

        // card scanning: the OCR service answers with its error, the user types the fields
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "card.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), PNG);
        AppHost.click(add, R.id.img_scan);
        // deliverResult runs the screen that the scan button started for a result and passes its
        // result back. The OCR request then fails with the toast awaited below.
        deliverResult(add);
        assertTrue(photo.delete());
        waitToast("识别失败，错误码：283504，失败原因：识别服务不可用");

        AppHost.click(add, R.id.txt_open_account_bank);
        // The branch picker appears only after its options load, so it is awaited before pick
        // confirms it.
        assertTrue(AppHost.waitFor(() -> pickerShown()));
        pick();
        assertEquals("中国农业银行北京市朝阳支行", text(add, R.id.txt_open_account_bank));
        AppHost.click(add, R.id.btn_confirm);
        waitToast("银行卡添加成功");
        assertTrue(add.isFinishing());

        Activity cards = AppHost.launch(SelectBankCardActivity.class);
        waitText(cards, number);
        // The only card on this account becomes the settlement card.
        assertTrue(settlement(cards, number));
        // Relaunching the withdrawal screen with its original intent must now show the new card.
        Activity w2 = AppHost.launch(WithdrawalActivity.class, w.getIntent());
        assertTrue(AppHost.waitFor(() -> number.equals(text(w2, R.id.txt_bank_card))));
    }

    // ---- 50 real-name certification, 51 ID photos ----

    @Test
    public void certificationChecksUploadsBackPhotoAndCertifies() throws Exception {
        // This account is not certified, so the withdrawal click raises the certification tip
        // instead of opening the withdrawal screen.
        Activity main = AppHost.login("13800000006", "a123456");
        Activity earn = openEarnings(main);
        waitText(earn, "可提分润");
        clickIn(earn.getWindow().getDecorView(), "可提分润", R.id.txt_withdrawal);
        tip("您还未完成实名认证，请先去认证").findViewById(R.id.txt_right).performClick();
        AppHost.idle();
        // Two hops: the earnings screen starts one activity, and that activity starts the
        // certification input screen.
        Activity input = next(next(earn));
        assertTrue(input instanceof InputCertificationActivity);
        AppHost.click(input, R.id.txt_submit);
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        AppHost.type(input, R.id.edt_name, "陈静");
        AppHost.click(input, R.id.txt_submit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // A 17-digit number gives the length message; the valid 18-digit number is typed at the
        // end.
        AppHost.type(input, R.id.edt_id_card, "11010119950505123");
        AppHost.click(input, R.id.txt_submit);
        assertEquals("请输入18位身份证号", ShadowToast.getTextOfLatestToast());

        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "id.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), PNG);
        // The front photo's scan fails with a toast. ShadowToast.reset then clears it, so the null
        // check below covers only the back photo.
        AppHost.click(input, R.id.img_face);
        deliverResult(input);
        waitToast("识别失败，错误码：283504，失败原因：识别服务不可用");
        ShadowToast.reset();
        AppHost.click(input, R.id.img_back);
        // The same picture file is used for both photos and is deleted only after the second
        // result is delivered.
        deliverResult(input);
        assertTrue(photo.delete());
        assertTrue(AppHost.waitFor(() -> !dialogShown()));
        // The back-photo upload ends without any dialog still showing and without any toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        AppHost.type(input, R.id.edt_id_card, "110101199505051234");
        AppHost.click(input, R.id.txt_submit);
        waitToast("认证成功");
        assertTrue(input.isFinishing());

        // the next withdrawal no longer asks for certification
        Activity earn2 = openEarnings(main);
        waitText(earn2, "可提分润");
        // The click is repeated until a start is recorded, and the started screen must now be the
        // withdrawal screen itself.
        assertTrue(AppHost.waitFor(() -> {
            clickIn(earn2.getWindow().getDecorView(), "可提分润", R.id.txt_withdrawal);
            return shadowOf(earn2).peekNextStartedActivity() != null;
        }));
        assertTrue(next(earn2) instanceof WithdrawalActivity);
    }

    @Test
    public void uploadIdPhotosFromMine() throws Exception {
        Activity main = AppHost.login("13800000005", "a123456");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        AppHost.click(main, R.id.layout_id_card);
        Activity verified = next(main);
        assertTrue(verified instanceof VerifiedActivity);
        // The photos go into the app's external pictures folder. choosePicture then picks them in
        // the selector by their file names.
        File dir = verified.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "front.png").toPath(), PNG);
        Files.write(new File(dir, "back.png").toPath(), PNG);

        // Commit checks the front photo first and then the back photo. Each missing one only shows
        // a toast.
        AppHost.click(verified, R.id.tv_commit);
        assertEquals("请先拍摄身份证正面照片", ShadowToast.getTextOfLatestToast());
        AppHost.click(verified, R.id.img_face);
        choosePicture(verified, "front.png");
        AppHost.click(verified, R.id.tv_commit);
        assertEquals("请先拍摄身份证反面照片", ShadowToast.getTextOfLatestToast());
        AppHost.click(verified, R.id.img_back);
        choosePicture(verified, "back.png");
        AppHost.click(verified, R.id.tv_commit);
        waitToast("上传成功");
        assertTrue(verified.isFinishing());
        // Commit finishes the screen without starting another. The picker intents were already
        // taken off the queue by choosePicture.
        assertEquals(null, shadowOf(verified).getNextStartedActivity());
    }

    // ---- 52 customer equity ----

    @Test
    public void customerEquityWithdrawsOnlyWhenReached() {
        Activity main = AppHost.login("13800000005", "a123456");
        AppHost.click(main, R.id.layout_customer_equity);
        Activity equity = next(main);
        assertTrue(equity instanceof CustomerEquityActivity);
        // Waits for the reward rows to load; the row for machine …15 is the last one awaited.
        waitText(equity, "机具8800000015");
        assertTrue(texts(equity).contains("刷卡满额享返现"));
        // For a machine below the reward threshold, the button only shows a toast, and peek shows
        // that nothing was started.
        clickIn(equity.getWindow().getDecorView(), "机具8800000011", R.id.img_btn_withdrawal);
        assertEquals("刷卡金额暂未达到奖励标准哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(equity).peekNextStartedActivity());

        clickIn(equity.getWindow().getDecorView(), "机具8800000015", R.id.img_btn_withdrawal);
        Activity w = next(equity);
        assertTrue(w instanceof WithdrawalActivity);
        // A reached reward opens the withdrawal screen with the reward amount. The withdrawal
        // instruction layout is hidden here.
        assertEquals("￥99.00", text(w, R.id.txt_all_value));
        assertEquals(View.GONE, w.findViewById(R.id.layout_withdrawal_instruction).getVisibility());
        assertTrue(AppHost.waitFor(() -> !text(w, R.id.txt_bank_card).isEmpty()));

        // part of the reward goes out through the customer-equity withdrawal; the rest stays for later
        AppHost.type(w, R.id.edt_amount, "50");
        AppHost.click(w, R.id.btn_withdrawal);
        typeCode("123456");
        Activity ok = next(w);
        assertTrue(ok instanceof WithdrawalSuccessActivity);
        assertEquals("￥50.00", text(ok, R.id.txt_amount));
        // The customer-equity withdrawal is confirmed by password: no request recorded for this
        // path carries a code= field.
        assertFalse(AppHost.requests("app/deal/CustomerSecondWithdrawToCard").toString().contains("code="));
        Activity again = AppHost.launch(CustomerEquityActivity.class);
        waitText(again, "49.00元");
        clickIn(again.getWindow().getDecorView(), "机具8800000015", R.id.img_btn_withdrawal);
        assertEquals("￥49.00", text(next(again), R.id.txt_all_value));
    }

    // ---- helpers ----

    private static Activity openEarnings(Activity main) {
        // Clicks the earnings entry on the main screen and checks that the earnings screen is what
        // opened.
        AppHost.click(main, R.id.layout_home_earnings);
        Activity earn = next(main);
        assertTrue(earn instanceof MyEarningsActivity);
        return earn;
    }

    private static Activity openMyTeam(Activity main) {
        // The module list fills after login, so the "我的团队" entry is awaited before its row is
        // clicked.
        assertTrue(AppHost.waitFor(() -> texts(main).contains("我的团队")));
        clickIn(main.findViewById(R.id.recycler_view_module), "我的团队", 0);
        Activity team = next(main);
        assertTrue(team instanceof MyTeamActivity);
        return team;
    }

    private static void waitText(Activity a, String s) {
        // AppHost.describe(a) goes into the failure message to show what the screen held when the
        // text never appeared.
        assertTrue(AppHost.describe(a) + " lacks " + s, AppHost.waitFor(() -> texts(a).contains(s)));
    }

    /**
     * Depth-first search in child order, returning the first TextView whose whole text equals the
     * argument. Partial matches do not count, and the result is null when nothing matches. Buttons
     * are TextViews too, so labels such as "确定" are found as well.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row showing text (the child of its RecyclerView). */
    private static View row(View root, String text) {
        // The boolean from waitFor is ignored on purpose: assertNotNull below gives the clearer
        // "no …" message.
        AppHost.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        assertNotNull("no " + text, v);
        // Climbs until the parent is a RecyclerView, so the view returned is the whole item. The
        // text must therefore sit inside a RecyclerView item.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the row showing text, or the view id within it. */
    private static void clickIn(View root, String text, int id) {
        // An id of 0 stands for the row itself. Any other id is looked up only inside that row, so
        // equal ids in other rows are not clicked.
        View row = row(root, text);
        (id == 0 ? row : row.findViewById(id)).performClick();
        AppHost.idle();
    }

    private static String rowValue(Activity a, String name) {
        // Reads the txt_value view of the row whose label matches name.
        return ((TextView) row(a.getWindow().getDecorView(), name).findViewById(R.id.txt_value)).getText().toString();
    }

    private static MyTeamListResult.DataResult member(Activity team, String name) {
        RecyclerView list = team.findViewById(R.id.recycler_my_team_list);
        // Reads the adapter's model objects instead of the views, so getMonthTrade is compared as
        // a BigDecimal and not as formatted text.
        for (Object member : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (name.equals(((MyTeamListResult.DataResult) member).getUserName())) {
                return (MyTeamListResult.DataResult) member;
            }
        }
        // Thrown when no member has that user name.
        throw new AssertionError("no member " + name);
    }

    /**
     * Collects names from TeamActivity's list, in adapter order, so callers can compare positions
     * with indexOf.
     */
    private static List<String> teamNames(Activity list) {
        List<String> names = new ArrayList<>();
        RecyclerView team = list.findViewById(R.id.recycle_view_my_team);
        for (Object member : ((BaseQuickAdapter<?, ?>) team.getAdapter()).getData()) {
            names.add(((TeamListData) member).getName());
        }
        return names;
    }

    private static List<String> memberNames(Activity team) {
        List<String> names = new ArrayList<>();
        RecyclerView list = team.findViewById(R.id.recycler_my_team_list);
        // The list order follows the adapter data, which the sort and filter steps replace.
        for (Object member : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((MyTeamListResult.DataResult) member).getUserName());
        }
        return names;
    }

    /** Whether the list shows the card as the settlement card. */
    private static boolean settlement(Activity cards, String number) {
        RecyclerView list = cards.findViewById(R.id.select_bank_card_list);
        for (BankListData.BankcardlistBean card : ((SelectBankCardAdapter) list.getAdapter()).getData()) {
            if (number.equals(card.getBankcard())) {
                return card.getIssetting() == 1;
            }
        }
        throw new AssertionError("no card " + number);
    }

    private static Dialog dialogWith(int id) {
        // Searches from the newest dialog back. ShadowDialog keeps every dialog once shown, so the
        // isShowing check skips closed ones and the newest match wins.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog with " + id);
    }

    /** The shown tip dialog with this message. */
    private static Dialog tip(String msg) {
        // Matches the whole txt_msg text of a showing dialog, searching oldest first.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.isShowing() ? d.findViewById(R.id.txt_msg) : null;
            if (text != null && msg.equals(text.getText().toString())) {
                return d;
            }
        }
        throw new AssertionError("no tip " + msg);
    }

    private static boolean dialogShown() {
        // Looks only at the newest dialog, so an older dialog still showing under it does not
        // count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Types the code into the verification-code dialog. */
    private static void typeCode(String code) {
        // The code view is found inside the newest showing dialog that contains it.
        ViewGroup box = dialogWith(R.id.verify_code_view).findViewById(R.id.verify_code_view);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) {
                ((EditText) box.getChildAt(i)).setText(code);
            }
        }
        AppHost.idle();
    }

    private static boolean pickerShown() {
        // A picker is taken to be the newest showing dialog that has a "确定" text.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "确定") != null;
    }

    /** Confirms the option picker with its preselected options. */
    private static void pick() {
        // Fails at once when no picker is showing, instead of a null from find.
        assertTrue(pickerShown());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHost.idle();
    }

    /** Runs the screen that an activity started for a result and hands the result back. */
    private static void deliverResult(Activity from) {
        // startActivityForResult is recorded in two queues: the for-result queue read here and the
        // plain started-activity queue.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(request);
        // Takes the same start off the plain queue, so later next() or peek checks on this screen
        // do not see it.
        shadowOf(from).getNextStartedActivity();
        Activity started = AppHost.launch(activityClass(request.intent), request.intent);
        // Gives the calling screen the launched screen's result code and intent, matched by the
        // request intent.
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        AppHost.idle();
    }

    private static void choosePicture(Activity from, String name) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        Activity picker = AppHost.launch(PictureSelectorActivity.class, request.intent);
        ((View) find(picker.getWindow().getDecorView(), name).getParent()).performClick();
        // The done button's label counts one chosen picture out of nine.
        find(picker.getWindow().getDecorView(), "完成(1/9)").performClick();
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // The class comes from the intent's component name. A ClassNotFoundException is
            // rethrown as IllegalStateException, so callers need no checked exception.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a card through the add-card screen (bank from the number, first city and branch). */
    private static void addCard(Activity add, String number) {
        AppHost.type(add, R.id.edt_card_num, number);
        AppHost.click(add, R.id.txt_bank_name);
        // The bank name is filled asynchronously from the number, so it is awaited before the city
        // is picked.
        assertTrue(AppHost.waitFor(() -> !text(add, R.id.txt_bank_name).isEmpty()));
        AppHost.click(add, R.id.txt_bank_city);
        pick();
        AppHost.click(add, R.id.txt_open_account_bank);
        // The branch picker opens only after its options load, so it is awaited before pick
        // confirms it.
        assertTrue(AppHost.waitFor(EarningsTest::pickerShown));
        pick();
        AppHost.click(add, R.id.btn_confirm);
        waitToast("银行卡添加成功");
        // Waits until the add-card screen has finished, so the next card is added from the list
        // screen.
        assertTrue(AppHost.waitFor(add::isFinishing));
    }
}
