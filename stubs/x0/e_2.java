/* Stand-in for an array map. */
package x0;

import java.util.HashMap;

public final class e_2 extends HashMap<Object, Object> {
}
