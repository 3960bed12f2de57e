/*
 * Checks, under Robolectric, when the SDK shows its notice page. Before any login, asking for the
 * notice only raises a toast telling the player to log in, and no activity starts. After a login
 * while the server holds notice text, the SDK queues a ContainerActivity whose web view loads the
 * server's /page/notice, and whose close button finishes it. The second test sets the notice text
 * on the object returned by TestSupport.server() and resets it afterwards.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.view.floatwindow.FloatBallTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class; its return value is not used.
        TestSupport.server();
    }

    @Test
    public void noticeBeforeLoginAsksToLogIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv = main.findViewById(R.id.tv_main);
        // The demo writes the init-success text into tv_main, and openNotice is called only after
        // that appears.
        TestSupport.waitUntil(() -> tv.getText().toString().contains("初始化成功"));
        PelmevoGamesApi.getInstance().openNotice(main);
        // Without a login no page may start: the queue of started activities must be empty.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The toast uses a custom layout, so its text is read from the tv_toast_trl view inside
        // it, not from the toast's own message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(TestSupport.id("tv_toast_trl"));
        assertEquals("请先登录", toast.getText().toString());
    }

    @Test
    public void loginWithANoticeOpensTheNoticePage() throws Exception {
        TestSupport.server().notice = "今晚维护";
        try {
            ActivityController<MainActivity> demo = FloatBallTest.loggedIn("noticeman", "secret1");
            Intent intent;
            // Login can start several activities, so intents are taken off the queue until one has
            // intent_type 26; if none does, getNextStartedActivity returns null and the test fails
            // with an exception.
            do {
                intent = shadowOf(demo.get()).getNextStartedActivity();
            } while (intent.getIntExtra("intent_type", 0) != 26);
            ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            WebView web = TestSupport.view(page, "web_webview");
            assertEquals(TestSupport.server().getBaseUrl() + "/page/notice", shadowOf(web).getLastLoadedUrl());
            TestSupport.view(page, "rl_guanbi_jjyx").performClick();
            assertTrue(page.isFinishing());
            demo.destroy();
        } finally {
            // Runs even when an assertion fails, so the notice text set above does not outlive
            // this test.
            TestSupport.server().notice = "";
        }
    }
}
