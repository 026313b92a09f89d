/*
 * Drives the terminal (material) screens end to end under Robolectric, logging in through main()
 * and then reaching each screen by tapping the home grid or stock overview, or by launching it
 * directly. Helpers find views by their text in the live view tree, tap list rows, and read the
 * latest toast and the dialogs a given screen shows. Adapter data is turned into space-joined
 * strings so a whole list can be compared with one assertEquals. scan() answers the scanner's
 * camera request with a generated QR code bitmap. Tests change stock and then read it back through
 * another screen, and settle() runs after every test.
 */
package com.velvolor.possummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velvolor.possummary.host.AppHost.text;
import static com.velvolor.possummary.host.AppHost.texts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.model.MaterialData;
import com.velvolor.possummary.model.TransferHistoryData;
import com.velvolor.possummary.module.main.mine.teamorder.TeamOrderActivity;
import com.velvolor.possummary.module.material.SerialNumberActivity;
import com.velvolor.possummary.module.material.TransfersRecordActivity;
import com.velvolor.possummary.module.material.bind.MaterialBindActivity;
import com.velvolor.possummary.module.material.callback.MaterialCallBackActivity;
import com.velvolor.possummary.module.material.deposit.DepositActivity;
import com.velvolor.possummary.module.material.detail.MaterialDetailActivity;
import com.velvolor.possummary.module.material.manage.MaterialManageActivity;
import com.velvolor.possummary.module.material.merchant.MerchantActivity;
import com.velvolor.possummary.module.material.ordertransfer.OrderTransfersActivity;
import com.velvolor.possummary.module.material.query.MaterialQueryActivity;
import com.velvolor.possummary.module.material.team.MemberListActivity;
import com.velvolor.possummary.module.material.transfer.MaterialTransfersActivity;
import com.velvolor.possummary.module.zbar.CaptureActivity;
import com.velvolor.possummary.utils.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Terminals (material) through the app's screens against the backend stand-in, as 13800000001.
 * Each test uses its own terminals: 8800000009-10 transfer, 8800000007-08 order transfer,
 * 8800000006 bind, 8800000005 deposit, 6600000001-02 (held by team member 13800000003) recall.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    /**
     * The screen returned by the login, kept so later helpers in the same test reuse one session
     * instead of logging in again.
     */
    private Activity main;

    // ---------------- helpers ----------------

    private Activity main() {
        // Lazy: the first helper that needs the home screen performs the login, and later calls
        // return the same activity.
        if (main == null) {
            main = AppHost.login("13800000001", "a123456");
        }
        return main;
    }

    /** Taps a module of the home grid and opens the screen it starts. */
    private Activity homeModule(String name) {
        // The grid is searched from the decor view and only once the label appears, since the
        // module names may arrive after the login returns.
        View root = main().getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> withText(root, name) != null));
        clickRow(withText(root, name));
        // The screen is taken from main, the activity whose grid was tapped.
        return AppHost.follow(main);
    }

    /**
     * Opens the stock management module and waits until the total count is filled in, so callers
     * can read the counts or tap the module entries right away.
     */
    private Activity overview() {
        Activity manage = homeModule("库存管理");
        assertTrue(manage instanceof MaterialManageActivity);
        assertTrue(AppHost.waitFor(() -> text(manage, R.id.fragment_material_all).length() > 0));
        return manage;
    }

    /**
     * Taps a view by id on one screen and hands back the activity reached through AppHost.follow
     * from that same screen.
     */
    private static Activity open(Activity from, int id) {
        AppHost.click(from, id);
        return AppHost.follow(from);
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the argument, or
     * null if there is none.
     */
    private static View withText(View root, String text) {
        // A hidden or gone view is skipped together with its whole subtree, so text on closed
        // panels or inactive pages never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The comparison is exact, so a row showing "序列号：8800000015" matches only that full string
        // and not the serial number on its own.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A shown text view with the text inside a list. */
    private static View inList(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Once the walk reaches a RecyclerView, the plain text search takes over for the whole
        // list, and that list's first match ends the search.
        if (root instanceof RecyclerView) {
            return withText(root, text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = inList(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the list row that holds the view (rows take the taps). */
    private static void clickRow(View inRow) {
        // Walks up to the direct child of the RecyclerView, which is the row whose click listener
        // the adapter set. The loop has no other stop, so the view must sit inside a RecyclerView.
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idling after the click lets queued work and any started screen settle before the caller
        // checks the result.
        AppHost.idle();
    }

    private static String toast() {
        // Reads the text of the newest toast in the whole run, so a check is only meaningful right
        // after the action that should have shown it.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Calling equals on the expected text makes a missing toast (null) read as false instead of
     * throwing, which suits the polling in waitFor.
     */
    private static boolean toastIs(String msg) {
        return msg.equals(toast());
    }

    /** A view of a dialog the screen shows (tip dialogs: txt_msg, txt_right; transfer notice: txt_confirm), not the loading one. */
    private static View dialogView(Activity screen, int id) {
        // The list is walked from the end so the most recently shown matching dialog wins when
        // several have the same view id.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            // A dialog counts only while it is showing, is not the loading spinner, belongs to the
            // given screen, and holds the requested view. This keeps dialogs left over from
            // earlier screens out of the search.
            if (d.isShowing() && !(d instanceof LoadingDialog) && activityOf(d.getContext()) == screen && d.findViewById(id) != null) {
                return d.findViewById(id);
            }
        }
        return null;
    }

    private static Context activityOf(Context c) {
        // A dialog's context is often a theme wrapper around the activity, so wrappers are
        // unwrapped until an Activity, or a context that is not a wrapper, is reached.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    private static String dialogMessage(Activity screen) {
        // Waits for the tip dialog to appear, then reads its message view. It fails the test if no
        // tip dialog shows up.
        assertTrue(AppHost.waitFor(() -> dialogView(screen, R.id.txt_msg) != null));
        return ((TextView) dialogView(screen, R.id.txt_msg)).getText().toString();
    }

    private static void confirmDialog(Activity screen, int id) {
        // Waits for the given button of the screen's own dialog, taps it, and idles so the request
        // it starts can run.
        assertTrue(AppHost.waitFor(() -> dialogView(screen, id) != null));
        dialogView(screen, id).performClick();
        AppHost.idle();
    }

    private static List<?> data(View list) {
        // The list must be a RecyclerView backed by a BaseQuickAdapter, and the cast fails
        // otherwise. The items come from the adapter's data, not from the views shown on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    /** The terminals a search screen lists: "serial type status". */
    private static List<String> terminals(Activity query) {
        List<String> out = new ArrayList<>();
        for (Object o : data(query.findViewById(R.id.recycle_view_material_info))) {
            MaterialData t = (MaterialData) o;
            // For example, a serial 8800000015 of type 电签POS with status 2 becomes "8800000015
            // 电签POS 2".
            out.add(t.getSerial() + " " + t.getTypename() + " " + t.getStatus());
        }
        return out;
    }

    /** The rows of the transfer records screen: "name mobile type num". */
    private static List<String> records(Activity records) {
        List<String> out = new ArrayList<>();
        // The records list is read from the first child of the view pager, which these tests treat
        // as the page being shown.
        View list = ((ViewGroup) records.findViewById(R.id.view_pager)).getChildAt(0);
        for (Object o : data(list)) {
            TransferHistoryData h = (TransferHistoryData) o;
            // Each row is written as name, mobile, type and count, in that order, so a record for
            // 2 电签POS terminals ends in "电签POS 2".
            out.add(h.getUsername() + " " + h.getMobile() + " " + h.getName() + " " + h.getNum());
        }
        return out;
    }

    private static void search(Activity query, String text) {
        AppHost.type(query, R.id.material_query_search_text, text);
        // Types the text first and then taps search, so the request is made with the new text.
        AppHost.click(query, R.id.material_query_search);
    }

    /** The camera hands the scanner a photo of a QR code holding the text; the scanner decodes it. */
    private static void scan(Activity from, String code) throws Exception {
        // The scan button is expected to have opened CaptureActivity. That screen in turn starts
        // the camera for a result, and that pending request is read here.
        Activity capture = AppHost.follow(from);
        assertTrue(capture instanceof CaptureActivity);
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        // Renders the text as a 240 by 240 QR matrix. Each cell becomes one pixel in row-major
        // order, so the pixel at x 3, y 2 sits at index 2 * 240 + 3 = 483.
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        int[] px = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                px[y * 240 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap photo = Bitmap.createBitmap(px, 240, 240, Bitmap.Config.ARGB_8888);
        // The bitmap goes back in the "data" extra with RESULT_OK, the key Android uses for a
        // camera thumbnail. The capture screen decodes the bitmap from that result.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        AppHost.idle();
        // A successful decode is expected to finish the capture screen and return the number to
        // the screen that opened it.
        assertTrue(capture.isFinishing());
    }

    /**
     * Depth-first search for the first ListView under the view, visible or not, or null if there
     * is none. It is used for the option list inside a dialog.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    // ---------------- jobs ----------------

    @After
    public void settle() {
        // Runs after every test so work left pending by one test does not leak into the next.
        AppHost.settle();
    }

    @Test
    public void stockOverviewShowsCountsAndOpensTheTerminalScreens() {
        Activity manage = overview();
        // The total and the three per-category counts are shown as plain integers. parseInt fails
        // the test if any of them is blank or not a number.
        int all = Integer.parseInt(text(manage, R.id.fragment_material_all));
        int sum = Integer.parseInt(text(manage, R.id.fragment_material_t1)) + Integer.parseInt(text(manage, R.id.fragment_material_t2))
                + Integer.parseInt(text(manage, R.id.fragment_material_t3));
        assertTrue(all > 0);
        // The three categories must add up to the total. For example, a total of 20 needs the
        // three counts to sum to exactly 20.
        assertEquals(all, sum);
        // Each entry of the overview is tapped in turn from the same overview screen, and the
        // screen it opens must be of the expected type.
        assertTrue(open(manage, R.id.layout_material_query) instanceof MaterialQueryActivity);
        assertTrue(open(manage, R.id.layout_material_transfer) instanceof MaterialTransfersActivity);
        assertTrue(open(manage, R.id.layout_material_callback) instanceof MaterialCallBackActivity);
        assertTrue(open(manage, R.id.txt_transfers_record) instanceof TransfersRecordActivity);
        assertTrue(open(manage, R.id.layout_ya_jin) instanceof DepositActivity);
    }

    @Test
    public void searchTerminalsPagesFiltersAndOpensDetail() {
        Activity query = open(overview(), R.id.layout_material_query);
        RecyclerView list = query.findViewById(R.id.recycle_view_material_info);
        // A first page is expected to hold exactly 15 terminals, so reaching that size means the
        // first load has finished.
        assertTrue(AppHost.waitFor(() -> terminals(query).size() == 15));
        // scrolling to the end asks for the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> terminals(query).size() > 15));

        // search one serial number, then open its detail
        search(query, "8800000015");
        // The wait's result is not asserted here; it only gives the search time to finish, and the
        // assertEquals that follows reports any mismatch with the actual list.
        AppHost.waitFor(() -> terminals(query).size() == 1);
        assertEquals(Arrays.asList("8800000015 电签POS 2"), terminals(query));
        assertTrue(texts(query).contains("已激活"));
        // Rows show the serial with a "序列号：" prefix, so the full label is searched and its row is
        // tapped.
        clickRow(withText(list, "序列号：8800000015"));
        Activity detail = AppHost.follow(query);
        assertTrue(detail instanceof MaterialDetailActivity);
        assertTrue(AppHost.waitFor(() -> texts(detail).contains("刘洋餐饮")));
        // The detail screen must show the merchant and every field listed, including the deposit
        // product of this terminal.
        assertTrue(texts(detail).containsAll(Arrays.asList("序列号", "8800000015", "电签POS", "已激活", "电签押金99元")));

        // filter panel from the title bar: type 传统POS, state 未绑定
        AppHost.type(query, R.id.material_query_search_text, "");
        AppHost.click(query, R.id.layout_right);
        View panel = query.findViewById(R.id.layout_screen);
        // Tapping the title bar's right button must open the filter panel.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(AppHost.waitFor(() -> withText(panel, "传统POS") != null));
        // One type and one state are tapped as rows of the panel's lists, and confirming must
        // close the panel.
        clickRow(withText(panel, "传统POS"));
        clickRow(withText(panel, "未绑定"));
        AppHost.click(query, R.id.btn_confirm);
        assertEquals(View.GONE, panel.getVisibility());
        // Status 0 goes with the 未绑定 state chosen above, and five 传统POS terminals are expected in
        // this order.
        List<String> unbound = Arrays.asList("7700000001 传统POS 0", "7700000002 传统POS 0", "7700000003 传统POS 0",
                "7700000004 传统POS 0", "7700000005 传统POS 0");
        AppHost.waitFor(() -> unbound.equals(terminals(query)));
        assertEquals(unbound, terminals(query));
    }

    @Test
    public void transferRangeToMemberWithScannedEndNumber() throws Exception {
        // Camera permission is granted up front so the scan button goes straight to the scanner
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity manage = overview();
        // The stock total before the transfer, compared below to show that exactly two terminals
        // left the stock.
        int before = Integer.parseInt(text(manage, R.id.fragment_material_all));
        Activity transfer = open(manage, R.id.layout_material_transfer);
        assertTrue(AppHost.waitFor(() -> texts(transfer).contains("电签POS")));
        AppHost.type(transfer, R.id.transfers_start, "8800000009");
        AppHost.click(transfer, R.id.fl_scan_end);
        scan(transfer, "8800000010");
        assertEquals("8800000010", text(transfer, R.id.transfers_end));
        // The count includes both ends: 8800000010 - 8800000009 + 1 = 2.
        assertEquals("2", text(transfer, R.id.txt_num));

        AppHost.click(transfer, R.id.btn_confirm);
        // The confirm button first shows a transfer notice, and accepting it (txt_confirm) leads
        // on to the member list.
        confirmDialog(transfer, R.id.txt_confirm);
        Activity members = AppHost.follow(transfer);
        assertTrue(members instanceof MemberListActivity);
        AppHost.type(members, R.id.et_register_num, "13800000003");
        AppHost.click(members, R.id.btn_ok);
        // Entering the member's account looks up the user, and the tip dialog must name that user
        // and account before anything is transferred.
        assertEquals("是否将机具划拨给王强[13800000003]", dialogMessage(members));
        confirmDialog(members, R.id.txt_right);
        assertTrue(AppHost.waitFor(() -> toastIs("划拨成功，共2台")));
        // On success the member screen shows a toast with the count and finishes itself.
        assertTrue(members.isFinishing());

        // read back: the stock shrank by two and the records show the transfer first
        Activity again = overview();
        // A fresh overview is opened so the count is fetched again. Transferring 2 terminals out
        // leaves before - 2.
        assertEquals(before - 2, Integer.parseInt(text(again, R.id.fragment_material_all)));
        Activity records = open(again, R.id.txt_transfers_record);
        assertTrue(AppHost.waitFor(() -> !records(records).isEmpty()));
        // The new transfer must be the first record, which shows that the list is ordered newest
        // first.
        assertEquals("王强 13800000003 电签POS 2", records(records).get(0));
        // The visible row text must also carry the member name and the count with its "个" suffix.
        assertTrue(texts(records).containsAll(Arrays.asList("王强", "2个")));
    }

    @Test
    public void recallRangeFromTeamMember() {
        Activity manage = overview();
        Activity recall = open(manage, R.id.layout_material_callback);
        AppHost.type(recall, R.id.callback_start, "6600000001");
        AppHost.type(recall, R.id.callback_end, "6600000002");
        // Both ends are typed by hand here. The count is 6600000002 - 6600000001 + 1 = 2.
        assertEquals("2", text(recall, R.id.txt_num));
        AppHost.click(recall, R.id.btn_confirm);
        // The recall dialog states how many terminals can be recalled before the request is sent.
        assertEquals("共2台可回拨", dialogMessage(recall));
        confirmDialog(recall, R.id.txt_right);
        // the screen shows nothing on success: wait for the answer, then read the stock back
        assertTrue(AppHost.waitFor(() -> !ShadowLog.getLogsForTag("TransferBackResult==").isEmpty()));
        Activity query = open(manage, R.id.layout_material_query);
        assertTrue(AppHost.waitFor(() -> !terminals(query).isEmpty()));
        // A search by the shared leading digits lists both recalled terminals at once.
        search(query, "660000000");
        // After the recall both terminals are back in this account's stock with status 0.
        List<String> recalled = Arrays.asList("6600000001 智能POS 0", "6600000002 智能POS 0");
        AppHost.waitFor(() -> recalled.equals(terminals(query)));
        assertEquals(recalled, terminals(query));
    }

    @Test
    public void transferRecordsFilterByType() {
        Activity records = open(overview(), R.id.txt_transfers_record);
        // The unfiltered list must contain a known 电签POS record before any filter is applied.
        assertTrue(AppHost.waitFor(() -> records(records).contains("李娜 13800000002 电签POS 6")));

        AppHost.click(records, R.id.layout_right);
        View panel = records.findViewById(R.id.layout_type_screen);
        assertTrue(AppHost.waitFor(() -> withText(panel, "智能POS") != null));
        clickRow(withText(panel, "智能POS"));
        // Choosing a type closes the panel by itself, with no confirm button.
        assertEquals(View.GONE, panel.getVisibility());
        // Filtering by 智能POS finds no records, so the empty-state image must show and the list
        // data must be empty.
        assertTrue(AppHost.waitFor(() -> records.findViewById(R.id.img_no_data_record_transfer).getVisibility() == View.VISIBLE));
        assertTrue(records(records).isEmpty());

        AppHost.click(records, R.id.layout_right);
        clickRow(withText(panel, "电签POS"));
        assertTrue(AppHost.waitFor(() -> records(records).contains("李娜 13800000002 电签POS 6")));
        for (String row : records(records)) {
            // Every row of the 电签POS filter must carry that type, checked between spaces so it
            // matches the type field and not part of a name.
            assertTrue(row, row.contains(" 电签POS "));
        }
        // With rows shown again, the empty-state image must be hidden.
        assertEquals(View.GONE, records.findViewById(R.id.img_no_data_record_transfer).getVisibility());
    }

    @Test
    public void transferTerminalsOfTeamOrder() {
        // Called only to log in, since the team order screen is launched directly and not through
        // the home grid.
        main();
        Activity orders = AppHost.launch(TeamOrderActivity.class);
        View root = orders.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> withText(root, "礼包") != null));
        ((View) withText(root, "礼包").getParent()).performClick();
        AppHost.idle();
        // inList is used so that only the status shown inside an order row is matched, and that
        // status view takes the tap.
        assertTrue(AppHost.waitFor(() -> inList(root, "待划拨") != null));
        inList(root, "待划拨").performClick();
        AppHost.idle();
        Activity transfer = AppHost.follow(orders);
        assertTrue(transfer instanceof OrderTransfersActivity);
        // The transfer screen must show the order's member, order number and ordered count.
        assertTrue(texts(transfer).containsAll(Arrays.asList("王强", "PS202401011200004", "10台")));

        AppHost.click(transfer, R.id.btn_confirm);
        // With no range entered, the screen rejects the confirm at once with a toast, so no wait
        // is needed.
        assertEquals("至少需要划拨一台", toast());
        AppHost.type(transfer, R.id.et_transfers_start, "8800000007");
        AppHost.type(transfer, R.id.et_transfers_end, "8800000008");
        // The count is 8800000008 - 8800000007 + 1 = 2.
        assertEquals("2", text(transfer, R.id.tv_num));
        AppHost.click(transfer, R.id.btn_confirm);
        assertEquals("共2台可划拨", dialogMessage(transfer));
        confirmDialog(transfer, R.id.txt_right);
        assertTrue(AppHost.waitFor(() -> toastIs("划拨成功，共2台")));
        // As with the plain transfer, a success toast is shown and the screen finishes.
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void bindTerminalToUserThenSeeItInMyMerchants() {
        Activity bind = homeModule("领取物料");
        assertTrue(bind instanceof MaterialBindActivity);
        AppHost.type(bind, R.id.edt_device_num, "8800000006");
        AppHost.type(bind, R.id.edt_account, "13800000005");
        AppHost.click(bind, R.id.btn_bind);
        // Before binding, the looked-up user's name and account are shown for confirmation.
        assertEquals("是否将商户绑定给刘洋[13800000005]", dialogMessage(bind));
        confirmDialog(bind, R.id.txt_right);
        assertTrue(AppHost.waitFor(() -> toastIs("绑定成功")));

        // The my-merchants screen is opened from the bind screen, which must still be open after
        // the bind.
        Activity merchants = open(bind, R.id.tv_my_merchant);
        assertTrue(merchants instanceof MerchantActivity);
        assertTrue(AppHost.waitFor(() -> texts(merchants).contains("机具码：8800000006")));
        List<String> shown = texts(merchants);
        // The merchant name line comes right before the device code line in the screen's text
        // order, which ties the terminal to the merchant it was bound to.
        assertEquals("商户名：刘洋", shown.get(shown.indexOf("机具码：8800000006") - 1));
    }

    @Test
    public void depositProductOfTerminalIsChanged() {
        Activity manage = overview();
        Activity deposit = open(manage, R.id.layout_ya_jin);
        AppHost.type(deposit, R.id.et_merchan_code, "8800000005");
        AppHost.click(deposit, R.id.tv_query);
        // The query fills in the terminal's current deposit product, which must be 电签押金99元 before
        // the change.
        assertTrue(AppHost.waitFor(() -> "电签押金99元".equals(text(deposit, R.id.tv_yajin_content))));
        AppHost.click(deposit, R.id.tv_yajin_content);
        // Tapping the product opens a dialog, and the option list inside that dialog is read from
        // its decor view.
        ListView items = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull(items);
        assertEquals(Arrays.asList("电签押金99元", "电签押金199元", "电签免押金"), AppHost.texts(items));
        // Position 2 is the third option, 电签免押金.
        shadowOf(items).performItemClick(2);
        AppHost.idle();
        assertEquals("电签免押金", text(deposit, R.id.tv_yajin_content));
        // Choosing an option also brings up a tip dialog, which must close when its OK button is
        // tapped.
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_ok).performClick();
        AppHost.idle();
        assertFalse(tip.isShowing());
        AppHost.click(deposit, R.id.tv_ok);
        assertTrue(AppHost.waitFor(() -> toastIs("成功")));
        // Submitting shows a success toast and finishes the deposit screen.
        assertTrue(deposit.isFinishing());

        // The deposit screen is opened again from the same overview and the terminal queried once
        // more, so the new product is read back from the server.
        Activity again = open(manage, R.id.layout_ya_jin);
        AppHost.type(again, R.id.et_merchan_code, "8800000005");
        AppHost.click(again, R.id.tv_query);
        assertTrue(AppHost.waitFor(() -> "电签免押金".equals(text(again, R.id.tv_yajin_content))));
    }

    @Test
    public void serialNumbersListed() {
        Activity serials = AppHost.launch(SerialNumberActivity.class);
        // The serial number screen must hold exactly 20 entries.
        assertEquals(20, data(serials.findViewById(R.id.recycle_view_serial_number)).size());
        assertTrue(texts(serials).containsAll(Arrays.asList("123456789100", "123456789101")));
    }

    // ---------------- checks and error answers ----------------

    @Test
    public void transferChecksCountAccountUnknownUserAndServerRefusal() {
        Activity transfer = open(overview(), R.id.layout_material_transfer);
        assertTrue(AppHost.waitFor(() -> texts(transfer).contains("电签POS")));
        AppHost.click(transfer, R.id.btn_confirm);
        // With no range typed, the count is zero and the confirm is refused at once.
        assertEquals("至少需要划拨一台", toast());
        // An end number below the start gives a count of 0 and a tip on the screen, and confirming
        // is still refused.
        AppHost.type(transfer, R.id.transfers_start, "8800000012");
        AppHost.type(transfer, R.id.transfers_end, "8800000011");
        assertEquals("0", text(transfer, R.id.txt_num));
        assertEquals("结束机具号应该大于开始机具号", text(transfer, R.id.tv_tip));
        AppHost.click(transfer, R.id.btn_confirm);
        assertEquals("至少需要划拨一台", toast());

        // bound terminals: the member list checks pass, the server refuses
        AppHost.type(transfer, R.id.transfers_start, "8800000011");
        AppHost.type(transfer, R.id.transfers_end, "8800000012");
        assertEquals("2", text(transfer, R.id.txt_num));
        AppHost.click(transfer, R.id.btn_confirm);
        confirmDialog(transfer, R.id.txt_confirm);
        Activity members = AppHost.follow(transfer);
        // The member screen checks each step in order: first an empty account, then an account
        // with no user behind it.
        AppHost.click(members, R.id.btn_ok);
        assertEquals("请输入注册账号", toast());
        AppHost.type(members, R.id.et_register_num, "13900000000");
        AppHost.click(members, R.id.btn_ok);
        assertTrue(AppHost.waitFor(() -> toastIs("查无此人")));
        AppHost.type(members, R.id.et_register_num, "13800000003");
        AppHost.click(members, R.id.btn_ok);
        // The confirmation text is not checked here. dialogMessage is used only to wait for the
        // dialog to appear.
        dialogMessage(members);
        confirmDialog(members, R.id.txt_right);
        assertTrue(AppHost.waitFor(() -> toastIs("机具8800000011已绑定，不能划拨")));
        // On a refusal the member screen stays open, unlike the successful transfer.
        assertFalse(members.isFinishing());
    }

    @Test
    public void transferCountDropsWhenStartPrefixChanges() {
        Activity transfer = open(overview(), R.id.layout_material_transfer);
        assertTrue(AppHost.waitFor(() -> texts(transfer).contains("电签POS")));
        AppHost.type(transfer, R.id.transfers_start, "8800000011");
        AppHost.type(transfer, R.id.transfers_end, "8800000012");
        assertEquals("2", text(transfer, R.id.txt_num));
        // Changing the start so its leading digits no longer match the end's drops the count to 0
        // and shows a tip, even though a valid count was shown just before.
        AppHost.type(transfer, R.id.transfers_start, "7700000011");
        assertEquals("机具号前段不一致", text(transfer, R.id.tv_tip));
        assertEquals("0", text(transfer, R.id.txt_num));
        AppHost.click(transfer, R.id.btn_confirm);
        assertEquals("至少需要划拨一台", toast());
    }

    @Test
    public void recallNeedsAtLeastOneTerminal() {
        Activity recall = open(overview(), R.id.layout_material_callback);
        AppHost.click(recall, R.id.btn_confirm);
        assertEquals("至少需要回拨一台", toast());
        // A refused recall must not open the confirmation dialog.
        assertEquals(null, dialogView(recall, R.id.txt_msg));
    }

    @Test
    public void bindChecksDeviceAccountUnknownUserAndBoundTerminal() {
        Activity bind = homeModule("领取物料");
        // Checks run in field order: the device number first, then the account, then the user
        // lookup, and last the server's answer.
        AppHost.click(bind, R.id.btn_bind);
        assertEquals("请输入机具编号", toast());
        AppHost.type(bind, R.id.edt_device_num, "8800000011");
        AppHost.click(bind, R.id.btn_bind);
        assertEquals("请输入对方账号（手机号）", toast());
        AppHost.type(bind, R.id.edt_account, "13900000000");
        AppHost.click(bind, R.id.btn_bind);
        assertTrue(AppHost.waitFor(() -> toastIs("查无此人")));
        AppHost.type(bind, R.id.edt_account, "13800000005");
        AppHost.click(bind, R.id.btn_bind);
        dialogMessage(bind);
        confirmDialog(bind, R.id.txt_right);
        // Terminal 8800000011 is already bound, so the server refuses after the dialog is
        // confirmed.
        assertTrue(AppHost.waitFor(() -> toastIs("该机具已绑定")));
    }

    @Test
    public void depositChecksCodeProductAndUnknownTerminal() {
        Activity deposit = open(overview(), R.id.layout_ya_jin);
        AppHost.click(deposit, R.id.tv_query);
        // Both the query and the submit buttons ask for the terminal code while the field is
        // empty.
        assertEquals("请输入机具码", toast());
        AppHost.click(deposit, R.id.tv_ok);
        assertEquals("请输入机具码", toast());
        AppHost.click(deposit, R.id.tv_yajin_content);
        assertEquals("请先输入机具码进行查询", toast());
        // A typed but unqueried code lets the submit get past the code check, and it then stops
        // because no product was chosen.
        AppHost.type(deposit, R.id.et_merchan_code, "9900000001");
        AppHost.click(deposit, R.id.tv_ok);
        assertEquals("请选择产品", toast());
        AppHost.click(deposit, R.id.tv_yajin_content);
        // Until a query succeeds there are no products to choose from, so the product picker shows
        // a toast instead of a list.
        assertEquals("暂无产品", toast());
        AppHost.click(deposit, R.id.tv_query);
        // Only the server knows the code belongs to no terminal of this account, so this toast is
        // waited for.
        assertTrue(AppHost.waitFor(() -> toastIs("机具不存在或不属于您")));
    }
}
