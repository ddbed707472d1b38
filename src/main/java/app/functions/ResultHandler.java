/* A handler that takes one value and returns a value. */
package app.functions;

public interface ResultHandler {
    Object invoke(Object value);
}
