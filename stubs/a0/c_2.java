/* Stand-in for the messaging job that fetches the token and completes the source with it. */
package a0;

import com.google.firebase.messaging.FirebaseMessaging;

public final class c_2 implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;
    public final g4.l_2 source;

    public c_2(int kind, FirebaseMessaging messaging, g4.l_2 source) {
        this.kind = kind;
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.token());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
