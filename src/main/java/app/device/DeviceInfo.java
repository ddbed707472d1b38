/* A device found by a search, handed to the caller that asked for it. */
package app.device;

public final class DeviceInfo {
}
