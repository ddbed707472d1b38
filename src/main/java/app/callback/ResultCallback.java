/* Answers a channel call from a worker thread by posting the reply to the activity's main thread. */
package app.callback;

import com.moaazshaaban.marketi.MainActivity;

public final class ResultCallback {
    public final int kind;
    public final MainActivity activity;
    public final c6.q_2 result;

    public ResultCallback(int kind, MainActivity activity, c6.q_2 result) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    public void complete(String message) {
        activity.runOnUiThread(() -> result.c(message));
    }
}
