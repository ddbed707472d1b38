/* The camera session's current state, each part read through getValue(). */
package app.camera;

import app.modes.ModeConfig;
import app.modes.ModeEnabledState;

import java.util.Map;

/**
 * Each part is wrapped once at construction and the wrappers are final, so getValue() returns the
 * same object for the whole life of the holder. CallbacksTest hands a holder to ResultCallable.
 */
public final class StateHolder {
    public final Value<ModeEnabledState> enabledState;
    public final Value<ModeConfig> modeConfig;
    public final Value<Map<String, Object>> sessionParameters;
    public final Value<Map<String, Object>> requestParameters;

    public StateHolder(ModeEnabledState enabledState, ModeConfig modeConfig,
            Map<String, Object> sessionParameters, Map<String, Object> requestParameters) {
        this.enabledState = new Value<>(enabledState);
        this.modeConfig = new Value<>(modeConfig);
        this.sessionParameters = new Value<>(sessionParameters);
        this.requestParameters = new Value<>(requestParameters);
    }

    /**
     * Value keeps the reference it was given without copying it, so a map passed in is the
     * caller's own object; CallbacksTest relies on getting that same session map back.
     */
    public static final class Value<T> {
        private final T value;

        Value(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
