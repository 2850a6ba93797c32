package app.api

import app.state.AccountLiveData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pelreza.escort.entity.internet.req.BindInviterCodeReq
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
import oss.OssUploader2
import app.scheduling.Schedulers
import tc.OkHttpClient
import tc.Request
import tc.Response
import app.media2.FileUtil
import xa.Completable
import xa.Observable
import xa.ObservableEmitter
import xa.Single
import za.AndroidSchedulers
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class ApiRepository {

    companion object {
        /**
         * Every error, whatever its kind, becomes UNBOUND; the throwable is ignored.
         */
        private fun unboundOnError(e: Throwable): InviterInfoResp {
            return InviterInfoResp.UNBOUND
        }

        // ---------- Service msgs ----------

        // A logged-in user is identified by the user id (userType 2), otherwise by the device id (userType 1).
        private fun buildServiceMsgParams(current: Int, pageSize: Int, msgId: String, deviceId: String): HashMap<String, String> {
            // The account is read when this builder runs, once the device id has arrived, not when
            // the public method is called.
            val userId = AccountLiveData.value?.userId
            val isLoggedIn = !userId.isNullOrBlank()
            val id = if (isLoggedIn) userId!! else deviceId
            val userType = if (isLoggedIn) "2" else "1"
            return hashMapOf(
                "userId" to id,
                "userType" to userType,
                "current" to current.toString(),
                "pageSize" to pageSize.toString(),
                "msgId" to msgId
            )
        }

        private fun requestServiceMsgs(params: HashMap<String, String>) =
            ApiProvider.appApi.getServiceMsgList(params)

        // ---------- Service msg state ----------

        private fun buildServiceMsgStateParams(deviceId: String): HashMap<String, String> {
            val userId = AccountLiveData.value?.userId
            val isLoggedIn = !userId.isNullOrBlank()
            val id = if (isLoggedIn) userId!! else deviceId
            val userType = if (isLoggedIn) "2" else "1"
            return hashMapOf(
                "userId" to id,
                "userType" to userType
            )
        }

        private fun requestServiceMsgState(params: HashMap<String, String>) =
            ApiProvider.appApi.getServiceMsgState(params)

        // ---------- System msg ----------

        private fun buildSystemMsgParams(current: Int, pageSize: Int, msgId: String, deviceId: String): HashMap<String, String> {
            val userId = AccountLiveData.value?.userId
            val isLoggedIn = !userId.isNullOrBlank()
            val id = if (isLoggedIn) userId!! else deviceId
            val userType = if (isLoggedIn) "2" else "1"
            return hashMapOf(
                "userId" to id,
                "userType" to userType,
                "current" to current.toString(),
                "pageSize" to pageSize.toString(),
                "msgId" to msgId
            )
        }

        private fun requestSystemMsgs(params: HashMap<String, String>) =
            ApiProvider.appApi.getSystemMsgList(params)

        // ---------- Manual ----------

        private fun extractItems(it: PageList<ManualItemResp>) = it.data
        private fun extractCategories(it: PageList<ManualCategoryResp>) = it.data

        // ---------- Service msg state report ----------

        private fun buildServiceMsgStateReq(msgId: Int?, state: Int, deviceId: String): ServiceMsgStateReq {
            val userId = AccountLiveData.value?.userId
            val isLoggedIn = !userId.isNullOrBlank()
            val id = if (isLoggedIn) userId!! else deviceId
            val userType = if (isLoggedIn) 2 else 1
            return ServiceMsgStateReq(msgId, state, id, userType)
        }

        private fun postServiceMsgState(req: ServiceMsgStateReq) =
            ApiProvider.appApi.updateServiceMsgState(req)

        // ---------- File download ----------

        private fun downloadFile(url: String, filePath: String, emitter: ObservableEmitter<Int>) {
            val okHttpClient = OkHttpClient.Builder()
                .S(60, TimeUnit.SECONDS)
                .f(60, TimeUnit.SECONDS)
                .e(60, TimeUnit.SECONDS)
                .m0(60, TimeUnit.SECONDS)
                .c()
            val request: Request = Request.Builder()
                .v(url)
                .b()
            val response: Response = okHttpClient.b(request).execute()
            // A failed response or missing body ends the stream with an error before any file is
            // created or written.
            if (!response.x() || response.e() == null) {
                emitter.onError(IOException("下载失败"))
                return
            }
            val body = response.e()!!
            val inputStream = body.byteStream()
            val total = response.e()!!.contentLength()
            var fos: FileOutputStream? = null
            try {
                val bs = ByteArray(2048)
                var len: Int
                var sum: Long = 0
                val file = FileUtil.createFileWithParents(filePath)
                fos = FileOutputStream(file)
                while ((inputStream.read(bs).also { len = it }) != -1) {
                    fos.write(bs, 0, len)
                    sum += len.toLong()
                    // Progress is a percentage of the reported length, e.g. 1024 of 4096 bytes
                    // gives 25. Each chunk is at most 2048 bytes, so the same value may repeat.
                    // With a total of 0 the float division gives Infinity and toInt clamps it to
                    // Int.MAX_VALUE; a negative total gives negative values.
                    val progress = (sum * 100.0f / total).toInt()
                    emitter.a(progress)
                }
                emitter.onComplete()
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            } finally {
                // A failure while closing is swallowed, so the completion or error already sent
                // stays the only terminal signal.
                try {
                    fos?.close()
                } catch (e: Exception) {
                }
            }
        }

        // ---------- Feedback msg ----------

        private fun requestFeedbackMsgs(params: HashMap<String, String>) =
            ApiProvider.appApi.getFeedbackMsgList(params)

        private fun buildFeedbackMsgParams(current: Int, pageSize: Int, msgId: String, deviceId: String): HashMap<String, String> {
            val userId = AccountLiveData.value?.userId
            val isLoggedIn = !userId.isNullOrBlank()
            val id = if (isLoggedIn) userId!! else deviceId
            val userType = if (isLoggedIn) "2" else "1"
            return hashMapOf(
                "userId" to id,
                "userType" to userType,
                "current" to current.toString(),
                "pageSize" to pageSize.toString(),
                "msgId" to msgId
            )
        }
    }

    // ---------- Manual detail ----------

    fun getManualDetail(id: Int): Single<ManualDetailResp?> {
        return ApiProvider.appApi.getManualDetail(id)
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Manual by classification ----------

    fun getClassificationItems(classificationId: Int, current: Int, pageSize: Int): Single<PageList<ManualItemResp>?> {
        // Manual type "2" is paired with a classification filter and paging; the same endpoint
        // with type "1" backs getTopManuals.
        val params = hashMapOf(
            "classificationId" to classificationId.toString(),
            "type" to "2",
            "current" to current.toString(),
            "pageSize" to pageSize.toString()
        )
        return ApiProvider.appApi.getManualList(params)
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Version check ----------

    fun getLatestVersion(): Single<VersionResp?> {
        return ApiProvider.appApi.getLatestVersion()
            .B(Schedulers.c())
    }

    // ---------- Service msgs ----------

    fun getServiceMsgs(current: Int, pageSize: Int, lastId: String):
            Single<PageList<MessageResp.ServiceMsgResp>?> {
        // The device id is resolved first, so the request is built only after it is available.
        return AccountLogic().checkDeviceId()
            .r { deviceId -> buildServiceMsgParams(current, pageSize, lastId, deviceId) }
            .m { params -> requestServiceMsgs(params) }
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Service msg state ----------

    fun getServiceMsgState(): Single<List<MessageStateResp.ServiceMsgStateResp>?> {
        return AccountLogic().checkDeviceId()
            .r { deviceId -> buildServiceMsgStateParams(deviceId) }
            .m { params -> requestServiceMsgState(params) }
    }

    // ---------- System msgs ----------

    fun getSystemMsgs(current: Int, pageSize: Int, lastId: String):
            Single<PageList<MessageResp.SystemMsgResp>?> {
        return AccountLogic().checkDeviceId()
            .r { deviceId -> buildSystemMsgParams(current, pageSize, lastId, deviceId) }
            .m { params -> requestSystemMsgs(params) }
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Manuals of type 1 ----------

    fun getTopManuals(): Single<List<ManualItemResp>?> {
        val params = hashMapOf(
            "type" to "1"
        )
        return ApiProvider.appApi.getManualList(params)
            .r { it -> extractItems(it) }
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Manual categories ----------

    fun getManualCategories(): Single<List<ManualCategoryResp>?> {
        // Only the first page of up to 10 categories is fetched; more categories are not
        // requested.
        val params = hashMapOf(
            "current" to "1",
            "pageSize" to "10"
        )
        return ApiProvider.appApi.getManualCategoryList(params)
            .r { it -> extractCategories(it) }
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Update service msg state ----------

    fun updateServiceMsgState(serviceMsgId: Int? = null, state: Int): Completable {
        return AccountLogic().checkDeviceId()
            .r { deviceId -> buildServiceMsgStateReq(serviceMsgId, state, deviceId) }
            .m { req -> postServiceMsgState(req) }
            .p()
            .t(Schedulers.c())
            .m(AndroidSchedulers.a())
    }

    // ---------- Privacy ----------

    fun getPrivacyInfo(): Single<PrivacyInfoResp?> {
        return ApiProvider.appApi.getPrivacyInfo()
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Feedback ----------

    @Throws(ClientException::class, ServiceException::class)
    fun uploadFeedbackImage(filePath: String): String? {
        val fileName = OssUploader2.generateFileName(filePath)
        // Uploaded objects are keyed under the "feedback/" prefix plus a name generated from the
        // local path.
        return OssUploader2.upload(filePath, "feedback/$fileName")
    }

    fun submitFeedback(req: FeedbackReq): Single<String?> {
        return ApiProvider.appApi.submitFeedback(req)
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    fun getFeedbackMsgs(current: Int, pageSize: Int, lastId: String):
            Single<PageList<MessageResp.FeedbackMsgResp>?> {
        return AccountLogic().checkDeviceId()
            .r { deviceId -> buildFeedbackMsgParams(current, pageSize, lastId, deviceId) }
            .m { params -> requestFeedbackMsgs(params) }
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Inviter ----------

    fun bindInviterCode(invitationCode: String): Completable {
        return ApiProvider.appApi.bindInviterCode(BindInviterCodeReq(invitationCode))
            .p()
            .t(Schedulers.c())
            .m(AndroidSchedulers.a())
    }

    /**
     * Errors never reach the caller: any failure is turned into InviterInfoResp.UNBOUND.
     */
    fun getInviterInfo(): Single<InviterInfoResp?> {
        return ApiProvider.appApi.getInviterInfo()
            .u { e -> unboundOnError(e) }
            .B(Schedulers.c())
            .s(AndroidSchedulers.a())
    }

    // ---------- Download ----------

    fun downloadFileObservable(url: String, filePath: String): Observable<Int> {
        // Each call builds a separate client and download, writing to filePath and emitting
        // progress as the bytes arrive.
        return Observable.c<Int> { emitter ->
            downloadFile(url, filePath, emitter)
        }
            .D(Schedulers.c())
            .v(AndroidSchedulers.a())
    }
}
