/*
 * Uploads locally stored tracking rows to a remote repository on two repeating timers, tied to a
 * lifecycle owner. The app timer's ticks run lock-screen (behavior) uploads and the page timer's
 * ticks run online-state uploads; subscribing each timer also starts one immediate behavior or
 * page upload. Every pipeline checks the network, loads all rows of one table, builds a single
 * request, sends it, and then deletes the rows that the response proto maps back to. The timers
 * start only after stateObserver accepts a complete token response, or when onStart finds a stored
 * refresh token. Each start method disposes its own previous run first, and release disposes all
 * six and detaches stateObserver.
 */
package com.dorvero.lib_track.server.observers;

import io.reactivex.disposables.Disposable;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.room.EmptyResultSetException;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.reactivestreams.Publisher;

import behavior.BehaviorRequest;

import app.track.AppStayOnlineEntity;
import app.track.BehaviorEntity;
import app.track.CheckResponse;
import app.track.CheckResponseLiveData;
import app.track.DeviceInfoUtil;
import app.track.FileLogger;
import app.track.NetworkUtils;
import app.track.NoopObserver;
import app.track.OnlineEntity;
import support.OnlineUploadState;
import app.track.PageStayOnlineEntity;
import app.track.StateLiveData;
import app.track.TimeUtils;
import app.track.TrackDatabaseHolder;
import app.track.TrackRemoteRepository;

import com.dorvero.lib_track.TrackPreferences;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import online.OnlineRequest;
import onlineproto.TrackProto;

import io.reactivex.schedulers.Schedulers;

public class TrackUploadObserver implements LifecycleObserver {

  public TrackUploadObserver() {}

  /**
   * Shared by every upload pipeline and by onStart's device initialisation.
   */
  public final TrackRemoteRepository uploader = new TrackRemoteRepository();

  /**
   * Each Disposable below holds the latest run of one pipeline or timer; it is assigned in
   * doOnSubscribe so the next start call can dispose it.
   */
  public Disposable behaviorSubscription;

  public Disposable lockScreenSubscription;

  public Disposable appTimerSubscription;

  public Disposable pageTimerSubscription;

  public Disposable onlineSubscription;

  public Disposable pageSubscription;

  /**
   * Last accepted token response, compared by refresh token so a repeated value does not restart
   * the timers.
   */
  public CheckResponse lastEvent;

  /** 监听令牌信息的变化，令牌刷新后重新开启上传过程. */
  public final Observer<CheckResponse> stateObserver =
      new Observer<CheckResponse>() {

        @Override
        public void onChanged(CheckResponse event) {
          // Responses missing any token or expiry are ignored, and so is one whose refresh token
          // equals the last accepted one.
          if (event == null) return;
          if (TextUtils.isEmpty(event.accessToken)) return;
          if (TextUtils.isEmpty(event.refreshToken)) return;
          if (event.accessTokenExpireTime == null) return;
          if (event.refreshTokenExpireTime == null) return;
          if (lastEvent != null && event.refreshToken.equals(lastEvent.refreshToken)) return;

          // Set before startObserving because re-registering the observer there can deliver the
          // current value again; the equality check above then drops it instead of restarting a
          // second time.
          lastEvent = event;
          startObserving();
        }
      };

  public static void start() {
    // Only exceptions thrown while the two chains are built land here; database errors arrive
    // later in their doOnError loggers.
    try {
      clearAppStayInfo();
      clearPageStayInfo();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 清空应用停留时间信息. */
  public static void clearAppStayInfo() {
    // Runs the DAO's deleteOld completable on the io scheduler, logs the outcome and discards the
    // result.
    TrackDatabaseHolder.getDatabase()
        .getAppStayOnlineDao()
        .deleteOld()
        .subscribeOn(Schedulers.io())
        .doOnError(TrackUploadObserver::onAppStayClearFailed)
        .doOnComplete(TrackUploadObserver::logAppStayCleared)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NoopObserver.create());
  }

  /** 清空页面停留时间信息. */
  public static void clearPageStayInfo() {
    // Keeps the newest page-stay row, which emptyResultFallback later reads with getLatest.
    TrackDatabaseHolder.getDatabase()
        .getPageStayOnlineDao()
        .deleteAllExceptLatest()
        .subscribeOn(Schedulers.io())
        .doOnError(TrackUploadObserver::onPageStayClearFailed)
        .doOnComplete(TrackUploadObserver::logPageStayCleared)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NoopObserver.create());
  }

