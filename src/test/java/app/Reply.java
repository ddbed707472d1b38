/*
 * Test double for a channel result: each of the three callbacks records what arrived and sets
 * answered, and await runs the Robolectric main looper so replies posted to the main thread can be
 * delivered.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Records the answer to a channel call, running the main looper until one arrives. */
public final class Reply implements c6.q_2 {
    public volatile boolean answered;
    public volatile boolean notImplemented;
    public volatile Object value;

    @Override
    public void a() {
        notImplemented = true;
        answered = true;
    }

    @Override
    public void b(String code, String message, Object details) {
        value = message;
        answered = true;
    }

    @Override
    public void c(Object value) {
        this.value = value;
        answered = true;
    }

    /**
     * Polls every 5 ms for up to 10 seconds; an error answer returns its message, and a
     * not-implemented answer returns whatever value already holds, null on a fresh Reply.
     */
    public Object await() {
        long end = System.currentTimeMillis() + 10000;
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!answered) {
            throw new AssertionError("no answer");
        }
        return value;
    }
}
