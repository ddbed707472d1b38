/* Stand-in for a second CameraX state value forwarded to an observer. */
package app.bridge;

public final class v0_2 implements g0.g1 {
}
