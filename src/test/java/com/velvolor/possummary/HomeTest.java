/*
 * Robolectric UI tests that log a test user in through AppHost, drive the home, data, college and
 * mine tabs and the screens they open, and check what each screen shows or starts. Each test
 * begins with AppHost.login or AppHost.launch and uses AppHost.waitFor to let asynchronous data
 * reach the views. It then clicks through helpers and reads the next started screen with
 * started(), which consumes intents from both the activity and the application shadows. Expected
 * values are often fetched from the app's own DataRepository with blocking calls, so assertions
 * follow the server's answers rather than hard-coded figures. Row helpers scroll a RecyclerView to
 * each position and idle the looper before reading it, because only bound rows have views.
 */
package com.velvolor.possummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velvolor.possummary.host.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.model.TeamDataBean;
import com.velvolor.possummary.model.TradeMerchBean;
import com.velvolor.possummary.module.card.ShareCardActivity;
import com.velvolor.possummary.module.card.activate.ActivateCardActivity;
import com.velvolor.possummary.module.college.CollegeArticleActivity;
import com.velvolor.possummary.module.customer.CustomerEquityActivity;
import com.velvolor.possummary.module.data.DataSumActivity;
import com.velvolor.possummary.module.direct.DirectMerchantActivity;
import com.velvolor.possummary.module.earnings.MyEarningsActivity;
import com.velvolor.possummary.module.earnings.MyTeamActivity;
import com.velvolor.possummary.module.honor.MyHonorActivity;
import com.velvolor.possummary.module.invite.InviteActivity;
import com.velvolor.possummary.module.login.LoginActivity;
import com.velvolor.possummary.module.main.MainActivity;
import com.velvolor.possummary.module.main.college.CollegeFragment;
import com.velvolor.possummary.module.main.mine.personinfo.PersonInfoActivity;
import com.velvolor.possummary.module.mall.MallActivity;
import com.velvolor.possummary.module.match.MatchListActivity;
import com.velvolor.possummary.module.material.bind.MaterialBindActivity;
import com.velvolor.possummary.module.material.manage.MaterialManageActivity;
import com.velvolor.possummary.module.message.MessageActivity;
import com.velvolor.possummary.module.notice.NoticeDetailActivity;
import com.velvolor.possummary.module.notice.NoticeListActivity;
import com.velvolor.possummary.module.particular.ParticularActivity;
import com.velvolor.possummary.module.rank.RankActivity;
import com.velvolor.possummary.module.share.ShareActivity;
import com.velvolor.possummary.module.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Runs under Robolectric, so views, shadows, toasts and the main looper are simulated on the JVM
 * and only advance when the test idles them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Toast text expected whenever a share or mini-program action needs a client the simulated
     * device does not have; it is checked in three tests.
     */
    private static final String NO_WECHAT = "您还未安装微信客户端";

    // ---------------------------------------------------------------- home tab

    @After
    public void settle() {
        // Because this is an @After method, AppHost.settle runs after every test, whether it
        // passed or failed.
        AppHost.settle();
    }

    @Test
    public void homeGridBannerTickerAndBottomRowOpenTheirScreens() {
        // Logging in returns the main screen; the module grid is filled asynchronously, so the
        // test waits for its 14 items: the 13 mapped entries below plus the mini-program row.
        Activity main = AppHost.login("13800000001", "a123456");
        RecyclerView grid = main.findViewById(R.id.recycler_view_module);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 14));
        // Clears intents started during login, so the first started() after a click sees only the
        // screen that click opened.
        drain(main);

        // Insertion order fixes the click order, and each assertion message is the row label. Two
        // labels open ParticularActivity and are told apart only by the Particular_Type extra,
        // which must carry the label itself.
        Map<String, Class<?>> opens = new LinkedHashMap<>();
        opens.put("邀请好友", InviteActivity.class);
        opens.put("我的团队", MyTeamActivity.class);
        opens.put("商城", MallActivity.class);
        opens.put("库存管理", MaterialManageActivity.class);
        opens.put("直营商家", DirectMerchantActivity.class);
        opens.put("数据汇总", DataSumActivity.class);
        opens.put("激活排行", RankActivity.class);
        opens.put("领取物料", MaterialBindActivity.class);
        opens.put("办卡中心", ActivateCardActivity.class);
        opens.put("积分明细", ParticularActivity.class);
        opens.put("分润明细", ParticularActivity.class);
        opens.put("参加比赛", MatchListActivity.class);
        opens.put("帮助中心", WebViewActivity.class);
        for (Map.Entry<String, Class<?>> e : opens.entrySet()) {
            clickRow(grid, e.getKey());
            // Nothing is followed in this loop, so each click must leave exactly one intent in the
            // queue for this call to take.
            Intent next = started(main);
            assertNotNull(e.getKey(), next);
            // Intents carry component class names, not classes, so names are compared.
            assertEquals(e.getKey(), e.getValue().getName(), next.getComponent().getClassName());
            if (e.getValue() == ParticularActivity.class) {
                assertEquals(e.getKey(), next.getStringExtra("Particular_Type"));
            }
            if (e.getValue() == WebViewActivity.class) {
                // The help page URL is the mock server's base URL plus a fixed path, so it follows
                // whatever port the server runs on.
                assertEquals(AppHost.server().baseUrl() + "files/help.html", next.getStringExtra("webUrl"));
            }
        }
        // the mini program goes through WeChat, which this device lacks
        clickRow(grid, "小程序");
        // A null here means no intent was queued by either the activity or the application.
        assertNull(started(main));
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());

        // banner: the first picture links to a page, the second is not clickable
        ViewPager pages = findPager(main.findViewById(R.id.banner));
        assertEquals(3, pages.getAdapter().getCount());
        // The non-clickable page is tried first while the queue is empty, so the follow below can
        // only reach the screen opened by the clickable page.
        pages.getChildAt(1).performClick();
        assertNull(started(main));
        pages.getChildAt(0).performClick();
        // Follow turns the screen started from main into a live activity, and the test then checks
        // its type.
        Activity web = AppHost.follow(main);
        assertTrue(web instanceof WebViewActivity);
        assertEquals(AppHost.server().baseUrl() + "files/banner_1.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // notice ticker: every notice title, newest first
        List<String> ticker = allTexts(main.findViewById(R.id.txt_notice));
        // Index 0 is the newest notice; containsAll checks the rest without fixing their order.
        assertEquals("关于春节期间结算安排的通知", ticker.get(0));
        assertTrue(ticker.containsAll(List.of("电签POS费率调整公告", "新版App上线", "春季PK赛报名开启")));

        // The two arrays are paired by index, so both must keep the same length (four here) and
        // matching order.
        int[] bottom = {R.id.layout_home_earnings, R.id.txt_more, R.id.layout_customer_equity, R.id.layout_home_honor};
        Class<?>[] targets = {MyEarningsActivity.class, MessageActivity.class, CustomerEquityActivity.class, MyHonorActivity.class};
        for (int i = 0; i < bottom.length; i++) {
            AppHost.click(main, bottom[i]);
            assertEquals(targets[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void homeEntriesWithoutUserOpenLogin() {
        // a guest: the app keeps one preferences object per process, so drop a user saved by an earlier test
        repo().saveUser(null);
        // Launching MainActivity directly, with no login and the saved user cleared, leaves the
        // app with no user.
        Activity main = AppHost.launch(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recycler_view_module);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 14));
        // the guest still sees the public home data
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main).contains("关于春节期间结算安排的通知")));
        drain(main);
        // A gated entry starts LoginActivity in place of its own screen.
        clickRow(grid, "邀请好友");
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        AppHost.click(main, R.id.layout_home_earnings);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        // the messages link asks for no login
        AppHost.click(main, R.id.txt_more);
        assertEquals(MessageActivity.class.getName(), started(main).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- data, college, mine tabs

    @Test
    public void dataTabShowsTeamFiguresAndFourCharts() {
        Activity main = AppHost.login("13800000001", "a123456");
        // Index 1 of the bottom tab bar is the data tab.
        selectTab(main, 1);
        DataRepository repo = repo();
        String uid = repo.getUser().getUserid();
        // The same request the tab makes is run on the io scheduler and blocked on, so the main
        // looper that Robolectric controls is not needed; first() takes the single answer.
        TeamDataBean team = repo.findTeamData(uid).subscribeOn(Schedulers.io()).toBlocking().first().getData();
        TradeMerchBean charts = repo.findTeamTradingMerch(uid).subscribeOn(Schedulers.io()).toBlocking().first().getData();
        BarChart tradeSeven = main.findViewById(R.id.trade_seven_chart_view);
        // Both the chart data and the agent total must have arrived, so the wait covers both
        // requests.
        assertTrue(AppHost.waitFor(() -> tradeSeven.getData() != null
                && text(main, R.id.tv_total_agent).equals(team.getTotalAgent())));

        assertEquals(team.getTodayBind(), text(main, R.id.tv_today_bind));
        assertEquals(team.getYesBind(), text(main, R.id.tv_yes_bind));
        assertEquals(team.getTotalBind(), text(main, R.id.tv_total_bind));
        assertEquals(team.getMonthBind(), text(main, R.id.tv_month_bind));
        // month trading in units of 10 000, cut to two places
        assertEquals(team.getMonthTrding().divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_DOWN).toString(),
                text(main, R.id.tv_month_trading));

        // Seven daily points and six monthly points are expected from the repository.
        assertEquals(7, charts.getTradeData().getMerch().getTime().size());
        assertEquals(6, charts.getTradeData().getMerchMonth().getTime().size());
        assertChart(tradeSeven, charts.getTradeData().getMerch().getTime(), charts.getTradeData().getMerch().getCount());
        assertChart(main.findViewById(R.id.trade_month_chart_view), charts.getTradeData().getMerchMonth().getTime(),
                charts.getTradeData().getMerchMonth().getCount());
        assertChart(main.findViewById(R.id.merch_seven_chart_view), charts.getMerchData().getMerch().getTime(),
                charts.getMerchData().getMerch().getCount());
        assertChart(main.findViewById(R.id.merch_month_chart_view), charts.getMerchData().getMerchMonth().getTime(),
                charts.getMerchData().getMerchMonth().getCount());

        // 7 days shown first; the radio switches to half a year and back
        View tradeMonth = main.findViewById(R.id.trade_month_chart_view);
        // On first show only the 7-day trade chart is visible; each radio button swaps which chart
        // of its pair is GONE.
        assertEquals(View.VISIBLE, tradeSeven.getVisibility());
        assertEquals(View.GONE, tradeMonth.getVisibility());
        AppHost.click(main, R.id.rb_trade_half_year);
        assertEquals(View.GONE, tradeSeven.getVisibility());
        assertEquals(View.VISIBLE, tradeMonth.getVisibility());
        AppHost.click(main, R.id.rb_trade_seven_day);
        assertEquals(View.VISIBLE, tradeSeven.getVisibility());
        AppHost.click(main, R.id.rb_merch_half_year);
        assertEquals(View.GONE, main.findViewById(R.id.merch_seven_chart_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.merch_month_chart_view).getVisibility());
    }

    @Test
    public void collegeTabListsCoursesAndOpensAnArticleAsWebPage() {
        Activity main = AppHost.login("13800000001", "a123456");
        // Index 2 is the college tab.
        selectTab(main, 2);
        // Views are looked up inside the fragment because the home tab also has an R.id.banner,
        // and a search from the activity could return that one.
        View college = fragment(main, CollegeFragment.class).getView();
        RecyclerView icons = college.findViewById(R.id.recy_view_module);
        RecyclerView subs = college.findViewById(R.id.recy_sub_list);
        // The first category is selected by default, so its sub-list appears without a click.
        assertTrue(AppHost.waitFor(() -> rows(subs).contains("注册与认证")));
        assertEquals(List.of("新手入门", "展业技巧", "产品知识"), rows(icons));
        assertEquals(2, findPager(college.findViewById(R.id.banner)).getAdapter().getCount());

        clickRow(icons, "展业技巧");
        assertTrue(AppHost.waitFor(() -> rows(subs).contains("商户拓展") && rows(subs).contains("团队管理")));
        // Picking another category replaces the sub-list; it does not append to it.
        assertFalse(rows(subs).contains("注册与认证"));
        // Drain before the click so that follow reaches the article screen, not an earlier start.
        drain(main);
        clickRow(subs, "商户拓展");
        Activity article = AppHost.follow(main);
        assertTrue(article instanceof CollegeArticleActivity);
        RecyclerView list = article.findViewById(R.id.recycler_list);
        assertTrue(AppHost.waitFor(() -> rows(list).size() == 2));
        assertEquals(List.of("商户拓展第1课", "商户拓展第2课"), rows(list));
        assertTrue(AppHost.texts(article).contains("商户拓展"));

        clickRow(list, "商户拓展第1课");
        Activity web = AppHost.follow(article);
        assertTrue(web instanceof WebViewActivity);
        // The lesson page URL is built on the mock server's base URL.
        assertEquals(AppHost.server().baseUrl() + "files/college_2_1_1.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void mineTabShowsRealtimeBalanceAndLevel() {
        // A different user is used here, one whose level is V1.
        Activity main = AppHost.login("13800000003", "a123456");
        selectTab(main, 3);
        DataRepository repo = repo();
        com.velvolor.possummary.model.RealtimeBalanceResult balance =
                repo.realtimeBalance().subscribeOn(Schedulers.io()).toBlocking().first().getData();
        String level = repo.getMyLever().subscribeOn(Schedulers.io()).toBlocking().first().getData();
        // The level is the last value awaited; the balances are then read without further waiting.
        assertTrue(AppHost.waitFor(() -> text(main, R.id.mine_level).equals(level)));
        assertEquals(balance.getPointbalance(), text(main, R.id.mine_point_balance));
        assertEquals(balance.getWalletbalance(), text(main, R.id.mine_wallet_balance));
        assertEquals("V1", level);
        assertEquals("王强", text(main, R.id.mine_name));
        assertEquals("ID：100003", text(main, R.id.mine_number));
    }

    // ---------------------------------------------------------------- notices

    @Test
    public void readingANoticeMovesItFromUnreadToRead() {
        AppHost.login("13800000004", "a123456");
        // The list screen is launched on its own after login, not reached through the home screen.
        Activity list = AppHost.launch(NoticeListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycle_view_notice);
        assertTrue(AppHost.waitFor(() -> rows(rv).contains("关于春节期间结算安排的通知")));
        assertTrue(rows(rv).containsAll(List.of("电签POS费率调整公告", "新版App上线", "春季PK赛报名开启")));

        // Expected titles come from the first page of 15 for status 0 and status 2.
        List<String> all = noticeTitles(0), unread = noticeTitles(2);
        // titles() reads only txt_title, so rows without that view, such as a footer, are left out
        // of the comparison.
        assertTrue(AppHost.waitFor(() -> titles(rv).equals(all)));
        assertFalse(unread.isEmpty());
        AppHost.click(list, R.id.rb_unread);
        // The wait also requires the latest dialog to be dismissed, so the list is compared only
        // after the reload ends.
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && titles(rv).equals(unread)));
        String title = unread.get(0);

        drain(list);
        clickRow(rv, title);
        Activity detail = AppHost.follow(list);
        assertTrue(detail instanceof NoticeDetailActivity);
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.txt_title).equals(title)));
        // The read count must be digits after the fixed label; its value depends on the server.
        assertTrue(text(detail, R.id.txt_read_num).matches("已读人数：\\d+"));
        assertTrue(text(detail, R.id.txt_release_time).startsWith("发布时间：20"));
        // Notice content is loaded as an HTML string, not as a URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.startsWith("<p>"));

        // The read list is fetched only after the detail screen has loaded, so it must now hold
        // the opened title.
        List<String> read = noticeTitles(1);
        assertTrue(read.contains(title));
        AppHost.click(list, R.id.rb_read);
        assertTrue(AppHost.waitFor(() -> titles(rv).equals(read)));
        AppHost.click(list, R.id.rb_unread);
        // subList(1, size) is the unread list without its first title, the one just opened.
        assertTrue(AppHost.waitFor(() -> titles(rv).equals(unread.subList(1, unread.size()))));
    }

    @Test
    public void noticeDetailOfMissingNoticeShowsServerMessageAndNoIdCloses() {
        AppHost.login("13800000004", "a123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class);
        // Id 999 makes the server answer with an error message, and the screen shows that message
        // as a toast.
        intent.putExtra(NoticeDetailActivity.NOTICE_ID, "999");
        AppHost.launch(NoticeDetailActivity.class, intent);
        assertTrue(AppHost.waitFor(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast())));

        // Launched with no notice id, the screen finishes at once.
        Activity none = AppHost.launch(NoticeDetailActivity.class);
        assertTrue(none.isFinishing());
    }

    // ---------------------------------------------------------------- messages

    @Test
    public void messagesShowCommissionsAndPointsListLoadsPage2() {
        // This user has commission messages and enough point changes to fill more than one page.
        Activity main = AppHost.login("13800000002", "a123456");
        AppHost.click(main, R.id.txt_more);
        Activity messages = AppHost.follow(main);
        assertTrue(messages instanceof MessageActivity);
        RecyclerView commissions = messages.findViewById(R.id.recycle_view_message);
        assertTrue(AppHost.waitFor(() -> rows(commissions).size() > 0));
        // The rows are joined so the label can be found as a substring of a longer row text.
        assertTrue(String.join("|", rows(commissions)).contains("分润到账"));
        // a short first page ends the list
        assertTrue(AppHost.waitFor(() -> rows(commissions).contains("没有更多数据")));

        clickText(messages.findViewById(R.id.xtl_title), "积分明细");
        RecyclerView points = messages.findViewById(R.id.recycle_view_jfen);
        RecyclerView.Adapter<?> adapter = points.getAdapter();
        // a full first page of 15 and the load-more row
        assertTrue(AppHost.waitFor(() -> points.getVisibility() == View.VISIBLE && adapter.getItemCount() == 16));
        assertEquals(View.GONE, commissions.getVisibility());

        // scrolling to the end asks for page 2, which holds the oldest change
        points.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> adapter.getItemCount() > 16));
        List<String> all = rows(points);
        assertTrue(all.contains("注册奖励,800积分"));
        assertTrue(all.contains("积分兑换：充电宝,-140积分"));
        // The footer row stays last after page 2, showing that the list ended.
        assertEquals("没有更多数据", all.get(all.size() - 1));
    }

    // ---------------------------------------------------------------- invite posters, share, card

    @Test
    public void invitePostersByTypeOpenShareToSaveOrWeChat() throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        RecyclerView grid = main.findViewById(R.id.recycler_view_module);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 14));
        drain(main);
        clickRow(grid, "邀请好友");
        Activity invite = AppHost.follow(main);
        assertTrue(invite instanceof InviteActivity);
        RecyclerView posters = invite.findViewById(R.id.invite_recycler_view);
        // Each poster type holds three posters; the type tab texts are read from the tab strip.
        assertTrue(AppHost.waitFor(() -> posters.getAdapter().getItemCount() == 3));
        assertTrue(AppHost.texts(invite.findViewById(R.id.tab_type)).containsAll(List.of("电签POS", "智能POS")));
        assertTrue(posterUrl(posters, 0).endsWith("poster_10_1.png"));

        clickText(invite.findViewById(R.id.tab_type), "智能POS");
        // After switching type, the first poster URL changes from the _10_ name to the _20_ name,
        // which proves the list reloaded for the new type.
        assertTrue(AppHost.waitFor(() -> posters.getAdapter().getItemCount() == 3 && posterUrl(posters, 0).endsWith("poster_20_1.png")));
        // holder() binds row 1 first, so its itemView exists to be clicked.
        holder(posters, 1).itemView.performClick();
        Activity share = AppHost.follow(invite);
        assertTrue(share instanceof ShareActivity);
        assertTrue(AppHost.waitFor(() -> "张伟".equals(text(share, R.id.txt_user_name))));
        assertEquals("100001", text(share, R.id.txt_user_code));
        // The QR image is decoded from its pixels and must encode the user code shown beside it.
        assertEquals("100001", decodeQr((ImageView) share.findViewById(R.id.iv_qr_code)));

        // the user info on the poster can be left off
        View info = share.findViewById(R.id.lay_user_info);
        // Each click on the attach toggle flips the user info between GONE and VISIBLE.
        share.findViewById(R.id.view_attach_info).performClick();
        assertEquals(View.GONE, info.getVisibility());
        share.findViewById(R.id.view_attach_info).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());

        share.findViewById(R.id.tv_wechat).performClick();
        shareAnswers(NO_WECHAT);

        // Storage is mounted before saving, because the save needs a DCIM folder to write into.
        File dcim = mountedPhotos();
        share.findViewById(R.id.tv_save_local).performClick();
        shareAnswers("已保存到相册");
        // Exactly one png file is expected in DCIM after a single save.
        assertEquals(1, dcim.listFiles((d, n) -> n.endsWith(".png")).length);

        share.findViewById(R.id.txt_cancel).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void businessCardFromProfileShowsCardAndQrAndSavesOrShares() throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        selectTab(main, 3);
        assertTrue(AppHost.waitFor(() -> "张伟".equals(text(main, R.id.mine_name))));
        drain(main);
        AppHost.click(main, R.id.mine_name);
        Activity person = AppHost.follow(main);
        assertTrue(person instanceof PersonInfoActivity);
        AppHost.click(person, R.id.layout_qr_code);
        Activity card = AppHost.follow(person);
        assertTrue(card instanceof ShareCardActivity);

        // The card view becomes visible only once the user data is bound, so it is awaited before
        // its texts are read.
        assertTrue(AppHost.waitFor(() -> card.findViewById(R.id.layout_share_view).getVisibility() == View.VISIBLE));
        List<String> shown = AppHost.texts(card.findViewById(R.id.layout_share_view));
        // The texts are compared in view order, so the card layout order is part of this check.
        assertEquals(List.of("张伟", "V3合伙人", "100001", "专注POS支付服务，值得信赖", "欢迎扫码加入我的团队"), shown);
        assertEquals("100001", decodeQr((ImageView) card.findViewById(R.id.img_qr_code)));
        assertTrue(AppHost.waitFor(() -> findPager(card.findViewById(R.id.banner)).getAdapter() != null));
        assertEquals(3, findPager(card.findViewById(R.id.banner)).getAdapter().getCount());

        File dcim = mountedPhotos();
        AppHost.click(card, R.id.txt_save_photo);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dcim.listFiles((d, n) -> n.endsWith(".png")).length);

        AppHost.click(card, R.id.txt_share_card);
        // The share popup is read from the application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_wechart_frends).performClick();
        // Idling runs the work posted by the click before the toast and the popup state are
        // checked.
        AppHost.idle();
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    // ---------------------------------------------------------------- web page

    @Test
    public void webPageShowsHtmlWithTitleAndFitsPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // The picture tag is rewritten with width=100% height=auto so images fit the page width.
        intent.putExtra(WebViewActivity.WEB_HTML, "<h3>课程</h3><img src=\"a.png\">");
        intent.putExtra(WebViewActivity.WEB_TITLE, "注册与认证第1课");
        Activity web = AppHost.launch(WebViewActivity.class, intent);
        assertEquals("注册与认证第1课", text(web, R.id.tv_title));
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("<h3>课程</h3><img width=100% height=auto src=\"a.png\">", shadowOf(view).getLastLoadDataWithBaseURL().data);
        // Content given as HTML goes through loadDataWithBaseURL, so no URL is loaded.
        assertNull(shadowOf(view).getLastLoadedUrl());
        AppHost.click(web, R.id.ll_back);
        assertTrue(web.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static DataRepository repo() {
        // This is the repository instance the app uses, so saveUser and blocking calls here act on
        // the same state as the screens.
        return MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    /**
     * The tab is chosen by child index in the bottom bar; idling lets the fragment switch and its
     * requests start.
     */
    private static void selectTab(Activity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(position).performClick();
        AppHost.idle();
    }

    /**
     * Returns the first attached fragment of the given class, and fails as an assertion naming the
     * class if none is attached.
     */
    private static Fragment fragment(Activity main, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /** The screen started last (by the activity or the application), or null. */
    private static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so every call consumes one start.
        // The activity's queue is checked before the application's.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drain(Activity from) {
        // Loops until both queues are empty, idling between calls so that starts posted by pending
        // work are also consumed.
        while (started(from) != null) {
            AppHost.idle();
        }
    }

    /** The shown texts of each row of a list, one string per row (joined by "|" when a row has several). */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // An unbound position gives a null holder and adds an empty string.
            RecyclerView.ViewHolder holder = holder(rv, i);
            out.add(holder == null ? "" : String.join("|", AppHost.texts(holder.itemView)));
        }
        // Splitting on "|" flattens the result to one entry per text, so a two-text row adds two
        // entries. An unbound row adds one "", because "".split returns a single empty string.
        List<String> split = new ArrayList<>();
        for (String row : out) {
            split.addAll(List.of(row.split("\\|")));
        }
        return split;
    }

    /** The titles of the first page of notices of a status (0 all, 1 read, 2 unread), as the stand-in answers. */
    private static List<String> noticeTitles(int status) {
        List<String> out = new ArrayList<>();
        // Asks for page 1 with 15 items, the size the list screen's first page is compared
        // against.
        for (com.velvolor.possummary.model.NoticeListData n : repo().getNoticeList(1, 15, status).subscribeOn(Schedulers.io())
                .toBlocking().first().getData().getNoticelist()) {
            out.add(n.getTitle());
        }
        return out;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holder(rv, i);
            // Rows whose view lacks txt_title are skipped, so this list can be shorter than the
            // item count.
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.txt_title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Scrolling and then idling makes the layout bind the row;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        rv.scrollToPosition(position);
        AppHost.idle();
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static void clickRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holder(rv, i);
            // contains on the text list needs one text view to equal the label exactly; the first
            // such row is clicked and the search stops.
            if (holder != null && AppHost.texts(holder.itemView).contains(text)) {
                holder.itemView.performClick();
                AppHost.idle();
                return;
            }
        }
        // A missing label fails the test and names the label.
        throw new AssertionError("no row " + text);
    }

    private static void clickText(View root, String text) {
        // The match is on the whole text. After a match the method returns from that branch only,
        // so sibling subtrees are still searched, and every matching view is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            AppHost.idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Texts of all text views under a view, shown or not (the ticker shows one at a time). */
    private static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        // TextView subclasses count as text views; other leaf views add nothing.
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static ViewPager findPager(View root) {
        // Depth-first search that returns the first ViewPager found, or null when the tree has
        // none.
        if (root instanceof ViewPager) {
            return (ViewPager) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) root).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static String posterUrl(RecyclerView rv, int position) {
        // Posters show images, not text, so the URL is read from the adapter's item data rather
        // than from the row views.
        return ((com.velvolor.possummary.model.TuiguangSubBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(position)).getLinkAddress();
    }

    private static void assertChart(BarChart chart, List<String> labels, List<String> counts) {
        // Only the first data set is checked; its entry count must equal the number of counts.
        BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(counts.size(), set.getEntryCount());
        for (int i = 0; i < counts.size(); i++) {
            // Counts arrive as strings and are compared as floats within 0.001; the x label at
            // index i comes from the axis formatter.
            assertEquals(Float.parseFloat(counts.get(i)), set.getEntryForIndex(i).getY(), 0.001f);
            assertEquals(labels.get(i), chart.getXAxis().getValueFormatter().getFormattedValue(i));
        }
    }

    private static String decodeQr(ImageView view) throws Exception {
        // The drawable must be a BitmapDrawable, or the cast throws.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // One int per pixel, so a 400 by 400 code needs 160000 entries.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // ARGB pixels go through a luminance source and a hybrid binarizer to the QR reader;
        // decode throws when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** A device with its photo folder mounted, as the save buttons expect. */
    /** The poster screen answers after 1500 ms of its clock, once its download threads have ended. */
    private static void shareAnswers(String toast) {
        assertTrue(AppHost.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the 1500 ms answer arrives after
            // about 15 polls, provided waitFor polls that many times.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return toast.equals(ShadowToast.getTextOfLatestToast());
        }));
    }

    private static File mountedPhotos() {
        // Marks external storage as mounted, then creates the public DCIM folder if it is missing;
        // callers count the png files saved into it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertTrue(dcim.isDirectory() || dcim.mkdirs());
        return dcim;
    }
}
