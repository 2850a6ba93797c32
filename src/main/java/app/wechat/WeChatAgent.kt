package app.wechat

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import app.context.AppContextHolder
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

/**
 * 微信SDK封装：分享网页、打开小程序、打开微信客服，以及 WXEntryActivity 的回调分发
 */
object WeChatAgent {

    private const val TAG = "WeChatAgent"

    // 微信开放平台及企业微信客服的配置
    private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    private const val WX_CORP_ID = "YOUR_WECHAT_CORP_ID"
    private const val CUSTOMER_SERVICE_URL = "YOUR_WECHAT_CUSTOMER_SERVICE_URL"
    private const val CUSTOMER_SERVICE_URL_ALT = "YOUR_WECHAT_MALL_CUSTOMER_SERVICE_URL"

    /** 分享缩略图边长（px），微信限制缩略图不超过32KB */
    private const val THUMB_SIZE = 120

    /**
     * 分享结果回调
     */
    interface WeChatCallback {
        fun onShareDone()

        fun onCancel()
    }

    private var callback: WeChatCallback? = null

    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), WX_APP_ID, true).apply {
            registerApp(WX_APP_ID)
        }
    }

    /**
     * The callback receives the result of the next share only, and is dropped once it has.
     */
    fun setCallback(callback: WeChatCallback?) {
        this.callback = callback
    }

    /**
     * 分享网页到微信，[isTimeline]为true时分享到朋友圈，否则分享给好友；有封面时先在后台加载缩略图
     */
    fun shareWebpage(isTimeline: Boolean, coverUrl: String?, title: String?, content: String?, linkUrl: String) {
        Schedulers.io().scheduleDirect {
            val message = WXMediaMessage(WXWebpageObject(linkUrl)).apply {
                this.title = title
                this.description = content
                loadThumb(coverUrl)?.let { thumbData = it }
            }
            val req = SendMessageToWX.Req().apply {
                transaction = "webpage" + System.currentTimeMillis()
                this.message = message
                scene = if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            }
            api.sendReq(req)
        }
    }

    private fun loadThumb(coverUrl: String?): ByteArray? {
        if (coverUrl.isNullOrBlank()) return null
        return try {
            val bitmap = Glide.with(AppContextHolder.getAppContext())
                .asBitmap()
                .load(coverUrl)
                .submit(THUMB_SIZE, THUMB_SIZE)
                .get()
            ByteArrayOutputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
                it.toByteArray()
            }
        } catch (e: Exception) {
            Log.w(TAG, "load share thumb failed: $coverUrl", e)
            null
        }
    }

    /**
     * 打开微信小程序，[type]为"0"正式版、"1"开发版、"2"体验版，其它按正式版
     */
    fun launchMiniProgram(programId: String, type: String, pagePath: String) {
        val req = WXLaunchMiniProgram.Req().apply {
            userName = programId
            path = pagePath
            miniprogramType = when (type.trim().toIntOrNull()) {
                WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST -> WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW -> WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                else -> WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
        }
        api.sendReq(req)
    }

    /**
     * 打开微信客服
     */
    fun openCustomerService() {
        openCustomerServiceChat(CUSTOMER_SERVICE_URL)
    }

    /**
     * 打开商城订单的微信客服
     */
    fun openCustomerServiceAlt() {
        openCustomerServiceChat(CUSTOMER_SERVICE_URL_ALT)
    }

    private fun openCustomerServiceChat(url: String) {
        val req = WXOpenCustomerServiceChat.Req().apply {
            corpId = WX_CORP_ID
            this.url = url
        }
        api.sendReq(req)
    }

    /**
     * 交给SDK解析微信回调的intent，返回是否为合法的微信回调
     */
    fun handleIntent2(intent: Intent?, handler: IWXAPIEventHandler): Boolean {
        intent ?: return false
        return api.handleIntent(intent, handler)
    }

    fun onReq(req: BaseReq?) {
        Log.d(TAG, "onReq: type=${req?.type}")
    }

    /**
     * A share answered with ERR_OK counts as done; any other code (cancel, denied, failed) as
     * cancelled. Other responses are only logged.
     */
    fun onResp(resp: BaseResp?) {
        resp ?: return
        Log.d(TAG, "onResp: type=${resp.type}, errCode=${resp.errCode}")
        if (resp is SendMessageToWX.Resp) {
            val cb = callback ?: return
            callback = null
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                cb.onShareDone()
            } else {
                cb.onCancel()
            }
        }
    }
}
