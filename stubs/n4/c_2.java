/* Stand-in for a Firebase component container. */
package n4;

public interface c_2 {
    Object a(Class<?> type);
}
