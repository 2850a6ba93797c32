/*
 * Records stay-online events locally before upload. upload checks privacy consent and adds the
 * session parameters. StayUploadTask then writes a record for the event's state: a page-stay row,
 * a computed stay-duration row, or an app-stay row. Finally the event itself goes into the online
 * table, all on the io scheduler, with results only logged. For a pause, the stay time is the
 * corrected clock minus the later of baseTime and the stored start time; if no page record exists,
 * the latest app-stay row supplies the start.
 */
package app.track;

import androidx.room.EmptyResultSetException;

import com.dorvero.lib_track.TrackManager;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class StayOnlineUploader {

    /**
     * Volatile, so a reset from any thread is seen by later duration calculations.
     */
    public static volatile Long baseTime = 0L;

    public static void upload(final OnlineEntity onlineEntity) {
        try {
            // A false result or any exception drops the event without storing anything.
            if (!TrackManager.getInstance().initAndCheckPrivacy(TrackManager.getInstance().getApplication())) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Mutates the caller's map, and the same entity object flows down the whole chain.
        onlineEntity.extraParams.putAll(DeviceInfoUtil.getTrackParams());
        // If the state step fails, flatMap skips insertOnline, and the error is logged and then
        // discarded by NoopObserver.
        Single.just(onlineEntity).compose(new StayUploadTask())
                .flatMap(StayOnlineUploader::insertOnline)
                .doOnError(StayOnlineUploader::logInsertError)
                .doOnSuccess(StayOnlineUploader::logInsertSuccess)
                .subscribeOn(Schedulers.io())
                .subscribe(NoopObserver.create());
    }

    /**
     * Emits the same entity once the insert completes, so the success log can print it.
     */
    public static SingleSource<OnlineEntity> insertOnline(final OnlineEntity onlineEntity) {
        return TrackDatabaseHolder.getDatabase()
                .getOnlineDao()
                .insert2(onlineEntity)
                .toSingleDefault(onlineEntity);
    }

    public static void logInsertError(Throwable error) {
        final String s = error.getMessage();
        FileLogger.debug(StayOnlineUploader.class, "The database insert online info failed：" + s);
    }

    public static void logInsertSuccess(OnlineEntity onlineEntity) {
        final String s = onlineEntity.toString();
        FileLogger.debug(StayOnlineUploader.class, "The database insert online info：" + s);
    }

    public static class StayUploadTask implements SingleTransformer<OnlineEntity, OnlineEntity> {

        @Override
        public synchronized SingleSource<OnlineEntity> apply(Single<OnlineEntity> upstream) {
            return upstream.flatMap(this::dispatch);
        }

        private SingleSource<OnlineEntity> dispatch(OnlineEntity onlineEntity) {
            // Checks run in this order, so an entity for which isPaused holds never reaches the
            // later branches. An entity matching none of them passes through unchanged.
            if (onlineEntity.isPaused()) {
                return savePageStay(onlineEntity);
            } else if (onlineEntity.isPause()) {
                return updateStay(onlineEntity);
            } else if (onlineEntity.isStart()) {
                return saveAppStay(onlineEntity);
            }
            return Single.just(onlineEntity);
        }

        /**
         * Any error in the lookup, conversion or insert goes to handleMissingRecord. That resumes
         * with the original entity unless the error is an EmptyResultSetException.
         */
        public final Single<OnlineEntity> updateStay(final OnlineEntity onlineEntity) {
            return TrackDatabaseHolder.getDatabase().getPageStayOnlineDao()
                    .getLatestByPage(onlineEntity.page)
                    .map(StayUploadTask::buildStayEntity)
                    .flatMap(record -> saveEntity(onlineEntity, record))
                    .onErrorResumeNext(err -> handleMissingRecord(onlineEntity, err));
        }

        public static OnlineEntity buildStayEntity(PageStayOnlineEntity record) {
            record.transactionId = DeviceInfoUtil.generateTransactionId();
            // For example, baseTime 12000, record.time 10000 and now 15000 give a stayTime of
            // 3000; with baseTime 0 the same record gives 5000.
            final long elapsed = Math.max(baseTime, record.time);
            record.stayTime = TimeUtils.getCorrectedTimeMillis() - elapsed;
            record.extraParams.putAll(DeviceInfoUtil.getTrackParams());
            return new OnlineEntity(record);
        }

        /**
         * Stores the computed record but emits the incoming entity, so upload still inserts the
         * original event afterwards.
         */
        public static SingleSource<OnlineEntity> saveEntity(OnlineEntity onlineEntity, OnlineEntity record) {
            return TrackDatabaseHolder.getDatabase()
                    .getOnlineDao()
                    .insert2(record)
                    .toSingleDefault(onlineEntity);
        }

        public static SingleSource<OnlineEntity> handleMissingRecord(OnlineEntity onlineEntity, Throwable err) {
            // With no page record, falls back to the latest app-stay row. If that table is empty
            // too, the error propagates to upload's error log.
            if (err instanceof EmptyResultSetException) {
                return TrackDatabaseHolder.getDatabase()
                        .getAppStayOnlineDao()
                        .getLatest()
                        .map(OnlineEntity::new)
                        .flatMap(latest -> updateAppRecord(onlineEntity, latest));
            }
            return Single.just(onlineEntity);
        }

        public static SingleSource<OnlineEntity> updateAppRecord(OnlineEntity onlineEntity, OnlineEntity record) {
            record.page = onlineEntity.page;
            record.transactionId = DeviceInfoUtil.generateTransactionId();
            final long elapsed = Math.max(baseTime, record.time);
            record.stayTime = TimeUtils.getCorrectedTimeMillis() - elapsed;
            // Overwrites the copied action with 1, whatever the stored value was.
            record.action = 1;
            record.extraParams.putAll(DeviceInfoUtil.getTrackParams());
            return TrackDatabaseHolder.getDatabase()
                    .getOnlineDao()
                    .insert2(record)
                    .toSingleDefault(onlineEntity);
        }

        public final Single<OnlineEntity> savePageStay(final OnlineEntity onlineEntity) {
            final PageStayOnlineEntity record = new PageStayOnlineEntity(onlineEntity);
            return TrackDatabaseHolder.getDatabase().getPageStayOnlineDao()
                    .insert3(record)
                    .toSingleDefault(onlineEntity)
                    .doOnError(StayUploadTask::logPageInsertFailure)
                    .doOnSuccess(StayUploadTask::logPageInsertSuccess);
        }

        public static void logPageInsertFailure(Throwable error) {
            final String s = error.getMessage();
            FileLogger.debug(StayUploadTask.class, "The database insert page stay online info failed：" + s);
        }

        public static void logPageInsertSuccess(OnlineEntity onlineEntity) {
            final String s = onlineEntity.toString();
            FileLogger.debug(StayUploadTask.class, "The database insert page stay online info：" + s);
        }

        public final SingleSource<OnlineEntity> saveAppStay(final OnlineEntity onlineEntity) {
            // autoId stays 0, so each start adds a new row.
            final AppStayOnlineEntity appStayOnlineEntity = new AppStayOnlineEntity(onlineEntity);
            return TrackDatabaseHolder.getDatabase().getAppStayOnlineDao()
                    .insert(appStayOnlineEntity)
                    .toSingleDefault(onlineEntity)
                    .doOnError(StayUploadTask::logAppInsertFailure)
                    .doOnSuccess(StayUploadTask::logAppInsertSuccess);
        }

        public static void logAppInsertFailure(Throwable error) {
            final String s = error.getMessage();
            FileLogger.debug(StayUploadTask.class, "The database insert app stay online info failed：" + s);
        }

        public static void logAppInsertSuccess(OnlineEntity onlineEntity) {
            final String s = onlineEntity.toString();
            FileLogger.debug(StayUploadTask.class, "The database insert app stay online info：" + s);
        }
    }

}
