package app.track;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.dorvero.lib_track.TrackPreferences;

/**
 * One OkHttp client and the server config for the track requests.
 */
public final class HttpClientHolder {

    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    /**
     * Keys and base address of the track server. TrackRemoteRepository reads the address when it
     * is built.
     */
    public IdentifierProvider config = new ServerConfig();

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            // 每个请求带上设备初始化或刷新得到的访问令牌，服务端据此校验（失效时返回10003）
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", accessToken()).build()))
            .build();

    private static String accessToken() {
        String token = TrackPreferences.getUser().accessToken;
        return token == null ? "" : token;
    }

    private HttpClientHolder() {
    }

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
