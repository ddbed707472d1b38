/* One print job: the Context it renders in and the channel that takes its pages to the Dart side. */
package app.printing;

import android.content.Context;

import app.events.EventDispatcher;

public final class PrintJob {
    public final Context context;
    public final EventDispatcher channel;

    public PrintJob(Context context, EventDispatcher channel) {
        this.context = context;
        this.channel = channel;
    }
}
