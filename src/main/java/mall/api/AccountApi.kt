package mall.api

import com.pelreza.escort.entity.internet.req.LoginAccountReq
import com.pelreza.escort.entity.internet.req.PwdResetReq
import com.pelreza.escort.entity.internet.req.PwdUpdateReq
import com.pelreza.escort.entity.internet.req.account.DeviceLoginReq
import com.pelreza.escort.entity.internet.req.account.OneKeyLoginReq
import com.pelreza.escort.entity.internet.req.account.SendSmsReq
import com.pelreza.escort.entity.internet.req.account.SmsLoginReq
import com.pelreza.escort.entity.internet.req.account.UpdateUserInfoReq
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.account.AccountResp
import com.pelreza.escort.entity.internet.resp.account.DeviceLoginResp
import com.pelreza.escort.entity.internet.resp.account.RewardRedStateEntity
import com.pelreza.escort.entity.internet.resp.account.UseSceneResp
import com.pelreza.escort.entity.internet.resp.account.UserInfoResp
import com.pelreza.escort.entity.internet.resp.credit.CreditHistoryResp
import com.pelreza.escort.entity.internet.resp.credit.CreditInfoResp
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 账号、设备登录与积分接口，相对 escort 路径
 */
interface AccountApi {

    /**
     * 设备登录
     */
    @POST("info/device/login")
    fun deviceLogin(@Body req: DeviceLoginReq): Single<DeviceLoginResp>

    /**
     * 一键登录
     */
    @POST("info/user/login/oneKey")
    fun oneKeyLogin(@Body req: OneKeyLoginReq): Single<AccountResp>

    /**
     * 密码登录
     */
    @POST("info/user/login")
    fun loginAccount(@Body req: LoginAccountReq): Single<AccountResp>

    /**
     * 短信登录
     */
    @POST("info/user/login/sms")
    fun smsLogin(@Body req: SmsLoginReq): Single<AccountResp>

    /**
     * 发送短信验证码
     */
    @POST("info/sms/send")
    fun sendSms(@Body req: SendSmsReq): Single<String>

    /**
     * 退出登录
     */
    @POST("info/user/logout")
    fun logout(): Single<Any>

    /**
     * 获取用户信息
     */
    @GET("info/user/info")
    fun loadUserInfo(): Single<UserInfoResp>

    /**
     * 修改密码
     */
    @POST("info/user/pwd/update")
    fun updatePassword(@Body req: PwdUpdateReq): Single<Any>

    /**
     * 重置密码
     */
    @POST("info/user/pwd/reset")
    fun resetPassword(@Body req: PwdResetReq): Single<Any>

    /**
     * 积分情况
     */
    @GET("info/points/info")
    fun getCreditInfo(): Single<CreditInfoResp>

    /**
     * 积分记录
     */
    @GET("info/points/page")
    fun getCreditHistory(
        @Query("current") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<PageList<CreditHistoryResp>>

    /**
     * 使用范围
     */
    @GET("info/user/scenes")
    fun getUseScenes(): Single<List<UseSceneResp>>

    /**
     * 我的红点状态
     */
    @GET("info/reward/redState")
    fun getRewardRedState(): Single<RewardRedStateEntity>

    /**
     * 修改用户信息
     */
    @POST("info/user/update")
    fun updateUserInfo(@Body req: UpdateUserInfoReq): Single<Any>
}
