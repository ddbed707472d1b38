/* Sends an event by name to the Dart side; the answer, if any, goes to result. */
package app.events;

public interface EventDispatcher {
    void dispatch(String method, Object arguments, c6.q_2 result);
}
