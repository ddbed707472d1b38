/*
 * Replaces PdfRenderer under Robolectric. The constructor reads the whole input, rejects it unless
 * it starts with %PDF, and records one width and height for each MediaBox it finds. openPage
 * builds a real Page object by reflection and passes it its recorded size through the page shadow.
 * Pages report that size and render by filling the bitmap black.
 */
package app.printing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test stand-in for the device's PDF renderer: pages are the MediaBox sizes, rendered black. */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer real;
    /**
     * Entries follow the order of the MediaBox matches, so the list index equals the page index.
     */
    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes());
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF");
        }
        // Only whole numbers with a 0 0 origin match, e.g. "/MediaBox[0 0 20 10]" gives {20, 10};
        // a box in any other form is not counted as a page.
        Matcher box = Pattern.compile("/MediaBox\\[0 0 (\\d+) (\\d+)]").matcher(text);
        while (box.find()) {
            sizes.add(new int[] {Integer.parseInt(box.group(1)), Integer.parseInt(box.group(2))});
        }
    }

    @Implementation
    protected int getPageCount() {
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Page's constructor is reached by reflection and its shadowed constructor does nothing,
        // so the size must be set here before getWidth or getHeight is called; an index past the
        // matches fails in sizes.get.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        ((ShadowPage) Shadow.extract(page)).size = sizes.get(index);
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        /**
         * Clip, transform and mode are ignored: the whole bitmap turns black whatever its size.
         */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            bitmap.eraseColor(Color.BLACK);
        }

        @Implementation
        protected void close() {
        }
    }
}
