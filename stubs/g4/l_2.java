/* Stand-in for a task completion source: completes its task a. */
package g4;

public final class l_2 {
    public final r_2 a = new r_2();

    public void setResult(Object value) {
        a.finish(value, null);
    }

    public void setException(Exception failure) {
        a.finish(null, failure);
    }
}
