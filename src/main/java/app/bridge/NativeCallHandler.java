/*
 * Bundles many unrelated callbacks into one class. Each instance carries a kind plus two untyped
 * objects, and every interface method casts target and extra to the types its behaviour needs. The
 * methods b, c, create and onComplete switch on kind to pick a branch; the others ignore it, so an
 * instance works only through the methods that match what it was built with. The largest path is
 * n, which dispatches platform channel calls by method name to Android services and replies
 * through the result object, some replies being handed to listeners that answer later. pushToken
 * builds a kind-10 instance whose onComplete stores the messaging token and returns it.
 */
package app.bridge;

import a4.oa;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Trace;
import android.provider.Settings;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.moaazshaaban.marketi.MainActivity;
import com.moaazshaaban.marketi.OAuthRedirectActivity;
import com.moaazshaaban.marketi.UpdateReceiver;

import app.callback.ResultCallback;
import app.format.ByteFormatter;
import app.notify.ActionListener;
import app.notify.AlertNotifier;
import app.notify.BluetoothHelper;
import app.notify.ListenLoop;
import app.notify.MulticastReceiver;
import app.notify.TaskRunnable;

import io.flutter.view.TextureRegistry;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/** Shared callback implementation; {@link #kind} selects which behaviour an instance provides. */
public final class NativeCallHandler implements g0.f1_2, z0.j_2, c3.b_2, g4.f, g4.c_2, n4.e_2, d6.n_2, s1_2 {
    /** Runs every surface request's completion callback on one shared thread. */
    private static final Executor SURFACE_RESULT_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Selects the branch in b, c, create and onComplete; values without an explicit case there
     * take the default branch, and the other methods never read it.
     */
    public final int kind;
    /**
     * First collaborator, cast by each method to the type its branch expects, for example the
     * MainActivity in n or the Context in the token branch of onComplete.
     */
    public final Object target;
    /**
     * Second collaborator, cast like target; a mismatch between kind and these objects only shows
     * up as a ClassCastException when the method runs.
     */
    public final Object extra;

    /**
     * Stores the three values without checks, so the caller must pair kind with objects of the
     * types the later branch casts to.
     */
    public NativeCallHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Chooses YUV only when both request.c.a() and qualitySelector.d hold, otherwise DEFAULT, then
     * pushes it to the processor's renderer; the kind field is not consulted.
     */
    public final void updateFormat(m_2 qualitySelector) {
        q0.c_2 processor = (q0.c_2) this.target;
        k2_2 request = (k2_2) this.extra;
        s0.f format = s0.f.DEFAULT;
        if (request.c.a() && qualitySelector.d) {
            format = s0.f.YUV;
        }
        q0.d_2 renderer = processor.a;
        s0.i_2.d(renderer.a, true);
        s0.i_2.c(renderer.c);
        // Only a change in format triggers renderer.l(renderer.m), so repeated calls with the same
        // outcome leave the renderer as it was after the two s0.i_2 calls.
        if (renderer.l != format) {
            renderer.l = format;
            renderer.l(renderer.m);
        }
    }

    @Override
    public final void b(g0.g1 value) {
        // The incoming value is ignored; both branches forward target to extra's b, kind 0
        // treating target as an a2 and any other kind as a v0_2.
        switch (this.kind) {
            case 0:
                a2 source = (a2) this.target;
                ((g0.f1_2) this.extra).b(source);
                return;
            default:
                v0_2 fallback = (v0_2) this.target;
                ((g0.f1_2) this.extra).b(fallback);
                return;
        }
    }

