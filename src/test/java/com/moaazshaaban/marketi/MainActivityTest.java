/*
 * Exercises MainActivity's methods channel one call at a time under Robolectric and checks each
 * answer against the shadows it touches: started intents, Build fields, secure settings, package
 * signatures, network capabilities, notification state, window flags, permission requests, the
 * Bluetooth adapter, and the OAuth redirect left by OAuthRedirectActivity.
 */
package com.moaazshaaban.marketi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import app.Reply;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private Application app;

    /**
     * Each test gets a fresh activity; app is the application whose system services and shadows
     * the tests adjust.
     */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sends the call into the native handler and returns the value the reply yields.
     */
    private Object call(String method, Object args) {
        Reply reply = new Reply();
        activity.methods.send(method, args, reply);
        return reply.await();
    }

    /**
     * Pops the next intent the activity started, so each call in a test consumes its own intent in
     * order.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsScreensAndUrlsOpen() {
        // Each method answers true after starting its screen; the checks cover the action, the
        // package: data URI, the APP_PACKAGE extra and the URL passed as data.
        assertEquals(true, call("keyboardSettings", null));
        assertEquals("android.settings.HARD_KEYBOARD_SETTINGS", started().getAction());
        assertEquals(true, call("openInstallSettings", null));
        assertEquals("package:" + activity.getPackageName(), started().getDataString());
        assertEquals(true, call("openNotifySettings", null));
        assertEquals(activity.getPackageName(), started().getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals(true, call("openUrl", Map.of("url", "https://shop.test/a")));
        assertEquals("https://shop.test/a", started().getDataString());
    }

    @Test
    public void settingsThatCannotOpenAnswerFalse() {
        // With activity checking on, Robolectric fails startActivity when nothing resolves the
        // intent, and the methods then answer false; openUrl with an empty map has no url and also
        // answers false.
        shadowOf(app).checkActivities(true);
        assertEquals(false, call("keyboardSettings", null));
        assertEquals(false, call("openNotifySettings", null));
        assertEquals(false, call("openUrl", Map.of()));
    }

    @Test
    public void deviceFacts() throws Exception {
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setModel("X1");
        // Manufacturer and model are joined by one space.
        assertEquals("Maker X1", call("model", null));
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "abc123");
        assertEquals("abc123", call("id", null));

        // A package with no signing info gives an empty string.
        assertEquals("", call("signer", null));
        byte[] cert = {1, 2, 3};
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature(cert)});
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The expected signer is the SHA-256 of the certificate bytes {1, 2, 3} in lowercase hex,
        // cut to its first 16 characters, which are the first 8 bytes.
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(cert)) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.substring(0, 16), call("signer", null));
    }

    @Test
    public void networkAndNotificationState() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Capabilities without NOT_METERED answer false; adding that capability makes the same
        // call answer true.
        assertEquals(false, call("unmetered", null));
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        assertEquals(true, call("unmetered", null));

        // Notifications start enabled in Robolectric; once they are disabled the answer is false,
        // and askNotify answers true after requesting POST_NOTIFICATIONS.
        assertEquals(true, call("notifyEnabled", null));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals(false, call("notifyEnabled", null));
        assertEquals(true, call("askNotify", null));
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void screenInstallAndRedirect() {
        assertEquals(true, call("keepScreenOn", Map.of("on", true)));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // An empty map, with no "on" key, clears FLAG_KEEP_SCREEN_ON again.
        call("keepScreenOn", Map.of());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // canInstall follows PackageManager.canRequestPackageInstalls and stays false until the
        // shadow allows installs.
        assertEquals(false, call("canInstall", null));
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(true, call("canInstall", null));

        // Launching OAuthRedirectActivity with a VIEW intent leaves its URI for oauthRedirect,
        // which hands it out once and then answers null.
        Robolectric.buildActivity(OAuthRedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("marketi://auth?code=7"))).setup();
        assertEquals("marketi://auth?code=7", call("oauthRedirect", null));
        assertNull(call("oauthRedirect", null));
    }

    @Test
    public void bluetoothPermissionAndPairedDevices() {
        // Without BLUETOOTH_CONNECT, btPermission answers false after requesting it, and btPaired
        // answers null.
        assertEquals(false, call("btPermission", null));
        assertEquals("android.permission.BLUETOOTH_CONNECT", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(call("btPaired", null));

        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        assertEquals(true, call("btPermission", null));
        // Once the permission is granted, an adapter with no bonded devices gives an empty list.
        assertEquals(Collections.emptyList(), call("btPaired", null));
        android.bluetooth.BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        // One bonded device gives one map; the test expects its address in both the name and the
        // address fields.
        assertEquals(List.of(Map.of("name", "00:11:22:33:44:55", "address", "00:11:22:33:44:55")), call("btPaired", null));
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        Reply reply = new Reply();
        activity.methods.send("nothing", null, reply);
        reply.await();
        // An unknown method is answered as not implemented rather than with a value.
        assertTrue(reply.notImplemented);
    }
}
