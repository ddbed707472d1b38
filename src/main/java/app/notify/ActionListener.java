/*
 * Callback whose kind decides what happens to the value it receives; it always returns Unit.
 * Kind 0 answers the string straight back through the sender's result. Kind 1 posts a DeferredAction of
 * code 28 with the sender and the found DeviceInfo to the main looper. Any other kind posts one of
 * code 29 with the exception and the sender.
 */
package app.notify;

import android.os.Handler;
import android.os.Looper;

import app.bridge.DeferredAction;
import app.device.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionListener implements Function1<Object, Object> {
    public final int kind;
    public final c6.q_2 sender;

    public ActionListener(c6.q_2 sender, int kind) {
        this.kind = kind;
        this.sender = sender;
    }

    public final void onResult(Object obj) {
        invoke(obj);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String it = (String) obj;
                this.sender.c(it);
                return Unit.INSTANCE;
            }
            case 1: {
                DeviceInfo found = (DeviceInfo) obj;
                new Handler(Looper.getMainLooper()).post(new DeferredAction(28, this.sender, found));
                return Unit.INSTANCE;
            }
            default: {
                Exception e = (Exception) obj;
                new Handler(Looper.getMainLooper()).post(new DeferredAction(29, e, this.sender));
                return Unit.INSTANCE;
            }
        }
    }
}
