/*
 * Polls every five seconds on a new thread whether the app's own process is running. While it is,
 * the stored stay times of the latest page and app records are updated; when it is not, the
 * StopCallback is asked to stop. The host lifecycle drives it: ON_CREATE starts the upload
 * observer, ON_START starts the poll unless one is active, and ON_DESTROY disposes it. Page
 * updates also insert an online row holding the stay delta since the previous check, and every
 * database chain logs its errors and ends in a no-op subscriber.
 */
package com.dorvero.lib_track.server.observers;

import io.reactivex.disposables.Disposable;

import android.app.ActivityManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.schedulers.Schedulers;
import app.track.AppStayOnlineEntity;
import app.track.DeviceInfoUtil;
import app.track.FileLogger;
import app.track.NoopObserver;
import app.track.OnlineEntity;
import app.track.PageStayOnlineEntity;
import app.track.StateLiveData;
import app.track.TimeUtils;
import app.track.TrackDatabaseHolder;

import io.reactivex.Observable;
import io.reactivex.Single;

public class AppStatusObserver implements LifecycleObserver {
    /**
     * Used as the capped page stay delta; the poll period in startRunningCheck is written as its
     * own literal.
     */
    public final int intervalSeconds = 5;
    /**
     * Holds the application context weakly; if get() returns null, isAppRunning throws inside its
     * try and yields false.
     */
    public final WeakReference<Context> contextRef;
    public final StopCallback listener;
    /**
     * Subscription of the current poll, captured through doOnSubscribe and read by isChecking.
     */
    public Disposable disposable;

    public interface StopCallback {
        void onStopRequested();
    }

    public AppStatusObserver(Context context, StopCallback listener) {
        contextRef = new WeakReference<>(context.getApplicationContext());
        this.listener = listener;
    }

