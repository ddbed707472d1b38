/*
 * Prints results rather than asserting them. Each method and argument pair goes through the native
 * handler in turn, with its reply awaited before the next. Native calls on the events channel are
 * answered with a fixed key. The run ends by sending UDP queries to the port given to courierStart
 * until one reply arrives.
 */
package com.moaazshaaban.marketi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.Reply;
import app.notify.CourierTest;
import app.notify.MulticastReceiver;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts MainActivity under Robolectric and plays the Dart side: every channel method, then a courierAsk. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourierTest.HostDescriptors.class)
public class Start {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Answering with success makes native calls into Dart get "key-from-dart" instead of the
        // not-implemented answer given when no Dart handler is set.
        activity.events.setDartHandler((call, result) -> {
            System.out.println("Dart got " + call.U + ": " + call.arguments);
            result.c("key-from-dart");
        });
        k4.g_2.initialize(activity);
        // A two-byte file, so installApk has something to open.
        File apk = new File(activity.getCacheDir(), "update.apk");
        java.nio.file.Files.write(apk.toPath(), new byte[] {'P', 'K'});
        // Pairs of method name and arguments; null means no arguments, and "unknown" at the end
        // takes the not-implemented path.
        Object[] calls = {
            "keyboardSettings", null, "openInstallSettings", null, "installStatus", null, "unmetered", null,
            "notifyEnabled", null, "openNotifySettings", null, "openUrl", Map.of("url", "https://example.org"),
            "btPermission", null, "notify", Map.of("title", "Hello", "text", "From Dart", "tag", "t1"),
            "signer", null, "pushToken", null, "id", null, "model", null,
            "btPrint", Map.of("address", "00:11:22:33:44:55", "data", new byte[] {27, 64}),
            "keepScreenOn", Map.of("on", true), "canInstall", null, "oauthRedirect", null,
            "installApk", Map.of("path", apk.getPath()), "installStatus", null, "btPaired", null,
            "courierStart", Map.of("port", 47325), "askNotify", null, "unknown", null,
        };
        // Steps by two over the pairs; each reply is awaited before the next call, so the calls
        // run in this order.
        for (int i = 0; i < calls.length; i += 2) {
            Reply reply = new Reply();
            activity.methods.send((String) calls[i], calls[i + 1], reply);
            reply.await();
            System.out.println(calls[i] + " -> " + (reply.notImplemented ? "not implemented" : reply.value));
        }
        try (DatagramSocket client = new DatagramSocket()) {
            // Each receive waits at most 200 ms before control returns to resend; 50 tries bound
            // the waiting to about 10 seconds.
            client.setSoTimeout(200);
            byte[] ask = "MARKETI-KEY? till-1".getBytes(StandardCharsets.UTF_8);
            // Replies longer than 256 bytes are cut to the buffer, and only getLength bytes are
            // decoded below.
            DatagramPacket answer = new DatagramPacket(new byte[256], 256);
            for (int tries = 0; tries < 50; tries++) {
                client.send(new DatagramPacket(ask, ask.length, InetAddress.getLoopbackAddress(), 47325));
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    client.receive(answer);
                    System.out.println("courier reply: " + new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8));
                    break;
                } catch (java.net.SocketTimeoutException e) {
                    // the listener is still starting
                }
            }
        } finally {
            // Runs even when the exchange throws: sets the receiver's static stopped flag and
            // closes its socket.
            MulticastReceiver.stopped = true;
            MulticastReceiver.socket.close();
        }
    }
}
