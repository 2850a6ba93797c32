/*
 * Routes lifecycle events to PowerChargedObserver: create calls onCreate, start calls onStart and
 * destroy calls onDestroy. Resume, pause and stop match no branch and call nothing.
 */
package com.pelreza.escort.startup.observer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PowerChargedObserver_LifecycleAdapter implements GeneratedAdapter {
  public final PowerChargedObserver observer;

  public PowerChargedObserver_LifecycleAdapter(PowerChargedObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // A supplied logger may veto a handler it has already recorded for this event; without a
      // logger the handler always runs.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        observer.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        observer.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        observer.onDestroy();
      }
      return;
    }
  }
}
