/*
 * Lists the category names from a string-array resource. A tap starts WallMainActivity with the
 * tapped name under the "category" extra. Every onCreate also re-arms the daily notification
 * alarm, so the alarm exists once the screen has been opened.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalraria.receiver.NotificationReceiver;

import res.R;

/**
 * Start screen: lists the categories and opens the grid of the one tapped.
 */
public class WallStartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_start);

        String[] categories = getResources().getStringArray(R.array.categories);
        ListView categoryList = findViewById(R.id.categoryList);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        // The click position indexes the same array the adapter shows, so the name sent always
        // matches the row tapped.
        categoryList.setOnItemClickListener((parent, view, position, id) -> openCategory(categories[position]));

        scheduleDailyNotification();
    }

    private void openCategory(String category) {
        Intent intent = new Intent(this, WallMainActivity.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }

    /**
     * Sends NotificationReceiver a broadcast once a day, starting a day from now. The same request
     * code replaces the alarm on every start instead of adding another.
     */
    private void scheduleDailyNotification() {
        Intent intent = new Intent(this, NotificationReceiver.class);
        // FLAG_IMMUTABLE is required to create a PendingIntent on Android 12 and later, and this
        // broadcast intent needs no fields filled in by the sender.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC fires only while the device is awake, and an inexact repeat lets the system batch it
        // with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
