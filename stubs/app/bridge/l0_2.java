/* Stand-in for a Firebase library-version extractor; T chooses the value read from the Context. */
package app.bridge;

public final class l0_2 {
    public final int T;

    public l0_2(int T) {
        this.T = T;
    }
}
