/* Stand-in for a Firebase library version: a name and its version. */
package g5;

public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String name, String version) {
        this.a = name;
        this.b = version;
    }
}