    /**
     * Returns true only if a running process is named exactly like the package, so only the main
     * process counts. Any exception, including a null process list, is printed and gives false.
     */
    public final boolean isAppRunning() {
        try {
            ActivityManager am = (ActivityManager) contextRef.get().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (contextRef.get().getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void startRunningCheck() {
        // Disposes any live poll first, so only one interval runs at a time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        FileLogger.debug(this, "The app status observer started");
        // The disposable is kept by setDisposable, so stopRunningCheck can end this poll later.
        Observable.interval(5L, TimeUnit.SECONDS, Schedulers.newThread())
            .doOnSubscribe(this::setDisposable)
            .doOnError(this::logObserverStopFailure)
            .doOnNext(this::onRunningCheck)
            .subscribe(NoopObserver.create());
    }

    private void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    private void onRunningCheck(Long aLong) {
        boolean isRunning = isAppRunning();
        FileLogger.debug(this, "The app isRunning：" + isRunning + ".");

        if (isRunning) {
            saveAllStays();
        } else {
            // Ticks keep firing after this call until the host's ON_DESTROY disposes the poll.
            if (listener != null) {
                listener.onStopRequested();
            }
        }
    }

    private void logObserverStopFailure(Throwable throwable) {
        FileLogger.debug(this,
            "The app status observer is stop, failed cause：" + throwable.getMessage());
    }

    /**
     * Synchronized on this instance together with saveCurrentPageStay; the page stay chain is
     * started before the app stay chain.
     */
    public final synchronized void saveAllStays() {
        saveCurrentPageStay();
        saveAppStay();
    }

    public final void saveAppStay() {
        TrackDatabaseHolder.getDatabase().getAppStayOnlineDao().getLatest()
            .map(AppStatusObserver::recordAppStay)
            .flatMap(AppStatusObserver::uploadAppStay)
            .doOnError(this::logAppStayFailure)
            .doOnSuccess(this::logAppStayUpdated)
            .subscribe(NoopObserver.create());
    }

    /**
     * Stay time is cumulative from collectTime: for example, collectTime 1,000,000 and a corrected
     * now of 1,030,000 give 30,000 ms. A new transaction id and the current track params are added
     * on each call.
     */
    public static AppStayOnlineEntity recordAppStay(AppStayOnlineEntity entity) {
        entity.transactionId = DeviceInfoUtil.generateTransactionId();
        entity.stayTime = TimeUtils.getCorrectedTimeMillis() - entity.collectTime;
        entity.extraParams.putAll(DeviceInfoUtil.getTrackParams());
        return entity;
    }

    /**
     * Emits the same entity once the DAO update completes, so the chain can log its stay time.
     */
    public static Single<AppStayOnlineEntity> uploadAppStay(AppStayOnlineEntity entity) {
        return TrackDatabaseHolder.getDatabase().getAppStayOnlineDao().update(entity).toSingleDefault(entity);
    }

    private void logAppStayFailure(Throwable throwable) {
        FileLogger.debug(this, "The database update app's stay time failed："
                + throwable.getMessage());
    }

    private void logAppStayUpdated(AppStayOnlineEntity entity) {
        FileLogger.debug(this, "The database updated app's stay time, gap: " + entity.stayTime);
    }

    public final synchronized void saveCurrentPageStay() {
        // Carries the row's previous stayTime from recordPageStay to savePageStay within this one
        // chain.
        final AtomicLong temp = new AtomicLong();
        TrackDatabaseHolder.getDatabase().getPageStayOnlineDao().getLatest()
            .map(AppStatusObserver::checkUploadable)
            .map(entity -> recordPageStay(temp, entity))
            .flatMap(AppStatusObserver::uploadPageStay)
            .flatMap(entity -> savePageStay(temp, entity))
            .doOnError(this::logPageStayFailure)
            .doOnSuccess(this::logPageStayUpdated)
            .subscribe(NoopObserver.create());
    }

    /**
     * The thrown exception ends the chain through doOnError, so nothing is updated or inserted
     * unless the row is a lock-screen one or the state holder reports running.
     */
    public static PageStayOnlineEntity checkUploadable(PageStayOnlineEntity entity) throws Exception {
        if (entity.isLockScreen() || StateLiveData.getInstance().isRunning()) {
            return entity;
        }
        throw new Exception(
            "The action isn't 'lock_screen' and currently in the background, so not need to upload.");
    }

    public static PageStayOnlineEntity recordPageStay(AtomicLong temp,
                                                      PageStayOnlineEntity entity) {
        temp.set(entity.stayTime);
        entity.transactionId = DeviceInfoUtil.generateTransactionId();
        // Measured from entity.time; the page row is written with this cumulative value before
        // savePageStay moves time to now.
        entity.stayTime = TimeUtils.getCorrectedTimeMillis() - entity.time;
        entity.extraParams.putAll(DeviceInfoUtil.getTrackParams());
        return entity;
    }

    private Single<PageStayOnlineEntity> savePageStay(AtomicLong temp, PageStayOnlineEntity entity) {
        // Example: a previous stayTime of 20,000 and a new one of 25,000 give a 5,000 ms gap,
        // which is kept. A previous 20,000 and a new 45,000 give 25,000, which is replaced by
        // 5,000. A negative gap is kept unchanged.
        final long gap = entity.stayTime - temp.get();
        // Gaps longer than 10 s are counted as a single check interval.
        final long stayTime = gap > 10000 ? intervalSeconds * 1000 : gap;
        entity.stayTime = stayTime;
        // Only the online row built below gets the current time and the delta; the page row was
        // already updated.
        entity.time = TimeUtils.getCorrectedTimeMillis();
        return TrackDatabaseHolder.getDatabase().getOnlineDao().insert2(new OnlineEntity(entity))
            .toSingleDefault(entity);
    }

    public static Single<PageStayOnlineEntity> uploadPageStay(PageStayOnlineEntity entity) {
        return TrackDatabaseHolder.getDatabase().getPageStayOnlineDao().update(entity).toSingleDefault(entity);
    }

    private void logPageStayFailure(Throwable throwable) {
        FileLogger.debug(this, "The database update page's stay time failed："
                + throwable.getMessage());
    }

    private void logPageStayUpdated(PageStayOnlineEntity entity) {
        FileLogger.debug(this, "The database updated page's stay time, gap: " + entity.stayTime);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        TrackUploadObserver.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The check keeps a repeated ON_START from restarting a poll that is already running.
        if (!isChecking()) {
            startRunningCheck();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopRunningCheck();
    }

    /**
     * Does nothing when no poll exists or it is already disposed.
     */
    public final void stopRunningCheck() {
        if (isChecking()) {
            disposable.dispose();
        }
    }

    public final boolean isChecking() {
        return disposable != null && !disposable.isDisposed();
    }
}
