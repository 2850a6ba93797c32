/*
 * Routes ON_START to the observer's register step and ON_DESTROY to its unregister step, ignoring
 * every other event and any ON_ANY call.
 */
package com.dorvero.lib_track.server.observers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** @noinspection ALL*/
public class ScreenStatusObserver_LifecycleAdapter implements GeneratedAdapter {
    public final ScreenStatusObserver observer;

    public ScreenStatusObserver_LifecycleAdapter(ScreenStatusObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = (logger != null);
        if (onAny) {
            return ;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a MethodCallsLogger, approveCall permits each handler once per dispatch;
            // without one, the handler runs directly.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                observer.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
        }
    }
}
