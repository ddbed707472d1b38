/* Stand-in for the transport's reasons for dropping events. */
package x2;

public enum c_2 {
    INVALID_PAYLOD
}
