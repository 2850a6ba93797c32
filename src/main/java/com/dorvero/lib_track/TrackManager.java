/*
 * Holds process-wide tracking state in one instance reached through getInstance: the Application,
 * the configuration, a lifecycle listener and a cached id. getApplication is how other code
 * reaches the context, and it throws while no Application has been set. initAndCheckPrivacy opens
 * the preference store and then reads the privacy flag. As a lifecycle observer, each process
 * event is logged through FileLogger and forwarded to lifecycleListener when one is set.
 */
package com.dorvero.lib_track;

import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.listener.TrackListener;
import app.track.DeviceInfoUtil;
import app.track.FileLogger;
import app.track.ServiceListener;

import com.dorvero.lib_track.exception.SDKInitializeException;

public final class TrackManager implements LifecycleObserver {

    public static final TrackManager INSTANCE = new TrackManager();
    /**
     * Reset to false, under lock, whenever getApplication finds no Application.
     */
    public static Boolean initialized = false;
    /**
     * Filled by the first getProcessName call that reaches an Application, then reused by later
     * calls.
     */
    public static String cachedProcessName = null;
    public static final Object lock = new Object();
    public Application application;
    public ServiceListener lifecycleListener;
    /**
     * Both handlers bind to the looper of the thread that loads this class, since INSTANCE is
     * built during class initialization.
     */
    public final Handler mainHandler = new Handler(Looper.myLooper());
    public TrackConfig config = new TrackConfig.Builder().build();
    public ServiceConnection connection = null;
    public ServiceConnection backupConnection = null;
    public final Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1002 is the only message code handled; other codes do nothing beyond the base call.
            if (msg.what == 1002) {
                getListener(TrackManager.this);
            }
        }
    };
    private TrackManager() {}

    // 当前没有可用的监听器，始终返回null
    public static TrackListener getListener(TrackManager manager) {
        return null;
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the Application once set. Otherwise it marks the SDK uninitialized and throws
     * SDKInitializeException with code 0, so callers such as buildExitRecord fail instead of
     * getting null.
     */
    public Application getApplication() throws SDKInitializeException {
        if (application != null) {
            return application;
        }
        synchronized (lock) {
            initialized = false;
        }
        throw new SDKInitializeException(0, "The Track SDK is Not Initialized.");
    }

    /**
     * The value comes from DeviceInfoUtil.getDeviceId once and is cached. If the SDK is not
     * initialized, the exception is printed and the cached value is returned, which is null until
     * a call succeeds.
     */
    public String getProcessName() {
        try {
            if (cachedProcessName == null) {
                cachedProcessName = DeviceInfoUtil.getDeviceId(getApplication());
            }
        } catch (SDKInitializeException ex) {
            ex.printStackTrace();
        }
        return cachedProcessName;
    }

    /**
     * 获取埋点SDK版本
     */
    public String getVersion() {
        return "1.1.3";
    }

    public TrackConfig getConfig() {
        return config;
    }

    /**
     * 上下文初始化及隐私检测
     */
    public boolean initAndCheckPrivacy(Context context) {
        // The store is initialized before the read because isPrivacyAccepted dereferences it; the
        // result is false until acceptance has been saved.
        TrackPreferences.init(context);
        return TrackPreferences.isPrivacyAccepted();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onProcessCreate() {
        // Each handler swallows listener exceptions so they cannot escape the lifecycle callback;
        // create catches every Exception, the others only RemoteException.
        try {
            FileLogger.debug(this, "process create");
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onProcessResume() {
        try {
            FileLogger.debug(this, "process resume");
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onResume();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onProcessPause() {
        try {
            FileLogger.debug(this, "process pause");
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onInit();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onProcessStart() {
        try {
            FileLogger.debug(this, "process start");
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onPause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onProcessStop() {
        try {
            FileLogger.debug(this, "process stop");
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onFlush();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onProcessDestroy() {
        try {
            FileLogger.debug(this, "process destroy");
            if (this.lifecycleListener != null) {
                this.lifecycleListener.onStop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
