/*
 * Rasterizes a two-page PDF through PrintJob and TaskRunnable with ShadowPdfRenderer in place of
 * the device renderer. It checks the calls that reach the Dart side of a "printing" channel: one
 * call per page with its size and image bytes at scale 2.0, then onPageRasterEnd carrying null or
 * the error message.
 */
package app.printing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.notify.TaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PdfRasterTest {
    // The shadow reads only the %PDF prefix and the MediaBox sizes, so this gives two pages, 20 by
    // 10 and 5 by 8.
    private static final byte[] PDF = ("%PDF-1.4\n"
            + "3 0 obj<</Type/Page/MediaBox[0 0 20 10]>>endobj\n"
            + "4 0 obj<</Type/Page/MediaBox[0 0 5 8]>>endobj\n%%EOF\n").getBytes();

    // Returns every call the Dart side received as a flat list of method name then arguments;
    // run() executes the task on the test thread, and idling the main looper delivers the calls
    // posted there.
    private List<Object> raster(byte[] pdf, ArrayList<Integer> pages) {
        d6.i_2 channel = new d6.i_2("printing");
        List<Object> seen = new ArrayList<>();
        channel.setDartHandler((call, result) -> {
            seen.add(call.U);
            seen.add(call.arguments);
        });
        new TaskRunnable(new PrintJob(RuntimeEnvironment.getApplication(), channel), pdf, pages, 2.0).run();
        shadowOf(Looper.getMainLooper()).idle();
        return seen;
    }

    @Test
    public void everyPageIsScaledThenTheEndIsSent() {
        List<Object> seen = raster(PDF, null);
        // Three calls of two entries each: two pages and the end; the first page at scale 2.0 is
        // 40 by 20 with four bytes per pixel, 3200 bytes, and the second page's height of 8
        // becomes 16.
        assertEquals(6, seen.size());
        Map<?, ?> first = (Map<?, ?>) seen.get(1);
        assertEquals(40, first.get("width"));
        assertEquals(20, first.get("height"));
        assertEquals(40 * 20 * 4, ((byte[]) first.get("image")).length);
        assertEquals(16, ((Map<?, ?>) seen.get(3)).get("height"));
        assertEquals(Arrays.asList("onPageRasterEnd", null), seen.subList(4, 6));
    }

    @Test
    public void listedPagesOnlyAndErrorsEndTheJob() {
        // Page indexes are zero-based, so the list [1] renders only the 5 by 8 page, 10 wide; junk
        // input fails in the renderer, so only the end call is sent, carrying that message.
        List<Object> seen = raster(PDF, new ArrayList<>(List.of(1)));
        assertEquals(4, seen.size());
        assertEquals(10, ((Map<?, ?>) seen.get(1)).get("width"));
        assertEquals(Arrays.asList("onPageRasterEnd", "not a PDF"), raster("junk".getBytes(), null));
    }
}
