/*
 * Exchanges an OAuth authorization code, plus app id and secret, for an access token by a blocking
 * GET on ApiProvider.httpClient, wrapped in a Single that runs on the IO scheduler.
 */
package app.api

import app.track.GsonUtil
import com.pelreza.escort.entity.internet.resp.third.WxAccessTokenResp
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

object WxAuthRepository {

    /**
     * The argument order here (code first) differs from requestAccessToken's, so pass arguments by
     * name when changing either method.
     */
    fun getWxAccessToken(code: String, id: String, secret: String): Single<WxAccessTokenResp> {
        return Single.create<WxAccessTokenResp> {
            requestAccessToken(id, secret, code, it)
        }.subscribeOn(Schedulers.io())
    }

    private fun requestAccessToken(id: String, secret: String, code: String, emitter: SingleEmitter<WxAccessTokenResp>) {

        val urlBuilder = "https://api.weixin.qq.com/sns/oauth2/access_token".toHttpUrl()
                .newBuilder()
                .addQueryParameter("appid", id)
                .addQueryParameter("secret", secret)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")

        val request = Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build()

        val httpClient = ApiProvider.httpClient

        // execute blocks the IO thread; an IOException it throws is caught by Single.create and
        // delivered as onError, and use closes the response on both branches.
        httpClient.newCall(request).execute().use { response ->
        if (response.code == 200 && response.body != null) {
            emitter.onSuccess(GsonUtil.getGson().fromJson<WxAccessTokenResp>(response.body!!.string(), WxAccessTokenResp::class.java))
        } else {
            // Any status other than 200 becomes this IOException, and the body of such a response
            // is never read.
            emitter.onError(IOException("网络请求失败"))
        }
        }

    }

}
