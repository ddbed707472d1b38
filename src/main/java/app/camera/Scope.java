/* The scope a camera session's work runs in; handed to the ModeResolver as is. */
package app.camera;

public final class Scope {
}
