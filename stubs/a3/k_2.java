/* Stand-in for the transport uploader; c and e are its event stores. */
package a3;

public final class k_2 {
    public final Object c;
    public final Object e;

    public k_2(Object c, Object e) {
        this.c = c;
        this.e = e;
    }
}
