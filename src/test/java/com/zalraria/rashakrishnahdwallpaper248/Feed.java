/*
 * Lets tests start the feed before any activity reads wallpapers.url. They can then wait for
 * background loads to post their results to the main thread.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import feed.FeedServer;

import java.util.function.BooleanSupplier;

/** Test helpers: the feed stand-in, and waiting for loads from it. */
final class Feed {

    /** Starts the feed stand-in and points the app's wallpapers.url setting at it. */
    static void serve() throws Exception {
        FeedServer.start();
        System.setProperty("wallpapers.url", FeedServer.FEED_URL);
    }

    /** Runs the main looper until the condition holds, for 20 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper runs posted tasks only when idled, so each pass drains
            // them and then sleeps 20 ms for background threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more, so a condition met on the final pass still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
