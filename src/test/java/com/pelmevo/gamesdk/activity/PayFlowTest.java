/*
 * Walks the SDK's pay flows from the demo. These cover the pay screen, the server-signed order
 * opened as a browser page or a mini program, and coupons. They also cover the paid-order records
 * in the user centre, and the login, amount and real-name checks that keep the pay screen from
 * opening. Most tests log in their own fresh account through DemoLogin. Each test starts with
 * opensuser and openfcm at 0. An order only reports as complete after markPaid sets the paid flag
 * on the server's own record by reflection.
 */
package com.pelmevo.gamesdk.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.DemoLogin;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.mvc.view.RealNameTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    @Before
    public void noRealNameNeeded() {
        // The server is shared across test classes, and tests here set openfcm to 1; resetting
        // before every test keeps that value from leaking into the next one.
        TestSupport.server().opensuser = 0;
        TestSupport.server().openfcm = 0;
    }

    /** The demo's pay button with this amount; returns the pay screen it opened. */
    private static PayActivity pay(MainActivity demo, String amount) {
        ((EditText) demo.findViewById(R.id.et_picet)).setText(amount);
        // The pay screen may be queued later than the click, so the looper is pumped until an
        // intent appears; next then consumes that intent and builds the PayActivity from it.
        demo.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> shadowOf(demo).peekNextStartedActivity() != null);
        return TestSupport.next(demo, PayActivity.class);
    }

    /** Pays on the pay screen (the server signs, the pay page opens); returns the server's order id. */
    private static String startPaying(PayActivity page) {
        // Committing asks the server to sign the order; the reply starts an ACTION_VIEW intent
        // whose data URI carries the server's orderid query parameter, which is returned as the
        // order id.
        TestSupport.view(page, "bt_commit_trl").performClick();
        TestSupport.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData().getQueryParameter("orderid");
    }

    private static void markPaid(String orderid) throws Exception {
        // The server keeps orders in a private map field named orders, keyed by order id; setting
        // the order's private boolean paid to true makes the next status check see it paid. An
        // unknown id gives a null order, and getClass then throws.
        Field f = TestSupport.server().getClass().getDeclaredField("orders");
        f.setAccessible(true);
        Object order = ((Map<?, ?>) f.get(TestSupport.server())).get(orderid);
        Field paid = order.getClass().getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(order, true);
    }

    @Test
    public void weChatPaysInItsMiniProgramAndItsReturnChecksTheOrder() throws Exception {
        // Both WeChat settings are put on the server before login; the test expects the
        // mini-program id to come back as the launch intent's userName extra.
        TestSupport.server().wxAppId = "wx0000000000000001";
        TestSupport.server().wxMiniProgram = "gh_000000000001";
        MainActivity demo = DemoLogin.loggedInDemo("payer06");
        TextView tv = demo.findViewById(R.id.tv_main);
        PayActivity page = pay(demo, "600");
        // The WeChat row is selected before committing, so the commit starts the mini-program
        // launch rather than the ACTION_VIEW page that startPaying expects.
        TestSupport.view(page, "rl_weixin_trl").performClick();
        TestSupport.view(page, "bt_commit_trl").performClick();
        TestSupport.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent launch = shadowOf(page).getNextStartedActivity();
        assertEquals("gh_000000000001", launch.getStringExtra("userName"));
        // No WeChat app on this device: the library hands nothing to the screen, which closes.
        WXBackactivity back = Robolectric.buildActivity(WXBackactivity.class, launch).setup().get();
        assertTrue(back.isFinishing());
        // Passing an empty WXLaunchMiniProgram.Resp to onResp makes the SDK check the order; since
        // it was never marked paid, the demo text ends up starting with 取消支付.
        back.onResp(new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp());
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("取消支付"));
    }

    @Test
    public void orderIsOnlyCompleteWhenTheServerHasItPaid() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("payer01");
        TextView tv = demo.findViewById(R.id.tv_main);
        PayActivity page = pay(demo, "600");
        // texts wraps each shown text in brackets, so [￥6.00] is the price shown for amount 600:
        // the amount is in hundredths, 600 / 100 = 6.00.
        String screen = TestSupport.texts(page.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[黄金月卡]") && screen.contains("[￥6.00]"));
        // Closing the pay screen without paying reports a cancel to the demo and finishes the
        // screen.
        TestSupport.view(page, "rl_guanbi_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("取消支付"));
        assertTrue(page.isFinishing());
        // Cleared so the next wait for 取消支付 cannot match the earlier cancel message.
        tv.setText("");
        page = pay(demo, "600");
        startPaying(page);
        // A second commit after the page opened checks the order with the server; still unpaid, it
        // reports a cancel and finishes the screen.
        TestSupport.view(page, "bt_commit_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("取消支付"));
        assertEquals("取消支付  orderId==020718544221118", tv.getText().toString());
        assertTrue(page.isFinishing());

        // In the third round the order is marked paid between opening the page and the second
        // commit, so the check reports 支付完成 with that same order id.
        page = pay(demo, "600");
        String orderid = startPaying(page);
        markPaid(orderid);
        TestSupport.view(page, "bt_commit_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("支付完成"));
        assertEquals("支付完成 orderId==" + orderid, tv.getText().toString());
    }

    @Test
    public void badAmountOrMissingRealNameOpenNoPayScreen() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("payer02");
        ((EditText) demo.findViewById(R.id.et_picet)).setText("abc");
        // A non-numeric amount is refused with a toast carrying code 1001, and no screen is
        // awaited.
        demo.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> DemoLogin.toast().contains("金额不正确(1001)"));
        // With openfcm at 1 and this account not verified, the pay button opens a
        // ContainerActivity with intent_type 19 instead of PayActivity.
        TestSupport.server().openfcm = 1;
        ((EditText) demo.findViewById(R.id.et_picet)).setText("600");
        demo.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> shadowOf(demo).peekNextStartedActivity() != null);
        Intent next = shadowOf(demo).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(19, next.getIntExtra("intent_type", 0));
    }

    /** With real names required, a verified account without a phone binds one from the pay prompt. */
    @Test
    public void verifiedAccountBindsAPhoneBeforePaying() throws Exception {
        // openfcm is raised before login so the account logs in under it; the real-name form is
        // then opened and submitted through the RealNameTest helpers.
        TestSupport.server().openfcm = 1;
        MainActivity demo = DemoLogin.loggedInDemo("payer07");
        TextView tv = demo.findViewById(R.id.tv_main);
        RealNameTest.submit(RealNameTest.openForm(demo), "张三", "110101199003071233");
        TestSupport.waitUntil(() -> tv.getText().toString().equals("实名认证成功"));
        // Cleared so the later wait for the same success text only matches the one that follows
        // the phone binding.
        tv.setText("");

        ((EditText) demo.findViewById(R.id.et_picet)).setText("600");
        demo.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> shadowOf(demo).peekNextStartedActivity() != null);
        // With the account verified but no phone bound, pay opens a prompt page; its
        // tv_autonym_card entry opens a PayActivity bind page rather than the pay screen.
        ContainerActivity prompt = TestSupport.next(demo, ContainerActivity.class);
        TestSupport.view(prompt, "tv_autonym_card").performClick();
        PayActivity bind = TestSupport.next(prompt, PayActivity.class);
        // enterSmsCode types the phone, taps send, waits until the server has recorded a code for
        // that phone, and types it in.
        TestSupport.enterSmsCode(bind, "13700000012", "et_phone_jjyx", "tv_send_identi1_jjyx", "et_identi1_jjyx");
        TestSupport.view(bind, "bt_bund_commit1_jjyx").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().equals("实名认证成功"));
        assertTrue(bind.isFinishing());
        // Once the phone is bound, the user held by the SDK's init helper reports user type 3.
        assertEquals(3, PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser().getUserType());
    }

    @Test
    public void payNeedsALoginAndAnItemName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a login the pay button shows its toast at once, so the toast is read without
        // pumping the looper.
        demo.findViewById(R.id.btn_pay).performClick();
        assertTrue(DemoLogin.toast(), DemoLogin.toast().contains("请先登录"));
        demo = DemoLogin.loggedInDemo("payer03");
        // A PayData with only an amount set is refused by pay with a toast (支付参数不齐).
        PayData data = new PayData();
        data.setAmount("600");
        PelmevoGamesApi.getInstance().pay(demo, data);
        assertTrue(DemoLogin.toast(), DemoLogin.toast().contains("支付参数不齐"));
    }

    @Test
    public void chosenCouponLowersThePrice() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("payer04");
        // The coupon is granted after login but before the pay screen opens, so the screen's
        // coupon list can offer it; choosing it drops the shown price from ￥6.00 to ￥5.00, as
        // asserted below.
        TestSupport.server().grantCoupon("payer04", 1, 500, 7);
        PayActivity page = pay(demo, "600");
        TestSupport.view(page, "rl_coupon_trl").performClick();
        PayActivity coupons = TestSupport.next(page, PayActivity.class);
        ListView list = TestSupport.view(coupons, "lv_chose_trl");
        // The account is fresh, so the coupon list's first row is the coupon granted here;
        // clicking its checkbox selects it.
        list.getChildAt(0).findViewById(TestSupport.id("cb_chose_trl")).performClick();
        TestSupport.view(coupons, "bt_commit_trl").performClick();
        assertTrue(coupons.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so the coupon
        // page's result code and intent are handed to the pay screen through receiveResult.
        shadowOf(page).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("￥5.00", ((TextView) TestSupport.view(page, "tv_price_trl")).getText().toString());
    }

    @Test
    public void recordsListThePaidOrdersOfTheChosenMonth() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("payer05");
        // Two orders are made: the 600 one is marked paid and the 1200 one is left unpaid, so the
        // records must list the first and not the second.
        String paid = startPaying(pay(demo, "600"));
        markPaid(paid);
        String unpaid = startPaying(pay(demo, "1200"));
        // intent_type 7 opens the user centre; waiting for the account name on screen lets the
        // centre's server reply land before its records entry is used.
        PayActivity centre = Robolectric.buildActivity(PayActivity.class,
                new Intent(demo, PayActivity.class).putExtra("intent_type", 7)).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(centre.getWindow().getDecorView()).contains("payer05"));
        TestSupport.view(centre, "rl_payed_trl").performClick();
        PayActivity records = TestSupport.next(centre, PayActivity.class);
        TestSupport.waitUntil(() -> TestSupport.texts(records.getWindow().getDecorView()).contains(paid));
        String screen = TestSupport.texts(records.getWindow().getDecorView());
        // The paid order shows as [￥6.00] and again beside its pay-method label, and the unpaid
        // order's id must not appear anywhere.
        assertTrue(screen, screen.contains("[￥6.00]") && screen.contains("支付宝 ￥6.00") && !screen.contains(unpaid));

        // Today is taken at UTC+8; the records are expected to be empty for this month a year ago
        // and to hold the paid order for this month.
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(8));
        for (int year : new int[]{today.getYear() - 1, today.getYear()}) {
            TestSupport.view(records, "tv_chose").performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months are 0-based, hence getMonthValue() - 1; day 1 picks the
            // start of the month.
            dialog.updateDate(year, today.getMonthValue() - 1, 1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            View none = TestSupport.view(records, "tv_none");
            // tv_none must be visible exactly when the chosen year is last year. The label shows
            // the month without padding, so month 3 of year Y reads Y-3.
            TestSupport.waitUntil(() -> (none.getVisibility() == View.VISIBLE) == (year < today.getYear()));
            assertEquals(year + "-" + today.getMonthValue(), ((TextView) TestSupport.view(records, "tv_chose")).getText().toString());
        }
        // After switching back to this year, the paid order is listed again.
        assertTrue(TestSupport.texts(records.getWindow().getDecorView()).contains(paid));
    }
}
