/*
 * Posts an alert notification that opens MainActivity when tapped, and removes repeats of tagged
 * alerts using a newline-separated tag list kept in private SharedPreferences. A tagged alert is
 * posted only if its tag is not yet in the stored list. It is then shown under that tag with id 0,
 * and the list, including the new tag, is written back. Untagged or empty-tagged alerts skip the
 * list and are posted under the caller's nextId. The whole sequence runs under one static lock.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.moaazshaaban.marketi.MainActivity;
import com.moaazshaaban.marketi.R;

import app.collections.ListUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class AlertNotifier {

    /**
     * Upper bound on stored tags; a longer list is cut to this many entries before it is saved.
     */
    private static final int MAX_TAGS = 300;

    private static final String PREFS_NAME = "marketi_alerts";

    private static final String PREFS_KEY_TAGS = "tags";

    /**
     * Held across the read, check and write of the tag list, so two concurrent calls cannot both
     * find the same tag missing and both post it.
     */
    public static final Object lock = new Object();

    public static boolean showAlert(Context context, String title, String body, String tag, int nextId) {
        Context appContext = context.getApplicationContext();

        List<String> tags = null;
        if (tag != null) {
            // The stored list uses '\n' as its separator, so a tag containing one would come back
            // as two entries on the next read.
            tag = tag.replace('\n', ' ');
        }

        synchronized (lock) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            if (tag != null && !tag.isEmpty()) {
                String stored = prefs.getString(PREFS_KEY_TAGS, "");
                List<String> split = StringsKt.split(stored != null ? stored : "", new char[]{'\n'}, false, 0);
                List<String> parts = new ArrayList<>();
                for (String part : split) {
                    // Drops empty pieces, so an empty or unset preference yields an empty list.
                    if (part.length() > 0) {
                        parts.add(part);
                    }
                }
                if (!parts.contains(tag)) {
                    List<String> updated = ListUtils.addFirst(tag, parts);
                    int size = updated.size();
                    if (MAX_TAGS >= size) {
                        tags = ListUtils.copyOf(updated);
                    } else {
                        // keep only the most recent tags
                        ArrayList<String> trimmed = new ArrayList<>(MAX_TAGS);
                        // The new tag stands at index 0, so indices 0 to 299 are kept and the
                        // oldest tag is dropped.
                        for (int i = 0; i < MAX_TAGS; i++) {
                            trimmed.add(updated.get(i));
                        }
                        tags = trimmed;
                    }
                }
                // Tags is still null here only when the tag was already stored, so a repeated tag
                // posts nothing and the method returns false.
                if (tags == null) {
                    return false;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager =
                        (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created once; later calls find it and skip creation.
                if (PlatformHelper.getChannel(manager) == null) {
                    manager.createNotificationChannel(PlatformHelper.createChannel(appContext.getString(R.string.alerts_channel)));
                }
            }

            Intent intent = new Intent(appContext, MainActivity.class).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent pi = PendingIntent.getActivity(
                    appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder nb;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nb = PlatformHelper.createBuilder(appContext);
            } else {
                nb = new Notification.Builder(appContext);
            }

            // A null or empty title falls back to the app name.
            String contentTitle = (title != null && !title.isEmpty()) ? title : appContext.getString(R.string.app_name);

            Notification notification = nb
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(contentTitle)
                    .setContentText(body)
                    .setStyle(new Notification.BigTextStyle().bigText(body))
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .build();

            NotificationManager notifManager =
                    (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

            if (tag != null && !tag.isEmpty() && tags != null) {
                notifManager.notify(tag, 0, notification);
                // The tag list is saved only after the notification is posted, and apply finishes
                // the write in the background.
                prefs.edit().putString(PREFS_KEY_TAGS, String.join("\n", tags)).apply();
            } else {
                // Without a tag, the caller's id decides whether an earlier notification with the
                // same id is replaced.
                notifManager.notify(nextId, notification);
            }

            return true;
        }
    }
}
