/*
 * Stand-in for a Flutter method channel joined in one process to a Dart side. send plays a call
 * from Dart into the native handler; dispatch is a call from native code into the Dart handler,
 * which is answered as not implemented while Dart has none.
 */
package d6;

import a4.oa;
import app.events.EventDispatcher;
import c6.q_2;

public final class i_2 implements EventDispatcher {
    public final String name;
    private volatile n_2 nativeHandler;
    private volatile n_2 dartHandler;

    public i_2(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(n_2 handler) {
        nativeHandler = handler;
    }

    public void setDartHandler(n_2 handler) {
        dartHandler = handler;
    }

    public void send(String method, Object arguments, q_2 result) {
        deliver(nativeHandler, method, arguments, result);
    }

    @Override
    public void dispatch(String method, Object arguments, q_2 result) {
        deliver(dartHandler, method, arguments, result);
    }

    private static void deliver(n_2 handler, String method, Object arguments, q_2 result) {
        q_2 reply = result != null ? result : new q_2() {
            public void a() {}
            public void b(String code, String message, Object details) {}
            public void c(Object value) {}
        };
        if (handler == null) {
            reply.a();
        } else {
            handler.n(new oa(method, arguments), reply);
        }
    }
}
