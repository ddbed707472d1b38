/* Stand-in for CameraX's surface provider. */
package app.bridge;

public interface s1_2 {
    void d(k2_2 request);
}
