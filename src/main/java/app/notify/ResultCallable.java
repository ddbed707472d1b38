/*
 * Runs one of two tasks selected by kind, with the three Object fields as its arguments. Kind 0
 * sends a datagram through MulticastReceiver.sendTo and ignores any send failure. Any other kind
 * picks an operating mode from the StateHolder and asks the ModeResolver to resolve it, passing
 * the holder's current mode config and its session and request parameter maps.
 */
package app.notify;

import android.util.Log;

import app.camera.Scope;
import app.camera.StateHolder;
import app.modes.ModeConfig;
import app.modes.ModeEnabledState;
import app.resolve.ModeResolver;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ResultCallable implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ResultCallable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                DatagramSocket socket = (DatagramSocket) this.first;
                byte[] data = (byte[]) this.second;
                InetSocketAddress address = (InetSocketAddress) this.third;
                try {
                    // A failed send is dropped, so this kind always returns Unit.
                    MulticastReceiver.sendTo(socket, data, address);
                } catch (Exception e) {
                    // ignored
                }
                return Unit.INSTANCE;
            }
            default: {
                StateHolder holder = (StateHolder) this.first;
                ModeResolver resolver = (ModeResolver) this.second;
                Scope scope = (Scope) this.third;
                // The mode config is used only while the enabled state reports enabled; otherwise
                // it is null and the mode falls back to 0.
                ModeConfig modeConfig = ((ModeEnabledState) holder.enabledState.getValue()).isEnabled()
                        ? (ModeConfig) holder.modeConfig.getValue() : null;
                int mode;
                // Modes 0 and 1 are kept as they are, and any other operating mode value reaches
                // resolve unchanged; for example, a config with mode 5 resolves with 5.
                if (modeConfig != null) {
                    mode = modeConfig.operatingMode;
                    if (mode == 1) {
                        mode = 1;
                    } else if (mode != 0) {
                        if (mode == 0 || mode == 1) {
                            Log.e("CXCP", "Custom operating mode " + mode + " conflicts with standard modes");
                            System.out.println(Unit.INSTANCE);
                            return null;
                        }
                    } else {
                        mode = 0;
                    }
                } else {
                    mode = 0;
                }
                // The false and null arguments are fixed, and the maps are read from the holder at
                // call time.
                return resolver.resolve(mode, modeConfig, false, scope, null,
                        (Map) holder.sessionParameters.getValue(), (Map) holder.requestParameters.getValue());
            }
        }
    }
}
