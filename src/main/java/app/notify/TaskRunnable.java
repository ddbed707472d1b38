/*
 * Runs one of several queued jobs selected by kind, with the four Object fields holding that job's
 * arguments. Kind 0 sends bytes to a Bluetooth device over RFCOMM and reports the outcome to a
 * ResultCallback. Kind 1 hands a received UDP discovery request to an EventDispatcher. Kinds 2 and
 * 3 forward a camera capture result or failure to the callback in CameraCallbacks. Any other kind,
 * such as the 4 set by the first constructor, renders PDF pages to pixel buffers and posts them to
 * the main thread. Each case casts the fields to its own types, so the fields must match the kind
 * they were built with.
 */
package app.notify;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.camera.CameraCallbacks;
import app.events.EventDispatcher;
import app.io.CloseUtil;
import app.printing.PageRenderedEvent;
import app.printing.PrintDoneEvent;
import app.printing.PrintJob;
import app.callback.ResultCallback;
import app.udp.UdpReplyTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The bytes go to fourth and the page list to second, matching the casts in the default case.
     */
    public TaskRunnable(PrintJob job, byte[] bytes, ArrayList list, Double scale) {
        this.kind = 4;
        this.first = job;
        this.fourth = bytes;
        this.second = list;
        this.third = scale;
    }

    public TaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String message;
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.first;
                String address = (String) this.second;
                ResultCallback resultCallback = (ResultCallback) this.third;
                byte[] data = (byte[]) this.fourth;
                try {
                    // Every failure below, including a missing permission, becomes an exception
                    // whose message is the callback result; success reports an empty string.
                    if (BluetoothHelper.hasPermission(context)) {
                        Object systemService = context.getSystemService("bluetooth");
                        BluetoothAdapter bluetoothAdapter = null;
                        // A service that is not a BluetoothManager is treated like a missing one
                        // and ends in the no-adapter exception.
                        if (!(systemService instanceof BluetoothManager)) {
                            systemService = null;
                        }
                        BluetoothManager bluetoothManager = (BluetoothManager) systemService;
                        if (bluetoothManager != null) {
                            bluetoothAdapter = bluetoothManager.getAdapter();
                        }
                        if (bluetoothAdapter == null) {
                            throw new IllegalStateException("لا بلوتوث في هذا الموبايل");
                        }
                        if (!bluetoothAdapter.isEnabled()) {
                            throw new IllegalStateException("البلوتوث مطفأ");
                        }
                        // Discovery is cancelled before connecting, because an ongoing scan slows
                        // RFCOMM connections.
                        bluetoothAdapter.cancelDiscovery();
                        BluetoothSocket socket = bluetoothAdapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(BluetoothHelper.SERVICE_UUID);
                        try {
                            socket.connect();
                            OutputStream outputStream = socket.getOutputStream();
                            int i = 0;
                            // write in small chunks with a pause so the printer can keep up
                            while (true) {
                                if (i >= data.length) {
                                    break;
                                }
                                // Chunks are at most 1024 bytes: 2500 bytes go out as 1024, 1024
                                // and 452, with a 15 ms pause after each.
                                int min = Math.min(1024, data.length - i);
                                outputStream.write(data, i, min);
                                outputStream.flush();
                                int i2 = min + i;
                                Thread.sleep(15L);
                                i = i2;
                            }
                            // Waits 400 ms after the last chunk before the socket is closed below.
                            Thread.sleep(400L);
                        } catch (Throwable th) {
                            // On failure the socket is closed with any close error attached as
                            // suppressed, and the original error then reaches the outer catch.
                            CloseUtil.closeSuppressed(socket, th);
                            throw th;
                        }
                        socket.close();
                        message = "";
                    } else {
                        throw new IllegalStateException("لا إذن للبلوتوث");
                    }
                } catch (Exception e) {
                    message = e.getMessage();
                    // An exception without a message reports its simple class name, so a failure
                    // never hands the callback null.
                    if (message == null) {
                        message = e.getClass().getSimpleName();
                    }
                }
                resultCallback.complete(message);
                return;
            }
            case 1: {
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                String request = (String) this.second;
                DatagramSocket datagramSocket = (DatagramSocket) this.third;
                // The reply task targets the packet's sender over the same socket that received
                // it, so handlers of the courierAsk event can answer the asker directly.
                dispatcher.dispatch("courierAsk", request, new UdpReplyTask(datagramSocket, (InetSocketAddress) this.fourth));
                return;
            }
            case 2:
                ((CameraCallbacks) this.first).callback.onCaptureCompleted((CameraCaptureSession) this.second, (CaptureRequest) this.third, (TotalCaptureResult) this.fourth);
                return;
            case 3:
                ((CameraCallbacks) this.first).callback.onCaptureFailed((CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureFailure) this.fourth);
                return;
            default: {
                PrintJob job = (PrintJob) this.first;
                byte[] value = (byte[]) this.fourth;
                ArrayList arrayList = (ArrayList) this.second;
                Double d = (Double) this.third;
                try {
                    File cacheDir = job.context.getCacheDir();
                    message = null;
                    // PdfRenderer needs a seekable descriptor, so the bytes are first written to a
                    // cache file.
                    File file = File.createTempFile("printing", null, cacheDir);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(value);
                    fileOutputStream.close();
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ParcelFileDescriptor descriptor = ParcelFileDescriptor.dup(fileInputStream.getFD());
                    PdfRenderer pdfRenderer;
                    try {
                        pdfRenderer = new PdfRenderer(descriptor);
                    } catch (IOException e) {
                        // Corrupt bytes leave no renderer to own the descriptor, so it, the stream
                        // and the temporary file are released here.
                        CloseUtil.closeSuppressed(descriptor, e);
                        CloseUtil.closeSuppressed(fileInputStream, e);
                        file.delete();
                        throw e;
                    }
                    // Deleting right after opening removes the file name, while the duplicated
                    // descriptor can still read the data.
                    if (!file.delete()) {
                        Log.e("PDF", "Unable to delete temporary file");
                    }
                    // With no page list, every page is rendered in order; otherwise only the
                    // listed page indices are rendered, in list order.
                    int size = arrayList != null ? arrayList.size() : pdfRenderer.getPageCount();
                    for (int i3 = 0; i3 < size; i3++) {
                        PdfRenderer.Page openPage = pdfRenderer.openPage(arrayList == null ? i3 : ((Integer) arrayList.get(i3)).intValue());
                        // Pixel size is the page size times the scale, truncated: a 612-point-wide
                        // page at scale 2.0 gives 1224.
                        int intValue = Double.valueOf(openPage.getWidth() * d.doubleValue()).intValue();
                        int intValue2 = Double.valueOf(openPage.getHeight() * d.doubleValue()).intValue();
                        Matrix matrix = new Matrix();
                        matrix.setScale(d.floatValue(), d.floatValue());
                        Bitmap createBitmap = Bitmap.createBitmap(intValue, intValue2, Bitmap.Config.ARGB_8888);
                        openPage.render(createBitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        openPage.close();
                        // Four bytes per pixel matches ARGB_8888, so the buffer holds the whole
                        // bitmap copied below.
                        ByteBuffer allocate = ByteBuffer.allocate(intValue * 4 * intValue2);
                        createBitmap.copyPixelsToBuffer(allocate);
                        // The bitmap is recycled right after the copy; only the buffer travels to
                        // the main thread.
                        createBitmap.recycle();
                        new Handler(Looper.getMainLooper()).post(new PageRenderedEvent(job, allocate, intValue, intValue2));
                    }
                    pdfRenderer.close();
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    message = e2.getMessage();
                }
                // Posted after every page event on the same looper, so it arrives last; message is
                // null on success or holds the IOException's message.
                new Handler(Looper.getMainLooper()).post(new PrintDoneEvent(job, message, 0));
                return;
            }
        }
    }
}
