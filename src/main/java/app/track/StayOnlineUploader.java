package app.track;

import androidx.room.EmptyResultSetException;

import com.dorvero.lib_track.TrackManager;

import app.scheduling.a_2;

import xa.u_2;
import xa.y_2;
import xa.z_2;

public final class StayOnlineUploader {

    /**
     * Lower bound for stay start times: a stay is measured from the later of this value and the
     * record's own time. Every AppStayOnlineEntity(String) construction resets it to 0, including
     * rows read back by StayOnlineDao.getLatest.
     */
    public static volatile Long baseTime = 0L;

    public static void upload(final OnlineEntity onlineEntity) {
        try {
            // When the privacy check fails or throws, the event is dropped and nothing is stored.
            if (!TrackManager.getInstance().initAndCheckPrivacy(TrackManager.getInstance().getApplication())) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Session params go in before dispatch, so extraParams must be a non-null mutable map.
        onlineEntity.extraParams.putAll(DeviceInfoUtil.getTrackParams());
        u_2.q(onlineEntity).c(new StayUploadTask())
                .m(StayOnlineUploader::insertOnline)
                .h(StayOnlineUploader::logInsertError)
                .j(StayOnlineUploader::logInsertSuccess)
                .B(a_2.c())
                .a(NoopObserver.create());
    }

    public static y_2<OnlineEntity> insertOnline(final OnlineEntity onlineEntity) {
        return TrackDatabaseHolder.getDatabase()
                .onlineDao()
                .insert(onlineEntity)
                .x(onlineEntity);
    }

    public static void logInsertError(Throwable error) {
        final String s = error.getMessage();
        FileLogger.debug(StayOnlineUploader.class, "The database insert online info failed：" + s);
    }

    public static void logInsertSuccess(OnlineEntity onlineEntity) {
        final String s = onlineEntity.toString();
        FileLogger.debug(StayOnlineUploader.class, "The database insert online info：" + s);
    }

    public static class StayUploadTask implements z_2<OnlineEntity, OnlineEntity> {

        @Override
        public synchronized y_2<OnlineEntity> a(u_2<OnlineEntity> upstream) {
            return upstream.m(this::dispatch);
        }

        /**
         * Order matters. isPaused is tested before isPause, then isStart. An entity matching none
         * is passed on unchanged.
         */
        private y_2<OnlineEntity> dispatch(OnlineEntity onlineEntity) {
            if (onlineEntity.isPaused()) {
                return savePageStay(onlineEntity);
            } else if (onlineEntity.isPause()) {
                return updateStay(onlineEntity);
            } else if (onlineEntity.isStart()) {
                return saveAppStay(onlineEntity);
            }
            return u_2.q(onlineEntity);
        }

        public final u_2<OnlineEntity> updateStay(final OnlineEntity onlineEntity) {
            return TrackDatabaseHolder.getDatabase().pageStayDao()
                    .getLatestByPage(onlineEntity.page)
                    .r(StayUploadTask::buildStayEntity)
                    .m(record -> saveEntity(onlineEntity, record))
                    .t(err -> handleMissingRecord(onlineEntity, err));
        }

        /**
         * stayTime = now − max(baseTime, record.time). With record time 1000, baseTime 1500 and
         * now 4000, the stay is 2500. Each record also gets a new transaction id.
         */
        public static OnlineEntity buildStayEntity(PageStayOnlineEntity record) {
            record.transactionId = DeviceInfoUtil.generateTransactionId();
            final long elapsed = Math.max(baseTime, record.time);
            record.stayTime = TimeUtils.getCorrectedTimeMillis() - elapsed;
            record.extraParams.putAll(DeviceInfoUtil.getTrackParams());
            return new OnlineEntity(record);
        }

        public static y_2<OnlineEntity> saveEntity(OnlineEntity onlineEntity, OnlineEntity record) {
            return TrackDatabaseHolder.getDatabase()
                    .onlineDao()
                    .insert(record)
                    .x(onlineEntity);
        }

        /**
         * Only "no page row found" falls back to the newest app-level row. Other errors are
         * dropped and the entity passes on. An empty app table raises EmptyResultSetException
         * again, which is not handled here.
         */
        public static y_2<OnlineEntity> handleMissingRecord(OnlineEntity onlineEntity, Throwable err) {
            if (err instanceof EmptyResultSetException) {
                return TrackDatabaseHolder.getDatabase()
                        .appStayDao()
                        .getLatest()
                        .r(OnlineEntity::new)
                        .m(latest -> updateAppRecord(onlineEntity, latest));
            }
            return u_2.q(onlineEntity);
        }

        /**
         * Reading through getLatest has just reset baseTime to 0. Unless another thread sets it in
         * between, the stay is therefore measured from record.time.
         */
        public static y_2<OnlineEntity> updateAppRecord(OnlineEntity onlineEntity, OnlineEntity record) {
            record.page = onlineEntity.page;
            record.transactionId = DeviceInfoUtil.generateTransactionId();
            final long elapsed = Math.max(baseTime, record.time);
            record.stayTime = TimeUtils.getCorrectedTimeMillis() - elapsed;
            record.action = 1;
            record.extraParams.putAll(DeviceInfoUtil.getTrackParams());
            return TrackDatabaseHolder.getDatabase()
                    .onlineDao()
                    .insert(record)
                    .x(onlineEntity);
        }

        /**
         * This stores the page's start row. updateStay later reads the newest row for the same
         * page and measures the stay from its time.
         */
        public final u_2<OnlineEntity> savePageStay(final OnlineEntity onlineEntity) {
            final PageStayOnlineEntity record = new PageStayOnlineEntity(onlineEntity);
            return TrackDatabaseHolder.getDatabase().pageStayDao()
                    .insert(record)
                    .w(StayUploadTask::emptyStayData)
                    .h(StayUploadTask::logPageInsertFailure)
                    .j(StayUploadTask::logPageInsertSuccess);
        }

        public static OnlineEntity emptyStayData() {
            return null;
        }

        public static void logPageInsertFailure(Throwable error) {
            final String s = error.getMessage();
            FileLogger.debug(StayUploadTask.class, "The database insert page stay online info failed：" + s);
        }

        public static void logPageInsertSuccess(OnlineEntity onlineEntity) {
            final String s = onlineEntity.toString();
            FileLogger.debug(StayUploadTask.class, "The database insert page stay online info：" + s);
        }

        /**
         * The copy constructor leaves autoId at 0, so each call adds a new app-level row and never
         * replaces one.
         */
        public final y_2<OnlineEntity> saveAppStay(final OnlineEntity onlineEntity) {
            final AppStayOnlineEntity appStayOnlineEntity = new AppStayOnlineEntity(onlineEntity);
            return TrackDatabaseHolder.getDatabase().appStayDao()
                    .insert(appStayOnlineEntity)
                    .x(onlineEntity)
                    .h(StayUploadTask::logAppInsertFailure)
                    .j(StayUploadTask::logAppInsertSuccess);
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
