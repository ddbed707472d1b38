/*
 * Stand-in for the Firebase app registry: k holds the initialized apps under lock j, and b() gives
 * the default one. The Dart side's Firebase plugin initializes it through initialize.
 */
package k4;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    public static final Object j = new Object();
    public static final Map<String, g_2> k = new HashMap<>();
    public final Context context;

    private g_2(Context context) {
        this.context = context;
    }

    public static g_2 initialize(Context context) {
        synchronized (j) {
            g_2 app = k.get("[DEFAULT]");
            if (app == null) {
                app = new g_2(context.getApplicationContext());
                k.put("[DEFAULT]", app);
            }
            return app;
        }
    }

    public static g_2 b() {
        synchronized (j) {
            g_2 app = k.get("[DEFAULT]");
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized");
            }
            return app;
        }
    }
}
