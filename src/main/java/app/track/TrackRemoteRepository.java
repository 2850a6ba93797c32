/*
 * Performs the tracking network calls: device init, token refresh, behavior upload and
 * online-duration upload. Each call builds a POST with an encrypted body from RequestBodyFactory
 * and executes it synchronously through ApiResponseHandler on the io scheduler. The two uploads
 * retry through TokenRetryFunction. Init and refresh results are saved to TrackPreferences and
 * then posted to CheckResponseLiveData.
 */
package app.track;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import behavior.BehaviorRequest;

import online.OnlineRequest;

import okhttp3.Request;
import okhttp3.Call;

import com.dorvero.lib_track.TrackPreferences;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class TrackRemoteRepository implements RequestExecutor {

    public final String initDeviceUrl;
    public final String refreshTokenUrl;
    public final String behaviorUploadUrl;
    public final String onlineUploadUrl;
    public final RequestBodyFactory requestBodyFactory;

    /**
     * URLs are fixed from the base returned at construction, so a later change of the local
     * endpoint needs a new instance.
     */
    public TrackRemoteRepository() {
        initDeviceUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "device/initSdkDevice";
        refreshTokenUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "token/refresh";
        behaviorUploadUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "behavior/upload";
        onlineUploadUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "online/upload";
        requestBodyFactory = new RequestBodyFactory();
    }

    private void uploadBehavior(final BehaviorRequest behaviorEntity, CompletableEmitter emitter) {
        FileLogger.debug("Lib_Track", "上报行为数据：" + behaviorEntity.toString());
        final Request.Builder builder = new Request.Builder();
        builder.url(behaviorUploadUrl).post(requestBodyFactory.buildPageRequestBody(behaviorEntity));
        final Type type = new TypeToken<Response<CheckResponse>>() {
        }.getType();
        // The parsed reply is discarded, and onComplete is reached only if request returns. A
        // thrown exception becomes onError because Completable.create catches it, which lets
        // retryWhen act.
        request(HttpClientHolder.getInstance().getClient().newCall(builder.build()), type);
        emitter.onComplete();
    }

    private void uploadOnline(final OnlineRequest onlineUploadEntity, CompletableEmitter emitter) {
        FileLogger.debug("Lib_Track", "上报在线时长数据：" + onlineUploadEntity.toString());
        final Request.Builder builder = new Request.Builder();
        builder.url(onlineUploadUrl).post(requestBodyFactory.buildOnlineRequestBody(onlineUploadEntity));
        final Type type = new TypeToken<Response<CheckResponse>>() {
        }.getType();
        request(HttpClientHolder.getInstance().getClient().newCall(builder.build()), type);
        emitter.onComplete();
    }

    private void subscribeInitDevice(SingleEmitter<CheckResponse> emitter) {
        final Request.Builder builder = new Request.Builder();
        builder.url(initDeviceUrl).post(requestBodyFactory.buildDeviceRequestBody());
        final Type type = new TypeToken<Response<CheckResponse>>() {
        }.getType();
        // A result that is not a CheckResponse throws ClassCastException, and a null result makes
        // onSuccess signal NullPointerException. Either way the doOnSuccess steps are skipped.
        final CheckResponse checkResponse = (CheckResponse) request(HttpClientHolder.getInstance().getClient().newCall(builder.build()), type);
        emitter.onSuccess(checkResponse);
    }

    private void subscribeRefreshToken(SingleEmitter<CheckResponse> emitter) {
        final Request.Builder builder = new Request.Builder();
        builder.url(refreshTokenUrl).post(requestBodyFactory.buildAppRequestBody());
        final Type type = new TypeToken<Response<CheckResponse>>() {
        }.getType();
        final CheckResponse checkResponse = (CheckResponse) request(HttpClientHolder.getInstance().getClient().newCall(builder.build()), type);
        emitter.onSuccess(checkResponse);
    }


    @Override
    public Object request(Call call, Type type) {
        return ApiResponseHandler.executeAndParse(this, call, type);
    }

    /**
     * 统一对外提供的接口
     */
    public Completable behaviorUploadObservable(final BehaviorRequest behaviorEntity) {
        return Completable.create(emitter -> uploadBehavior(behaviorEntity, emitter))
                .retryWhen(new TokenRetryFunction(2, 1000))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same flow as behaviorUploadObservable, but against the online upload URL with the online
     * body.
     */
    public Completable onlineUploadObservable(final OnlineRequest onlineUploadEntity) {
        return Completable.create(emitter -> uploadOnline(onlineUploadEntity, emitter))
                .retryWhen(new TokenRetryFunction(2, 1000))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 设备初始化：取得首个令牌对，与刷新得到的令牌一样保存并发布
     */
    public Single<CheckResponse> initDeviceSingle() {
        // saveUser runs before postValue, so LiveData observers can read the new tokens from
        // TrackPreferences. postValue is called directly because this runs on an io thread.
        return Single.<CheckResponse>create(emitter -> subscribeInitDevice(emitter))
                .doOnSuccess(TrackPreferences::saveUser)
                .doOnSuccess(CheckResponseLiveData.getInstance()::postValue)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Needs a stored refresh token, because buildAppRequestBody reads it when the request is
     * built.
     */
    public Single<CheckResponse> refreshTokenSingle() {
        return Single.<CheckResponse>create(emitter -> subscribeRefreshToken(emitter))
                .doOnSuccess(TrackPreferences::saveUser)
                .doOnSuccess(CheckResponseLiveData.getInstance()::postValue)
                .subscribeOn(Schedulers.io());
    }

}
