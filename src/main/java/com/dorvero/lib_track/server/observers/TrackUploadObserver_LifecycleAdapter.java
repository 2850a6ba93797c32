/*
 * Routes lifecycle events to TrackUploadObserver: ON_CREATE, ON_START and ON_DESTROY each call the
 * matching method, while other events and the onAny pass do nothing.
 */
package com.dorvero.lib_track.server.observers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrackUploadObserver_LifecycleAdapter implements GeneratedAdapter {

  public final TrackUploadObserver observer;

  public TrackUploadObserver_LifecycleAdapter(TrackUploadObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(
      LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The observer declares no ON_ANY handler, so that pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, the call happens only if the logger approves it, so the same method is not
      // run twice for one event.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        observer.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        observer.onDestroy();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        observer.onStart();
      }
      return;
    }
  }
}
