/*
 * Robolectric UI tests that drive the app's mall, payment, order, team-order, address, coupon and
 * bill screens the way a user would. Each test logs in through AppHost, then clicks and types on
 * the live activities. It follows every newly started screen with next and hands a finished
 * screen's result back to its caller with result. The private helpers find views by the text they
 * show, walking the window's view tree and scrolling lists when the text is off screen. They read
 * dialogs through ShadowDialog and toasts through ShadowToast, and AppHost.waitFor polls for
 * anything that loads asynchronously. The assertions rely on the accounts, products and orders
 * that back each login.
 */
package com.velvolor.possummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velvolor.possummary.host.AppHost.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import com.velvolor.possummary.host.AppHost;
import com.velvolor.possummary.module.main.mine.addaddress.AddAddressActivity;
import com.velvolor.possummary.module.main.mine.coupon.DiscountCouponActivity;
import com.velvolor.possummary.module.main.mine.coupon.TransformCouponActivity;
import com.velvolor.possummary.module.main.mine.mybill.MyBillActivity;
import com.velvolor.possummary.module.main.mine.myorder.MyOrderActivity;
import com.velvolor.possummary.module.main.mine.myorder.OrderDetailActivity;
import com.velvolor.possummary.module.main.mine.sendorder.SendOrderActivity;
import com.velvolor.possummary.module.main.mine.shippingaddress.ShippingAddressActivity;
import com.velvolor.possummary.module.main.mine.teamorder.TeamOrderActivity;
import com.velvolor.possummary.module.mall.MallActivity;
import com.velvolor.possummary.module.mall.product.ProductBuyActivity;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;
import com.velvolor.possummary.module.mall.product.SelectExchangeActivity;
import com.velvolor.possummary.module.material.ordertransfer.OrderTransfersActivity;
import com.velvolor.possummary.module.pay.PayActivity;
import com.velvolor.possummary.module.pay.PaySuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The class holds no fields, and every helper is static, so all state a test touches lives in the
 * activities it is handed and in what AppHost keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** The first shown text view (under v) whose text starts with text. */
    private static TextView find(View v, String text) {
        // Checking only the view's own flag is enough because the walk starts at the decor view
        // and stops at the first hidden ancestor. Text inside a GONE or INVISIBLE parent is never
        // matched, even when the child itself is marked visible.
        if (v.getVisibility() != View.VISIBLE) return null;
        // This is a prefix match, not an equality test. For example, "积分兑换" matches a row reading
        // "积分兑换（可用积分…)", and "10" would also match any text that begins with 10.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order, so when several views start with the text,
            // the first one in layout order wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** As find, scrolling the shown lists when the text is not on screen. */
    private static TextView find(Activity a, String text) {
        // The decor view covers the activity's whole window, but dialogs live in windows of their
        // own and are never searched here.
        View decor = a.getWindow().getDecorView();
        TextView t = find(decor, text);
        // The lists are scrolled only when a plain search of what is already laid out finds
        // nothing.
        return t != null ? t : scrollTo(decor, decor, text);
    }

    /**
     * Walks the tree looking for lists. For each shown list it scrolls one adapter position at a
     * time from 0 and searches the whole decor view again after each step, because a newly bound
     * row can carry the text. The list is left at the position where the text appeared, or at its
     * last item when it never did.
     */
    private static TextView scrollTo(View decor, View v, String text) {
        // isShown also checks every ancestor, unlike getVisibility. Lists on a hidden ViewPager
        // page or without an adapter are skipped.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // Idling lets the scroll and the layout pass bind the rows for the new position
                // before the next search.
                AppHost.idle();
                TextView t = find(decor, text);
                if (t != null) return t;
            }
        }
        // The walk goes on into the children even after a list has been scrolled, so nested lists
        // are reached too.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = scrollTo(decor, ((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Because this goes through waitFor, it tolerates data that arrives late. Each poll repeats
     * the full search and may scroll the lists again.
     */
    private static boolean shows(Activity a, String text) {
        return AppHost.waitFor(() -> find(a, text) != null);
    }

    /** The list row that shows text. */
    private static View row(Activity a, String text) {
        // Climbs from the matched text view until its parent is a RecyclerView, so the result is
        // the list item itself. This assumes the text sits inside a list row.
        View v = find(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void clickRow(Activity a, String text) {
        click(row(a, text));
    }

    /** Clicks the view with this id inside the list row that shows text. */
    private static void clickInRow(Activity a, String text, int id) {
        // The lookup is limited to that row, so ids repeated in every row, such as layout_item,
        // reach only the row that shows the text.
        click(row(a, text).findViewById(id));
    }

    private static String textInRow(Activity a, String text, int id) {
        return ((TextView) row(a, text).findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        // performClick runs the listener at once. Idling then drains the queued work, so started
        // activities, toasts and dialogs exist before the next assertion.
        v.performClick();
        AppHost.idle();
    }

    /** Clicks a view of the latest dialog (e.g. the confirm of a tip dialog). */
    private static void clickInDialog(int id) {
        click(dialogView(id));
    }

    /** The view with the id in the newest shown dialog that has it; null while there is none. */
    private static View dialogView(int id) {
        // The shown-dialogs list can still hold dialogs that were dismissed or that belong to
        // earlier screens. So each one is checked with isShowing, and the list is walked from
        // newest to oldest.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** Waits until the newest shown dialog with the text view has text (other screens' dialogs stay shown) and returns it. */
    private static String dialogText(int id) {
        // Waits for the text as well as the view, since a dialog's message can be filled in only
        // after the dialog is shown.
        AppHost.waitFor(() -> dialogView(id) != null && ((TextView) dialogView(id)).getText().length() > 0);
        return ((TextView) dialogView(id)).getText().toString();
    }

    private static String toast() {
        // Robolectric returns null when no toast has been shown since the last reset, which the
        // unpaid-Alipay check depends on.
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean toasted(String text) {
        // The comparison is written as text.equals(toast()), so a null toast simply counts as not
        // yet shown.
        return AppHost.waitFor(() -> text.equals(toast()));
    }

    /** Opens the next screen and checks its kind. */
    private static <T extends Activity> Activity next(Activity from, Class<T> cls) {
        // The class must match exactly, so a subclass of cls would fail the check.
        Activity a = AppHost.next(from);
        assertEquals(cls, a.getClass());
        return a;
    }

    /** Hands the result that the callee finished with back to its caller, as the system would. */
    private static void result(Activity caller, Activity callee) {
        // The callee must have finished itself. receiveResult delivers its request intent, result
        // code and result data to the caller's result handling, and idling lets the caller redraw.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppHost.idle();
    }

    /** Home grid → mall → the product named name. */
    private static Activity product(Activity main, String tab, String name) {
        // The mall entry is reached through clickRow, so it must appear as a row of a list on the
        // home screen.
        assertTrue(shows(main, "商城"));
        clickRow(main, "商城");
        Activity mall = next(main, MallActivity.class);
        // Waiting for a known product first ensures the mall list has loaded before a tab is
        // switched. A null tab keeps the default tab.
        assertTrue(shows(mall, "电签POS机（单台）"));
        if (tab != null) click(find(mall, tab));
        assertTrue(shows(mall, name));
        clickRow(mall, name);
        Activity info = next(mall, ProductInfoActivity.class);
        // The product name is loaded asynchronously, so the test waits for it instead of reading
        // it once.
        assertTrue(AppHost.waitFor(() -> text(info, R.id.product_info_name).equals(name)));
        return info;
    }

    @After
    public void settle() {
        // Runs after every test, whether the test passed or failed.
        AppHost.settle();
    }

    @Test
    public void mallProductWithExchangeTargetAndTooFewPoints() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity info = product(main, null, "传统POS（积分兑换）");
        assertEquals("2000积分", text(info, R.id.product_info_price));
        // The exchange source must be picked before the target. Choosing a source can reset the
        // quantity and the target, as the other tests show.
        AppHost.click(info, R.id.tv_exchange_from_mengyou);
        AppHost.click(info, R.id.rl_exchange);
        Activity select = next(info, SelectExchangeActivity.class);
        AppHost.type(select, R.id.edit_user_account, "13800000002");
        AppHost.click(select, R.id.btn_confirm);
        // The select screen finishes itself once the account is accepted, and its result carries
        // the chosen account back to the product screen, which shows the name with the account.
        assertTrue(AppHost.waitFor(select::isFinishing));
        result(info, select);
        assertEquals("李娜[13800000002]", text(info, R.id.tv_exchange_value));
        // One step on this source raises the quantity from 1 to 2.
        AppHost.click(info, R.id.product_info_sum_add);
        assertEquals("2", text(info, R.id.product_sum));

        AppHost.click(info, R.id.product_info_buy);
        Activity buy = next(info, ProductBuyActivity.class);
        assertTrue(AppHost.waitFor(() -> text(buy, R.id.product_buy_person_address).equals("北京市北京市朝阳区建国路88号")));
        // With 2 units at 2000 points each, the order asks for 2 × 2000 = 4000 points.
        assertEquals("4000积分", text(buy, R.id.product_buy_product_confirm_score));
        AppHost.click(buy, R.id.product_buy_product_confirm);
        Activity pay = next(buy, PayActivity.class);
        assertTrue(shows(pay, "积分兑换（可用积分"));
        // Choosing the points row switches the amount label and value from cash to points.
        clickInRow(pay, "积分兑换", R.id.layout_item);
        assertEquals("应付积分：", text(pay, R.id.txt_amount_des));
        assertEquals("4000", text(pay, R.id.txt_amount));
        AppHost.click(pay, R.id.btn_confirm);
        // 张伟 has at most 3200 points: the stand-in refuses and the order stays unpaid
        assertTrue(toasted("积分不足"));
        // A refused payment leaves the pay screen open, so the order can still be paid another
        // way.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void productDescriptionWithoutPicturesIsShown() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity info = product(main, null, "电签POS机（单台）");
        ViewGroup dsp = info.findViewById(R.id.product_info_dsp);
        // The HTML description goes straight into the first child WebView through
        // loadDataWithBaseURL, and the test reads it back from the shadow.
        assertEquals("<p>电签POS机，支持闪付、扫码，秒到账。</p>", shadowOf((WebView) dsp.getChildAt(0)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pointsExchangePaysAndOpensMyOrders() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity info = product(main, null, "流量卡（年卡）");
        // Switching sources changes the step and the minimum. On the head-office tab the quantity
        // starts at 50, and subtracting from 50 leaves it at 50.
        AppHost.click(info, R.id.tv_exchange_from_yunying);
        AppHost.click(info, R.id.tv_exchange_from_hq);
        assertEquals("50", text(info, R.id.product_sum));
        AppHost.click(info, R.id.product_info_sum_sub);
        assertEquals("50", text(info, R.id.product_sum));
        // Going back to this source resets the quantity to 1.
        AppHost.click(info, R.id.tv_exchange_from_mengyou);
        assertEquals("1", text(info, R.id.product_sum));
        AppHost.click(info, R.id.rl_exchange);
        Activity select = next(info, SelectExchangeActivity.class);
        AppHost.type(select, R.id.edit_user_account, "13800000003");
        AppHost.click(select, R.id.btn_confirm);
        assertTrue(AppHost.waitFor(select::isFinishing));
        result(info, select);
        AppHost.click(info, R.id.product_info_buy);
        Activity buy = next(info, ProductBuyActivity.class);
        assertTrue(AppHost.waitFor(() -> text(buy, R.id.product_buy_person_name).equals("张伟")));
        AppHost.click(buy, R.id.product_buy_product_confirm);
        // The submit toast comes before the pay screen is checked, so order creation is confirmed
        // first.
        assertTrue(toasted("订单提交成功"));
        Activity pay = next(buy, PayActivity.class);
        assertTrue(shows(pay, "积分兑换"));
        clickInRow(pay, "积分兑换", R.id.layout_item);
        AppHost.click(pay, R.id.btn_confirm);
        assertTrue(toasted("积分兑换成功!"));
        Activity success = next(pay, PaySuccessActivity.class);
        // One unit of this product costs 300 points, and the success screen labels the pay type as
        // points.
        assertEquals("300积分", text(success, R.id.txt_goodsMoney));
        assertEquals("积分", text(success, R.id.txt_payType));
        String orderNo = text(success, R.id.txt_orderNo);
        AppHost.click(success, R.id.btn_complete);
        Activity orders = next(success, MyOrderActivity.class);
        // The order number read from the success screen must appear in the order list that the
        // complete button opens.
        assertTrue(shows(orders, orderNo));
        // A points order that has been paid shows the awaiting-shipment state on its theme button.
        assertEquals("待发货", textInRow(orders, orderNo, R.id.order_item_btn_theme));
    }

    @Test
    public void cashOrderWithPickedAddressAndCouponStaysUnpaidWithAlipayAndWeChat() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity info = product(main, "礼包", "商户服务礼包");
        // The exchange block is hidden for this cash product, so no source or target has to be
        // chosen before buying.
        assertEquals(View.GONE, info.findViewById(R.id.ll_exchange).getVisibility());
        assertTrue(shows(info, "服务期限："));
        AppHost.click(info, R.id.product_info_buy);
        Activity buy = next(info, ProductBuyActivity.class);
        assertTrue(AppHost.waitFor(() -> text(buy, R.id.product_buy_person_address).equals("北京市北京市朝阳区建国路88号")));
        // pick another address for the order
        AppHost.click(buy, R.id.product_buy_address_layout);
        // The address row opens the address list in picking mode. Clicking a row and pressing
        // select finishes it with the picked address.
        Activity addresses = next(buy, ShippingAddressActivity.class);
        assertTrue(shows(addresses, "北京市北京市海淀区"));
        clickRow(addresses, "北京市北京市海淀区");
        AppHost.click(addresses, R.id.select);
        // After the result comes back, the buy screen shows the picked address instead of the
        // default one.
        result(buy, addresses);
        assertEquals("北京市北京市海淀区中关村大街1号", text(buy, R.id.product_buy_person_address));
        assertEquals("￥599.00", text(buy, R.id.product_buy_product_confirm_cash));
        AppHost.click(buy, R.id.product_buy_product_confirm);
        Activity pay = next(buy, PayActivity.class);
        assertTrue(shows(pay, "微信支付"));
        assertEquals("￥599.00", text(pay, R.id.txt_amount));

        // a coupon of 10 comes back for result 869
        AppHost.click(pay, R.id.ll_coupon);
        Activity coupons = next(pay, DiscountCouponActivity.class);
        assertTrue(shows(coupons, "购机优惠券"));
        // The coupon row is found by its text starting with "10", and layout_item inside that row
        // marks it as chosen.
        clickInRow(coupons, "10", R.id.layout_item);
        AppHost.click(coupons, R.id.btn_commit_coupon);
        result(pay, coupons);
        // The discount shows as a negative two-decimal amount on the pay screen.
        assertEquals("-10.00", text(pay, R.id.tv_discount));

        // the product needs the service agreement
        AppHost.click(pay, R.id.btn_confirm);
        // The agreement check runs before the payment-method check, as the next two toasts show.
        assertEquals("请先阅读并同意服务协议", toast());
        ((CheckBox) pay.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        AppHost.click(pay, R.id.btn_confirm);
        assertEquals("请先选择付款方式", toast());
        clickInRow(pay, "支付宝支付", R.id.layout_item);
        // The confirm button shows the method with the amount after the coupon: 599.00 − 10.00 =
        // 589.00.
        assertEquals("支付宝支付￥589.00", text(pay, R.id.btn_confirm));
        // Clearing the toasts makes a later null from toast() mean that nothing was shown after
        // this point.
        ShadowToast.reset();
        AppHost.click(pay, R.id.btn_confirm);
        // Alipay's stand-in answers unpaid: no success, the screen stays
        long end = System.currentTimeMillis() + 1000;
        // The condition turns true only after a second has passed, which gives a late success
        // toast time to appear before the null check.
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(toast());
        assertFalse(pay.isFinishing());
        clickInRow(pay, "微信支付", R.id.layout_item);
        AppHost.click(pay, R.id.btn_confirm);
        assertTrue(toasted("微信支付调起失败，请检查配置"));
        assertFalse(pay.isFinishing());
        // giving up asks first
        click(pay.findViewById(R.id.layout_left));
        // The title bar's left button does not leave at once while the order is unpaid. It first
        // asks in a dialog.
        assertEquals("订单还未支付，确定要放弃支付吗？", dialogText(R.id.txt_msg));
        // The left dialog button confirms giving up, which finishes the pay screen.
        clickInDialog(R.id.txt_left);
        assertTrue(pay.isFinishing());

        // the order waits for payment, with the picked address
        AppHost.click(main, R.id.mine_order_layout);
        // The home screen stays alive under the opened screens, so its order entry can be clicked
        // directly.
        Activity orders = next(main, MyOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.my_order_vp)).setCurrentItem(1);
        // Page 1 of the order pager lists the orders waiting for payment.
        assertTrue(shows(orders, "商户服务礼包"));
        // An unpaid order's theme button reads as a pay action.
        assertEquals("去付款", textInRow(orders, "商户服务礼包", R.id.order_item_btn_theme));
        clickInRow(orders, "商户服务礼包", R.id.layout_order_list);
        Activity detail = next(orders, OrderDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.product_buy_person_address).equals("北京市北京市海淀区中关村大街1号")));
        // For an unpaid order, the detail labels the sum as the amount due rather than the amount
        // paid.
        assertEquals("应付金额", text(detail, R.id.txt_sal_des));
    }

    @Test
    public void couponsPickedAgainWithNoneDropTheDiscount() {
        Activity main = AppHost.login("13800000001", "a123456");
        Activity info = product(main, "礼包", "商户服务礼包");
        AppHost.click(info, R.id.product_info_buy);
        Activity buy = next(info, ProductBuyActivity.class);
        assertTrue(AppHost.waitFor(() -> text(buy, R.id.product_buy_person_address).equals("北京市北京市朝阳区建国路88号")));
        AppHost.click(buy, R.id.product_buy_product_confirm);
        Activity pay = next(buy, PayActivity.class);
        assertTrue(shows(pay, "微信支付"));
        AppHost.click(pay, R.id.ll_coupon);
        Activity coupons = next(pay, DiscountCouponActivity.class);
        assertTrue(shows(coupons, "购机优惠券"));
        clickInRow(coupons, "10", R.id.layout_item);
        AppHost.click(coupons, R.id.btn_commit_coupon);
        result(pay, coupons);
        assertEquals("-10.00", text(pay, R.id.tv_discount));

        // the coupon list opens again and is confirmed with none picked
        AppHost.click(pay, R.id.ll_coupon);
        // Opening the coupon list a second time starts a new screen, so it is checked again with
        // next.
        Activity none = next(pay, DiscountCouponActivity.class);
        assertTrue(shows(none, "购机优惠券"));
        // Confirming with no coupon picked still returns a result, and that result clears the
        // earlier discount.
        AppHost.click(none, R.id.btn_commit_coupon);
        result(pay, none);
        // With no coupon in force, the discount line is hidden rather than showing zero.
        assertEquals(View.GONE, pay.findViewById(R.id.tv_discount).getVisibility());
    }

    @Test
    public void myOrdersFilterDetailPayAgainAndCancel() {
        Activity main = AppHost.login("13800000001", "a123456");
        AppHost.click(main, R.id.mine_order_layout);
        Activity orders = next(main, MyOrderActivity.class);
        assertTrue(shows(orders, "PS202401011200001"));
        assertTrue(shows(orders, "PS202401011200002"));
        // the list asked for the next page and found the end
        assertTrue(shows(orders, "没有更多数据"));
        // The delivery tab filters the list, so the unpaid order disappears while the one awaiting
        // shipment stays.
        AppHost.click(orders, R.id.my_order_tab_delivery);
        assertTrue(AppHost.waitFor(() -> find(orders, "PS202401011200001") == null));
        assertTrue(shows(orders, "PS202401011200002"));
        AppHost.click(orders, R.id.my_order_tab_all);
        assertTrue(shows(orders, "PS202401011200001"));

        // detail of the points order
        clickInRow(orders, "PS202401011200002", R.id.layout_order_list);
        Activity detail = next(orders, OrderDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.txt_orderNo).equals("PS202401011200002")));
        assertEquals("实付积分", text(detail, R.id.txt_sal_des));
        assertEquals("300积分", text(detail, R.id.txt_sal));
        // The detail shows the receiver's number with its middle four digits masked.
        assertEquals("138****0001", text(detail, R.id.product_buy_person_number));
        assertEquals("待发货", text(detail, R.id.order_item_btn_theme));

        // pay the unpaid order again
        clickInRow(orders, "PS202401011200001", R.id.order_item_btn_theme);
        // The order list is still alive under the detail screen. Its theme button on the unpaid
        // row reopens the buy screen with the stored address and a quantity of 2.
        Activity buy = next(orders, ProductBuyActivity.class);
        assertEquals("北京市北京市朝阳区建国路88号", text(buy, R.id.product_buy_person_address));
        assertEquals("x2", text(buy, R.id.product_buy_product_sum));
        AppHost.click(buy, R.id.product_buy_product_confirm);
        Activity pay = next(buy, PayActivity.class);
        assertEquals("1", pay.getIntent().getStringExtra(PayActivity.FORM_ID));
        assertTrue(shows(pay, "支付宝支付"));

        // cancel it
        clickInRow(orders, "PS202401011200001", R.id.order_item_btn_gray);
        // The gray button on the unpaid row asks for confirmation, and the right dialog button
        // confirms the cancel.
        clickInDialog(R.id.txt_right);
        assertTrue(toasted("取消成功"));
        // After the cancel, the row's theme button is hidden, so the order can no longer be paid.
        assertTrue(AppHost.waitFor(() -> row(orders, "PS202401011200001").findViewById(R.id.order_item_btn_theme).getVisibility() == View.GONE));
        // The cancel tab lists only the cancelled order.
        AppHost.click(orders, R.id.my_order_tab_cancel);
        assertTrue(AppHost.waitFor(() -> find(orders, "PS202401011200002") == null));
        assertTrue(shows(orders, "PS202401011200001"));
    }

    @Test
    public void teamOrderIsShippedAndThenWaitsForTransfer() {
        Activity main = AppHost.login("13800000001", "a123456");
        AppHost.click(main, R.id.mine_team_layout);
        Activity team = next(main, TeamOrderActivity.class);
        assertTrue(shows(team, "PS202401011200003"));
        assertTrue(shows(team, "PS202401011200006"));
        // This tab keeps only the orders meant for the logged-in user, so one order drops out
        // while the other stays.
        AppHost.click(team, R.id.order_tab_for_me);
        assertTrue(AppHost.waitFor(() -> find(team, "PS202401011200003") == null));
        assertTrue(shows(team, "PS202401011200006"));
        AppHost.click(team, R.id.my_order_tab_all);
        ((ViewPager) team.findViewById(R.id.my_order_vp)).setCurrentItem(1);
        // Each pager page holds its own list. Only the lists on the current page are shown, so
        // find reaches only the orders of that page.
        assertTrue(shows(team, "PS202401011200004"));
        ((ViewPager) team.findViewById(R.id.my_order_vp)).setCurrentItem(0);
        assertTrue(shows(team, "PS202401011200003"));

        // The theme button of a team order opens the shipping screen with the buyer and the stock
        // of units.
        clickInRow(team, "PS202401011200003", R.id.order_item_btn_theme);
        Activity send = next(team, SendOrderActivity.class);
        assertEquals("李娜13800000002", text(send, R.id.tv_user_message));
        assertEquals("3台", text(send, R.id.tv_stock));
        // The three fields are checked in a fixed order: shipping number, then carrier name, then
        // order note. Each empty field gets its own toast.
        AppHost.click(send, R.id.tv_send);
        assertEquals("请输入物流订单号", toast());
        AppHost.type(send, R.id.et_order_code, "SF1234567890");
        AppHost.click(send, R.id.tv_send);
        assertEquals("请输入物流商名称", toast());
        AppHost.type(send, R.id.et_logistics_providers, "顺丰速运");
        AppHost.click(send, R.id.tv_send);
        assertEquals("请输入订单说明", toast());
        AppHost.type(send, R.id.et_order_explain, "已发3台");
        AppHost.click(send, R.id.tv_send);
        // A successful shipment shows a tip dialog rather than a toast.
        assertEquals("发货成功", dialogText(R.id.tv_tip_msg));
        // Confirming the tip opens the order-transfer screen.
        clickInDialog(R.id.tv_sure);
        next(send, OrderTransfersActivity.class);

        AppHost.click(main, R.id.mine_team_layout);
        Activity again = next(main, TeamOrderActivity.class);
        assertTrue(shows(again, "PS202401011200003"));
        // After shipping, the order waits for transfer.
        assertEquals("待划拨", textInRow(again, "PS202401011200003", R.id.order_item_btn_theme));
        clickInRow(again, "PS202401011200003", R.id.layout_order_list);
        Activity detail = next(again, OrderDetailActivity.class);
        // The detail shows the shipping number and carrier entered on the shipping screen.
        assertTrue(AppHost.waitFor(() -> text(detail, R.id.txt_shippingsn).equals("SF1234567890")));
        assertEquals("顺丰速运", text(detail, R.id.txt_shippingcompname));
    }

    @Test
    public void addressesAddEditKeepsAreaAndDelete() {
        // This account starts with no addresses, so the list first shows its empty view.
        Activity main = AppHost.login("13800000004", "a123456");
        AppHost.click(main, R.id.mine_address_layout);
        Activity list = next(main, ShippingAddressActivity.class);
        assertTrue(AppHost.waitFor(() -> list.findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE));
        // The title bar's right text opens the add screen, and the save button is its right
        // layout.
        AppHost.click(list, R.id.abr_right_text);
        Activity add = next(list, AddAddressActivity.class);
        View save = add.findViewById(R.id.layout_right);
        // The fields are validated in order: name, phone, phone format, street detail, then area.
        // Each failed check stops at its own toast.
        click(save);
        assertEquals("请输入姓名！", toast());
        AppHost.type(add, R.id.add_new_address_name, "赵敏");
        click(save);
        assertEquals("请输入手机号！", toast());
        // A seven-digit number fails the format check.
        AppHost.type(add, R.id.add_new_address_phone, "1380000");
        click(save);
        assertEquals("手机号格式不正确", toast());
        AppHost.type(add, R.id.add_new_address_phone, "13800000004");
        click(save);
        assertEquals("请输入详细地址！", toast());
        AppHost.type(add, R.id.add_new_address_msg, "人民路1号");
        click(save);
        assertEquals("请选择所在地区！", toast());
        AppHost.click(add, R.id.layout_select_address);
        // The area picker opens as a dialog. Confirming it keeps the default selection, and the
        // test reads back whatever area text results rather than assuming one.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String area = text(add, R.id.txt_select_address);
        assertFalse(area.isEmpty());
        click(save);
        assertTrue(toasted("地址添加成功！"));
        assertTrue(add.isFinishing());

        AppHost.click(main, R.id.mine_address_layout);
        Activity list2 = next(main, ShippingAddressActivity.class);
        // A list row shows the area, then a space, then the street detail.
        assertTrue(shows(list2, area + " 人民路1号"));
        // Edit opens the same add screen, prefilled with the saved area.
        clickInRow(list2, "赵敏", R.id.item_sp_address_modify);
        Activity edit = next(list2, AddAddressActivity.class);
        // Saving an edit keeps the area unless it is picked again.
        assertEquals(area, text(edit, R.id.txt_select_address));
        AppHost.type(edit, R.id.add_new_address_name, "赵敏敏");
        click(edit.findViewById(R.id.layout_right));
        assertTrue(toasted("地址修改成功！"));

        AppHost.click(main, R.id.mine_address_layout);
        Activity list3 = next(main, ShippingAddressActivity.class);
        assertTrue(shows(list3, "赵敏敏"));
        assertTrue(shows(list3, area + " 人民路1号"));
        // Delete asks in a dialog first. After it succeeds, the list returns to its empty view.
        clickInRow(list3, "赵敏敏", R.id.item_sp_address_delete);
        clickInDialog(R.id.txt_right);
        assertTrue(toasted("地址删除成功！"));
        assertTrue(AppHost.waitFor(() -> list3.findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE));
    }

    @Test
    public void couponIsUsedInMallOrGivenToAnother() {
        Activity main = AppHost.login("13800000002", "a123456");
        // This account holds one usable coupon, which is listed with its usable state.
        AppHost.click(main, R.id.layout_discount_coupon);
        Activity coupons = next(main, DiscountCouponActivity.class);
        assertTrue(shows(coupons, "购机优惠券"));
        assertTrue(shows(coupons, "可用"));
        // The use button opens the mall, while the coupon list stays alive under it for the next
        // click.
        clickInRow(coupons, "购机优惠券", R.id.tv_do_use);
        next(coupons, MallActivity.class);
        // The give button opens the transfer screen for that coupon.
        clickInRow(coupons, "购机优惠券", R.id.tv_do_give);
        Activity give = next(coupons, TransformCouponActivity.class);
        AppHost.click(give, R.id.btn_transform_coupon);
        assertEquals("请输入转赠对象的账号", toast());
        AppHost.type(give, R.id.edit_other_username, "1380000");
        AppHost.click(give, R.id.btn_transform_coupon);
        assertEquals("手机号格式不正确", toast());
        // An account number that is well formed but unknown is refused by lookup after the format
        // check.
        AppHost.type(give, R.id.edit_other_username, "13900000000");
        AppHost.click(give, R.id.btn_transform_coupon);
        assertTrue(toasted("查无此人"));
        // A known account reaches a confirm dialog that names the recipient with the account.
        AppHost.type(give, R.id.edit_other_username, "13800000003");
        AppHost.click(give, R.id.btn_transform_coupon);
        assertEquals("是否将此优惠券转增给王强[13800000003]", dialogText(R.id.txt_msg));
        clickInDialog(R.id.txt_right);
        assertTrue(toasted("转赠成功"));
        assertTrue(give.isFinishing());

        AppHost.click(main, R.id.layout_discount_coupon);
        Activity after = next(main, DiscountCouponActivity.class);
        // After the coupon is given away, this account's coupon list shows its empty view.
        assertTrue(AppHost.waitFor(() -> after.findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE));
        assertNull(find(after, "购机优惠券"));
    }

    @Test
    public void myBillListsWithdrawals() {
        Activity main = AppHost.login("13800000001", "a123456");
        AppHost.click(main, R.id.mine_bill_layout);
        Activity bill = next(main, MyBillActivity.class);
        // Withdrawals of both kinds appear as rows in the bill list, with their amounts.
        assertTrue(shows(bill, "分润提现到银行卡"));
        assertTrue(shows(bill, "￥200.00"));
        assertTrue(shows(bill, "返现提现到银行卡"));
    }

    @Test
    public void productBuyAndPayChecks() {
        Activity main = AppHost.login("13800000006", "a123456");
        Activity info = product(main, null, "电签POS机（单台）");
        AppHost.click(info, R.id.product_info_buy);
        // Buying before an exchange target is chosen is refused with a toast.
        assertEquals("请选择兑换对象", toast());
        AppHost.click(info, R.id.rl_exchange);
        Activity select = next(info, SelectExchangeActivity.class);
        AppHost.click(select, R.id.btn_confirm);
        assertEquals("请输入兑换对象的账号", toast());
        AppHost.type(select, R.id.edit_user_account, "1380000");
        AppHost.click(select, R.id.btn_confirm);
        assertEquals("手机号格式不正确", toast());
        AppHost.type(select, R.id.edit_user_account, "13800000001");
        AppHost.click(select, R.id.btn_confirm);
        assertTrue(AppHost.waitFor(select::isFinishing));
        result(info, select);
        // 50 a step on the head-office tab, which drops the chosen target; 150 is more than the 100 in stock
        AppHost.click(info, R.id.tv_exchange_from_hq);
        // On this source each add raises the quantity by 50.
        AppHost.click(info, R.id.product_info_sum_add);
        AppHost.click(info, R.id.product_info_sum_add);
        // Starting from 50 and adding twice gives 50 + 50 + 50 = 150.
        assertEquals("150", text(info, R.id.product_sum));
        AppHost.click(info, R.id.product_info_buy);
        // The stock check runs when buying, not while adding.
        assertEquals("商品库存不足!", toast());
        // One step down brings the quantity back to 100, which the stock allows.
        AppHost.click(info, R.id.product_info_sum_sub);
        AppHost.click(info, R.id.product_info_buy);

        // no address yet: the order needs one; a new one comes back by EventAddAddressSuccess
        Activity buy = next(info, ProductBuyActivity.class);
        // The buy screen gets no exchange target extra.
        assertNull(buy.getIntent().getStringExtra("exchange_id"));
        assertTrue(AppHost.waitFor(() -> buy.findViewById(R.id.product_buy_add_address_layout).getVisibility() == View.VISIBLE));
        // The cash total covers the 100 units.
        assertEquals("￥9900.00", text(buy, R.id.product_buy_product_confirm_cash));
        AppHost.click(buy, R.id.product_buy_product_confirm);
        assertEquals("请选择收货地址", toast());
        // With no address yet, the add-address layout opens the add screen straight from the buy
        // screen.
        AppHost.click(buy, R.id.product_buy_add_address_layout);
        Activity add = next(buy, AddAddressActivity.class);
        AppHost.type(add, R.id.add_new_address_name, "陈静");
        AppHost.type(add, R.id.add_new_address_phone, "13800000006");
        AppHost.type(add, R.id.add_new_address_msg, "解放路9号");
        AppHost.click(add, R.id.layout_select_address);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(add.findViewById(R.id.layout_right));
        assertTrue(toasted("地址添加成功！"));
        // The buy screen fills in the new address without a result call; it updates once the
        // address has been saved.
        assertTrue(AppHost.waitFor(() -> text(buy, R.id.product_buy_person_name).equals("陈静")));
        AppHost.click(buy, R.id.product_buy_product_confirm);
        Activity pay = next(buy, PayActivity.class);
        assertTrue(shows(pay, "支付宝支付"));
        // This product has no service agreement, so only a payment method is still missing.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_operation_agreement).getVisibility());
        AppHost.click(pay, R.id.btn_confirm);
        assertEquals("请先选择付款方式", toast());
    }
}
