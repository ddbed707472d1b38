/*
 * Receives the outcome of an installApk session and writes it to prefs marketi_update, key
 * status: "success", "pending" while the user is asked to confirm, or "error: " and the message.
 */
package com.moaazshaaban.marketi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String outcome;
        if (status == PackageInstaller.STATUS_SUCCESS) {
            outcome = "success";
        } else if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            outcome = "pending";
        } else {
            outcome = "error: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        }
        context.getSharedPreferences("marketi_update", Context.MODE_PRIVATE).edit().putString("status", outcome).apply();
    }
}
