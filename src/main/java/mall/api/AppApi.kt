package mall.api

import com.pelreza.escort.entity.internet.req.BindInviterCodeReq
import com.pelreza.escort.entity.internet.req.BindPushReq
import com.pelreza.escort.entity.internet.req.FeedbackReq
import com.pelreza.escort.entity.internet.req.ServiceMsgStateReq
import com.pelreza.escort.entity.internet.resp.InviterInfoResp
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.VersionResp
import com.pelreza.escort.entity.internet.resp.manual.ManualCategoryResp
import com.pelreza.escort.entity.internet.resp.manual.ManualDetailResp
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import com.pelreza.escort.entity.internet.resp.privacy.PrivacyInfoResp
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 推送、消息、手册、版本、隐私、反馈与邀请接口，相对 escort 路径
 */
interface AppApi {

    /**
     * 绑定推送
     */
    @POST("info/push/bind")
    fun bindPush(@Body req: BindPushReq): Single<Any>

    /**
     * 服务消息分页
     */
    @GET("info/msg/service/page")
    fun getServiceMsgList(@QueryMap params: Map<String, String>): Single<PageList<MessageResp.ServiceMsgResp>>

    /**
     * 各类消息未读状态
     */
    @GET("info/msg/state")
    fun getServiceMsgState(@QueryMap params: Map<String, String>): Single<List<MessageStateResp.ServiceMsgStateResp>>

    /**
     * 系统消息分页
     */
    @GET("info/msg/system/page")
    fun getSystemMsgList(@QueryMap params: Map<String, String>): Single<PageList<MessageResp.SystemMsgResp>>

    /**
     * 上报消息已读
     */
    @POST("info/msg/state")
    fun updateServiceMsgState(@Body req: ServiceMsgStateReq): Single<Any>

    /**
     * 反馈消息分页
     */
    @GET("info/msg/feedback/page")
    fun getFeedbackMsgList(@QueryMap params: Map<String, String>): Single<PageList<MessageResp.FeedbackMsgResp>>

    /**
     * 手册详情
     */
    @GET("info/manual/detail")
    fun getManualDetail(@Query("id") id: Int): Single<ManualDetailResp>

    /**
     * 手册列表
     */
    @GET("info/manual/page")
    fun getManualList(@QueryMap params: Map<String, String>): Single<PageList<ManualItemResp>>

    /**
     * 手册分类
     */
    @GET("info/manual/category/page")
    fun getManualCategoryList(@QueryMap params: Map<String, String>): Single<PageList<ManualCategoryResp>>

    /**
     * 最新版本
     */
    @GET("info/version/latest")
    fun getLatestVersion(): Single<VersionResp>

    /**
     * 当前隐私政策
     */
    @GET("info/privacy")
    fun getPrivacyInfo(): Single<PrivacyInfoResp>

    /**
     * 提交反馈
     */
    @POST("info/feedback")
    fun submitFeedback(@Body req: FeedbackReq): Single<String>

    /**
     * 绑定邀请码
     */
    @POST("info/invite/bind")
    fun bindInviterCode(@Body req: BindInviterCodeReq): Single<Any>

    /**
     * 邀请人信息
     */
    @GET("info/invite/inviter")
    fun getInviterInfo(): Single<InviterInfoResp>
}
