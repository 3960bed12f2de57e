package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.DemoLogin;
import com.pelmevo.gamesdk.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    @Before
    public void noRealNameNeeded() {
        TestSupport.server().opensuser = 0;
        TestSupport.server().openfcm = 0;
    }

    @After
    public void restore() {
        TestSupport.server().openfcm = 1;
    }

    /** The demo's pay button with this amount; returns the pay screen it opened. */
    private static PayActivity pay(MainActivity demo, String amount) {
        ((EditText) demo.findViewById(R.id.et_picet)).setText(amount);
        demo.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> shadowOf(demo).peekNextStartedActivity() != null);
        return TestSupport.next(demo, PayActivity.class);
    }

    /** Pays on the pay screen (the server signs, the pay page opens); returns the server's order id. */
    private static String startPaying(PayActivity page) {
        TestSupport.view(page, "bt_commit_trl").performClick();
        TestSupport.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData().getQueryParameter("orderid");
    }

    private static void markPaid(String orderid) throws Exception {
        Field f = TestSupport.server().getClass().getDeclaredField("orders");
        f.setAccessible(true);
        Object order = ((Map<?, ?>) f.get(TestSupport.server())).get(orderid);
        Field paid = order.getClass().getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(order, true);
    }

    @Test
    public void orderIsOnlyCompleteWhenTheServerHasItPaid() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("payer01");
        TextView tv = demo.findViewById(R.id.tv_main);
        PayActivity page = pay(demo, "600");
        String screen = TestSupport.texts(page.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[黄金月卡]") && screen.contains("[￥6.00]"));
        startPaying(page);
        TestSupport.view(page, "bt_commit_trl").performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("取消支付"));
        assertEquals("取消支付  orderId==020718544221118", tv.getText().toString());
        assertTrue(page.isFinishing());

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
        demo.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> DemoLogin.toast().contains("金额不正确(1001)"));
        TestSupport.server().openfcm = 1;
        ((EditText) demo.findViewById(R.id.et_picet)).setText("600");
        demo.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> shadowOf(demo).peekNextStartedActivity() != null);
        Intent next = shadowOf(demo).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(19, next.getIntExtra("intent_type", 0));
    }
}
