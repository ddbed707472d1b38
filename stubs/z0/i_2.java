/* Stand-in for a future completer. */
package z0;

public final class i_2 {
}
