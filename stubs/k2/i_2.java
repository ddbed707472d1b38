/* Stand-in for CameraX's surface result listener: releases the surface it was given. */
package k2;

import android.view.Surface;

import java.util.function.Consumer;

public final class i_2 implements Consumer<Object> {
    public final int kind;
    public final Surface surface;

    public i_2(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public void accept(Object surfaceResult) {
        surface.release();
    }
}
