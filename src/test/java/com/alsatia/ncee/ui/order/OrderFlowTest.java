/*
 * Follows the purchase path from CourseDetailActivity through OrderInfoActivity, PromoCodeActivity
 * and ShippingAdressActivity to OrderPayActivity and OrderDetailActivity, checking both the
 * screens and the orders stored in StandInServer.state().shop. Each screen is built from the
 * intent its predecessor started; results from screens started for a result are passed back by
 * hand with receiveResult. orderInfo(), orderPay() and committedOrder() build on one another, and
 * orderPay() needs OrderSetup.saveAddress() first, since without an address the order info screen
 * refuses to submit. advanceUntil() moves the main looper's clock forward so delayed pay results
 * and status polls arrive, while the RecyclerView helpers force a layout before searching rows by
 * their label.
 */
package com.alsatia.ncee.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.OrderSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.AddressPickerView;
import com.alsatia.ncee.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.Shop;
import standin.server.StandInServer;

/** Course detail → order info (address, coupon) → pay (answered unpaid) → order detail. */
public class OrderFlowTest extends AppTestBase {

    @Test
    public void courseDetailOpensOrderInfoPricedFromProduct() throws Exception {
        OrderSetup.login();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()).setup().get();
        // The buy button stays useless until the product price has loaded into the bottom bar.
        waitFor(() -> text(detail, R.id.buttom_tela_money).equals("999"));
        detail.findViewById(R.id.buttom_tela_buy).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.course_detail_recy);
        // The buy dialog lists products by label; choosing one starts order info with that
        // product's ID.
        click(rows, "全程提分");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("P120-1", next.getStringExtra("productID"));

        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, next).setup().get();
        waitFor(() -> text(info, R.id.order_service_name).equals("高考英语全程提分"));
        waitFor(() -> text(info, R.id.order_info_productmoney).equals("¥ 999"));
        // The payable total starts with a leading space, unlike the product line, and with no
        // coupon the coupon row is gone.
        assertEquals(" 999", text(info, R.id.order_info_money));
        assertEquals(View.GONE, info.findViewById(R.id.order_conpoumoney_rela).getVisibility());
        // no address yet: the order is refused
        info.findViewById(R.id.submit_order).performClick();
        assertEquals("请输入地址", toast());
        assertNull(shadowOf(info).getNextStartedActivity());
        // a settlement the server refuses shows no coupon row
        OrderInfoActivity refused = Robolectric.buildActivity(OrderInfoActivity.class, next.putExtra("serviceID", "P0")).setup().get();
        waitFor(() -> toast().equals("没有这个课程"));
        assertFalse(refused.findViewById(R.id.order_conpoumoney_rela).isShown());
    }

    @Test
    public void promoCodeRefusedThenAppliedToSettlement() throws Exception {
        OrderSetup.login();
        OrderInfoActivity info = orderInfo("P90", "P90-1");
        info.findViewById(R.id.choice_order_promo_code).performClick();
        Intent promoIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        PromoCodeActivity promo = Robolectric.buildActivity(PromoCodeActivity.class, promoIntent).setup().get();
        EditText code = promo.findViewById(R.id.promo_edit);
        code.setText("NOPE");
        promo.findViewById(R.id.promo_sure).performClick();
        // An unknown code keeps the promo screen open and shows its error tip in place of
        // returning a result.
        waitFor(() -> text(promo, R.id.promo_error_tip).equals("优惠码无效"));

        code.setText("LISTEN50");
        promo.findViewById(R.id.promo_sure).performClick();
        advanceUntil(promo::isFinishing);
        // 20001 is the result code the promo screen finishes with on an accepted code; the result
        // is fed to order info by hand.
        assertEquals(20001, shadowOf(promo).getResultCode());
        shadowOf(info).receiveResult(promoIntent, 20001, shadowOf(promo).getResultIntent());
        // The settlement is fetched again with the coupon, showing the reduced total and making
        // the coupon row visible with its 50 off.
        waitFor(() -> text(info, R.id.order_detail_ordermoney).equals("¥ 249"));
        assertEquals("- ¥ 50", text(info, R.id.order_conpoumoney));
        assertEquals(View.VISIBLE, info.findViewById(R.id.order_conpoumoney_rela).getVisibility());
    }

    @Test
    public void shippingAddressPickedSavedAndShownInSettlement() throws Exception {
        OrderSetup.login();
        OrderInfoActivity info = orderInfo("P120", "P120-1");
        info.findViewById(R.id.add_order_address).performClick();
        Intent shipIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        ShippingAdressActivity ship = Robolectric.buildActivity(ShippingAdressActivity.class, shipIntent).setup().get();
        // saving with no name is refused
        ship.findViewById(R.id.shipping_sure).performClick();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.account_describe_tv);
        assertEquals("请输入收货人姓名", tip.getText().toString());

        ((EditText) ship.findViewById(R.id.shipping_name)).setText("张三");
        ((EditText) ship.findViewById(R.id.shipping_phone)).setText("13900001111");
        tap(ship.findViewById(R.id.shipping_check_pick)); // a new user opens the region picker by its hint
        Dialog pickDialog = ShadowDialog.getLatestDialog();
        AddressPickerView picker = pickDialog.findViewById(R.id.adress_pick);
        // The picker's child 0 holds the level tabs and child 1 the region list; the loop below
        // depends on this order.
        RecyclerView regions = (RecyclerView) picker.getChildAt(1);
        ViewGroup tabs = (ViewGroup) picker.getChildAt(0);
        String[] names = {"北京市", "北京市", "东城区", "景山街道"};
        // Four levels are picked in turn: each click loads the next level's regions and shows its
        // tab, which the next round waits for before searching.
        for (int level = 0; level < names.length; level++) {
            String name = names[level];
            waitFor(() -> has(regions, name));
            click(regions, name);
            View next = tabs.getChildAt(level + 1); // the next level's tab shows once its regions are listed
            waitFor(() -> next.getVisibility() == View.VISIBLE);
        }
        settle();
        // Clicking the last tab after the final level closes the pick, and the field then shows
        // the four names joined together.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        assertEquals("北京市北京市东城区景山街道", text(ship, R.id.shipping_check_pick));
        ((EditText) ship.findViewById(R.id.shipping_detail_address)).setText("景山前街4号");
        ship.findViewById(R.id.shipping_sure).performClick();
        // Saving goes to the server first, so the screen finishes only after that answer arrives.
        waitFor(ship::isFinishing);

        shadowOf(info).receiveResult(shipIntent, shadowOf(ship).getResultCode(), shadowOf(ship).getResultIntent());
        // the settlement reloaded from the server shows the stored address
        waitFor(() -> text(info, R.id.order_name_phone).equals("张三  13900001111"));
        assertEquals("北京市北京市东城区景山街道景山前街4号", text(info, R.id.order_detail_address));
    }

    @Test
    public void alipayCommitsUnpaidOrderAndOpensDetail() throws Exception {
        String userID = OrderSetup.login();
        OrderSetup.saveAddress();
        OrderPayActivity pay = orderPay();
        assertEquals("确认支付 ¥ 999", text(pay, R.id.sure_pay_order));
        assertEquals("支付宝", text(pay, R.id.alipay_name));
        pay.findViewById(R.id.sure_pay_order).performClick();
        // The button is disabled at once on click, so a second tap cannot commit a second order
        // while the first is still in flight.
        assertFalse(pay.findViewById(R.id.sure_pay_order).isEnabled()); // no second commit while the first runs
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it on the next line.
        advanceUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Shop.Order order = StandInServer.state().shop.order(next.getStringExtra("orderID"));
        assertEquals(userID, order.userID);
        assertEquals("AliPayApp", order.payInvoker);
        // The stored amount is the shown 999 times 100, i.e. 99900.
        assertEquals(99900, order.orderAmount);
        assertEquals(Shop.UNPAID, order.payStatus);
        assertEquals("张三", order.deliveryInfo.get("consignee").getAsString());
    }

    @Test
    public void weChatPayAnswersUnpaidAndStaysOnPayScreen() throws Exception {
        OrderSetup.login();
        OrderSetup.saveAddress();
        OrderPayActivity pay = orderPay();
        pay.findViewById(R.id.wxpay_check).performClick();
        pay.findViewById(R.id.sure_pay_order).performClick();
        // The button is enabled again once the payment call returns, and the WeChat answer intent
        // is queued by then.
        waitFor(() -> pay.findViewById(R.id.sure_pay_order).isEnabled());
        // WeChat answers by starting the app's WXPayEntryActivity, which shows the failure and closes
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        assertEquals("支付失败", toast());
        // Two seconds of looper time give any delayed navigation a chance to run; none may follow,
        // so the pay screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(pay).getNextStartedActivity());
        Shop.Order order = StandInServer.state().shop.order("OD100001");
        assertEquals("WeiXinApp", order.payInvoker);
        assertEquals(Shop.UNPAID, order.payStatus);
    }

    @Test
    public void orderDetailPollsUnpaidOrderThenShowsRepay() throws Exception {
        OrderSetup.login();
        OrderSetup.saveAddress();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, committedOrder()).setup().get();
        // The detail page polls the order status with delayed messages; advanceUntil runs them
        // until the unpaid order reads as failed.
        advanceUntil(() -> text(detail, R.id.order_detail_status).equals("支付失败"));
        assertEquals("重新支付 ¥ 999", text(detail, R.id.orders_detail_bottom_tv));
        assertEquals("张三 13900001111", text(detail, R.id.order_detail_phone));
        // The class QR code, slogan and tips belong to paid orders and must stay hidden for this
        // one.
        for (int paidOnly : new int[] {R.id.order_class_qrcode, R.id.order_class_slogan, R.id.order_class_tips}) {
            assertFalse(detail.findViewById(paidOnly).isShown()); // the paid order's class group stays hidden
        }
        // leaving an unpaid order just closes the page
        assertTrue(inSight(detail.findViewById(R.id.orders_detail_bottom_tv)));
        tap(detail.findViewById(R.id.orders_detail_bottom_tv));
        assertTrue(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void orderPaidWhilePollingShowsSuccessAndStartsStudy() throws Exception {
        OrderSetup.login();
        OrderSetup.saveAddress();
        Intent intent = committedOrder();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        settle();
        // The stored order is changed to paid directly, after the first poll, so the next poll
        // must pick up the change.
        StandInServer.state().shop.order(intent.getStringExtra("orderID")).payStatus = Shop.PAID; // test code only
        advanceUntil(() -> text(detail, R.id.order_detail_status).equals("报名成功"));
        assertEquals("开始学习", text(detail, R.id.orders_detail_bottom_tv));
        assertTrue(detail.findViewById(R.id.order_class_qrcode).isShown());
        detail.findViewById(R.id.orders_detail_bottom_tv).performClick();
        Intent main = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Starting study returns to MainActivity with the order's service ID, P120.
        assertEquals("P120", main.getStringExtra("service_id"));
    }

    // ------------------------------------------------------------------ the app's own steps

    private static OrderInfoActivity orderInfo(String serviceID, String productID) throws Exception {
        // An empty coupon code and address ID 0 open the screen with no coupon and no chosen
        // address.
        Intent intent = new Intent().putExtra("couponCode", "").putExtra("serviceID", serviceID)
                .putExtra("productID", productID).putExtra("userAddressID", 0);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // A non-empty service name shows the settlement has loaded, so callers can read prices
        // from it.
        waitFor(() -> text(info, R.id.order_service_name).length() > 0);
        return info;
    }

    /** Order info of P120 with the saved address, then its submit button: the pay screen. */
    private static OrderPayActivity orderPay() throws Exception {
        OrderInfoActivity info = orderInfo("P120", "P120-1");
        // Waiting for the name and phone makes sure the saved address is loaded; submitting
        // earlier would be refused for a missing address.
        waitFor(() -> text(info, R.id.order_name_phone).length() > 0);
        info.findViewById(R.id.submit_order).performClick();
        return Robolectric.buildActivity(OrderPayActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    /** The order detail intent the pay screen starts after an Alipay payment (answered unpaid). */
    private static Intent committedOrder() throws Exception {
        OrderPayActivity pay = orderPay();
        pay.findViewById(R.id.sure_pay_order).performClick();
        // Alipay in the test setup answers unpaid, and the pay screen then opens order detail,
        // whose intent is taken and returned.
        advanceUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return shadowOf(pay).getNextStartedActivity();
    }

    // ------------------------------------------------------------------ looking and tapping

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Toasts here use a custom view, so the message is read from its tip_tv text view rather
        // than from the toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tip_tv)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // Exact 1080×4000 specs force a full measure and layout, so rows exist as children before
        // row() searches them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static boolean has(RecyclerView list, String label) {
        layout(list);
        return row(list, label) != null;
    }

    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Region rows are plain TextViews, while course rows carry their label in
            // course_type_tv; both kinds are matched by label.
            TextView title = child instanceof TextView ? (TextView) child : child.findViewById(R.id.course_type_tv);
            if (title != null && label.equals(title.getText().toString())) {
                // Course rows return their course_type_rl layout, which is the view the click has
                // to reach.
                return child instanceof TextView ? child : child.findViewById(R.id.course_type_rl);
            }
        }
        // Null means the label is not laid out; click() would then fail, so callers wait with
        // has() first.
        return null;
    }

    private static void click(RecyclerView list, String label) {
        layout(list);
        row(list, label).performClick();
    }

    /** Like waitFor, but lets the app's delayed messages (pay result, status polls) come due. */
    private static void advanceUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 250 ms looper time give about 75 s of app time, with 20 ms of real
        // sleep each round for work off the main thread.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        // The condition is checked once more so a timeout fails the test with the message "timed
        // out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
