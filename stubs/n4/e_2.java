/* Stand-in for a Firebase component factory. */
package n4;

public interface e_2 {
    Object create(c_2 container);
}
