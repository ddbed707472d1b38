/* Stand-in for the transport's critical section, run under the store's guard. */
package c3;

public interface b_2 {
    Object c();
}
