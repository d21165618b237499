/*
 * Checks that the splash screen draws edge to edge and starts the start screen, finishing itself,
 * only once the main looper's clock passes three seconds.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WallSplashActivityTest {

    @Test
    public void splashOpensStartScreenAfterThreeSeconds() {
        WallSplashActivity splash = Robolectric.buildActivity(WallSplashActivity.class).setup().get(); // takes ~100 ms of the clock
        assertEquals(Color.TRANSPARENT, splash.getWindow().getStatusBarColor()); // edge-to-edge

        // With setup's time, the clock now stands near 2.6 s, so no activity may have started yet.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // This brings the clock to about 3.1 s, so the delayed start has run and the next started
        // intent should name WallStartActivity.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(WallStartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
