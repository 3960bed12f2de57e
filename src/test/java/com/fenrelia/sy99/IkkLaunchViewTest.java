/*
 * Checks, with Robolectric's paused main looper, that the splash activity starts MainGameActivity
 * and finishes itself once two seconds of looper time have passed, and not before.
 */
package com.fenrelia.sy99;

import android.os.Looper;

import com.ky.game.MainGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IkkLaunchViewTest {
    @Test
    public void splashOpensTheGameAfterTwoSeconds() {
        IkkLaunchView splash = Robolectric.buildActivity(IkkLaunchView.class).setup().get();
        // At 1900 ms of looper time the delayed launch has not run yet, so no intent is queued;
        // peek leaves the queue as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Another 200 ms brings the clock to 2100 ms, past the two-second mark, so the posted
        // launch runs and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainGameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
