/*
 * Stand-in for the camera's OpenGL renderer; no GL runs here. a is its initialized flag, c its GL
 * thread, l the input format and m the current output; l(m) rebuilds the program for the format.
 */
package q0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 {
    public final AtomicBoolean a = new AtomicBoolean(true);
    public final Thread c;
    public s0.f l = s0.f.DEFAULT;
    public Object m;
    public s0.f programFormat;

    public d_2(Thread glThread, Object output) {
        this.c = glThread;
        this.m = output;
    }

    public void l(Object output) {
        m = output;
        programFormat = l;
    }
}
