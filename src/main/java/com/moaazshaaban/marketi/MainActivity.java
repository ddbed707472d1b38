/*
 * The app's start. Creates the method channel that the Dart side calls and the event channel
 * that carries courierAsk back to it, and registers a NativeCallHandler on the method channel.
 */
package com.moaazshaaban.marketi;

import android.app.Activity;
import android.os.Bundle;

import app.bridge.NativeCallHandler;

public class MainActivity extends Activity {
    public final d6.i_2 methods = new d6.i_2("marketi/native");
    public final d6.i_2 events = new d6.i_2("marketi/events");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        methods.setMethodCallHandler(new NativeCallHandler(0, this, events));
    }
}
