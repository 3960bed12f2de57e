/*
 * Drives the PelmevoGamesApi singleton through the demo activity. Init with an empty app id
 * reports an error through its callback. A logged-in demo syncs role data, rejects a role with a
 * bad zone id with a toast, and logs out. A second logged-in demo is then forced offline through a
 * dialog. Before any test runs, the shared server is started once with opensuser set to 0.
 */
package com.pelmevo.gamesdk;

import android.app.Dialog;
import android.widget.TextView;

import com.fenrelia.sy99.MainActivity;
import com.fenrelia.sy99.R;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.SDKConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PelmevoGamesApiTest {
    @BeforeClass
    public static void startServer() {
        // Calling server() here also starts the shared server if no earlier test class has started
        // it.
        TestSupport.server().opensuser = 0;
    }

    @Test
    public void initWithoutAppidReports16() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity demo = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        final int[] got = new int[2];
        // The callback has run before initSdk returns, since got is read straight after without
        // pumping the looper; an empty app id gives type -2 and code 16.
        PelmevoGamesApi.getInstance().initSdk(demo, new SDKConfig(""), (type, code) -> {
            got[0] = type;
            got[1] = code;
        });
        assertEquals(-2, got[0]);
        assertEquals(16, got[1]);
    }

    @Test
    public void roleSyncLogoutAndForcedOfflineReachTheGame() throws Exception {
        MainActivity demo = DemoLogin.loggedInDemo("core01");
        TextView tv = demo.findViewById(R.id.tv_main);

        demo.findViewById(R.id.btn_role).performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().equals("同步游戏数据成功"));

        GameRoleData bad = new GameRoleData();
        bad.setSid("s1");
        PelmevoGamesApi.getInstance().synchroniGameData(demo, bad);
        assertTrue(DemoLogin.toast().contains("区服必须是正整数"));

        demo.findViewById(R.id.btn_logout).performClick();
        TestSupport.waitUntil(() -> tv.getText().toString().startsWith("sdk 点击退出"));
        assertEquals(ContainerActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());

        // A second account is logged in on a fresh demo, so the forced-offline dialog answers to
        // that demo; tapping its OK button reports a logout to it at once, without pumping the
        // looper.
        TextView tv2 = DemoLogin.loggedInDemo("core02").findViewById(R.id.tv_main);
        PelmevoGamesApi.getInstance().forcedOffline("账号在别处登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("账号在别处登录"));
        dialog.findViewById(TestSupport.id("tv_ok_trl")).performClick();
        assertTrue(tv2.getText().toString().startsWith("sdk 点击退出"));
    }
}
