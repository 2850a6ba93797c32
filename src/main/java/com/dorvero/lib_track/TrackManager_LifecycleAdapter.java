/*
 * Routes lifecycle events to the TrackManager handler for the same stage, from onProcessCreate to
 * onProcessDestroy, calling at most one handler per event.
 */
package com.dorvero.lib_track;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrackManager_LifecycleAdapter implements GeneratedAdapter {
  public final TrackManager manager;

  public TrackManager_LifecycleAdapter(TrackManager manager) {
    this.manager = manager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass is skipped because TrackManager declares no handler for every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger present, approveCall gates the call so a handler already recorded for this
      // event is not run again; without one the handler runs directly.
      if (!hasLogger || logger.approveCall("onProcessCreate", 1)) {
        manager.onProcessCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onProcessStart", 1)) {
        manager.onProcessStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onProcessResume", 1)) {
        manager.onProcessResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onProcessPause", 1)) {
        manager.onProcessPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onProcessStop", 1)) {
        manager.onProcessStop();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onProcessDestroy", 1)) {
        manager.onProcessDestroy();
      }
      return;
    }
  }
}
