/* Stand-in for the task factory; d(...) gives a task already failed with the exception. */
package a4;

public final class h0_2 {
    private h0_2() {
    }

    public static g4.r_2 d(Exception failure) {
        g4.l_2 source = new g4.l_2();
        source.setException(failure);
        return source.a;
    }
}