    @Override
    public final Object c() {
        // Both branches return null; kind 2 deletes stored events by id, and any other kind
        // records one entry per map item through store2.g.
        switch (this.kind) {
            case 2:
                a3.k_2 uploader = (a3.k_2) this.target;
                ArrayList eventIds = (ArrayList) this.extra;
                b3.g_2 store = (b3.g_2) uploader.c;
                store.getClass();
                // An empty list skips the statement entirely, so a DELETE with an empty IN clause
                // is never compiled.
                if (eventIds.iterator().hasNext()) {
                    // b3.g_2.l renders the ids for the IN clause; the statement runs on the
                    // database that store.a() returns, and no result is read back.
                    String sql = "DELETE FROM events WHERE _id in ".concat(b3.g_2.l(eventIds));
                    store.a().compileStatement(sql).execute();
                }
                return null;
            default:
                a3.k_2 uploader2 = (a3.k_2) this.target;
                // Each entry's key is passed as the string and its Integer value as the first
                // argument to store2.g, all with the INVALID_PAYLOD reason; this branch uses
                // uploader.e while kind 2 uses uploader.c.
                Iterator it = ((HashMap) this.extra).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    b3.g_2 store2 = (b3.g_2) uploader2.e;
                    int intValue = ((Integer) entry.getValue()).intValue();
                    x2.c_2 reason = x2.c_2.INVALID_PAYLOD;
                    String str = (String) entry.getKey();
                    store2.g(intValue, reason, str);
                }
                return null;
        }
    }

    @Override
    public final Object create(n4.c_2 container) {
        String value;
        switch (this.kind) {
            // Kind 7 pairs the target string with a value read from the Context, chosen by
            // extractor.T, and wraps both in g5.a_2.
            case 7:
                String str = (String) this.target;
                l0_2 extractor = (l0_2) this.extra;
                e5.s_2 restrictedContainer = (e5.s_2) container;
                Context context = (Context) restrictedContainer.a(Context.class);
                switch (extractor.T) {
                    // The form factor checks run in a fixed order, so a device reporting several
                    // features gets the first match, e.g. a television that also reports
                    // automotive yields "tv"; no match yields "".
                    case 27:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        } else {
                            value = "";
                            break;
                        }
                    case 26:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // A missing ApplicationInfo yields "" instead of a number; otherwise the
                        // number is turned into text, e.g. minSdkVersion 21 becomes "21".
                        value = applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 25:
                        ApplicationInfo applicationInfo3 = context.getApplicationInfo();
                        value = applicationInfo3 != null ? String.valueOf(applicationInfo3.targetSdkVersion) : "";
                        break;
                    default:
                        // Any other T value looks up the package that installed this app; when the
                        // platform reports none the value is "", otherwise the name first goes
                        // through FirebaseCommonRegistrar.a.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName == null) {
                            value = "";
                            break;
                        } else {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                }
                return new g5.a_2(str, value);
            default:
                // Every other kind delegates to the component's factory inside a trace section
                // named by the target string.
                String str2 = (String) this.target;
                n4.b_2 component = (n4.b_2) this.extra;
                try {
                    Trace.beginSection(str2);
                    return component.f.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Serves a surface request only for the producer the plugin currently holds; a stale handler
     * calls request.b() and supplies no surface.
     */
    @Override
    public final void d(k2_2 request) {
        o5.t_2 plugin = (o5.t_2) this.target;
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer) this.extra;
        request.getClass();
        Size size = request.b;
        if (plugin.k != producer) {
            request.b();
            return;
        }
        // The callback is registered before resizing and fetching the surface, so producer events
        // from then on reach l.h0_2 with this request.
        producer.setCallback(new l.h0_2(11, request));
        // The producer is sized to the request's resolution before its surface is handed over.
        producer.setSize(size.getWidth(), size.getHeight());
        Surface surface = producer.getSurface();
        surface.getClass();
        // The request's completion callback runs on the shared executor and receives a k2.i_2
        // holding the same surface.
        request.a(surface, SURFACE_RESULT_EXECUTOR, new k2.i_2(1, surface));
    }

    /**
     * Publishes the completer through the shared AtomicReference so other code can complete it
     * later, and returns a label naming the request by its hash code, e.g.
     * "SurfaceRequest-surface-recreation(12345)".
     */
    @Override
    public final Object f(z0.i_2 completer) {
        k2_2 request = (k2_2) this.target;
        ((AtomicReference) this.extra).set(completer);
        return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
    }

    @Override
    public final void n(oa call, c6.q_2 result) {
        // target must be the MainActivity and extra the d6.i_2 event sink, which only courierStart
        // uses; kind is not consulted.
        MainActivity mainActivity = (MainActivity) this.target;
        d6.i_2 events = (d6.i_2) this.extra;
        call.getClass();
        // call.U carries the method name; each case checks the hash and then equals, and a name
        // matching no case, including a hash match with a different string, breaks out to
        // result.a().
        String str = (String) call.U;
        // success is shared by the cases; it starts false and a case sets it only after its action
        // has gone through.
        boolean success = false;
        switch (str.hashCode()) {
            case -1728004822:
                if (str.equals("keyboardSettings")) {
                    List openIntents = CollectionsKt.listOf("android.settings.HARD_KEYBOARD_SETTINGS", "android.settings.INPUT_METHOD_SETTINGS");
                    if (!openIntents.isEmpty()) {
                        Iterator it = openIntents.iterator();
                        // Actions are tried in order and the loop stops at the first one that
                        // starts; an ActivityNotFoundException moves on to the next, so false
                        // means none could be opened.
                        while (it.hasNext()) {
                            String intentAction = (String) it.next();
                            try {
                                mainActivity.startActivity(new Intent(intentAction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                success = true;
                                break;
                            } catch (ActivityNotFoundException unused) {
                            }
                        }
                    }
                    result.c(success);
                    return;
                }
                break;
            case -1703055564:
                if (str.equals("openInstallSettings")) {
                    try {
                        // From API 26 the per-app screen for this package opens, while older
                        // releases get the general security screen; any exception, not just a
                        // missing activity, is answered with false.
                        mainActivity.startActivity((Build.VERSION.SDK_INT >= 26
                                ? new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + mainActivity.getPackageName()))
                                : new Intent("android.settings.SECURITY_SETTINGS")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        success = true;
                    } catch (Exception unused1) {
                    }
                    result.c(success);
                    return;
                }
                break;
            case -1672019603:
                if (str.equals("installStatus")) {
                    // Reads the status that installApk writes below, such as "started" or "error:
                    // ...", and answers "" when nothing has been stored.
                    String string = mainActivity.getSharedPreferences("marketi_update", 0).getString("status", "");
                    result.c(string == null ? "" : string);
                    return;
                }
                break;
            case -1627718353:
                if (str.equals("unmetered")) {
                    // Any missing piece (no ConnectivityManager, no active network, no
                    // capabilities) answers false instead of failing.
                    Object systemService = mainActivity.getSystemService("connectivity");
                    ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                    Network activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
                    boolean unmetered = false;
                    if (activeNetwork != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        unmetered = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
                    }
                    result.c(unmetered);
                    return;
                }
                break;
            case -1408337992:
                if (str.equals("notifyEnabled")) {
                    Object systemService2 = mainActivity.getSystemService("notification");
                    systemService2.getClass();
                    result.c(((NotificationManager) systemService2).areNotificationsEnabled());
                    return;
                }
                break;
            case -1374779530:
                if (str.equals("openNotifySettings")) {
                    // From API 26 the app's notification settings screen is targeted with the
                    // package as an extra; older releases open the app details screen through a
                    // package URI.
                    Intent intent = Build.VERSION.SDK_INT >= 26 ? new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName()) : new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + mainActivity.getPackageName()));
                    // Only ActivityNotFoundException is caught here, unlike openInstallSettings,
                    // which catches every exception.
                    try {
                        mainActivity.startActivity(intent);
                        success = true;
                    } catch (ActivityNotFoundException unused2) {
                    }
                    result.c(success);
                    return;
                }
                break;
            case -1263203643:
                if (str.equals("openUrl")) {
                    try {
                        // A missing url becomes an empty string, and any exception while parsing
                        // it or starting the view activity is answered with false.
                        String str2 = (String) call.v("url");
                        if (str2 == null) {
                            str2 = "";
                        }
                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str2)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        success = true;
                    } catch (Exception unused3) {
                    }
                    result.c(success);
                    return;
                }
                break;
            case -1046876223:
                if (str.equals("btPermission")) {
                    // The permission is requested only on API 31 and above when it is missing; the
                    // reply reports the state at this moment, so a grant from this request shows
                    // up only on a later call.
                    if (Build.VERSION.SDK_INT >= 31 && !BluetoothHelper.hasConnectPermission(mainActivity)) {
                        mainActivity.requestPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 9);
                    }
                    result.c(BluetoothHelper.hasConnectPermission(mainActivity));
                    return;
                }
                break;
            case -1039689911:
                if (str.equals("notify")) {
                    try {
                        // Title and tag may stay null, text defaults to "" and id to 0; a wrong
                        // argument type throws a ClassCastException, which the catch turns into
                        // false.
                        String str3 = (String) call.v("title");
                        String str4 = (String) call.v("text");
                        if (str4 == null) {
                            str4 = "";
                        }
                        String str5 = (String) call.v("tag");
                        Integer num = (Integer) call.v("id");
                        result.c(Boolean.valueOf(AlertNotifier.showAlert(mainActivity, str3, str4, str5, num != null ? num.intValue() : 0)));
                    } catch (Exception unused4) {
                        result.c(Boolean.FALSE);
                    }
                    return;
                }
                break;
            case -902467798:
                if (str.equals("signer")) {
                    mainActivity.getClass();
                    String signer = "";
                    try {
                        Signature[] signatures = null;
                        // API 28 and above read the current signers from SigningInfo, older
                        // releases the package signatures; a null array throws inside the try and
                        // leaves signer as "".
                        if (Build.VERSION.SDK_INT >= 28) {
                            SigningInfo signingInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                            if (signingInfo != null) {
                                signatures = signingInfo.getApkContentsSigners();
                            }
                        } else {
                            signatures = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                        }
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                        // An empty signer array also throws and is caught below, so the reply is
                        // "" rather than an error.
                        if (signatures.length == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        // Only the first signer is hashed with SHA-256, and the formatted digest
                        // is cut to its first 16 characters or kept whole if shorter, e.g. 64
                        // characters become 16 while 10 stay 10.
                        byte[] digest = messageDigest.digest(signatures[0].toByteArray());
                        digest.getClass();
                        String joined = ArraysKt.joinToString(digest, "", "", "", -1, "", new ByteFormatter(2));
                        signer = joined.substring(0, 16 <= joined.length() ? 16 : joined.length());
                    } catch (Exception unused5) {
                    }
                    result.c(signer);
                    return;
                }
                break;
            case -778929409:
                if (str.equals("pushToken")) {
                    // Every reply for this case goes through the listener, either directly with
                    // null or later from the token task.
                    ActionListener actionListener = new ActionListener(result, 0);
                    mainActivity.getClass();
                    try {
                        ArrayList apps;
                        // Copies the registered apps under the k4.g_2.j lock; an empty copy or any
                        // exception leaves success false, and the call answers null without
                        // touching messaging.
                        synchronized (k4.g_2.j) {
                            apps = new ArrayList<>(k4.g_2.k.values());
                        }
                        success = !apps.isEmpty();
                    } catch (Exception unused6) {
                    }
                    if (!success) {
                        actionListener.onResult(null);
                        return;
                    }
                    try {
                        FirebaseMessaging messaging;
                        synchronized (FirebaseMessaging.class) {
                            messaging = FirebaseMessaging.getInstance(k4.g_2.b());
                        }
                        messaging.f();
                        g4.r_2 tokenTask;
                        // When messaging.d.m() is true, the token task is created already failed
                        // with an IllegalStateException; otherwise the work is queued on
                        // messaging.g and completes completionSource.
                        if (messaging.d.m()) {
                            tokenTask = a4.h0_2.d(new IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."));
                        } else {
                            g4.l_2 completionSource = new g4.l_2();
                            messaging.g.execute(new a0.c_2(8, messaging, completionSource));
                            tokenTask = completionSource.a;
                        }
                        // A kind-10 handler receives the finished task in onComplete, which stores
                        // a non-empty token and forwards it to the listener.
                        tokenTask.b(new NativeCallHandler(10, mainActivity, actionListener));
                        return;
                    } catch (Exception unused7) {
                        actionListener.onResult(null);
                        return;
                    }
                }
                break;
            case 3355:
                if (str.equals("id")) {
                    // Answers the secure android_id setting, or "" when the platform returns null.
                    String string2 = Settings.Secure.getString(mainActivity.getContentResolver(), "android_id");
                    result.c(string2 == null ? "" : string2);
                    return;
                }
                break;
            case 104069929:
                if (str.equals("model")) {
                    // Joins manufacturer and model with one space, e.g. manufacturer "Maker" and
                    // model "X1" give "Maker X1".
                    result.c(Build.MANUFACTURER + ' ' + Build.MODEL);
                    return;
                }
                break;
            case 179411323:
                if (str.equals("btPrint")) {
                    // A missing address becomes "" and missing data an empty array; the print runs
                    // on BluetoothHelper.executor and ResultCallback answers later, so this method
                    // returns without replying.
                    String str6 = (String) call.v("address");
                    if (str6 == null) {
                        str6 = "";
                    }
                    byte[] bArr = (byte[]) call.v("data");
                    byte[] payload = bArr != null ? bArr : new byte[0];
                    ResultCallback callback = new ResultCallback(1, mainActivity, result);
                    BluetoothHelper.executor.execute(new TaskRunnable(mainActivity, str6, callback, payload, 0));
                    return;
                }
                break;
            case 532060688:
                if (str.equals("keepScreenOn")) {
                    // The window flag is added only when the "on" argument equals
                    // Boolean.TRUE, and is cleared otherwise, including when the argument is
                    // missing; the reply is true either way.
                    Object v10 = call.v("on");
                    Boolean bool = Boolean.TRUE;
                    if (Intrinsics.areEqual(v10, bool)) {
                        mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    result.c(bool);
                    return;
                }
                break;
            case 553440171:
                if (str.equals("canInstall")) {
                    // Below API 26 the answer is always true; from API 26 it is whether the
                    // package manager lets this app request installs.
                    if (Build.VERSION.SDK_INT < 26 || mainActivity.getPackageManager().canRequestPackageInstalls()) {
                        success = true;
                    }
                    result.c(success);
                    return;
                }
                break;
            case 609280915:
                if (str.equals("oauthRedirect")) {
                    // Read-and-clear, so each pending redirect is returned once and later calls
                    // answer null until a new one is stored.
                    String str7 = OAuthRedirectActivity.pendingRedirect;
                    OAuthRedirectActivity.pendingRedirect = null;
                    result.c(str7);
                    return;
                }
                break;
            case 900412033:
                if (str.equals("installApk")) {
                    String str8 = (String) call.v("path");
                    if (str8 == null) {
                        str8 = "";
                    }
                    mainActivity.getClass();
                    try {
                        File file = new File(str8);
                        PackageInstaller packageInstaller = mainActivity.getPackageManager().getPackageInstaller();
                        packageInstaller.getClass();
                        // The session uses mode 1 with this app's package name; on API 31 and
                        // above f1.d_2.s adjusts the params before the session is created.
                        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                        sessionParams.setAppPackageName(mainActivity.getPackageName());
                        if (Build.VERSION.SDK_INT >= 31) {
                            f1.d_2.s(sessionParams);
                        }
                        int createSession = packageInstaller.createSession(sessionParams);
                        // The nested try-with-resources closes the output, then the input file,
                        // and finally the session after commit.
                        try (PackageInstaller.Session openSession = packageInstaller.openSession(createSession)) {
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                // The APK is written as one entry sized by file.length(), copied
                                // by copyTo and fsynced before the stream closes, so commit sees the
                                // full contents.
                                try (OutputStream openWrite = openSession.openWrite("marketi.apk", 0L, file.length())) {
                                    openWrite.getClass();
                                    ByteStreamsKt.copyTo(fileInputStream, openWrite, 8192);
                                    openSession.fsync(openWrite);
                                }
                            }
                            // The request code is the session id, so each session gets its own
                            // broadcast to UpdateReceiver; API 31 and above add one more flag bit
                            // to the PendingIntent.
                            int flags = (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT;
                            openSession.commit(PendingIntent.getBroadcast(mainActivity, createSession, new Intent(mainActivity, UpdateReceiver.class), flags).getIntentSender());
                        }
                        // "started" is written only after commit returns, so true means the
                        // session was submitted; the install outcome reaches UpdateReceiver later
                        // through the IntentSender.
                        mainActivity.getSharedPreferences("marketi_update", 0).edit().putString("status", "started").apply();
                        success = true;
                    } catch (Exception e6) {
                        // A failure stores "error: " plus the message, or the exception's simple
                        // class name when the message is null, e.g. a message-less
                        // IllegalStateException gives "error: IllegalStateException".
                        String message = e6.getMessage();
                        mainActivity.getSharedPreferences("marketi_update", 0).edit().putString("status", "error: " + (message != null ? message : e6.getClass().getSimpleName())).apply();
                    }
                    result.c(success);
                    return;
                }
                break;
            case 1251087339:
                if (str.equals("btPaired")) {
                    List emptyList = CollectionsKt.emptyList();
                    Object devices = null;
                    // Without the connect permission devices stays null and the reply is null; a
                    // missing or disabled adapter replies with the empty list instead.
                    if (BluetoothHelper.hasConnectPermission(mainActivity)) {
                        Object systemService4 = mainActivity.getSystemService("bluetooth");
                        BluetoothManager bluetoothManager = systemService4 instanceof BluetoothManager ? (BluetoothManager) systemService4 : null;
                        BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
                        if (adapter == null || !adapter.isEnabled()) {
                            devices = emptyList;
                        } else {
                            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
                            bondedDevices.getClass();
                            ArrayList pairedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bondedDevices, 10));
                            devices = pairedList;
                            // Each bonded device becomes a map with "name" and "address", and the
                            // name falls back to the address when the device reports none.
                            for (BluetoothDevice device : bondedDevices) {
                                String name = device.getName();
                                if (name == null) {
                                    name = device.getAddress();
                                }
                                Pair[] entries = new Pair[2];
                                entries[0] = new Pair("name", name);
                                entries[1] = new Pair("address", device.getAddress());
                                pairedList.add(MapsKt.mapOf(entries));
                            }
                        }
                    }
                    result.c(devices);
                    return;
                }
                break;
            case 1986505269:
                if (str.equals("courierStart")) {
                    MulticastReceiver multicastReceiver = MulticastReceiver.INSTANCE;
                    Integer num2 = (Integer) call.v("port");
                    // A missing port argument defaults to 47325.
                    int intValue2 = num2 != null ? num2.intValue() : 47325;
                    // Holding the singleton's lock makes checking and clearing the flag one step,
                    // so concurrent calls cannot both start a listener.
                    synchronized (multicastReceiver) {
                        mainActivity.getClass();
                        // The flag is cleared on the first start, so the listener is started only once.
                        if (MulticastReceiver.stopped) {
                            MulticastReceiver.stopped = false;
                            Context applicationContext = mainActivity.getApplicationContext();
                            WifiManager.MulticastLock acquiredLock = null;
                            try {
                                Object systemService3 = applicationContext.getSystemService("wifi");
                                WifiManager wifiManager = systemService3 instanceof WifiManager ? (WifiManager) systemService3 : null;
                                if (wifiManager != null) {
                                    // The multicast lock is not reference counted, so one release
                                    // frees it however many times it was acquired; if creating or
                                    // acquiring it fails, the stored lock is null and listening
                                    // starts anyway.
                                    WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("marketi-key");
                                    multicastLock.setReferenceCounted(false);
                                    multicastLock.acquire();
                                    acquiredLock = multicastLock;
                                }
                            } catch (Exception unused8) {
                            }
                            MulticastReceiver.multicastLock = acquiredLock;
                            // ListenLoop gets the port and the event sink from extra and is handed
                            // to a new thread.
                            new Thread(new ListenLoop(intValue2, events)::call).start();
                        }
                    }
                    // Replies true whether or not this call started the listener.
                    result.c(Boolean.TRUE);
                    return;
                }
                break;
            case 2143059746:
                if (str.equals("askNotify")) {
                    // POST_NOTIFICATIONS is requested only on API 33 and above when not granted;
                    // the reply is true regardless of the user's answer.
                    if (Build.VERSION.SDK_INT >= 33 && mainActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        mainActivity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 7);
                    }
                    result.c(Boolean.TRUE);
                    return;
                }
                break;
        }
        // Reached only by unmatched method names, because every handled case returns before this
        // line.
        result.a();
    }

    @Override
    public final void onComplete(g4.k_2 task) {
        // Kind 4 hands the stored Intent to the service's a and ignores the task; any other kind
        // is the push token completion that n builds.
        switch (this.kind) {
            case 4:
                ((FirebaseMessagingService) this.target).a((Intent) this.extra);
                return;
            default:
                Context context = (Context) this.target;
                ActionListener actionListener = (ActionListener) this.extra;
                task.getClass();
                // A token is taken only when task.i() is true; null and empty strings both count
                // as no token.
                String str = task.i() ? (String) task.g() : null;
                if (str != null && str.length() != 0) {
                    context.getClass();
                    // A usable token is saved under "token" before the listener is called, and a
                    // failed task leaves any token saved earlier in place.
                    context.getApplicationContext().getSharedPreferences("marketi_push", 0).edit().putString("token", str).apply();
                }
                actionListener.onResult(str != null && str.length() != 0 ? str : null);
                return;
        }
    }

    /**
     * Removes the extra key from deduplicator.b under the deduplicator's own lock and returns the
     * same task, so later steps see the original result.
     */
    @Override
    public final Object then(g4.k_2 task) {
        e5.j_2 deduplicator = (e5.j_2) this.target;
        String str = (String) this.extra;
        synchronized (deduplicator) {
            ((x0.e_2) deduplicator.b).remove(str);
        }
        return task;
    }
}
