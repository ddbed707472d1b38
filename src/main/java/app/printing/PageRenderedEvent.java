/* Sends one rendered page, its ARGB pixels with width and height, to the job's channel. */
package app.printing;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class PageRenderedEvent implements Runnable {
    public final PrintJob job;
    public final ByteBuffer pixels;
    public final int width;
    public final int height;

    public PageRenderedEvent(PrintJob job, ByteBuffer pixels, int width, int height) {
        this.job = job;
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        Map<String, Object> page = new HashMap<>();
        // array() returns the buffer's backing array, so the buffer must be array-backed; on a
        // direct ByteBuffer array() throws UnsupportedOperationException.
        page.put("image", pixels.array());
        page.put("width", width);
        page.put("height", height);
        // A null result means no answer from the Dart side is awaited for a page.
        job.channel.dispatch("onPageRasterized", page, null);
    }
}
