/* The single value returned by tasks and handlers that produce nothing. */
package app.core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
