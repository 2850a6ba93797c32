/*
 * Routes each of the six lifecycle events to the ProcessStatusObserver handler annotated for it.
 * It returns after the first match, so one event triggers one handler.
 */
package com.dorvero.lib_track.server.observers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** @noinspection ALL*/
public class ProcessStatusObserver_LifecycleAdapter implements GeneratedAdapter {
    public final ProcessStatusObserver observer;

    public ProcessStatusObserver_LifecycleAdapter(ProcessStatusObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = (logger != null);
        // ON_ANY dispatches are skipped, since no handler listens for every event.
        if (onAny) {
            return ;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // A present logger approves a name only once per dispatch; a null logger means the
            // handler always runs.
            if (!hasLogger || logger.approveCall("OnProcessCreate", 1)) {
                observer.OnProcessCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                observer.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                observer.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY is checked last, with no return after it; any other event, including
            // ON_ANY passed without the flag, calls nothing.
            if (!hasLogger || logger.approveCall("onProcessDestroy", 1)) {
                observer.onProcessDestroy();
            }
        }
    }
}
