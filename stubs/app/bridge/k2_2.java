/*
 * Stand-in for CameraX's surface request: the resolution b, the dynamic range c, and the two ways
 * to answer it, providing a surface with a() or declining with b().
 */
package app.bridge;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class k2_2 {
    public final Size b;
    public final DynamicRange c;
    public Surface surface;
    public boolean declined;

    public k2_2(Size resolution, boolean tenBit) {
        this.b = resolution;
        this.c = new DynamicRange(tenBit);
    }

    public boolean b() {
        if (surface != null) {
            return false;
        }
        declined = true;
        return true;
    }

    public void a(Surface provided, Executor executor, Consumer<Object> resultListener) {
        if (declined || surface != null) {
            executor.execute(() -> resultListener.accept(provided));
            return;
        }
        surface = provided;
    }

    public static final class DynamicRange {
        private final boolean tenBit;

        public DynamicRange(boolean tenBit) {
            this.tenBit = tenBit;
        }

        public boolean a() {
            return tenBit;
        }
    }
}
