/*
 * Capture callback that hands each completed or failed capture to the wrapped callback on the
 * given executor, as TaskRunnable kinds 2 and 3.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import app.notify.TaskRunnable;

import java.util.concurrent.Executor;

/**
 * Callbacks run on the executor, not on the thread that reports the capture. Each one posts a
 * TaskRunnable holding this object, the three callback arguments and a kind number. CallbacksTest
 * passes Runnable::run and expects the wrapped callback's onCaptureCompleted and onCaptureFailed
 * to be reached at once.
 */
public final class CameraCallbacks extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final CameraCaptureSession.CaptureCallback callback;

    public CameraCallbacks(Executor executor, CameraCaptureSession.CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // Kind 2 marks a completed capture, with the TotalCaptureResult as the fourth argument.
        executor.execute(new TaskRunnable(this, session, request, result, 2));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        // Kind 3 marks a failed capture, with the CaptureFailure in the result's place.
        executor.execute(new TaskRunnable(this, session, request, failure, 3));
    }
}
