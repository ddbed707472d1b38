/*
 * Stand-in for Firebase messaging; there is no push server here, so the token is made on the
 * device once and kept in its own preferences. d reads the manifest switch, g runs the jobs.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Metadata d;
    public final Executor g = Executors.newSingleThreadExecutor();
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
        this.d = new Metadata(context);
    }

    public static synchronized FirebaseMessaging getInstance(k4.g_2 app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app.context);
        }
        return instance;
    }

    /** Makes sure the preferences that keep the token can be opened. */
    public void f() {
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public synchronized String token() {
        android.content.SharedPreferences prefs =
                context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }

    public static final class Metadata {
        private final Context context;

        Metadata(Context context) {
            this.context = context;
        }

        /** True when the manifest meta-data firebase_messaging_installation_id_enabled is true. */
        public boolean m() {
            try {
                Bundle meta = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                return meta != null && meta.getBoolean("firebase_messaging_installation_id_enabled", false);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
