/*
 * Runs a lifecycle-aware service that, while alive, polls whether the host app's process is
 * running, records screen-off and unlock events, and exposes a binder whose own lifecycle drives
 * the process state. onCreate builds the three observers. It attaches the app and screen observers
 * to the service lifecycle and the process observer to the binder's lifecycle, and onDestroy
 * detaches them in the same pairing. When the app check finds the app gone, the service stops
 * itself through the stop callback.
 */
package com.dorvero.lib_track.server;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

import com.dorvero.lib_track.TrackPreferences;
import com.dorvero.lib_track.server.observers.AppStatusObserver;
import com.dorvero.lib_track.server.observers.ProcessStatusObserver;
import com.dorvero.lib_track.server.observers.ScreenStatusObserver;

import app.track.FileLogger;
import app.track.LifecycleComponent;

public class HeartbeatService extends LifecycleService implements AppStatusObserver.StopCallback {
    /**
     * Binder handed to clients; its lifecycle, not the service's, feeds processObserver.
     */
    public final LifecycleComponent binder = new LifecycleComponent();

    public AppStatusObserver appObserver;
    public ScreenStatusObserver screenObserver;
    public ProcessStatusObserver processObserver;

    /**
     * Called by appObserver's periodic check once the package's process is no longer listed.
     */
    @Override public void onStopRequested() {
        stopSelf();
    }

    @Override @Nullable public IBinder onBind(@NonNull Intent intent) {
        // super.onBind lets LifecycleService dispatch its start event before the binder is
        // returned.
        super.onBind(intent);
        return binder.asBinder();
    }

    @Override public void onCreate() {
        super.onCreate();

        appObserver = new AppStatusObserver(this, this);
        screenObserver = new ScreenStatusObserver(this);
        processObserver = new ProcessStatusObserver();

        binder.getLifecycle().addObserver(processObserver);

        getLifecycle().addObserver(appObserver);
        getLifecycle().addObserver(screenObserver);
    }

    @Override public void onDestroy() {
        super.onDestroy();

        try {
            getLifecycle().removeObserver(appObserver);
            getLifecycle().removeObserver(screenObserver);
            binder.getLifecycle().removeObserver(processObserver);

            // The listener is notified only when a client registered one and the preferences do
            // not mark this as a self release. Exceptions from that call are caught and printed,
            // so destruction still completes.
            if (binder.getListener() != null && !TrackPreferences.isSelfRelease()) {
                binder.getListener().onServiceKill();
                FileLogger.debug(this, "The heartbeat service is restart.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
