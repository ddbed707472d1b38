/*
 * Stand-in for a task that completes once with a result or an exception; listeners run on the
 * main thread, at once if the task has already completed.
 */
package g4;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class r_2 extends k_2 {
    private final List<c_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean i() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object g() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failure is rethrown here as a plain RuntimeException, whereas Play services tasks
            // throw RuntimeExecutionException, a subclass of it that callers may catch.
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public k_2 b(c_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    void finish(Object value, Exception failure) {
        List<c_2> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (c_2 listener : waiting) {
            post(listener);
        }
    }

    private void post(c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
