/*
 * The answer to one courierAsk: a string reply is sent as UTF-8 in one datagram to the asker over
 * the socket that received the request, from a worker thread; other answers send nothing.
 */
package app.udp;

import app.notify.ResultCallable;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class UdpReplyTask implements c6.q_2 {
    public final DatagramSocket socket;
    public final InetSocketAddress address;

    public UdpReplyTask(DatagramSocket socket, InetSocketAddress address) {
        this.socket = socket;
        this.address = address;
    }

    @Override
    public void c(Object value) {
        if (value instanceof String) {
            byte[] data = ((String) value).getBytes(StandardCharsets.UTF_8);
            new Thread(new ResultCallable(socket, data, address, 0)::call).start();
        }
    }

    @Override
    public void b(String code, String message, Object details) {
    }

    @Override
    public void a() {
    }
}
