/*
 * Shows the splash layout edge to edge. After 3 seconds it opens WallStartActivity and finishes
 * itself, so back does not return to the splash.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import res.R;

public class WallSplashActivity extends AppCompatActivity {

    /**
     * Created while the activity is constructed on the main thread, so the delayed open runs on
     * that thread.
     */
    private final Handler handler = new Handler();

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing WallStartActivity if one is
     * already in the task.
     */
    private void openStartActivity() {
        Intent intent = new Intent(WallSplashActivity.this, WallStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);

        handler.postDelayed(this::openStartActivity,3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay ends must not open the start screen.
        handler.removeCallbacksAndMessages(null);
    }

}
