/*
 * Wraps account network calls in RxJava streams that do their work on the IO scheduler and deliver
 * results on the Android main thread, keeping the shared account state and the push binding in
 * step with each result. Login flows first obtain a device id through checkDeviceIsLogin, which
 * falls back to getDeviceLogin0 to send an encrypted device login and cache the returned id in
 * DeviceInfoAgent. A successful login publishes the account to AccountLiveData and then binds push
 * to the user id. Logout and password changes rebind push to the cached device id and clear the
 * account, while the remaining methods pass requests through with the same threading.
 */
package app.api

import com.pelreza.escort.entity.internet.req.BindPushReq
import com.pelreza.escort.entity.internet.req.LoginAccountReq
import com.pelreza.escort.entity.internet.req.PwdResetReq
import com.pelreza.escort.entity.internet.req.PwdUpdateReq
import com.pelreza.escort.entity.internet.req.account.DeviceInfoReq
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
import com.pelreza.escort.entity.local.AccountEntity
import com.pelreza.escort.entity.local.BuildFlavor

import analytics.PushHelper
import analytics.UmengInitializer

import app.context.AppContextHolder
import app.core.EncryptionUtil
import app.track.GsonUtil
import app.core.OAidHelper
import app.state.AccountLiveData
import app.util.DeviceInfo
import app.util.ToastUtil
import app.wechat.DeviceInfoAgent

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Keeps no fields of its own; the state it shares lives in DeviceInfoAgent.mDeviceId and
 * AccountLiveData.
 */
class AccountRepository {


    /**
     * The key below is the RSA public key that getDeviceLogin0 passes to
     * EncryptionUtil.encryptWithRsa for the device unique ID.
     */
    companion object {

        //服务端公钥
        private const val publicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqwJoowkV4CZ0KHYmr1q9dLhpvEW5jXhHkjRJUZNYyuI6wXq0MZvFGvaC7RlCph3CTKTZR4FsVERRmEFGlfMEJN8ocktKNlaOmDAnzpHsZf+2YdrXshBm4NOT3C78Zw5uHb0MF10NuZxhp5FTqRL53woQFzwOlLxmhOMDTCWW8d1RrewHgcdEa8p3/WQRMzwRQkQmckMr0SO2DYv+fXPWqgzygFxOeWTCMqFohCp2LQXT6M8JkJV+nt3SAT/LgPa4FH9aY1ypgzJDUYuOKviIBA7/oJZMmaaBOKT6rlRXOwLOI2bHH5Rgt00sKRcPSzqYIEuCy0c02IQkf3J/pcNoxwIDAQAB"
    }

