/*
 * Wraps the extra API calls for recording state, trip history, logs, network states and camera
 * config in RxJava chains that subscribe on the IO scheduler. Read calls and the record-state
 * toggle deliver on the main thread. The log and network-state reports and the camera-config
 * upload add no observeOn. Trip history results get their location addresses filled by the
 * companion helpers before they reach the caller. The camera-config upload first runs the device
 * login check and sends the config under the device id it emits. The log file upload is a plain
 * blocking call.
 */
package app.api

import app.oss.OssUploader2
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
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DataCollectRepository {
    fun setRecordEnabled(enabled: Boolean): Completable {
        // Maps the flag to the integer the API takes: true sends 1, false sends 0.
        return ApiProvider.extraApi.updateRecordState(if (enabled) 1 else 0)
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecordById(id: String): Completable {
        return ApiProvider.extraApi.getRecordById(id)
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchTripHistory(id: String): Single<TripHistoryResp> {
        // doOnSuccess sits upstream of observeOn, so the addresses are filled on the IO side
        // before the main thread sees the response.
        return ApiProvider.extraApi.getTripHistory(id)
            .doOnSuccess { fillUnknownAddresses(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchTripHistoryPage(pageNum: Int, pageSize: Int): Single<PageList<TripHistoryResp>> {
        return ApiProvider.extraApi.getTripHistoryList(pageNum, pageSize)
            .doOnSuccess { fillPageAddresses(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchRecordStatus(): Single<Boolean> {
        return ApiProvider.extraApi.getRecordStatus()
            .map { it == 1 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * There is no observeOn here, so completion is not moved to the main thread and UI work in
     * callbacks must switch threads itself.
     */
    fun reportLog(reason: String? = null, fileUrl: String): Completable {
        return ApiProvider.extraApi.reportLog(ReportLogReq(fileUrl, reason))
            .subscribeOn(Schedulers.io())
            .ignoreElement()
    }

    fun reportNetStates(items: List<NetworkStateEntity>): Completable {
        // Each state is sent as its toString text, paired with its record time; an empty list
        // still sends a request with an empty array.
        val arr = items.map { NetStateReq.NetStateItem(it.state.toString(), it.recordTime) }
        val req = NetStateReq(arr)
        return ApiProvider.extraApi.reportNetState(req)
            .subscribeOn(Schedulers.io())
    }

    fun uploadCameraConfig(config: CameraSettingConfig): Completable {
        // A new AccountRepository is made per call; if the login check fails, its error ends the
        // chain and nothing is uploaded.
        return AccountRepository().checkDeviceIsLogin()
            .flatMap { deviceId -> uploadConfig(config, deviceId) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs synchronously and throws the OSS client or service exception, so call it off the main
     * thread.
     */
    @Throws(ClientException::class, ServiceException::class)
    fun uploadLogFile(filePath: String): String {
        val file = File(filePath)
        // Only the file name is kept under the log prefix, e.g. "/data/logs/a.txt" becomes
        // "log/a.txt".
        val objectName = "log/${file.name}"
        return OssUploader2.uploadFile(filePath, objectName)
    }

    companion object {
        private fun fillUnknownAddresses(resp: TripHistoryResp) {
            // A null location is skipped by the safe call; a null address is replaced by a fixed
            // placeholder text.
            resp.startLocation?.formatAddress = resp.startAddress ?: "未知"
            resp.endLocation?.formatAddress = resp.endAddress ?: "未知"
        }

        private fun fillPageAddresses(list: PageList<TripHistoryResp>) {
            list.data.forEach { item ->
                item.startLocation?.formatAddress = item.startAddress ?: "未知"
                item.endLocation?.formatAddress = item.endAddress ?: "未知"
            }
        }

        /**
         * Typed as SingleSource<*> because the caller discards the response through ignoreElement.
         */
        private fun uploadConfig(config: CameraSettingConfig, deviceId: String): SingleSource<*> {
            val entity = RecordConfigEntity(deviceId, config)
            return ApiProvider.extraApi.uploadRecordConfig(entity)
        }
    }
}
