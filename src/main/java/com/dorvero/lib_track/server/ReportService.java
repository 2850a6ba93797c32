/*
 * Hosts the upload observer on the service lifecycle and exposes a ServiceListener binder whose
 * only working method stores a kill listener; its other callbacks do nothing. On destruction the
 * observer is detached, and the stored listener, if any, is told the service is going away unless
 * the preferences mark a self release.
 */
package com.dorvero.lib_track.server;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

import com.dorvero.lib_track.TrackPreferences;
import com.dorvero.lib_track.server.observers.TrackUploadObserver;

import app.track.FileLogger;
import app.track.ServiceKillListener;
import app.track.ServiceListener;

public class ReportService extends LifecycleService {
    /**
     * Set by addListener from a bound client; null until then, and a later call replaces it.
     */
    public ServiceKillListener task;
    public final TrackUploadObserver uploadObserver;
    public final ServiceListener.Stub binder;

    public ReportService() {
        uploadObserver = new TrackUploadObserver();

        // Added in the constructor so the observer is attached before the service's first
        // lifecycle event.
        getLifecycle().addObserver(uploadObserver);

        binder = new ServiceListener.Stub() {
            @Override public void onInit() {

            }

            @Override public void onStart() {

            }

            @Override public void onStop() {

            }

            @Override public void onPause() {

            }

            @Override public void onResume() {

            }

            @Override public void onFlush() {

            }

            @Override public void addListener(ServiceKillListener task) {
                ReportService.this.task = task;
            }
        };
    }

    @Override
    @Nullable
    public IBinder onBind(@NonNull Intent intent) {
        super.onBind(intent);
        // The same stub instance is returned for every bind.
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            getLifecycle().removeObserver(uploadObserver);

            if (task != null && !TrackPreferences.isSelfRelease()) {
                task.onServiceKill();
                FileLogger.debug(this, "The report service is restart.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