    /**
     * 注册推送
     */
    fun registerPush(bind: Boolean, id: String): Completable {
        // The id is a user id after a login and the cached device id otherwise; the bind flag goes
        // unchanged into BindPushReq together with the registration value.
        val pushAliasARegisterCallback =
            PushHelper.register(
                AppContextHolder.getAppContext(),
                id,
                "1"
            )
        // The final ignoreElement drops the boolean from bindPush, so callers see only completion
        // or the first error from either the push register or the bind request.
        return pushAliasARegisterCallback.flatMap {
            // A blank registration value means there is nothing to bind, so bindPush is not called
            // and the result is Single.just(true).
            if (it.isNotBlank()) {
                ApiProvider.appApi.bindPush(
                    BindPushReq.create(bind, id, it)
                )
            } else {
                Single.just(true)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()

    }


    /**
     * 获取deviceId
     */
    fun checkDeviceIsLogin(): Single<String> {
        //获取deviceId
        return Single.just(DeviceInfoAgent.mDeviceId ?: "").flatMap {
            // A null cached id is mapped to "" above, so this branch covers both null and empty
            // ids; otherwise the cached id is emitted with no network call.
            if (it.isBlank()) {
                // Device info is prepared before getDeviceLogin0 builds its request from it.
                DeviceInfoAgent.prepareDeviceInfo()
                getDeviceLogin0()//获取deviceID
                    .map { resp -> resp.deviceId }
            } else
                Single.just(it)
        }
    }

    /**
     * 设备登录
     */
    fun getDeviceLogin0(): Single<DeviceLoginResp> {
        val context = AppContextHolder.getAppContext()
        // zip waits for both the OAID and the analytics device id and builds one DeviceInfoReq; if
        // either source fails, the device login fails.
        return Single.zip(
            //获取oaid
            OAidHelper().getOAid(context),
            //获取umengId
            UmengInitializer.fetchDeviceId(context),
            { oaid, umengId ->
                DeviceInfoReq(
                    context,
                    oaid,
                    umengId
                )
            }
        )
            .map {
                //生成设备登录请求
                val uniqueID = EncryptionUtil.encryptWithRsa(
                    publicKey,
                    it.generateUniqueID()
                )
                // The unique ID is RSA-encrypted above, while the whole DeviceInfoReq is
                // serialized to JSON with Gson and encrypted with EncryptionUtil.encrypt and a
                // constant key below.
                val appVersion =
                    DeviceInfo.getAppVersionName(context)
                val deviceInfo =
                    EncryptionUtil.encrypt(
                        "YOUR_AES_KEY_16B",
                        GsonUtil.toJson(it)
                    )
                DeviceLoginReq(
                    appVersion,
                    deviceInfo,
                    uniqueID
                )

            }
            .flatMap { ApiProvider.accountApi.deviceLogin(it) }
            .flatMap {
                //注册推送
                registerPush(true, it.deviceId)
                    .toSingle { it }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The id is cached only after the server login and the push bind both succeed, so
                // later checkDeviceIsLogin calls skip the network.
                DeviceInfoAgent.mDeviceId = it.deviceId
            }
            .doOnError {
                // Clearing the cache on any error, including a failed push bind, makes the next
                // checkDeviceIsLogin try the device login again.
                DeviceInfoAgent.mDeviceId = null
            }
    }


    /**
     * 一键登录
     */
    fun loginWithOneKey(authToken: String): Single<AccountResp> {
        // The device id, cached or freshly fetched, becomes the last field of OneKeyLoginReq next
        // to the app version and the auth token.
        return checkDeviceIsLogin()
            .flatMap {
                ApiProvider.accountApi.oneKeyLogin(
                    OneKeyLoginReq(
                        DeviceInfo.getAppVersionName(AppContextHolder.getAppContext()),
                        authToken,
                        it
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The account is published before push is bound to the user id, so if the bind
                // fails the Single errors but the account stays set locally.
                AccountLiveData.setAccount(AccountEntity(it))
            }
            .flatMap { resp ->
                registerPush(false, resp.userId)
                    .toSingle { resp }
            }
    }

    /**
     * 密码登录
     */
    fun loginWithPassword(phone: String, password: String): Single<AccountResp> {
        // Follows the same order as loginWithOneKey: device id, login request, publish the
        // account, then bind push to the user id.
        return checkDeviceIsLogin()
            .flatMap {
                ApiProvider.accountApi.loginAccount(
                    LoginAccountReq(phone, password, it)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                AccountLiveData.setAccount(AccountEntity(it))
            }
            .flatMap { resp ->
                registerPush(false, resp.userId)
                    .toSingle { resp }
            }
    }

    /**
     * 短信登录
     */
    fun loginWithSms(phone: String, smsCode: String): Single<AccountResp> {
        // Same flow as the other logins, with the phone and SMS code in the request.
        return checkDeviceIsLogin()
            .flatMap {
                ApiProvider.accountApi.smsLogin(
                    SmsLoginReq(phone, smsCode, it)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                AccountLiveData.setAccount(AccountEntity(it))
            }
            .flatMap { resp ->
                registerPush(false, resp.userId)
                    .toSingle { resp }
            }
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(phone: String, bizNo: Int): Completable {

        // Sending a code also needs the device id, so a failed device login stops the SMS request;
        // bizNo is forwarded as is.
        return checkDeviceIsLogin()
            .flatMap {
                ApiProvider.accountApi.sendSms(
                    SendSmsReq(it, phone, bizNo)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                //模拟环境下提示接口返回内容
                if (BuildFlavor.isSim()) {
                    // Only the simulation flavor shows the raw server response in a toast.
                    ToastUtil.showText(it, true)
                }
            }.ignoreElement()
    }


    /**
     * 退出登录
     */
    fun logout(): Completable {

        // The steps run in order: server logout, push rebind to the device id, then the local
        // account is cleared only if both succeed, so a failure leaves it in place.
        return ApiProvider.accountApi.logout()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                //以设备ID重新绑定推送
                val cacheDeviceId = DeviceInfoAgent.mDeviceId ?: ""
                // A null cached id becomes "" and is passed to registerPush as is.
                registerPush(true, cacheDeviceId)

            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                AccountLiveData.setAccount(null)
            }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Single<UserInfoResp> {
        return ApiProvider.accountApi.loadUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { resp ->
                val account = AccountLiveData.value!!
                account.apply {
                    this.avatarUrl = resp.avatarUrl
                    this.birthday = resp.birthday
                    this.cityCode = resp.cityCode
                    this.nickname = resp.nickname
                    this.phone = resp.phone
                    this.sex = resp.sex
                    this.state = resp.state.toString()
                    this.userId = resp.userId
                }
                AccountLiveData.setAccount(account)
            }
    }

    /**
     * 修改密码
     */
    fun updatePassword(old: String, new: String, newTwice: String): Completable {

        // A successful change rebinds push to the device id and clears the local account, so no
        // user stays signed in locally afterwards.
        return ApiProvider.accountApi.updatePassword(
            PwdUpdateReq(old, new, newTwice)
        ).flatMapCompletable {
            //注册下推送
            registerPush(true, DeviceInfoAgent.mDeviceId ?: "")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                AccountLiveData.setAccount(null)
            }
    }

    /**
     * 重置密码
     */
    fun resetPassword(phone: String, smsCode: String, password: String): Completable {

        // PwdResetReq takes the password before the SMS code, the reverse of this method's
        // parameters, so the order here must match the constructor.
        return ApiProvider.accountApi.resetPassword(
            PwdResetReq(phone, password, smsCode)
        )
            .flatMapCompletable {
                //注册下推送
                registerPush(true, DeviceInfoAgent.mDeviceId ?: "")
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                AccountLiveData.setAccount(null)
            }
    }

    /**
     * 获取信用情况
     */
    fun getCreditInfo(): Single<CreditInfoResp> {

        // A plain pass-through with the shared threading; no local state changes.
        return ApiProvider.accountApi.getCreditInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取信用记录
     */
    fun getCreditHistory(page: Int, pageSize: Int): Single<PageList<CreditHistoryResp>> {

        // page and pageSize are forwarded unchanged; no paging bounds are checked here.
        return ApiProvider.accountApi.getCreditHistory(
            page, pageSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 使用范围
     */
    fun getUseScenes(): Single<List<UseSceneResp>> {

        // A pass-through that returns the server list unchanged.
        return ApiProvider.accountApi.getUseScenes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取我的红点状态
     */
    fun getRewardRedState(): Single<RewardRedStateEntity> {
        // Another pass-through; the red-dot state is not cached here.
        return ApiProvider.accountApi.getRewardRedState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 修改用户信息
     */
    fun updateUserInfo(req: UpdateUserInfoReq): Completable {
        // ignoreElement discards the response body, so the caller only learns whether the update
        // completed.
        return ApiProvider.accountApi.updateUserInfo(
            req
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
    }
}
