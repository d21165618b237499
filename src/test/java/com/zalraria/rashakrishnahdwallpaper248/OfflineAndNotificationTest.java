/*
 * Covers WallStartActivity's offline dialog and its daily alarm. The first test switches the
 * shadow ConnectivityManager between no network and its default network. It checks the dialog
 * through Try Again, connectivity broadcasts, stop and destroy. The second test fires the
 * scheduled alarm and inspects the posted notification.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import receiver.ConnectivityReceiver;
import res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineAndNotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void noInternetDialogFollowsConnectivity() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the default connected network can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, NetworkUtil reports offline, so setup shows the dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<WallStartActivity> controller = Robolectric.buildActivity(WallStartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.noInternetDialogTryAgain).performClick();
        // While offline, Try Again only shows a toast and leaves the dialog up; once online, it
        // dismisses the dialog.
        assertEquals("Please Enable Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.noInternetDialogTryAgain).performClick();
        assertFalse(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches the registered ConnectivityReceiver only when the main looper
        // runs.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        ProgressDialog progress = new ProgressDialog(controller.get());
        // The field is set directly so the test can check that stopping the activity dismisses it.
        controller.get().progressDialog = progress;
        progress.show();
        controller.pause().stop();
        assertFalse(progress.isShowing());
        controller.destroy();
        // After destroy, no ConnectivityReceiver may remain registered with the application.
        for (ShadowApplication.Wrapper registered : shadowOf(controller.get().getApplication()).getRegisteredReceivers()) {
            assertFalse(registered.getBroadcastReceiver() instanceof ConnectivityReceiver);
        }
    }

    @Test
    public void dailyAlarmPostsNotificationThatOpensStartScreen() throws Exception {
        Robolectric.buildActivity(WallStartActivity.class).setup();
        // The activity's onCreate scheduled this alarm.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        // Matches the FLAG_IMMUTABLE used when the PendingIntent was created.
        assertTrue(shadowOf(alarm.operation).isImmutable());

        // Sending the PendingIntent broadcasts to NotificationReceiver, whose onReceive runs once
        // the looper is idled.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("my_package_channel_1"));
        // Reads back the notification posted under id 1002.
        Notification posted = shadowOf(notifications).getNotification(1002);
        assertEquals("Fresh Wallpapers Just for You!", shadowOf(posted).getContentTitle());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        // Tapping the notification must start the start screen as an activity, not send a
        // broadcast.
        assertTrue(shadowOf(posted.contentIntent).isActivity());
        assertEquals(WallStartActivity.class.getName(), opens.getComponent().getClassName());
    }
}
