/*
 * Listens for screen-off and unlock broadcasts from the owner's start onward, drops repeated
 * screen-off events, and publishes each new status to the shared MainThreadLiveData. For each
 * status that passes, it loads the latest online row on a new thread. It then sets a fresh
 * transaction id, zero stay time, the current time and an action code derived from the status, and
 * hands the result to StayOnlineUploader. Registration happens on ON_START and unregistration on
 * ON_DESTROY, and both swallow exceptions.
 */
package com.dorvero.lib_track.server.observers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.track.DeviceInfoUtil;
import app.track.MainThreadLiveData;
import app.track.NoopObserver;
import app.track.OnlineEntity;
import app.track.StayOnlineUploader;
import app.track.TimeUtils;
import app.track.TrackDatabaseHolder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Observable;

public class ScreenStatusObserver extends BroadcastReceiver implements LifecycleObserver {
    public final Context appContext;
    public final IntentFilter screenFilter;

    public ScreenStatusObserver(Context context) {
        // Registration and unregistration both go through this same application context.
        appContext = context.getApplicationContext();
        screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        Integer screenStatus = null;
        // Only actions mapped to 1 or 3 go on; any other action leaves the status null and returns
        // below.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Screen on is ignored.
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenStatus = 1;
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            screenStatus = 3;
        }

        if (screenStatus == null) return;
        dispatchScreenState(screenStatus);
    }

    public final void dispatchScreenState(Integer value) {
        Integer before = MainThreadLiveData.getInstance().getValue();
        // A screen-off while the shared value is already 1 is dropped, so two screen-off
        // broadcasts with no unlock between them upload one event; unlock values always pass.
        if (value == 1 && before != null
            && before == 1) {
            return;
        }
        // Published before the upload chain starts, so the next broadcast compares against this
        // value.
        MainThreadLiveData.getInstance().setValue(value);

        // subscribeOn moves the database load and upload off the receiver's thread; errors end in
        // the no-op subscriber.
        Single.just(value)
            .flatMap(ScreenStatusObserver::loadScreenEvent)
            .map(entity -> buildScreenEvent(value, entity))
            .doOnSuccess(StayOnlineUploader::upload)
            .subscribeOn(Schedulers.newThread())
            .subscribe(NoopObserver.create());
    }

    public static Single<OnlineEntity> loadScreenEvent(Integer value) {
        return TrackDatabaseHolder.getDatabase().getOnlineDao()
            .loadLatest();
    }

    public static OnlineEntity buildScreenEvent(Integer orig, OnlineEntity entity) {
        // Status 1 gives action 4, status 3 gives 5, and any other status gives 6; for example, an
        // unlock (3) produces an event with action 5 and stay time 0.
        int action = 6;
        switch (orig) {
            case 1:
                action = 4;
                break;
            case 3:
                action = 5;
                break;
            default:
                break;
        }

        entity.transactionId = DeviceInfoUtil.generateTransactionId();
        entity.stayTime = 0L;
        entity.action = action;
        entity.time = TimeUtils.getCorrectedTimeMillis();
        return new OnlineEntity(entity);
    }

    public void unregister() {
        try {
            // Throws if the receiver is not registered; the exception is swallowed, so calling
            // this twice or before register has no effect.
            appContext.unregisterReceiver(this);
        } catch (Exception ignored) {
        }
    }

    public void register() {
        try {
            // Failures are swallowed, leaving the receiver unregistered with no signal to the
            // caller.
            appContext.registerReceiver(this, screenFilter);
        } catch (Exception ignored) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START) public void onStart() {
        register();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
        unregister();
    }
}
