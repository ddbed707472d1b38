/*
 * Tests for the notify channel call and AlertNotifier.showAlert. A tag is posted at most once.
 * Tags are remembered in prefs marketi_alerts under tags as newline-separated text, newest first,
 * with at most 300 entries.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.Reply;

import com.moaazshaaban.marketi.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Object notify(MainActivity activity, Map<String, Object> args) {
        Reply reply = new Reply();
        activity.methods.send("notify", args, reply);
        return reply.await();
    }

    @Test
    public void taggedAlertIsPostedOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expected answers: true for a new tag, false for a repeated tag even with new text, true
        // for an untagged alert with a numeric id, and false when id is not an integer.
        assertEquals(true, notify(activity, Map.of("title", "Login", "text", "New device", "tag", "login-1")));
        assertEquals(false, notify(activity, Map.of("text", "again", "tag", "login-1")));
        assertEquals(true, notify(activity, Map.of("text", "untagged", "id", 5)));
        assertEquals(false, notify(activity, Map.of("id", "five")));

        assertNotNull(manager.getNotificationChannel("marketi_security"));
        // A tagged alert is posted under its tag with id 0, and an alert without a title gets the
        // title Marketi.
        assertEquals("Login", shadowOf(shadowOf(manager).getNotification("login-1", 0)).getContentTitle());
        assertEquals("Marketi", shadowOf(shadowOf(manager).getNotification(5)).getContentTitle());
        // Only two notifications exist, because the repeated tag and the bad id post nothing; the
        // untagged alert adds no tag to the list.
        assertEquals(2, shadowOf(manager).size());
        assertEquals("login-1", app.getSharedPreferences("marketi_alerts", 0).getString("tags", null));
    }

    @Test
    public void fullTagListKeepsTheNewTagAndDropsTheOldest() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            tags.add("t" + i);
        }
        SharedPreferences prefs = app.getSharedPreferences("marketi_alerts", 0);
        prefs.edit().putString("tags", String.join("\n", tags)).commit();

        // With 300 tags stored, fresh goes first and the oldest, t299, is dropped, so the list
        // still ends at index 299 with t298.
        assertTrue(AlertNotifier.showAlert(app, null, "body", "fresh", 0));
        assertFalse(AlertNotifier.showAlert(app, null, "body", "fresh", 0));
        String[] stored = prefs.getString("tags", "").split("\n");
        assertEquals(300, stored.length);
        assertEquals("fresh", stored[0]);
        assertEquals("t298", stored[299]);
        // A second fresh is refused, while t299 is accepted again because it was dropped from the
        // list.
        assertTrue(AlertNotifier.showAlert(app, null, "body", "t299", 0));
    }
}
