/*
 * Bluetooth printing support: the serial port service UUID, the executor that prints one job at
 * a time, and the permission checks for printing and for listing paired devices.
 */
package app.notify;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BluetoothHelper {
    public static final UUID SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private BluetoothHelper() {
    }

    /** Printing needs BLUETOOTH_CONNECT from API 31 and BLUETOOTH before it. */
    public static boolean hasPermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= 31 ? "android.permission.BLUETOOTH_CONNECT" : "android.permission.BLUETOOTH";
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** BLUETOOTH_CONNECT is a runtime permission only from API 31. */
    public static boolean hasConnectPermission(Context context) {
        return Build.VERSION.SDK_INT < 31
                || context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
    }
}
