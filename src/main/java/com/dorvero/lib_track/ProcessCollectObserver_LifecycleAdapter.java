/*
 * Routes lifecycle events to the ProcessCollectObserver handler for the same stage, from
 * OnProcessCreate through onProcessDestroy. Each event calls at most one handler and then returns.
 */
package com.dorvero.lib_track;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProcessCollectObserver_LifecycleAdapter implements GeneratedAdapter {
  public final ProcessCollectObserver observer;

  public ProcessCollectObserver_LifecycleAdapter(ProcessCollectObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny are ignored, because the observer declares no handler for every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is supplied, approveCall decides whether the handler runs, so a method
      // already recorded for this event is not invoked twice; with no logger the handler always
      // runs.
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
      if (!hasLogger || logger.approveCall("onProcessDestroy", 1)) {
        observer.onProcessDestroy();
      }
      return;
    }
  }
}
