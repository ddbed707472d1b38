/*
 * Robolectric test of the UDP courier. courierStart binds a port. A datagram starting with
 * MARKETI-KEY? is expected to reach the Dart side as courierAsk, and the string answer goes back
 * in one datagram to the sender. The receiver is static, so the test stops it and closes its
 * socket at the end.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.Reply;

import com.moaazshaaban.marketi.MainActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourierTest.HostDescriptors.class)
public class CourierTest {
    /** The host JVM cannot hand out a datagram socket's descriptor, which sendTo allows for. */
    @Implements(ParcelFileDescriptor.class)
    public static class HostDescriptors extends ShadowParcelFileDescriptor {
        @Implementation
        protected static ParcelFileDescriptor fromDatagramSocket(DatagramSocket socket) {
            throw new UnsupportedOperationException("no socket descriptor on the host");
        }
    }

    private Object call(MainActivity activity, String method, Object args) {
        Reply reply = new Reply();
        activity.methods.send(method, args, reply);
        return reply.await();
    }

    private static void send(DatagramSocket client, String text, int port) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        client.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
    }

    @Test
    public void courierAskIsAnsweredToTheAsker() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> asked = new CopyOnWriteArrayList<>();
        activity.events.setDartHandler((call, result) -> {
            asked.add(call.U + " " + call.arguments);
            result.c("key-42");
        });
        int port;
        // Binding port 0 and closing the socket finds a free port that the courier can bind next.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        try (DatagramSocket client = new DatagramSocket()) {
            assertEquals(true, call(activity, "courierStart", Map.of("port", port)));
            // A second courierStart on another port also answers true, and the ask still goes to
            // the first port.
            assertEquals(true, call(activity, "courierStart", Map.of("port", port + 1)));
            client.setSoTimeout(100);
            DatagramPacket answer = new DatagramPacket(new byte[64], 64);
            // The pair is resent up to 101 times with a 100 ms receive timeout, because the
            // listener starts on its own thread and can miss the first datagrams. asked[0] must be
            // the ask, so HELLO is expected not to be forwarded.
            for (int i = 0; ; i++) {
                send(client, "HELLO", port);
                send(client, "MARKETI-KEY? shop", port);
                // Idling the main looper lets the channel call to the handler run and its answer
                // be delivered.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    client.receive(answer);
                    break;
                } catch (SocketTimeoutException e) {
                    if (i == 100) {
                        throw e;
                    }
                }
            }
            assertEquals("key-42", new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8));
            assertEquals("courierAsk MARKETI-KEY? shop", asked.get(0));
        } finally {
            // Stops the static receiver and closes its socket, so the listener does not outlive
            // this test.
            MulticastReceiver.stopped = true;
            MulticastReceiver.socket.close();
        }
    }
}
