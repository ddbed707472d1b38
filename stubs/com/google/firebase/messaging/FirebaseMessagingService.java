/* Stand-in for Firebase's messaging service; a(...) hands an incoming message to the service. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void a(Intent intent) {
        onMessageReceived(intent);
    }

    public void onMessageReceived(Intent message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
