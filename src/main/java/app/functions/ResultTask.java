/* A task that runs once and returns its value. */
package app.functions;

public interface ResultTask {
    Object call();
}
