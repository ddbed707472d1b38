/*
 * Background task that keeps listening for discovery packets while MulticastReceiver.stopped is
 * false, restarting the listener each time it ends or throws. After a failure it waits 5 seconds
 * before retrying, unless stopped has become true in the meantime. Once stopped is true, the loop
 * ends and returns Unit.
 */
package app.notify;

import app.events.EventDispatcher;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ListenLoop implements Callable<Object> {
    public final int port;
    public final EventDispatcher callback;

    public ListenLoop(int port, EventDispatcher callback) {
        this.port = port;
        this.callback = callback;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        try {
            while (!MulticastReceiver.stopped) {
                try {
                    MulticastReceiver.listenForDiscovery(this.port, this.callback);
                } catch (Exception e) {
                    if (!MulticastReceiver.stopped) {
                        Thread.sleep(5000L);
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions, such as an interrupted sleep, leave call without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
