/*
 * An answer run later on the main thread. Code 28 answers the result in first with second; any
 * other code answers the result in second with the error of the exception in first.
 */
package app.bridge;

public final class DeferredAction implements Runnable {
    public final int code;
    public final Object first;
    public final Object second;

    public DeferredAction(int code, Object first, Object second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (code == 28) {
            ((c6.q_2) first).c(second);
        } else {
            ((c6.q_2) second).b("error", ((Exception) first).getMessage(), null);
        }
    }
}
