/*
 * Forwards only resume and pause lifecycle events to RecordConfigView's onResume and onPause;
 * every other event, and the onAny pass, calls nothing.
 */
package com.pelreza.escort.ui.record.widget;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecordConfigView_LifecycleAdapter implements GeneratedAdapter {
  public final RecordConfigView view;

  public RecordConfigView_LifecycleAdapter(RecordConfigView view) {
    this.view = view;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // approveCall lets a supplied logger skip a handler already recorded for this event.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        view.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        view.onPause();
      }
      return;
    }
  }
}
