/*
 * Opens the demo's exit screen twice. Closing it reports a cancelled exit to the demo at once and
 * finishes the screen. Confirming it finishes the screen and reports the exit only after some
 * looper time has passed.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.os.Looper;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.ContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameExitTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void stayAndExitAnswersReachTheDemo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv = main.findViewById(R.id.tv_main);
        // The exit button is used only after init has succeeded.
        TestSupport.waitUntil(() -> tv.getText().toString().contains("初始化成功"));

        main.findViewById(R.id.btn_exit).performClick();
        ContainerActivity exit = TestSupport.next(main, ContainerActivity.class);
        TestSupport.view(exit, "image_gameexit_close_trl").performClick();
        // The cancel answer reaches the demo text synchronously, with no looper pumping needed.
        assertEquals("取消退出", tv.getText().toString());
        assertTrue(exit.isFinishing());

        main.findViewById(R.id.btn_exit).performClick();
        exit = TestSupport.next(main, ContainerActivity.class);
        TestSupport.view(exit, "bt_gameexit_ok_trl").performClick();
        assertTrue(exit.isFinishing());
        // The exit answer runs later than the click; 600 ms of looper time lets it run and update
        // the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("执行游戏退出", tv.getText().toString());
    }
}
