/* Stand-in for a CameraX observer. */
package g0;

public interface f1_2 {
    void b(g1 value);
}
