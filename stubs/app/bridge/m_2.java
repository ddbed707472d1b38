/* Stand-in for the camera output settings; d tells whether YUV output is wanted. */
package app.bridge;

public final class m_2 {
    public final boolean d;

    public m_2(boolean d) {
        this.d = d;
    }
}
