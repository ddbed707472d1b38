/*
 * Robolectric tests that build NativeCallHandler with a kind number and two captured objects, call
 * one method on it and check the effect through assertions. The tests also cover CameraCallbacks
 * forwarding on a direct executor, ResultCallable's use of a ModeResolver, and an SQLite-backed
 * event store. A version helper reads values through a component container.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;
import android.view.Surface;

import app.camera.CameraCallbacks;
import app.camera.Scope;
import app.camera.StateHolder;
import app.modes.ModeConfig;
import app.modes.ModeEnabledState;
import app.notify.ResultCallable;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void formatFollowsTheRequestAndOutput() throws Exception {
        // updateFormat must run on the thread given to the renderer: m_2(true) is expected to set
        // YUV and m_2(false) DEFAULT.
        q0.d_2 renderer = new q0.d_2(Thread.currentThread(), "output");
        k2_2 request = new k2_2(new Size(4, 3), true);
        NativeCallHandler handler = new NativeCallHandler(0, new q0.c_2(renderer), request);
        handler.updateFormat(new m_2(true));
        assertEquals(s0.f.YUV, renderer.programFormat);
        handler.updateFormat(new m_2(false));
        assertEquals(s0.f.DEFAULT, renderer.programFormat);
        // Clearing the format shows that m_2(false) leaves a null format null instead of setting
        // DEFAULT again.
        renderer.programFormat = null;
        handler.updateFormat(new m_2(false));
        assertNull(renderer.programFormat);

        // The same call on another thread must throw IllegalStateException. The result is kept in
        // a reference because a failed assertion on a second thread would not fail the test, and
        // join makes the value visible before the check.
        AtomicReference<Throwable> offThread = new AtomicReference<>();
        Thread other = new Thread(() -> offThread.set(assertThrows(IllegalStateException.class, () -> handler.updateFormat(new m_2(true)))));
        other.start();
        other.join();
        assertTrue(offThread.get() instanceof IllegalStateException);
    }

    @Test
    public void surfaceGoesOnlyToTheCurrentProducer() {
        Surface surface = new Surface(new SurfaceTexture(0));
        List<Object> calls = new ArrayList<>();
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            public void setCallback(Callback callback) {
                calls.add(callback);
            }

            public void setSize(int width, int height) {
                calls.add(width + "x" + height);
            }

            public Surface getSurface() {
                return surface;
            }
        };
        o5.t_2 plugin = new o5.t_2();
        k2_2 stale = new k2_2(new Size(4, 3), false);
        // Before plugin.k is set to this producer, the request is expected to be declined and
        // never given the surface.
        new NativeCallHandler(0, plugin, producer).d(stale);
        assertTrue(stale.declined);

        plugin.k = producer;
        k2_2 request = new k2_2(new Size(640, 480), false);
        new NativeCallHandler(0, plugin, producer).d(request);
        assertSame(surface, request.surface);
        // calls[0] is the callback registered on the producer, which must carry the request, and
        // calls[1] is the size taken from the request: 640 by 480 gives "640x480".
        assertEquals("640x480", calls.get(1));
        assertSame(request, ((l.h0_2) calls.get(0)).request);

        AtomicReference<Object> completer = new AtomicReference<>();
        z0.i_2 given = new z0.i_2();
        // f is expected to return a label built from the request's hash code and to store the
        // given object in the completer reference.
        assertEquals("SurfaceRequest-surface-recreation(" + request.hashCode() + ")",
                new NativeCallHandler(0, request, completer).f(given));
        assertSame(given, completer.get());
    }

    @Test
    public void observersAndCaptureCallbacksAreForwarded() {
        List<Object> seen = new ArrayList<>();
        a2 state = new a2();
        v0_2 other = new v0_2();
        // Kinds 0 and 1 pass their captured object, state and then other, to the consumer when b
        // runs, so seen holds both in call order.
        new NativeCallHandler(0, state, (g0.f1_2) seen::add).b(null);
        new NativeCallHandler(1, other, (g0.f1_2) seen::add).b(null);
        assertEquals(List.of(state, other), seen);

        CameraCallbacks callbacks = new CameraCallbacks(Runnable::run, new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult result) {
                seen.add("completed");
            }

            @Override
            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure failure) {
                seen.add("failed");
            }
        });
        callbacks.onCaptureCompleted(null, null, null);
        callbacks.onCaptureFailed(null, null, null);
        // subList(2, 4) skips the two entries added by the observer calls above.
        assertEquals(List.of("completed", "failed"), seen.subList(2, 4));
    }

    @Test
    public void operatingModeIsResolvedOnlyWhenEnabled() {
        List<Object> resolved = new ArrayList<>();
        app.resolve.ModeResolver resolver = (mode, config, highSpeed, scope, previous, session, request) -> {
            resolved.add(mode);
            resolved.add(config);
            return session;
        };
        Map<String, Object> session = Map.of("fps", 30);
        ModeConfig five = new ModeConfig(5);
        // With the mode enabled, the resolver receives 5 and the config. With it disabled, it
        // still runs, but with 0 and a null config, and the session map comes back unchanged:
        // resolved is [5, five, 0, null].
        new ResultCallable(new StateHolder(new ModeEnabledState(true), five, session, Map.of()), resolver, new Scope(), 1).call();
        assertSame(session, new ResultCallable(new StateHolder(new ModeEnabledState(false), five, session, Map.of()), resolver, new Scope(), 1).call());
        assertEquals(List.of(5, five, 0), resolved.subList(0, 3));
        assertNull(resolved.get(3));
    }

    @Test
    public void eventStoreDeletesAndCountsDrops() {
        b3.g_2 store = new b3.g_2(app, "events.db");
        for (int i = 0; i < 3; i++) {
            store.a().execSQL("INSERT INTO events (payload) VALUES (x'00')");
        }
        a3.k_2 uploader = new a3.k_2(store, store);
        new NativeCallHandler(2, uploader, new ArrayList<>()).c();
        // An empty id list is expected to delete nothing; ids 1 and 3 remove two of the three
        // inserted rows, leaving one.
        new NativeCallHandler(2, uploader, new ArrayList<>(List.of(1L, 3L))).c();
        assertEquals(1, DatabaseUtils.queryNumEntries(store.a(), "events"));

        HashMap<String, Integer> drops = new HashMap<>(Map.of("checkout", 2));
        // drops maps checkout to 2, and running the handler twice is expected to add up to 4 in
        // events_dropped_count.
        new NativeCallHandler(0, uploader, drops).c();
        new NativeCallHandler(0, uploader, drops).c();
        assertEquals(4, DatabaseUtils.longForQuery(store.a(), "SELECT events_dropped_count FROM log_event_dropped", null));
    }

    @Test
    public void componentsReadTheContext() {
        e5.s_2 container = new e5.s_2(Set.of(Context.class), type -> app);
        // Extractor 27 gives empty with no form-factor feature and auto once automotive is set. It
        // gives tv once television is also set, so television wins over automotive.
        assertEquals("", version(27, container));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.automotive", true);
        assertEquals("auto", version(27, container));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", version(27, container));
        // Extractors 26 and 25 report minSdkVersion and targetSdkVersion as strings. Extractor 0
        // reports the installer name, empty when none is set, with the space and slash turned into
        // underscores: "shop store/1" becomes "shop_store_1".
        assertEquals(String.valueOf(app.getApplicationInfo().minSdkVersion), version(26, container));
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), version(25, container));
        assertEquals("", version(0, container));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "shop store/1");
        assertEquals("shop_store_1", version(0, container));

        n4.b_2 component = new n4.b_2(c -> c.a(Context.class));
        // A component whose factory asks the container for Context must get back the application
        // returned by the container's lambda.
        assertSame(app, new NativeCallHandler(1, "component", component).create(container));
    }

    private String version(int extractor, e5.s_2 container) {
        // Kind 7 is expected to yield an object whose a is the given name and whose b is the value
        // read by the extractor.
        g5.a_2 version = (g5.a_2) new NativeCallHandler(7, "lib", new l0_2(extractor)).create(container);
        assertEquals("lib", version.a);
        return version.b;
    }

    @Test
    public void messagingCallbacks() {
        List<Intent> received = new ArrayList<>();
        FirebaseMessagingService service = new FirebaseMessagingService() {
            @Override
            public void onMessageReceived(Intent message) {
                received.add(message);
            }
        };
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Kind 4 is expected to hand the captured intent to the service's onMessageReceived when
        // onComplete runs.
        new NativeCallHandler(4, service, message).onComplete(null);
        assertEquals(List.of(message), received);

        e5.j_2 deduplicator = new e5.j_2();
        g4.r_2 task = new g4.l_2().a;
        deduplicator.b.put("scope", task);
        // then is expected to return the same task and remove the scope entry from the
        // deduplicator's map.
        assertSame(task, new NativeCallHandler(0, deduplicator, "scope").then(task));
        assertTrue(deduplicator.b.isEmpty());
    }
}
