/* Stand-in for a task's completion listener. */
package g4;

public interface c_2 {
    void onComplete(k_2 task);
}
