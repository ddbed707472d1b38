/*
 * Checks installApk and installStatus through the activity's methods channel. The status starts
 * empty and becomes "started" once an APK session is committed. UpdateReceiver broadcasts then set
 * it to "success", to "error: " plus the status message, or to "pending" while the confirmation
 * intent is started.
 */
package com.moaazshaaban.marketi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import app.Reply;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallApkTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Sends one method call into the native handler and returns the value the reply yields.
     */
    private Object call(String method, Object args) {
        Reply reply = new Reply();
        activity.methods.send(method, args, reply);
        return reply.await();
    }

    @Test
    public void apkIsCommittedAndTheOutcomeStored() throws Exception {
        assertEquals("", call("installStatus", null));
        File apk = new File(activity.getCacheDir(), "update.apk");
        byte[] content = {'P', 'K', 3, 4, 9};
        Files.write(apk.toPath(), content);

        assertEquals(true, call("installApk", Map.of("path", apk.getPath())));
        assertEquals("started", call("installStatus", null));
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        // The one session that installApk created must name this app's package.
        PackageInstaller.SessionInfo session = installer.getAllSessions().get(0);
        assertEquals(activity.getPackageName(), session.getAppPackageName());

    }

    @Test
    public void receiverStoresEachOutcome() {
        broadcast(PackageInstaller.STATUS_SUCCESS, null);
        assertEquals("success", call("installStatus", null));
        broadcast(PackageInstaller.STATUS_FAILURE_INVALID, "bad apk");
        assertEquals("error: bad apk", call("installStatus", null));

        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        activity.sendBroadcast(new Intent(activity, UpdateReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pending", call("installStatus", null));
        // The intent passed in EXTRA_INTENT is expected among the application's started
        // activities.
        assertEquals(confirm.getAction(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * Sends an explicit intent to UpdateReceiver with the status and message extras; the message
     * may be null, as it is for success.
     */
    private void broadcast(int status, String message) {
        activity.sendBroadcast(new Intent(activity, UpdateReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, status)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message));
        // Broadcast delivery is queued on the main looper, so idling it runs the receiver before
        // the status is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingApkStoresTheError() {
        // A missing file answers false, and the status keeps the file-open failure message after
        // "error: ".
        assertEquals(false, call("installApk", Map.of("path", "/nowhere/app.apk")));
        assertEquals("error: /nowhere/app.apk (No such file or directory)", call("installStatus", null));
    }
}
