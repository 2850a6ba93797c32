/*
 * Builds the app's shared network objects on first use. These are the endpoint set chosen by local
 * setting or build flavor, two OkHttp clients, two OSS clients and five Retrofit service
 * interfaces. Each value sits in a Kotlin lazy, so its factory object runs once, on whichever
 * thread first reads it, and every later read reuses that instance. The endpoint set feeds every
 * base URL and both OSS endpoints, and the signed client carries all five services. Reading any
 * service first therefore forces dataSource and signedHttpClient to be built as well.
 */
package app.api

import app.context.AppContextHolder
import app.track.GsonUtil
import app.escort.api.ApiEndpoints
import app.escort.api.DataGsonConverterFactory
import app.escort.api.LocalApiEndpoints
import app.escort.api.ProductionApiEndpoints
import app.escort.api.ResultGsonConverterFactory
import app.escort.api.TestApiEndpoints
import app.network.HeaderInterceptor
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.pelreza.escort.entity.local.BuildFlavor
import ext.logOkHttp
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mall.api.AccountApi
import mall.api.AppApi
import mall.api.CommunityApi
import mall.api.ExtraApi
import mall.api.MallApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Singleton that holds the lazies; each nested object is an initializer passed to lazy,
 * implementing a no-argument function type that returns the built value.
 */
object ApiProvider {

    // 数据源
    val dataSource:ApiEndpoints by lazy (FlavorDataSourceFactory)

    // 主Client
    val signedHttpClient: OkHttpClient by lazy (SignedHttpClientFactory)

    // 非主http client
    val httpClient: OkHttpClient by lazy (HttpClientFactory)

    /**
     * Differs from secondaryOssClient only in which dataSource endpoint accessor it reads.
     */
    val primaryOssClient:OSSClient by lazy (PrimaryOssClientFactory)

    val secondaryOssClient:OSSClient by lazy (SecondaryOssClientFactory)

    /**
     * Services are read through private Lazy holders rather than by-lazy delegates; each getter
     * reads value, which builds the Retrofit service on first access.
     */
    val mallApi: MallApi
        get() = mallApiHolder.value

    val communityApi: CommunityApi
        get() = communityApiHolder.value

    val accountApi: AccountApi
        get() = accountApiHolder.value

    val appApi: AppApi
        get() = appApiHolder.value

    val extraApi: ExtraApi
        get() = extraApiHolder.value


    /**
     * The default lazy is synchronized, so concurrent first reads still build a single MallApi
     * instance.
     */
    private val mallApiHolder = lazy(MallApiProvider)

    private val communityApiHolder = lazy(CommunityApiProvider)

    private val accountApiHolder = lazy(AccountApiProvider)

    private val appApiHolder = lazy(AppApiProvider)

    private val extraApiHolder = lazy(ExtraApiProvider)


    /**
     * Precedence: a non-null local endpoint set from settings wins; otherwise the simulation
     * flavor gets the test endpoints and every other flavor gets production.
     */
    object FlavorDataSourceFactory : () -> ApiEndpoints {
        override fun invoke(): ApiEndpoints {
            // 设置了 escort.backend 时全部指向本机
            LocalApiEndpoints.fromSetting()?.let { return it }
            return if (BuildFlavor.isSim()) TestApiEndpoints() else ProductionApiEndpoints()
        }
    }

    object SignedHttpClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {

            // Level BODY logs the headers and full bodies of every request and response through
            // logOkHttp.
            val loggingInterceptor = HttpLoggingInterceptor(SignedHttpLogger())
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // HeaderInterceptor is added before the logging interceptor, so the logged request is
            // the one HeaderInterceptor passes on; this interceptor is the only difference from
            // HttpClientFactory's client.
            return OkHttpClient.Builder()
                    .addInterceptor(HeaderInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000, TimeUnit.MILLISECONDS)
                    .build()
        }

