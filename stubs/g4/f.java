/* Stand-in for a task continuation. */
package g4;

public interface f {
    Object then(k_2 task);
}
