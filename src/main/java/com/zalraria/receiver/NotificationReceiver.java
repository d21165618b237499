/*
 * On every broadcast, creates the notification channel on Android 8+ if it is missing. Then posts
 * one fixed notification that opens WallStartActivity when tapped.
 */
package com.zalraria.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalraria.rashakrishnahdwallpaper248.WallStartActivity;

import compat.NotificationChannels;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String CHANNEL_ID = "my_package_channel_1";
        String CHANNEL_NAME = "my_package_channel";
        // The null check makes sure the channel is created only once. Below Android O, channels
        // don't exist, so the priority and vibration set on the builder apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = NotificationChannels.create(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("my_package_first_channel");
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        Intent launch = new Intent(context, WallStartActivity.class);
        // This pair reuses a running WallStartActivity at the top of its task and clears anything
        // above it, rather than stacking a new copy.
        launch.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+. With request code 0 and
        // FLAG_UPDATE_CURRENT, each broadcast updates the same PendingIntent rather than adding
        // another.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch, flag);

        // On Android O and later, the channel's importance and vibration take precedence over
        // setPriority and setVibrate.
        builder.setContentTitle("Fresh Wallpapers Just for You!")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentText("Refresh your screen with stunning HD wallpapers. Tap to explore now!")
                .setColor(Color.WHITE)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker("Fresh Wallpapers Just for You!")
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // The fixed id 1002 makes each broadcast replace the previous notification instead of
        // adding a new one.
        manager.notify(1002, builder.build());
    }
}
