/*
 * Mirrors each lifecycle event of its owner into the shared StateLiveData as a number from 1 to 6,
 * in order from ON_CREATE to ON_DESTROY. When the value 3 is set on ON_RESUME, the static
 * foreground flag is cleared.
 */
package com.dorvero.lib_track.server.observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import app.track.StateLiveData;

public class ProcessStatusObserver implements LifecycleObserver {

    /**
     * Shared across all instances; this class only ever sets it to false.
     */
    public static AtomicBoolean isForeground = new AtomicBoolean(false);

    public ProcessStatusObserver() {
        // Seeds the shared state with 3 before any event arrives; unlike setProcessState, this
        // leaves isForeground alone.
        StateLiveData.getInstance().setValue(3);
    }

    public final void setProcessState(int action) {
        StateLiveData.getInstance().setValue(action);

        if (action == 3) {
            isForeground.set(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) public void OnProcessCreate() {
        setProcessState(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START) public void onStart() {
        setProcessState(2);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) public void onResume() {
        setProcessState(3);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) public void onPause() {
        setProcessState(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) public void onStop() {
        setProcessState(5);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onProcessDestroy() {
        setProcessState(6);
    }
}
