/* Builds a camera session for an operating mode; the host's camera pipeline hands it in. */
package app.resolve;

import app.camera.Scope;
import app.modes.ModeConfig;

import java.util.Map;

public interface ModeResolver {
    Object resolve(int mode, ModeConfig config, boolean highSpeed, Scope scope, Object previous,
            Map sessionParameters, Map requestParameters);
}
