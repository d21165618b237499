package com.zalraria.rashakrishnahdwallpaper248;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import data.NetworkUtil;
import receiver.ConnectivityReceiver;
import res.R;

/**
 *  Core Features
 *  A. Checks network connectivity.
 *  B. Shows or dismisses the "No Internet" dialog based on network status.
 *  C. Provides a retry button in the dialog to re-check connectivity.
 *  D. Manages a ConnectivityReceiver for network change detection.
 *  E. Unregisters the receiver when the activity is destroyed.
 */


public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A dialog displayed to show "No Internet" message when the device is offline.
     */
    private Dialog noInternetDialog;

    /**
     * BroadcastReceiver to detect changes in network connectivity.
     */
    private ConnectivityReceiver connectivityReceiver;


    /**
     * Main ProgressDialog Which Can Be Accessed Easily
     */
    public ProgressDialog progressDialog;


/**
 * Shows the "No Internet" dialog with a retry button.
 */

private void showNoInternetDialog() {
    // Always builds the dialog but shows it only when offline, so later isShowing calls never see
    // a null field.
    noInternetDialog = new Dialog(this);
    noInternetDialog.setContentView(R.layout.no_internet_dialog);
    // Back cannot close it; only retry or a connectivity callback does.
    noInternetDialog.setCancelable(false);

    CardView noInternetDialogTryAgain = noInternetDialog.findViewById(R.id.noInternetDialogTryAgain);
    noInternetDialogTryAgain.setOnClickListener(this::onRetryClicked);

    if (!NetworkUtil.isNetworkAvailable(this)) {
        noInternetDialog.show();
    }
}

/**
 * Dismisses the "No Internet" dialog if it's currently visible.
 */
private void dismissNoInternetDialog() {
    if (noInternetDialog.isShowing()) {
        noInternetDialog.dismiss();
    }
}

/**
 * Handles retry button click. Checks network connectivity again and
 * dismisses the dialog if connected, otherwise shows a toast.
 */
private void onRetryClicked(View view) {
    if (!NetworkUtil.isNetworkAvailable(this)) {
        Toast.makeText(this, "Please Enable Internet", Toast.LENGTH_SHORT).show();
    } else {
        dismissNoInternetDialog();
    }
}

/**
 * Callback for network connectivity changes.
 * Shows or hides the "No Internet" dialog based on current connectivity.
 */
private void onConnectivityChanged(boolean isConnected) {
    if (!isConnected) {
        showNoInternetDialogIfHidden();
    } else {
        dismissNoInternetDialog();
    }
}

/**
 * Shows the "No Internet" dialog only if it is not already visible.
 */
private void showNoInternetDialogIfHidden() {
    if (!noInternetDialog.isShowing()) {
        noInternetDialog.show();
    }
}


/**
 * Dismisses the progress dialog if it is showing.
 */
public void dismissProgressDialog(){
    if(progressDialog != null && progressDialog.isShowing())
        progressDialog.dismiss();
}

/**
 * Called when the activity is created.
 * Shows the no-internet dialog if needed
 * and registers a BroadcastReceiver to listen for network changes.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showNoInternetDialog();

    // Registered after the dialog exists, because the receiver can call onConnectivityChanged soon
    // after registration, and that callback dereferences noInternetDialog.
    connectivityReceiver = new ConnectivityReceiver(this::onConnectivityChanged);
    registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    // Repeats the offline check; the IfHidden guard keeps the dialog from showing twice.
    if (!NetworkUtil.isNetworkAvailable(this)) {
        showNoInternetDialogIfHidden();
    }
}

/**
 * Called when the activity is destroyed.
 * Dismisses the "No Internet" dialog and unregisters the BroadcastReceiver.
 */
@Override
protected void onDestroy() {
    super.onDestroy();
    dismissNoInternetDialog();
    // Pairs with the registration in onCreate. Unregistering a receiver that was never registered
    // would throw IllegalArgumentException.
    if (connectivityReceiver != null) {
        unregisterReceiver(connectivityReceiver);
    }
}
/**
 * Called when the activity is no longer visible
 * Dismiss Progress As Soon As Activity Stops
 * */
@Override
public void onStop() {
    super.onStop();
    // Closing it here keeps the progress dialog from outliving the visible screen.
    dismissProgressDialog();
}

}
