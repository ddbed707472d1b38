/* Whether a custom operating mode is switched on. */
package app.modes;

public final class ModeEnabledState {
    private final boolean enabled;

    public ModeEnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
