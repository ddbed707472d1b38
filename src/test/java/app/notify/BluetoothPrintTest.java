/*
 * Robolectric tests of the btPrint channel call to one fixed printer address. A successful print
 * is expected to write every data byte to the RFCOMM socket for the serial port UUID and answer an
 * empty string. Each failure answers a message.
 */
package app.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import app.Reply;

import com.moaazshaaban.marketi.MainActivity;

import java.io.DataInputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintTest {
    private static final String PRINTER = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private BluetoothAdapter adapter;

    @Before
    public void start() {
        // A new activity and adapter for each test, so permissions and the adapter state start
        // from the defaults.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private Reply print(byte[] data) {
        Reply reply = new Reply();
        activity.methods.send("btPrint", Map.of("address", PRINTER, "data", data), reply);
        return reply;
    }

    @Test
    public void printSendsEveryByteAndAnswersEmpty() throws Exception {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        shadowOf(adapter).setEnabled(true);
        // The test creates the socket for the same device and UUID so it can read the output sink
        // the print is expected to write to.
        BluetoothSocket socket = adapter.getRemoteDevice(PRINTER).createRfcommSocketToServiceRecord(BluetoothHelper.SERVICE_UUID);
        byte[] data = new byte[2500];
        for (int i = 0; i < data.length; i++) {
            // 2500 bytes cycling through every byte value, so a lost or reordered byte changes the
            // array.
            data[i] = (byte) i;
        }
        Reply reply = print(data);
        byte[] received = new byte[data.length];
        // readFully waits for all 2500 bytes before await is called, while the print writes them
        // off the main thread.
        new DataInputStream(shadowOf(socket).getOutputStreamSink()).readFully(received);
        assertEquals("", reply.await());
        assertArrayEquals(data, received);
    }

    @Test
    public void printFailuresAnswerTheirMessage() throws Exception {
        // Failures are checked in order: the permission message with no permission granted, then
        // the disabled-adapter message once BLUETOOTH_CONNECT is granted, then "socket closed"
        // once the adapter is on and the socket is closed.
        assertEquals("لا إذن للبلوتوث", print(new byte[1]).await());
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        assertEquals("البلوتوث مطفأ", print(new byte[1]).await());
        shadowOf(adapter).setEnabled(true);
        BluetoothSocket socket = adapter.getRemoteDevice(PRINTER).createRfcommSocketToServiceRecord(BluetoothHelper.SERVICE_UUID);
        socket.close();
        assertEquals("socket closed", print(new byte[1]).await());
    }
}
