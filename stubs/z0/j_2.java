/* Stand-in for a future resolver that is handed its completer. */
package z0;

public interface j_2 {
    Object f(i_2 completer);
}
