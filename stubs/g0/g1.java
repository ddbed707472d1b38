/* Stand-in for a CameraX observable value. */
package g0;

public interface g1 {
}
