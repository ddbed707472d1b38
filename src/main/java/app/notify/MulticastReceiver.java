/*
 * Listens for UDP discovery requests and sends datagrams out of the network interface that shares
 * a subnet with the destination. listenForDiscovery binds a reusable socket on all IPv4 addresses.
 * For each packet that starts with the request prefix, it posts a TaskRunnable of kind 1 to the
 * main looper, carrying the socket and the sender so a reply can go back. The static stopped flag
 * is volatile, so a change made on another thread is seen by the listening thread. The receive
 * loop goes on only while the flag is false, and the flag starts out true.
 */
package app.notify;

import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.events.EventDispatcher;
import app.io.CloseUtil;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class MulticastReceiver {
    public static final MulticastReceiver INSTANCE;
    public static WifiManager.MulticastLock multicastLock;
    public static volatile boolean stopped;
    /**
     * Holds the socket most recently opened by listenForDiscovery.
     */
    public static DatagramSocket socket;

    static {
        INSTANCE = new MulticastReceiver();
        stopped = true;
    }

    public static final void sendTo(DatagramSocket socket, byte[] data, InetSocketAddress address) throws IOException {
        // Choosing the interface needs ParcelFileDescriptor.fromDatagramSocket, available from API
        // 26; older devices send without it.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                ParcelFileDescriptor fromDatagramSocket = ParcelFileDescriptor.fromDatagramSocket(socket);
                try {
                    // bind the outgoing packet to the interface on the target's subnet
                    PlatformHelper.setUnicastInterface(fromDatagramSocket.getFileDescriptor(), Integer.reverseBytes(findInterfaceIndex(address.getAddress())));
                } catch (Throwable th) {
                    CloseUtil.closeSuppressed(fromDatagramSocket, th);
                    throw th;
                }
                // Only the duplicated descriptor is closed here; the socket itself stays open for
                // the send below.
                fromDatagramSocket.close();
            } catch (Exception e) {
                // ignored, the packet is sent on the default route
            }
        }
        socket.send(new DatagramPacket(data, data.length, address));
    }

    public static int findInterfaceIndex(InetAddress inetAddress) throws SocketException {
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            // Only interfaces that are up and neither loopback nor point-to-point are considered.
            if (networkInterface.isUp() && !networkInterface.isLoopback() && !networkInterface.isPointToPoint()) {
                addresses:
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    if (interfaceAddress.getAddress() instanceof Inet4Address) {
                        byte[] localAddress = interfaceAddress.getAddress().getAddress();
                        byte[] targetAddress = inetAddress.getAddress();
                        short networkPrefixLength = interfaceAddress.getNetworkPrefixLength();
                        // Both addresses must be IPv4 and the prefix between 8 and 32 bits; other
                        // addresses are skipped.
                        if (localAddress.length == 4 && targetAddress.length == 4 && 8 <= networkPrefixLength
                                && networkPrefixLength < 33) {
                            // compare the network prefix bit by bit
                            for (int bit = 0; bit < networkPrefixLength; bit++) {
                                int index = bit / 8;
                                // Bit n is read from byte n/8, counting from the high bit: bit 10
                                // checks byte 1 shifted right by 5. Any differing bit moves on to
                                // the interface's next address.
                                if (((targetAddress[index] ^ localAddress[index]) >> 7 - bit % 8 & 1) != 0) {
                                    continue addresses;
                                }
                            }
                            // The first matching address decides, so when several interfaces
                            // match, the first one enumerated wins.
                            return networkInterface.getIndex();
                        }
                    }
                }
            }
        }
        // Returns 0 when no interface matches, and sendTo still passes that value on.
        return 0;
    }

    public static void listenForDiscovery(int port, EventDispatcher callback) throws IOException {
        // Created unbound so that reuse of the address can be enabled before bind, which the
        // option requires.
        DatagramSocket datagramSocket = new DatagramSocket(null);
        socket = datagramSocket;
        try {
            datagramSocket.setReuseAddress(true);
            datagramSocket.bind(new InetSocketAddress("0.0.0.0", port));
            // One buffer is reused; a fresh packet on each pass resets the length to 1024, and
            // larger datagrams are cut to that size.
            byte[] buffer = new byte[1024];
            while (!stopped) {
                DatagramPacket datagramPacket = new DatagramPacket(buffer, 1024);
                datagramSocket.receive(datagramPacket);
                byte[] data = datagramPacket.getData();
                // Only the received length is decoded, so leftover bytes from an earlier, longer
                // packet are ignored.
                String request = new String(data, 0, datagramPacket.getLength(), Charsets.UTF_8);
                if (StringsKt.startsWith(request, "MARKETI-KEY?", false)) {
                    InetSocketAddress sender = (InetSocketAddress) datagramPacket.getSocketAddress();
                    // Handling moves to the main thread, and this thread goes straight back to
                    // receive.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(callback, request, datagramSocket, sender, 1));
                }
            }
        } catch (Throwable th) {
            CloseUtil.closeSuppressed(datagramSocket, th);
            throw th;
        }
        // Reached once stopped is found true after a receive returns.
        datagramSocket.close();
    }
}
