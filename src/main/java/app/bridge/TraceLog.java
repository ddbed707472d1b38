/* Prints a diagnostic line to standard output. */
package app.bridge;

public final class TraceLog {
    private TraceLog() {
    }

    public static void log(String message) {
        System.out.println(message);
    }
}
