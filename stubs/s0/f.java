/* Stand-in for the camera renderer's input format. */
package s0;

public enum f {
    DEFAULT,
    YUV
}
