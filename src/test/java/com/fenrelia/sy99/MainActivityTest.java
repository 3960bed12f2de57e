/*
 * Starts the demo MainActivity against the shared test server and checks that the SDK's
 * initialisation result appears on its main text view. READ_PHONE_STATE is granted before each
 * test so the demo starts with that permission held.
 */
package com.fenrelia.sy99;

import android.widget.TextView;

import com.pelmevo.gamesdk.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @org.junit.Before
    public void grantPhoneState() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void startInitialisesTheSdk() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView tv = activity.findViewById(R.id.tv_main);
        // The init reply is awaited by pumping the looper until the text mentions 初始化, which
        // matches a success or a failure message; only then is the exact success text compared.
        TestSupport.waitUntil(() -> tv.getText().toString().contains("初始化"));
        assertEquals("sdk 初始化成功", tv.getText().toString());
    }
}