  public static void onAppStayClearFailed(Throwable throwable) {
    FileLogger.debug(
        TrackUploadObserver.class,
        String.format("The clear app's all stay time info failed：%s", throwable.getMessage()));
  }

  public static void logAppStayCleared() {
    FileLogger.debug(TrackUploadObserver.class, "The clear app's all stay time info success.");
  }

  public static void onPageStayClearFailed(Throwable throwable) {
    FileLogger.debug(
        TrackUploadObserver.class,
        String.format(
            "The clear pages 's all stay time info failed：%s", throwable.getMessage()));
  }

  public static void logPageStayCleared() {
    FileLogger.debug(TrackUploadObserver.class, "The clear pages 's all stay time info success.");
  }

  public final void release() {
    // Each subscription is disposed only if it exists and is still live; fields that were never
    // started stay null.
    if (behaviorSubscription != null && !behaviorSubscription.isDisposed()) {
      behaviorSubscription.dispose();
    }
    if (pageSubscription != null && !pageSubscription.isDisposed()) {
      pageSubscription.dispose();
    }
    if (appTimerSubscription != null && !appTimerSubscription.isDisposed()) {
      appTimerSubscription.dispose();
    }
    if (pageTimerSubscription != null && !pageTimerSubscription.isDisposed()) {
      pageTimerSubscription.dispose();
    }
    if (onlineSubscription != null && !onlineSubscription.isDisposed()) {
      onlineSubscription.dispose();
    }
    if (lockScreenSubscription != null && !lockScreenSubscription.isDisposed()) {
      lockScreenSubscription.dispose();
    }
    // Detaching stateObserver keeps a later token refresh from restarting timers after release.
    if (stateObserver != null) {
      CheckResponseLiveData.getInstance().removeObserver(stateObserver);
    }
  }

  /**
   * True only when both timers exist and are undisposed; upload runs are not checked.
   */
  public final boolean isTimersActive() {
    /* 只检查两个定时器，不考虑上传操作的状态 */
    return appTimerSubscription != null
        && !appTimerSubscription.isDisposed()
        && pageTimerSubscription != null
        && !pageTimerSubscription.isDisposed();
  }

  public void restartUploads() {
    startBehaviorUpload();
    startPageUpload();
  }

