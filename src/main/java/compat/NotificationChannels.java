/*
 * Creates a NotificationChannel from an id, a display name and an importance level in one static
 * call.
 */
package compat;

import android.app.NotificationChannel;

/**
 * Builds notification channels (API 26+).
 */
public final class NotificationChannels {

    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
