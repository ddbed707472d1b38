/* Stand-in for Flutter's method call: the method name in U and the arguments it carries. */
package a4;

import java.util.Map;

public final class oa {
    public final Object U;
    public final Object arguments;

    public oa(String method, Object arguments) {
        this.U = method;
        this.arguments = arguments;
    }

    /** Reads one named argument; null arguments give null, anything but a map fails. */
    public Object v(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).get(key);
        }
        throw new ClassCastException("arguments are not a map");
    }
}
