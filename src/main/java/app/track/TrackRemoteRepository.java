package app.track;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import qa.BehaviorEntity;

import ra.OnlineUploadEntity;

import tc.b0_2;
import tc.e;

import com.dorvero.lib_track.TrackPreferences;

import app.scheduling.a_2;

import xa.b_2;
import xa.c_2;
import xa.u_2;
import xa.v_2;

public class TrackRemoteRepository implements RequestExecutor {

    public final String initDeviceUrl;
    public final String refreshTokenUrl;
    public final String behaviorUploadUrl;
    public final String onlineUploadUrl;
    public final RequestBodyFactory requestBodyFactory;

    public TrackRemoteRepository() {
        // URLs are fixed at construction. The config on HttpClientHolder must be set first, and
        // later changes to it do not reach an existing instance.
        initDeviceUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "device/initSdkDevice";
        refreshTokenUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "token/refresh";
        behaviorUploadUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "behavior/upload";
        onlineUploadUrl = HttpClientHolder.getInstance().config.getQuaternaryId() + "online/upload";
        requestBodyFactory = new RequestBodyFactory();
    }

    private void uploadBehavior(final BehaviorEntity behaviorEntity, c_2 emitter) {
        FileLogger.debug("Lib_Track", "上报行为数据：" + behaviorEntity.toString());
        final b0_2.a_2 builder = new b0_2.a_2();
        builder.v(behaviorUploadUrl).m(requestBodyFactory.buildPageRequestBody(behaviorEntity));
        final Type type = new TypeToken<Response<CheckResponse>>() {
        }.getType();
        // The parsed reply is not used. If request throws, onComplete is never reached and the
        // error leaves through the emitter's lambda.
        request(HttpClientHolder.getInstance().getClient().b(builder.b()), type);
        emitter.onComplete();
    }

    private void uploadOnline(final OnlineUploadEntity onlineUploadEntity, c_2 emitter) {
        FileLogger.debug("Lib_Track", "上报在线时长数据：" + onlineUploadEntity.toString());
        final b0_2.a_2 builder = new b0_2.a_2();
        builder.v(onlineUploadUrl).m(requestBodyFactory.buildOnlineRequestBody(onlineUploadEntity));
        final Type type = new TypeToken<Response<CheckResponse>>() {
        }.getType();
        request(HttpClientHolder.getInstance().getClient().b(builder.b()), type);
        emitter.onComplete();
    }

    private void subscribeRefreshToken(v_2<CheckResponse> emitter) {
        final b0_2.a_2 builder = new b0_2.a_2();
        builder.v(refreshTokenUrl).m(requestBodyFactory.buildAppRequestBody());
        final Type type = new TypeToken<Response<CheckResponse>>() {
        }.getType();
        // The result is cast to CheckResponse, so any other returned type throws
        // ClassCastException here.
        final CheckResponse checkResponse = (CheckResponse) request(HttpClientHolder.getInstance().getClient().b(builder.b()), type);
        emitter.onSuccess(checkResponse);
    }


    @Override
    public Object request(e call, Type type) {
        return ApiResponseHandler.executeAndParse(this, call, type);
    }

    /**
     * 统一对外提供的接口
     */
    public b_2 behaviorUploadObservable(final BehaviorEntity behaviorEntity) {
        return b_2.c(emitter -> uploadBehavior(behaviorEntity, emitter))
                .p(new TokenRetryFunction(2, 1000))
                .t(a_2.c());
    }

    public b_2 onlineUploadObservable(final OnlineUploadEntity onlineUploadEntity) {
        return b_2.c(emitter -> uploadOnline(onlineUploadEntity, emitter))
                .p(new TokenRetryFunction(2, 1000))
                .t(a_2.c());
    }

    public u_2<CheckResponse> refreshTokenSingle() {
        // The reply is saved through TrackPreferences.saveUser, then published with postValue,
        // which may be called from any thread.
        return u_2.<CheckResponse>d(emitter -> subscribeRefreshToken(emitter))
                .j(TrackPreferences::saveUser)
                .j(CheckResponseLiveData.getInstance()::postValue)
                .B(a_2.c());
    }

}