  /**
   * Removing before observeForever leaves a single registration however often this is called,
   * including from stateObserver itself.
   */
  public final void startObserving() {
    try {
      CheckResponseLiveData.getInstance().removeObserver(stateObserver);
      CheckResponseLiveData.getInstance().observeForever(stateObserver);
      startAppTimer();
      startPageTimer();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    /* 首次启动还没有令牌：先初始化设备，令牌到达后由 stateObserver 开启上传 */
    if (TextUtils.isEmpty(TrackPreferences.getUser().refreshToken)) {
      CheckResponseLiveData.getInstance().removeObserver(stateObserver);
      CheckResponseLiveData.getInstance().observeForever(stateObserver);
      uploader.initDeviceSingle().subscribe(NoopObserver.create());
      return;
    }
    /* 定时器失效时重新设置定时器 */
    if (!isTimersActive()) {
      startObserving();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    release();
  }

  /** 行为信息上传过程和上传信息数据库的检查过程. */
  public final void startBehaviorUpload() {
    // Only one behavior run exists at a time; a new call cancels any run still in flight.
    if (behaviorSubscription != null && !behaviorSubscription.isDisposed()) {
      behaviorSubscription.dispose();
    }

    // Order matters: network check, load all behavior rows, reject an empty table, upload, map the
    // response back to entities, then delete them, so rows are deleted only after the upload
    // completes.
    createSubscription()
        .doOnSubscribe(this::setBehaviorSubscription)
        .flatMap(TrackUploadObserver::prepareBehaviorUpload)
        .flatMap(TrackUploadObserver::uploadBehaviorInfos)
        .flatMap(this::uploadBehaviorRequest)
        .map(BehaviorRequest::toProto)
        .map(BehaviorEntity::fromList)
        .flatMap(TrackUploadObserver::sendBehaviorInfo)
        .doOnError(this::onBehaviorUploadFailed)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NoopObserver.create());
  }

  public static BehaviorRequest buildBehaviorRequests(List items) {
    return BehaviorRequest.builder().items(items).build();
  }

  /**
   * The online request carries collectTime and stayTime from the given app-stay row next to the
   * converted items.
   */
  public static OnlineRequest buildOnlineRequest(
      List<TrackProto.Online> items, AppStayOnlineEntity data) {
    return OnlineRequest.builder()
        .collectTime(data.collectTime)
        .stayTime(data.stayTime)
        .items(items)
        .build();
  }

  public static BehaviorRequest buildBehaviorRequest(List items) {
    return BehaviorRequest.builder().items(items).build();
  }

  private SingleSource<BehaviorRequest> uploadBehaviorRequest(BehaviorRequest behaviorRequest) {
    // The upload completable is turned into the same request on success, so the next step can
    // convert it; an upload error ends the chain before any delete.
    return uploader.behaviorUploadObservable(behaviorRequest).toSingleDefault(behaviorRequest);
  }

  private SingleSource<BehaviorRequest> uploadLockScreenRequest(BehaviorRequest behaviorRequest) {
    return uploader.behaviorUploadObservable(behaviorRequest).toSingleDefault(behaviorRequest);
  }

  /**
   * The argument is the network check's value and is not used.
   */
  public static SingleSource<List<BehaviorEntity>> prepareBehaviorUpload(Object ignore) {
    return TrackDatabaseHolder.getDatabase().getBehaviorDao().loadAll();
  }

  public static SingleSource<List<BehaviorEntity>> prepareLockScreenUpload(Object ignore) {
    return TrackDatabaseHolder.getDatabase().getBehaviorDao().loadAll();
  }

  private void onBehaviorUploadFailed(Throwable throwable) {
    FileLogger.debug(this, String.format("The upload behavior info failed：%s", throwable.getMessage()));
  }

  /**
   * Deletes the rows that the sent request carried (matched by transaction id) and passes the same
   * list on, so a row stays in the table until an upload of it succeeds.
   */
  public static SingleSource<List<BehaviorEntity>> sendBehaviorInfo(List<BehaviorEntity> list) {
    return TrackDatabaseHolder.getDatabase().getBehaviorDao().delete(list).toSingleDefault(list);
  }

  public static SingleSource<List<BehaviorEntity>> sendLockScreenInfo(List<BehaviorEntity> list) {
    // Deletes from the same behavior table as sendBehaviorInfo.
    return TrackDatabaseHolder.getDatabase().getBehaviorDao().delete(list).toSingleDefault(list);
  }

  public static SingleSource<BehaviorRequest> uploadBehaviorInfos(List<BehaviorEntity> items) {
    // Throwing inside flatMap turns into onError, so an empty table ends the run as a logged
    // failure instead of sending an empty request.
    if (items.isEmpty()) {
      throw new NullPointerException("The behavior info is null, no need to upload.");
    }

    // Every stored row goes into one request, in the order loadAll returned them.
    return Observable.fromIterable(items)
        .map(BehaviorEntity::toProto)
        .toList()
        .map(TrackUploadObserver::buildBehaviorRequest);
  }

  public static SingleSource<BehaviorRequest> uploadLockScreenRecords(List<BehaviorEntity> items) {
    if (items.isEmpty()) {
      throw new NullPointerException("The behavior info is null, no need to upload.");
    }
    return Observable.fromIterable(items)
        .map(BehaviorEntity::toProto)
        .toList()
        .map(TrackUploadObserver::buildBehaviorRequests);
  }

  /** 检查网络是否可用, 如果可用就可以开启利用网络进行上传的任务过程. */
  public final Single<Object> createSubscription() {
    // Single.create runs the check on the subscribing thread; the following steps then run on a
    // new thread.
    return Single.create(TrackUploadObserver::checkNetwork).observeOn(Schedulers.newThread());
  }

  /**
   * Emits true when the network is available, otherwise fails with NetworkErrorException, which
   * ends the whole pipeline.
   */
  public static void checkNetwork(SingleEmitter<Object> emitter) {
    if (NetworkUtils.isNetworkAvailable()) {
      emitter.onSuccess(true);
    } else {
      emitter.onError(new NetworkErrorException("The network is unavailable."));
    }
  }
  /**
   * Same steps as startBehaviorUpload on the same behavior table, but tracked in
   * lockScreenSubscription, so a behavior run and a lock-screen run can overlap.
   */
  public final void startLockScreenUpload() {
    if (lockScreenSubscription != null && !lockScreenSubscription.isDisposed()) {
      lockScreenSubscription.dispose();
    }

    createSubscription()
        .doOnSubscribe(this::setLockScreenSubscription)
        .flatMap(TrackUploadObserver::prepareLockScreenUpload)
        .flatMap(TrackUploadObserver::uploadLockScreenRecords)
        .flatMap(this::uploadLockScreenRequest)
        .map(BehaviorRequest::toProto)
        .map(BehaviorEntity::fromList)
        .flatMap(TrackUploadObserver::sendLockScreenInfo)
        .observeOn(Schedulers.newThread())
        .doOnError(this::onLockScreenUploadFailed)
        .subscribe(NoopObserver.create());
  }

  private void setLockScreenSubscription(Disposable subscription) {
    this.lockScreenSubscription = subscription;
  }

  private void onLockScreenUploadFailed(Throwable error) {
    FileLogger.debug(this, String.format("The upload behavior info failed：%s", error.getMessage()));
  }

  /**
   * Interval ticks first after one full period, with the period read from preferences in seconds
   * at each call, so a changed frequency applies at the next start.
   */
  public final void startPageTimer() {
    if (pageTimerSubscription != null && !pageTimerSubscription.isDisposed()) {
      pageTimerSubscription.dispose();
    }

    Observable.interval(
            TrackPreferences.getUser().getOnlineUploadFrequency(),
            TimeUnit.SECONDS,
            Schedulers.newThread())
        .doOnSubscribe(this::setPageTimerSubscription)
        .doOnError(this::onOnlineStartFailed)
        .doOnNext(this::onPageTimerTick)
        .subscribe(NoopObserver.create());
  }

  /**
   * Same scheme as startPageTimer, using the behavior upload frequency.
   */
  public final void startAppTimer() {
    if (appTimerSubscription != null && !appTimerSubscription.isDisposed()) {
      appTimerSubscription.dispose();
    }

    Observable.interval(
            TrackPreferences.getUser().getBehaviorUploadFrequency(),
            TimeUnit.SECONDS,
            Schedulers.newThread())
        .doOnSubscribe(this::setAppTimerSubscription)
        .doOnError(this::onBehaviorStartFailed)
        .doOnNext(this::onAppTimerTick)
        .subscribe(NoopObserver.create());
  }

  private void onAppTimerTick(Long timer) {
    /* 每隔一定时间上传一次行为信息 */
    startLockScreenUpload();
  }

  private void onPageTimerTick(Long timer) {
    /* 每隔一定时间通知后台一次在线状态 */
    startOnlineUpload();
  }

  /**
   * Runs when the timer is subscribed, so a behavior upload starts at once instead of after the
   * first period.
   */
  private void setAppTimerSubscription(Disposable subscription) {
    this.appTimerSubscription = subscription;
    startBehaviorUpload();
  }

  private void onBehaviorStartFailed(Throwable error) {
    FileLogger.debug(this, "The upload behavior info service start failed.");
  }

  private void setBehaviorSubscription(Disposable subscription) {
    behaviorSubscription = subscription;
  }

  /**
   * Likewise starts one page upload as soon as the page timer is subscribed.
   */
  private void setPageTimerSubscription(Disposable subscription) {
    this.pageTimerSubscription = subscription;
    startPageUpload();
  }

  private void onOnlineStartFailed(Throwable error) {
    FileLogger.debug(this, "The upload online info service start failed.");
  }
  /**
   * Online upload that, unlike startPageUpload, creates a row when the table is empty, filters
   * background data and updates the foreground flag.
   */
  public final void startOnlineUpload() {
    if (onlineSubscription != null && !onlineSubscription.isDisposed()) {
      onlineSubscription.dispose();
    }

    // Recorded before the network check, so it marks the attempt even when the run fails.
    OnlineUploadState.lastUploadTime = TimeUtils.getCorrectedTimeMillis();
    // Per-run flag shared by the filter steps and the final callbacks; it is set when any loaded
    // row is an end event.
    AtomicBoolean hasEnd = new AtomicBoolean(false);

    createSubscription() // 检查网络状况
        .doOnSubscribe(this::setOnlineSubscription)
        .flatMap(TrackUploadObserver::prepareOnlineUpload)
        .retryWhen(TrackUploadObserver::recoverEmptyResult) // 防止没有数据触发onError事件
        .map(v -> filterOnlineInfos(hasEnd, v)) // 标记是否包含结束事件
        .map(v -> filterBackgroundInfos(hasEnd, v)) // 过滤仅处于后台且未触发【后台时间结束】的事件
        .flatMap(this::uploadPageStayInfos) // 将在线停留时间的数据转化为请求格式
        .flatMap(this::uploadPageRequest) // 上报在线信息
        .map(OnlineRequest::toProto)
        .map(OnlineEntity::fromList)
        .flatMap(TrackUploadObserver::sendOnlineInfos)
        .observeOn(Schedulers.newThread())
        .doOnError(v -> onOnlineUploadFailed(hasEnd, v))
        .doOnSuccess(v -> markOnlineUploaded(hasEnd, v))
        .subscribe(NoopObserver.create());
  }

  /**
   * For an empty result, the latest page-stay row is turned into an inserted online row by
   * prepareAction, and emitting that row triggers the retry; a prepareAction error ends the run.
   */
  public static Publisher emptyResultFallback(Throwable throwable) {
    if (throwable instanceof EmptyResultSetException) {
      return TrackDatabaseHolder.getDatabase()
          .getPageStayOnlineDao()
          .getLatest()
          .flatMap(TrackUploadObserver::prepareAction)
          .toFlowable();
    } else {
      return Flowable.error(throwable);
    }
  }

  /**
   * Maps each upstream error through emptyResultFallback, so only the empty-result case is
   * retried.
   */
  public static Publisher recoverEmptyResult(Flowable<Throwable> errors) {
    return errors.flatMap((Function<Throwable, Publisher<?>>) TrackUploadObserver::emptyResultFallback);
  }

  private void setOnlineSubscription(Disposable subscription) {
    onlineSubscription = subscription;
  }

  public static List<OnlineEntity> filterOnlineInfos(
      AtomicBoolean hasEnd, List<OnlineEntity> infos) {
    // Empty lists end the run as an error; otherwise the list is returned unchanged, with hasEnd
    // set at the first end row.
    if (infos.isEmpty()) {
      throw new NullPointerException("The online info is null, no need to upload.");
    }
    for (OnlineEntity info : infos) {
      if (info.isEnd()) {
        hasEnd.set(true);
        break;
      }
    }
    return infos;
  }

  /**
   * Ends the run when no end row was seen, the last row is not a resume and StateLiveData reports
   * not running; e.g. a background list ending in a pause is skipped and its rows stay stored for
   * a later tick.
   */
  public static List<OnlineEntity> filterBackgroundInfos(
      AtomicBoolean hasEnd, List<OnlineEntity> infos) {
    try {
      // Cannot be out of range, because filterOnlineInfos already rejected an empty list.
      OnlineEntity lastInfo = infos.get(infos.size() - 1);
      if (!hasEnd.get() && !lastInfo.isResume() && !StateLiveData.getInstance().isRunning()) {
        throw new Exception(
            "The action isn't 'lock_screen' and currently in the background, so not need to upload.");
      }
      return infos;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static SingleSource<List<OnlineEntity>> sendOnlineInfos(List<OnlineEntity> list) {
    return TrackDatabaseHolder.getDatabase().getOnlineDao().delete(list).toSingleDefault(list);
  }

  public static SingleSource<OnlineEntity> prepareAction(PageStayOnlineEntity proto) {
    // A latest row that is not a start, while the foreground flag is set, fails instead of being
    // inserted again.
    if (!proto.isStart() && ProcessStatusObserver.isForeground.get()) {
      String message = "The action to 'exit_app' has been uploaded, so not need upload.";
      return Single.error(new Throwable(message));
    }

    // Mutates the given row: new transaction id and device track params before it is wrapped and
    // inserted.
    proto.transactionId = DeviceInfoUtil.generateTransactionId();
    proto.extraParams.putAll(DeviceInfoUtil.getTrackParams());

    // 组装数据
    OnlineEntity entity = new OnlineEntity (proto);
    return TrackDatabaseHolder.getDatabase()
        .getOnlineDao()
        .insert2(entity)
        .toSingleDefault(entity);
  }

  private void onOnlineUploadFailed(AtomicBoolean hasEnd, Throwable error) {
    // A failed run that held an end row clears the foreground flag; markOnlineUploaded sets it
    // after a successful one.
    if (hasEnd.get()) {
      ProcessStatusObserver.isForeground.set(false);
    }
    FileLogger.debug(this, String.format("The upload online info failed：%s", error.getMessage()));
  }

  public static void markOnlineUploaded(AtomicBoolean hasEnd, List<OnlineEntity> list) {
    if (hasEnd.get()) {
      ProcessStatusObserver.isForeground.set(true);
    }
  }

  /**
   * Converts every row and pairs them with the latest app-stay row in one request.
   */
  private SingleSource<OnlineRequest> uploadPageStayInfos(List<OnlineEntity> list) {
    return Observable.fromIterable(list)
        .map(OnlineEntity::toProto)
        .toList()
        .flatMap(this::createOnlineRequest);
  }

  private SingleSource<OnlineRequest> uploadOnlineStayInfos(List<OnlineEntity> list) {
    return Observable.fromIterable(list)
        .map(OnlineEntity::toProto)
        .toList()
        .flatMap(this::createOnlineRequest);
  }

  /** 结合应用停留时间信息组装在线信息请求. */
  public final Single<OnlineRequest> createOnlineRequest(List<TrackProto.Online> items) {
    return TrackDatabaseHolder.getDatabase()
        .getAppStayOnlineDao()
        .getLatest()
        .map(data -> buildOnlineRequest(items, data));
  }

  private SingleSource<OnlineRequest> uploadOnlineRequest(OnlineRequest request) {
    return uploader.onlineUploadObservable(request).toSingleDefault(request);
  }

  private SingleSource<OnlineRequest> uploadPageRequest(OnlineRequest request) {
    return uploader.onlineUploadObservable(request).toSingleDefault(request);
  }

  public static SingleSource<List<OnlineEntity>> prepareOnlineUpload(Object ignore) {
    return TrackDatabaseHolder.getDatabase().getOnlineDao().loadAll();
  }

  /**
   * Uploads and deletes the same online table without the empty-result fallback, background filter
   * or flag updates; errors go unlogged to the no-op subscriber.
   */
  public final void startPageUpload() {
    if (pageSubscription != null && !pageSubscription.isDisposed()) {
      pageSubscription.dispose();
    }

    createSubscription()
        .doOnSubscribe(this::setPageSubscription)
        .flatMap(TrackUploadObserver::preparePageUpload)
        .flatMap(this::uploadOnlineStayInfos)
        .flatMap(this::uploadOnlineRequest)
        .map(OnlineRequest::toProto)
        .map(OnlineEntity::fromList)
        .flatMap(TrackUploadObserver::sendPageStayInfos)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NoopObserver.create());
  }

  public static SingleSource<List<OnlineEntity>> preparePageUpload(Object ignore) {
    return TrackDatabaseHolder.getDatabase().getOnlineDao().loadAll();
  }

  public static SingleSource<List<OnlineEntity>> sendPageStayInfos(List<OnlineEntity> list) {
    return TrackDatabaseHolder.getDatabase().getOnlineDao().delete(list).toSingleDefault(list);
  }

  private void setPageSubscription(Disposable subscription) {
    pageSubscription = subscription;
  }

  /** 不声明受检异常直接抛出. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