        /**
         * Sends each log line to logOkHttp under the OkHttpLogger tag, the same tag HttpLogger
         * uses, so output from the two clients cannot be told apart by tag.
         */
        class SignedHttpLogger : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logOkHttp("OkHttpLogger", message)
            }
        }
    }

    /**
     * Client without HeaderInterceptor, used where the app's headers are not wanted, as in the
     * token request in WxAuthRepository.
     */
    object HttpClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {

            val loggingInterceptor = HttpLoggingInterceptor(HttpLogger())
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // Connect, read and write timeouts are each 30 000 ms, that is 30 s, the same as the
            // signed client.
            return OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000, TimeUnit.MILLISECONDS)
                    .build()
        }

        class HttpLogger : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logOkHttp("OkHttpLogger", message)
            }
        }
    }

    object PrimaryOssClientFactory : () -> OSSClient {
        override fun invoke(): OSSClient {
            // Each OSS factory builds its own credentials provider from dataSource's STS URL, so
            // reading either OSS client also forces dataSource.
            val ossCredentialsProvider = OSSAuthCredentialsProvider(dataSource.getOssStsUrl())
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时
            conf.socketTimeout = 15 * 1000 // socket超时
            conf.maxConcurrentRequest = 5 // 最大并发请求数
            conf.maxErrorRetry = 3 // 失败后最大重试次数
            return  OSSClient(
                    AppContextHolder.getAppContext(),
                    dataSource.getOssEndpoint(),
                    ossCredentialsProvider,
                    conf
            )
        }
    }

    object SecondaryOssClientFactory : () -> OSSClient {
        override fun invoke(): OSSClient {
            val ossCredentialsProvider = OSSAuthCredentialsProvider(dataSource.getOssStsUrl())
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时
            conf.socketTimeout = 15 * 1000 // socket超时
            conf.maxConcurrentRequest = 5 // 最大并发请求数
            conf.maxErrorRetry = 3 // 失败后最大重试次数
            // Same configuration as the primary client; only the endpoint differs, taken from
            // getShanghaiOssEndpoint.
            return  OSSClient(
                    AppContextHolder.getAppContext(),
                    dataSource.getShanghaiOssEndpoint(),
                    ossCredentialsProvider,
                    conf
            )
        }
    }

    /**
     * The call adapter runs every HTTP call on the IO scheduler even if the caller adds no
     * subscribeOn, and ResultGsonConverterFactory parses the responses.
     */
    object MallApiProvider : () -> MallApi {
        override fun invoke(): MallApi {
            return Retrofit.Builder()
                    .client(signedHttpClient)
                    .baseUrl(dataSource.getEscortPath())
                    .addCallAdapterFactory(
                            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                    )
                    .addConverterFactory(ResultGsonConverterFactory.createDefault())
                    .build()
                    .create(MallApi::class.java)
        }
    }

    /**
     * The only service whose base URL comes from getCommunityPath; MallApi, AccountApi and AppApi
     * all share getEscortPath.
     */
    object CommunityApiProvider : () -> CommunityApi {
        override fun invoke(): CommunityApi {
            return Retrofit.Builder()
                    .client(signedHttpClient)
                    .baseUrl(dataSource.getCommunityPath())
                    .addCallAdapterFactory(
                            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                    )
                    .addConverterFactory(ResultGsonConverterFactory.createDefault())
                    .build()
                    .create(CommunityApi::class.java)
        }
    }

    object AccountApiProvider : () -> AccountApi {
        override fun invoke(): AccountApi {
            return Retrofit.Builder()
                    .client(signedHttpClient)
                    .baseUrl(dataSource.getEscortPath())
                    .addCallAdapterFactory(
                            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                    )
                    .addConverterFactory(ResultGsonConverterFactory.createDefault())
                    .build()
                    .create(AccountApi::class.java)
        }
    }

    object AppApiProvider : () -> AppApi {
        override fun invoke(): AppApi {
            return Retrofit.Builder()
                    .client(signedHttpClient)
                    .baseUrl(dataSource.getEscortPath())
                    .addCallAdapterFactory(
                            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                    )
                    .addConverterFactory(ResultGsonConverterFactory.createDefault())
                    .build()
                    .create(AppApi::class.java)
        }
    }

    /**
     * Differs from the other services in two ways: its base URL comes from getBifrostUrl, and it
     * parses with DataGsonConverterFactory over the shared GsonUtil Gson instead of
     * ResultGsonConverterFactory's default.
     */
    object ExtraApiProvider : () -> ExtraApi {
        override fun invoke(): ExtraApi {
            return Retrofit.Builder()
                    .client(signedHttpClient)
                    .baseUrl(dataSource.getBifrostUrl())
                    .addCallAdapterFactory(
                            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                    )
                    .addConverterFactory(DataGsonConverterFactory.create(GsonUtil.getGson()))
                    .build()
                    .create(ExtraApi::class.java)
        }
    }
}
