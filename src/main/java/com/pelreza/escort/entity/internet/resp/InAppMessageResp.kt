/*
 * Holds one in-app message parsed from a Gson response, together with the rules for whether the
 * current session should see it. isValid compares directType with the MSG_TARGET_* constants, then
 * checks login state from AccountLiveData and matches bindId against either the device ID or the
 * logged-in user's ID. The companion also holds the jumpType codes and two sample factories that
 * bind their messages to this device.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName
import app.state.AccountLiveData
import app.wechat.DeviceInfoAgent

/**
 * 应用内消息的返回实体类
 */
class InAppMessageResp(
    @SerializedName("msgId")
    val id: Int = -1,
    @SerializedName("msgType")
    val msgType: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("jumpType")
    val jumpType: Int, // 跳转类型
    @SerializedName("directType")
    val directType: Int, // 消息的目标发送对象
    @SerializedName("bindId")
    val bindId: String?, // 游客的设备ID或登录用户的用户ID
    @SerializedName("jumpUrl")
    val jumpUrl: String? = null
) {
    companion object {
        /**
         * Sample broadcast message; with directType MSG_TARGET_ALL, isValid returns true whatever
         * bindId holds.
         */
        fun createTest() = InAppMessageResp(
            id = 0,
            msgType = 2,
            title = "哈哈哈哈哈，这是标题",
            content = "哈哈哈哈哈哈，这是内容",
            jumpType = 1,
            directType = MSG_TARGET_ALL,
            bindId = DeviceInfoAgent.getDeviceId()
        )

        fun createTest2() = InAppMessageResp(
            id = 0,
            msgType = -1,
            title = "发布评论任务已完成（2/3）",
            content = "+500护驾币",
            jumpType = 1,
            directType = MSG_TARGET_ALL,
            bindId = DeviceInfoAgent.getDeviceId()
        )

        /**
         * Values for jumpType; -1 stands for a link, which jumpUrl can carry.
         */
        const val JUMP_TYPE_LINK = -1
        const val JUMP_TYPE_ORDER_HISTORY = 1  // 历史订单
        const val JUMP_TYPE_HCOINS_HISTORY = 2 // 护驾币记录
        const val JUMP_TYPE_EARN_HCOINS = 3  //　前往赚护驾币
        const val JUMP_TYPE_INVITE_FRIENDS = 4  // 前往邀友得护驾币

        /**
         * 消息推送：可选择推送目标，全量用户/游客/登陆用户
         */
        const val MSG_TARGET_ALL = 0
        const val MSG_TARGET_USER = 2
        const val MSG_TARGET_VISITOR = 1
    }

    /**
     * 消息是否对当前用户有效（全量消息总是有效；游客/登陆用户消息需匹配bindId及登录状态）
     */
    fun isValid(): Boolean {
        // Broadcast messages skip the login and bindId checks.
        if (directType == MSG_TARGET_ALL) {
            return true
        }

        // Both values are read on every call, so the result follows the current login state.
        val isLogin = AccountLiveData.isLoggedIn()
        // Despite its name, this local holds the device ID, which visitor messages bind to.
        val userId = DeviceInfoAgent.getDeviceId()
        return when (directType) {
            // Visitor messages need a bindId equal to this device ID and no login; for example,
            // directType 1 with a matching device ID while logged in gives false.
            MSG_TARGET_VISITOR -> userId == bindId && !isLogin
            // User messages need a login whose userId equals bindId; any directType other than 0,
            // 1 or 2 gives false.
            MSG_TARGET_USER -> AccountLiveData.value?.userId == bindId && isLogin
            else -> false
        }
    }
}
