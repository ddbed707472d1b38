/* Stand-in for the camera surface processor owning renderer a. */
package q0;

public final class c_2 {
    public final d_2 a;

    public c_2(d_2 renderer) {
        this.a = renderer;
    }
}
