/* Closes a resource after a failure, keeping an error from close as suppressed by the first one. */
package app.io;

import java.io.Closeable;

public final class CloseUtil {
    private CloseUtil() {
    }

    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
