/*
 * Tests the SDK's floating ball and the pages it leads to, after a full login through the demo.
 * enterGame drives the login screen end to end: init, name and password, adding and choosing a
 * child account, then waiting for "uid==" in tv_main. loggedIn registers the account first, and
 * openUpgrade first gets a guest account from the server. The tests reach into
 * FloatWindowManager.instance for the ball view, its popup and flags such as hintVisible and
 * accountState. Since that instance is one per process, enterGame destroys any one left over
 * before it builds a new demo. Tests that finish with the demo destroy its controller.
 */
package com.pelmevo.gamesdk.view.floatwindow;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.parser.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class; its return value is not used.
        TestSupport.server();
    }

    /**
     * Registers an account on the stand-in server, starts the demo and logs in through the SDK's
     * login screen, entering the game with a new child account.
     */
    public static ActivityController<MainActivity> loggedIn(String name, String pwd) throws Exception {
        // Name and password go into the form body as they are, with no URL encoding.
        post("/user/register", "username=" + name + "&passwd=" + pwd);
        return enterGame(name, pwd);
    }

    static ActivityController<MainActivity> enterGame(String name, String pwd) throws Exception {
        // The ball is one per process; drop one left by an earlier test's demo that was never destroyed.
        if (FloatWindowManager.instance != null) FloatWindowManager.instance.destroy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> demo = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = demo.get();
        TextView tv = main.findViewById(R.id.tv_main);
        // The login button is only pressed after the demo shows init success.
        TestSupport.waitUntil(() -> tv.getText().toString().contains("初始化成功"));
        main.findViewById(R.id.btn_login).performClick();
        ContainerActivity login = TestSupport.next(main, ContainerActivity.class);
        ((TextView) TestSupport.view(login, "et_login_name_trl")).setText(name);
        ((TextView) TestSupport.view(login, "et_login_passwrod_trl")).setText(pwd);
        TestSupport.view(login, "bt_login_gologin_trl").performClick();
        // The child-account screen is built after the server answers, so the test waits until its
        // add button can be found.
        TestSupport.waitUntil(() -> TestSupport.view(login, "bt_big_user_succeed_add") != null);
        TestSupport.view(login, "bt_big_user_succeed_add").performClick();
        ((TextView) TestSupport.view(login, "et_bt_add_child_jjyx")).setText("child1");
        // Adds a child account named child1, then waits for its row to appear in the list.
        TestSupport.view(login, "bt_add_child_jjyx").performClick();
        TestSupport.waitUntil(() -> TestSupport.view(login, "tv_item_big_user_succeed") != null);
        ((View) TestSupport.view(login, "tv_item_big_user_succeed").getParent()).performClick();
        // The "uid==" marker in the demo's text shows the chosen child account entered the game.
        TestSupport.waitUntil(() -> tv.getText().toString().contains("uid=="));
        // Returns the controller, not the activity, so callers can destroy the demo when they are
        // done.
        return demo;
    }

    static void post(String path, String body) throws Exception {
        TestSupport.post(path, body);
    }

    /** Opens the user centre from the ball's panel, as the player does. */
    static PayActivity openUserCentre(MainActivity main) {
        // Tapping the ball shows the popup panel. The entries are looked up in the popup's content
        // view.
        FloatWindowManager.instance.floatView.performClick();
        View panel = FloatWindowManager.instance.popupWindow.getContentView();
        panel.findViewById(TestSupport.id("ll_zhanghuaq")).performClick();
        return TestSupport.next(main, PayActivity.class);
    }

    @Test
    public void panelShowsGiftHintAndOpensNewsAndComplaintPages() throws Exception {
        // The gift is added before login, so the panel's gift hint can be set once the user is in.
        TestSupport.server().addGift("新手礼包");
        ActivityController<MainActivity> demo = loggedIn("pageman", "secret1");
        // hintVisible stays null until the hint state has loaded, so the hint views are checked
        // only after that.
        TestSupport.waitUntil(() -> FloatWindowManager.instance.hintVisible != null);
        assertEquals(View.VISIBLE, FloatWindowManager.instance.leftPanel.findViewById(TestSupport.id("view_gift_hint")).getVisibility());
        assertEquals(View.GONE, FloatWindowManager.instance.leftPanel.findViewById(TestSupport.id("view_news_hint")).getVisibility());
        String[][] entries = {{"ll_news", "/page/news"}, {"ll_tousu", "/page/complaint"}};
        for (String[] entry : entries) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the ball ignores taps within a second
            // Each round reopens the panel, because choosing an entry starts a page.
            FloatWindowManager.instance.floatView.performClick();
            FloatWindowManager.instance.popupWindow.getContentView().findViewById(TestSupport.id(entry[0])).performClick();
            ContainerActivity page = TestSupport.next(demo.get(), ContainerActivity.class);
            WebView web = TestSupport.view(page, "web_webview");
            // Each entry loads its own path on the server's base URL.
            assertEquals(TestSupport.server().getBaseUrl() + entry[1], shadowOf(web).getLastLoadedUrl());
            TestSupport.view(page, "rl_guanbi_jjyx").performClick();
            assertTrue(page.isFinishing());
        }
        demo.destroy();
    }

    @Test
    public void userCentreOfASessionEndedElsewhereOffersRetry() throws Exception {
        ActivityController<MainActivity> demo = loggedIn("twiceman", "secret1");
        // A second login for the same account from outside the demo, after which the demo's
        // session no longer holds.
        post("/user/login", "username=twiceman&passwd=secret1");
        PayActivity centre = openUserCentre(demo.get());
        // The centre loads its data later, so the test waits for the error view to be found.
        TestSupport.waitUntil(() -> TestSupport.view(centre, "tv_error") != null);
        assertEquals("登录已失效，请重新登录，点击重试", ((TextView) TestSupport.view(centre, "tv_error")).getText().toString());
        // The error text replaces the content area, which is hidden.
        assertEquals(View.GONE, TestSupport.view(centre, "sll_content_trl").getVisibility());
        demo.destroy();
    }

    /** Logs a guest account made by the server in and opens the panel's 账号升级 screen. */
    static ContainerActivity openUpgrade(String device) throws Exception {
        // The server makes a guest account for a device that logs in without a name.
        User guest = JsonParser.parseUser(TestSupport.post("/user/login", "imei=" + device));
        // Logs in with the generated name and password that the server returned for the guest.
        MainActivity main = enterGame(guest.getmName(), guest.getmPass()).get();
        FloatWindowManager.instance.floatView.performClick();
        View panel = FloatWindowManager.instance.popupWindow.getContentView();
        // A guest's panel labels the account entry for upgrading. A registered user's panel shows
        // the personal-centre label checked in ballHidesShowsAndOpensUserCentre.
        assertEquals("账号升级", ((TextView) panel.findViewById(TestSupport.id("tv_zhanghu_trl"))).getText().toString());
        panel.findViewById(TestSupport.id("ll_zhanghuaq")).performClick();
        // For a guest the same entry opens a ContainerActivity, not the PayActivity that
        // openUserCentre expects.
        return TestSupport.next(main, ContainerActivity.class);
    }

    @Test
    public void guestAccountIsUpgradedByNameOrByPhone() throws Exception {
        // Each call uses a new device id, so each upgrade starts from its own guest account.
        ContainerActivity page = openUpgrade("guestphone1");
        ((TextView) TestSupport.view(page, "et_userup_name_trl")).setText("upman");
        ((TextView) TestSupport.view(page, "et_userup_passwrod_trl")).setText("secret1");
        TestSupport.view(page, "bt_userup_go_trl").performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(page.getWindow().getDecorView()).contains("游客账号升级为平台账号upman"));
        // After the upgrade by name, the manager's accountState is 1.
        assertEquals(1, FloatWindowManager.instance.accountState);
        // The new name and password now work for a direct login, whose reply carries code 0.
        assertTrue(TestSupport.post("/user/login", "username=upman&passwd=secret1").contains("\"code\":0"));

        ContainerActivity phonePage = openUpgrade("guestphone2");
        // Switches the upgrade page to its phone form before the code is entered.
        TestSupport.view(phonePage, "tv_userup_gophonelogin_trl").performClick();
        TestSupport.enterSmsCode(phonePage, "13700000009", "et_userupphone_phone_trl", "tv_userupphone_getcode_trl", "et_userupphone_code_trl");
        TestSupport.view(phonePage, "bt_userupphone_go_trl").performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(phonePage.getWindow().getDecorView()).contains("游客账号升级为平台账号13700000009"));
        // After the upgrade by phone, the manager's accountState is 2.
        assertEquals(2, FloatWindowManager.instance.accountState);
    }

    @Test
    public void ballHidesShowsAndOpensUserCentre() throws Exception {
        ActivityController<MainActivity> demo = loggedIn("ballman", "secret1");
        MainActivity main = demo.get();
        FloatView ball = FloatWindowManager.instance.floatView;
        assertTrue(ball.isAttachedToWindow());
        assertEquals(View.VISIBLE, ball.getVisibility());
        // The demo's two buttons toggle the ball between GONE and VISIBLE without detaching it.
        main.findViewById(R.id.btn_hint_ball).performClick();
        assertEquals(View.GONE, ball.getVisibility());
        main.findViewById(R.id.btn_show_ball).performClick();
        assertEquals(View.VISIBLE, ball.getVisibility());

        ball.performClick();
        View panel = FloatWindowManager.instance.popupWindow.getContentView();
        assertTrue(FloatWindowManager.instance.popupWindow.isShowing());
        assertEquals("个人中心", ((TextView) panel.findViewById(TestSupport.id("tv_zhanghu_trl"))).getText().toString());
        panel.findViewById(TestSupport.id("ll_zhanghuaq")).performClick();
        android.content.Intent intent = shadowOf(main).getNextStartedActivity();
        // The centre is opened with intent_type 7. The test builds the PayActivity from that
        // intent itself.
        assertEquals(7, intent.getIntExtra("intent_type", 0));
        PayActivity centre = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView account = TestSupport.view(centre, "tv_account_trl");
        // The account text fills in later, so the test waits until it is not empty.
        TestSupport.waitUntil(() -> account.getText().length() > 0);
        String screen = TestSupport.texts(centre.getWindow().getDecorView());
        // The screen text is passed as the failure message, so a failed check shows all the text
        // that was found.
        assertTrue(screen, screen.contains("[ballman]") && screen.contains("[未绑定]") && screen.contains("[800000000]"));
        demo.destroy();
    }
}
