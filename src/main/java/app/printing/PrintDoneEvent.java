/* Tells the job's channel that rasterizing ended; message is null or the error. */
package app.printing;

public final class PrintDoneEvent implements Runnable {
    public final PrintJob job;
    public final String message;
    public final int kind;

    public PrintDoneEvent(PrintJob job, String message, int kind) {
        this.job = job;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        job.channel.dispatch("onPageRasterEnd", message, null);
    }
}
