/*
 * Runs the whole host flow against the test server in one Robolectric test. The factory is loaded
 * by class name, given the game activity, and then driven through init, login on the SDK's own
 * screen, pay, role data, logout and exit. Each step waits until the host's recorded calls list
 * shows the expected entry. Screens the SDK opens are taken from the game activity's
 * started-activity list in order, so that list is drained between steps.
 */
package com.fenrelia.channel.proxy;

import android.app.Activity;
import android.widget.TextView;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;
import com.ky.game.MainGameActivity;
import com.pelmevo.gamesdk.TestSupport;
import com.pelmevo.gamesdk.activity.ContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.robolectric.Shadows.shadowOf;

/** The host's part: loads the plug-in through its factory and drives it; KYPlatform prints each callback. */
@RunWith(RobolectricTestRunner.class)
public class FenreliaProxyFactoryTest {
    @BeforeClass
    public static void startServer() {
        // Set on the shared server once, before any test in the class runs.
        TestSupport.server().opensuser = 0;
    }

    @Test
    public void hostLogsInPaysSendsRoleLogsOutAndExits() throws Exception {
        TestSupport.post("/user/register", "appid=androidtt&username=host01&passwd=secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        KYPlatform.setActivity(game);
        final KYPlatform host = KYPlatform.getInstance();
        // Loaded by name through reflection, as a host finds the plug-in; providerProxy gives the
        // SDK interface that is driven below.
        IFenreliaSDK sdk = ((com.fenrelia.IProxyPlatform) Class.forName("com.fenrelia.channel.proxy.FenreliaProxyFactory")
                .newInstance()).providerProxy();
        sdk.setActivity(game);

        sdk.onCreate(null);
        // Waits until the host has recorded the entry 2000:true after onCreate.
        TestSupport.waitUntil(() -> host.calls.contains("2000:true"));

        sdk.showLogin("");
        TestSupport.idleFor(300);
        // The login screen is the next ContainerActivity the game activity started.
        ContainerActivity login = TestSupport.next(game, ContainerActivity.class);
        ((TextView) TestSupport.view(login, "et_login_name_trl")).setText("host01");
        ((TextView) TestSupport.view(login, "et_login_passwrod_trl")).setText("secret1");
        TestSupport.view(login, "bt_login_gologin_trl").performClick();
        // Login counts as done once the last recorded call has code 2001 and carries a uid.
        TestSupport.waitUntil(() -> last(host).startsWith("2001:") && last(host).contains("uid="));

        sdk.showPay("{\"account\":\"host01\",\"billNO\":\"B1\",\"serverId\":\"1\",\"payNum\":\"6\",\"produceId\":\"p1\",\"descript\":\"gem\",\"roleId\":\"r1\",\"nick\":\"n1\"}");
        TestSupport.waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        // The pay screen is only checked for having started, then taken off the list so later
        // lookups skip it.
        shadowOf(game).getNextStartedActivity();

        sdk.sendData("{\"cmd\":\"enterGameServer\",\"account\":\"host01\",\"serverId\":\"1\",\"roleId\":\"r1\",\"nick\":\"n1\",\"level\":\"3\",\"createRoleTime\":\"1700000000\"}");
        sdk.loginOut("");
        TestSupport.waitUntil(() -> last(host).startsWith("2006:"));

        // Empties the started-activity list so the next screen found is the one PressBack opens.
        while (shadowOf(game).getNextStartedActivity() != null) {
        }
        sdk.PressBack("");
        TestSupport.idleFor(300);
        ContainerActivity exit = TestSupport.next(game, ContainerActivity.class);
        TestSupport.view(exit, "bt_gameexit_ok_trl").performClick();
        TestSupport.waitUntil(() -> host.calls.contains("102:"));
    }

    private static String last(KYPlatform host) {
        // An empty list gives an empty string, so the startsWith checks inside waitUntil fail
        // instead of throwing.
        return host.calls.isEmpty() ? "" : host.calls.get(host.calls.size() - 1);
    }
}
