/* Stand-in for the messaging request deduplicator: b maps a scope to its running token task. */
package e5;

public final class j_2 {
    public final x0.e_2 b = new x0.e_2();
}
