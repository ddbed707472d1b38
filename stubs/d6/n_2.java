/* Stand-in for Flutter's method-call handler. */
package d6;

import a4.oa;
import c6.q_2;

public interface n_2 {
    void n(oa call, q_2 result);
}
