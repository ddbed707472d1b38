/*
 * Robolectric test of the pushToken channel call through a real MainActivity. Before
 * k4.g_2.initialize the answer is null. After it, a 32-character token is returned and stored in
 * prefs marketi_push under token, and the same value comes back on the next call.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import app.Reply;

import com.moaazshaaban.marketi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Object pushToken() {
        Reply reply = new Reply();
        activity.methods.send("pushToken", null, reply);
        return reply.await();
    }

    @Test
    public void tokenNeedsAnAppAndIsStored() {
        assertNull(pushToken());
        k4.g_2.initialize(activity);
        String token = (String) pushToken();
        assertEquals(32, token.length());
        assertEquals(token, activity.getSharedPreferences("marketi_push", Context.MODE_PRIVATE).getString("token", null));
        assertEquals(token, pushToken());

        Bundle meta = new Bundle();
        meta.putBoolean("firebase_messaging_installation_id_enabled", true);
        // With the installation-id metadata flag set, the call answers null again while the stored
        // token stays as it was.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
        assertNull(pushToken());
        assertEquals(token, activity.getSharedPreferences("marketi_push", Context.MODE_PRIVATE).getString("token", null));
    }
}
