/* Stand-in for Flutter's method result: a() not implemented, b(...) error, c(...) success. */
package c6;

public interface q_2 {
    void a();

    void b(String code, String message, Object details);

    void c(Object value);
}
