package app.api

import app.oss.OssUploader
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pelreza.escort.entity.datacollect.NetStateReq
import com.pelreza.escort.entity.datacollect.RecordConfigEntity
import com.pelreza.escort.entity.datacollect.ReportLogReq
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.TripHistoryResp
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.entity.local.NetworkStateEntity
import java.io.File
import xa.b_2
import xa.u_2
import xa.y_2
import za.a_2

class DataCollectRepository {
    fun setRecordEnabled(enabled: Boolean): b_2 {
        // The server expects the flag as 1 or 0, not a boolean.
        return ApiProvider.extraApi.updateRecordState(if (enabled) 1 else 0)
            .B(sb.a_2.c())
            .p()
            .m(a_2.a())
    }

    fun getRecordById(id: String): b_2 {
        return ApiProvider.extraApi.getRecordById(id)
            .B(sb.a_2.c())
            .p()
            .m(a_2.a())
    }

    fun fetchTripHistory(id: String): u_2<TripHistoryResp> {
        return ApiProvider.extraApi.getTripHistory(id)
            .j { fillUnknownAddresses(it) }
            .B(sb.a_2.c())
            .s(a_2.a())
    }

    fun fetchTripHistoryPage(pageNum: Int, pageSize: Int): u_2<PageList<TripHistoryResp>> {
        return ApiProvider.extraApi.getTripHistoryList(pageNum, pageSize)
            .j { fillPageAddresses(it) }
            .B(sb.a_2.c())
            .s(a_2.a())
    }

    fun fetchRecordStatus(): u_2<Boolean> {
        return ApiProvider.extraApi.getRecordStatus()
            .r { it == 1 }
            .B(sb.a_2.c())
            .s(a_2.a())
    }

    fun reportLog(reason: String? = null, fileUrl: String): b_2 {
        return ApiProvider.extraApi.reportLog(ReportLogReq(fileUrl, reason))
            .B(sb.a_2.c())
            .p()
    }

    fun reportNetStates(items: List<NetworkStateEntity>): b_2 {
        // Each state is sent in its string form together with its record time.
        val arr = items.map { NetStateReq.NetStateItem(it.state.toString(), it.recordTime) }
        val req = NetStateReq(arr)
        return ApiProvider.extraApi.reportNetState(req)
            .t(sb.a_2.c())
    }

    fun uploadCameraConfig(config: CameraSettingConfig): b_2 {
        // The device ID must be known first, because the uploaded config is keyed by it.
        return AccountRepository().ensureDeviceId()
            .m { deviceId -> uploadConfig(config, deviceId) }
            .p()
            .t(sb.a_2.c())
    }

    @Throws(ClientException::class, ServiceException::class)
    fun uploadLogFile(filePath: String): String {
        val file = File(filePath)
        // Objects are keyed only by file name under log/, so two files with the same name map to
        // one object.
        val objectName = "log/${file.name}"
        return OssUploader.upload(filePath, objectName)
    }

    companion object {
        private fun fillUnknownAddresses(resp: TripHistoryResp) {
            // A missing address falls back to 未知; a null location is left untouched.
            resp.startLocation?.setFormatAddress(resp.startAddress ?: "未知")
            resp.endLocation?.setFormatAddress(resp.endAddress ?: "未知")
        }

        private fun fillPageAddresses(list: PageList<TripHistoryResp>) {
            // Same fallback as a single trip, applied to every item on the page.
            list.data.forEach { item ->
                item.startLocation?.setFormatAddress(item.startAddress ?: "未知")
                item.endLocation?.setFormatAddress(item.endAddress ?: "未知")
            }
        }

        private fun uploadConfig(config: CameraSettingConfig, deviceId: String): y_2<*> {
            val entity = RecordConfigEntity(deviceId, config)
            return ApiProvider.extraApi.uploadRecordConfig(entity)
        }
    }
}
