/* Stand-in for a CameraX state value forwarded to an observer. */
package app.bridge;

public final class a2 implements g0.g1 {
}
