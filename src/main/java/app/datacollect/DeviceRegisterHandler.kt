package app.datacollect

import android.os.Build
import android.os.Environment
import app.context.AppContextHolder
import app.track.GsonUtil
import app.database.DatabaseHolder
import app.state.NetworkLiveData
import app.state.StringLiveData
import app.util.DeviceInfo
import com.google.protobuf.ByteString
import com.pelreza.escort.entity.datacollect.DynamicRegisterData
import com.pelreza.escort.entity.datacollect.FullRegisterData
import com.pelreza.escort.entity.datacollect.RegisterCmdEntity
import ext.logVerbose
import protocol.ImMessage

class DeviceRegisterHandler : BaseHandler() {

    companion object {
        private const val TAG = "DeviceRegisterHandler"
    }

    override fun onMessage(id: String, commandCode: Int, json: String) {
        // Command 4003 is acknowledged with 4004 first, then the requested data goes out as 4001;
        // if the JSON fails to parse, the acknowledgement has already been sent.
        if (commandCode == 4003) {
            // 有新注册
            sendRegisterReply()
            val entity = GsonUtil.getGson().fromJson(json, RegisterCmdEntity::class.java)
            sendRegisterData(entity.dataType)
        }
    }

    override fun accepts(code: Int): Boolean {
        // 4004 is accepted here, but onMessage acts only on 4003.
        return code == 4004 || 4003 == code
    }

    /**
     * 制作注册数据包，dataType为1时为完整包，否则为动态包
     */
    private fun buildRegisterData(dataType: Int): String {
        val application = AppContextHolder.getAppContext()
        // Converted to whole minutes, truncated; e.g. 150000 ms gives 2.
        val duration = DatabaseHolder.getDatabase().mediaDao().sumVideoDuration() / 60_000
        // Any dataType other than 1 gets the dynamic package.
        return if (dataType == 1) { // 制作完整包
            val fullRegisterData = FullRegisterData(
                StringLiveData.text,
                DeviceInfo.model,
                DeviceInfo.processorName,
                Build.VERSION.RELEASE,
                DeviceInfo.getAppVersionName(application),
                Environment.getDataDirectory().totalSpace,
                NetworkLiveData.value?.toString() ?: "UNKNOWN",
                Environment.getDataDirectory().freeSpace,
                duration,
                CarrierHandler.getCarrierName()
            )

            GsonUtil.toJson(fullRegisterData)
        } else { // 制作动态包
            val dynamicRegisterData = DynamicRegisterData(
                Environment.getDataDirectory().freeSpace,
                duration,
                CarrierHandler.getCarrierName()
            )

            GsonUtil.toJson(dynamicRegisterData)
        }
    }

    /**
     * 主动发送注册包给平台
     */
    private fun sendRegisterData(dataType: Int) {
        val json = buildRegisterData(dataType)
        val replyCommand = ImMessage
            .newBuilder()
            .setId(System.currentTimeMillis().toString())
            .setPayload(ByteString.copyFrom(json.encodeToByteArray()))
            .setCommand(4001)
            .build()
        val result = sendMessage(replyCommand)
        logVerbose(TAG, "send register data (dataType:$dataType) success($result) : $json")
    }

    private fun sendRegisterReply() {
        val replyCommand = ImMessage
            .newBuilder()
            .setId(System.currentTimeMillis().toString())
            .setCommand(4004)
            .build()
        val result = sendMessage(replyCommand)
        logVerbose(TAG, "发送回执【客户端收到服务端下发的注册指令】：success($result)")
    }

}
