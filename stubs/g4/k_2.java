/* Stand-in for an asynchronous task: i() tells success, g() gives the result. */
package g4;

public abstract class k_2 {
    public abstract boolean i();

    public abstract Object g();

    public abstract k_2 b(c_2 listener);
}
