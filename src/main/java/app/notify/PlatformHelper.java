/*
 * Thin static wrappers that each make one platform call. They create a notification builder and a
 * high-importance notification channel and look that channel up, all under the same fixed channel
 * id. They also get the sRGB color space, build a camera output configuration, format and convert
 * java.time values, enable a StrictMode check, set a socket option and mark a view for autofill.
 * AlertNotifier and MulticastReceiver call their helpers only behind API 26 checks.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.StrictMode;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Size;
import android.view.View;

import java.io.FileDescriptor;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class PlatformHelper {

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, "marketi_security");
    }

    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel("marketi_security");
    }

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("marketi_security", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static OutputConfiguration outputConfiguration(Size size, Class<?> klass) {
        return new OutputConfiguration(size, klass);
    }

    /**
     * Keeps only the year, month and day; the time of day is dropped.
     */
    public static String formatIsoDate(LocalDateTime value) {
        return value.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Same instant at a zero offset, so the resulting clock fields are the UTC ones.
     */
    public static OffsetDateTime toUtc(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setUnicastInterface(FileDescriptor fd, int index) throws ErrnoException {
        // The option is set at the IPPROTO_IP level on the raw descriptor, and the index is passed
        // on as given; MulticastReceiver.sendTo hands in a byte-reversed interface index.
        Os.setsockoptInt(fd, OsConstants.IPPROTO_IP, 50, index);
    }

    public static void setImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
