/*
 * Turns process lifecycle callbacks into stay-online records and uploads them. Each callback
 * passes a numeric action to dispatchEvent, but only resume (3) and stop (5) do any work. For
 * those, on a new thread the latest page record is read from the track database, rewritten by
 * buildExitRecord into an app-level record, and handed to StayOnlineUploader. An empty database
 * yields a placeholder record, while other errors are printed and skip the upload. Whatever the
 * outcome, uploadPeriodically then runs and, on stop, restarts uploads at most once per 15 seconds
 * unless forced, tracked through the shared lastUploadTime.
 */
package com.dorvero.lib_track;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.room.EmptyResultSetException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.track.AppStayOnlineEntity;
import app.track.DeviceInfoUtil;
import app.track.NoopObserver;
import app.track.OnlineEntity;
import app.track.PageStayOnlineEntity;
import app.track.StayOnlineUploader;
import app.track.TimeUtils;
import app.track.TrackDatabaseHolder;

import com.dorvero.lib_track.server.observers.TrackUploadObserver;

import java.util.List;

/**
 * 进程App级信息收集
 */
public class ProcessCollectObserver implements LifecycleObserver {
    //上次上传时间(stop时上传，最短上传间隔为15秒)
    public static long lastUploadTime = 0;
    /**
     * Shared by every dispatch; its uploads are restarted from uploadPeriodically, and only after
     * a stop event.
     */
    public final static TrackUploadObserver uploadObserver = new TrackUploadObserver();


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void OnProcessCreate() {
        // The codes 1 to 6 follow lifecycle order from create to destroy; dispatchEvent ignores
        // all but 3 and 5.
        dispatchEvent(1, false);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        dispatchEvent(2, false);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        dispatchEvent(3, false);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        dispatchEvent(4, false);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        dispatchEvent(5, false);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onProcessDestroy() {
        dispatchEvent(6, false);
    }


    /**
     * 派发应用进程及生命周期收集事件
     */
    public static void dispatchEvent(int action, boolean forceUpload) {
        // Only resume (3) and stop (5) build and upload a record; the other four actions return
        // without touching the database.
        if (action == 3 || action == 5) {
            Single.just(action)
                    .flatMap(self -> fetchSource(self))
                    .map(entity -> buildExitRecord(action, forceUpload, entity))
                    .onErrorResumeNext(throwable -> {
                        // Every upstream failure lands here, including the exception
                        // buildExitRecord throws for a running camera service. That case gets no
                        // recovered record, so it ends in the error path with no upload, though
                        // the finally step still runs.
                        OnlineEntity recovered = recoverFromEmptyResult(throwable);
                        return recovered != null ? Single.just(recovered) : Single.<OnlineEntity>error(throwable);
                    })
                    .subscribeOn(Schedulers.newThread())
                    .doOnError(throwable -> throwable.printStackTrace())
                    .doOnSuccess(input -> StayOnlineUploader.upload(input))
                    .observeOn(Schedulers.newThread())
                    .doFinally(() -> uploadPeriodically(action, forceUpload))
                    .subscribe(NoopObserver.create());
        }
    }

    /**
     * 抓取App数据库事件
     */
    public static Single<PageStayOnlineEntity> fetchSource(Object self) {
        // Emits the newest stored page record; Room signals EmptyResultSetException when the table
        // is empty, which recoverFromEmptyResult turns into a placeholder.
        return TrackDatabaseHolder.getDatabase().getPageStayOnlineDao().getLatest();
    }

    /**
     * 组装生命周期结构体
     */
    public static OnlineEntity buildExitRecord(int action, boolean forceUpload, PageStayOnlineEntity entity) throws Exception {
        int appAction;
        // Maps the dispatch action to the record's action code: resume 3 becomes 0, stop 5 becomes
        // 3, and anything else becomes 6.
        switch (action) {
            case 3:
                appAction = 0;
                break;
            case 5:
                appAction = 3;
                break;
            default:
                appAction = 6;
                break;
        }
        //如果当前App启动了服务，则当前appAction不能是app_exit。
        if (!forceUpload && appAction == 3
                && isServiceRunning(TrackManager.getInstance().getApplication(), "CameraRecordService")) {
            throw new Exception("The camera record service started, so current action isn't 'exit_app'.");
        }
        // 初始化会话标记
        if (action == 3) {
            StayOnlineUploader.baseTime = 0L;
            TrackPreferences.saveSessionId(DeviceInfoUtil.generateSessionId());
        }
        // The fetched page entity is changed in place, given a new transaction id, the corrected
        // current time and zero stay time, then wrapped.
        entity.action = appAction;
        entity.transactionId = DeviceInfoUtil.generateTransactionId();
        entity.time = TimeUtils.getCorrectedTimeMillis();
        entity.stayTime = 0L;
        return new OnlineEntity(entity);
    }

    /**
     * 异常状态恢复
     *
     * @param throwable 异常信,如果一开始数据库无数据则仅抛空数据异常
     */
    public static OnlineEntity recoverFromEmptyResult(Throwable throwable) {
        // A new session id is stored for every error, before the error type is checked; returning
        // null makes dispatchEvent pass the original error on.
        TrackPreferences.saveSessionId(DeviceInfoUtil.generateSessionId());
        if (throwable instanceof EmptyResultSetException) {
            return new OnlineEntity(new AppStayOnlineEntity(""));
        } else {
            return null;
        }
    }

    /**
     * App生命周期15秒周期性上传
     */
    public static void uploadPeriodically(int action, boolean forceUpload) {
        // Only stop events can restart uploads; forced ones skip the 15-second spacing.
        if (action == 5) {
            if (forceUpload) {
                uploadObserver.restartUploads();
                lastUploadTime = TimeUtils.getCorrectedTimeMillis();
                return;
            }
            // More than 15000 ms must have passed. With lastUploadTime 100000, a stop at 110000 is
            // skipped and one at 115001 restarts uploads; the initial 0 lets the first unforced
            // stop pass.
            if (TimeUtils.getCorrectedTimeMillis() - lastUploadTime > 1000 * 15) {
                uploadObserver.restartUploads();
                lastUploadTime = TimeUtils.getCorrectedTimeMillis();
            }
        }
    }

    /**
     * 检查指定服务是否在后台运行
     */
    public static boolean isServiceRunning(Context context, @NonNull String serviceName) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service the system will report.
            List<ActivityManager.RunningServiceInfo> lists = manager.getRunningServices(Integer.MAX_VALUE);
            if (lists != null && lists.size() != 0) {
                // With serviceName CameraRecordService, a.b.CameraRecordService matches but
                // a.b.MyCameraRecordService does not, because the suffix must begin with a dot.
                for (ActivityManager.RunningServiceInfo info : lists) {
                    // Case-sensitive match against ComponentName.getClassName(), full or simple name.
                    if (serviceName.equals(info.service.getClassName())
                            || info.service.getClassName().endsWith("." + serviceName)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            // Any failure, such as a null context, is reported as not running.
            return false;
        }
    }
}
