/* A camera session's requested operating mode. */
package app.modes;

public final class ModeConfig {
    public final int operatingMode;

    public ModeConfig(int operatingMode) {
        this.operatingMode = operatingMode;
    }
}
