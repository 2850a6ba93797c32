/*
 * Wraps the app's remote API for manuals, version checks, service, system and feedback messages,
 * privacy info, feedback images, inviter binding and file downloads, returning RxJava Single,
 * Completable or Observable values. Message calls first get a device id from
 * AccountRepository().checkDeviceIsLogin(), then a private companion builder reads AccountLiveData
 * to pick the identity fields, and the request goes to ApiProvider.appApi. Most public methods
 * subscribe on the io scheduler and deliver on the Android main thread; getLatestVersion,
 * getServiceMsgState and uploadFeedbackImage differ. The class keeps no state; the only shared
 * state read is AccountLiveData.
 */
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
import app.oss.OssUploader2
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.media2.FileUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Has no fields, so instances are interchangeable; a new AccountRepository is created for each
 * message call.
 */
class ApiRepository {

    /**
     * These helpers run inside map and flatMap steps, so they execute at subscription time rather
     * than when the public method is called.
     */
    companion object {
        /**
         * Ignores the error it receives: any failure of the inviter lookup yields
         * InviterInfoResp.UNBOUND, so subscribers of getInviterInfo never get onError from that
         * request.
         */
        private fun unboundOnError(e: Throwable): InviterInfoResp {
            return InviterInfoResp.UNBOUND
        }

        // ---------- Service msgs ----------

        // A logged-in user is identified by the user id (userType 2), otherwise by the device id (userType 1).
        private fun buildServiceMsgParams(current: Int, pageSize: Int, msgId: String, deviceId: String): HashMap<String, String> {
            // The account is read when this map step runs, after checkDeviceIsLogin has emitted.
            // Blank as well as null user ids count as logged out; for example userId "" with
            // deviceId "d1" sends userId=d1 and userType=1.
            val userId = AccountLiveData.value?.userId
            val isLoggedIn = !userId.isNullOrBlank()
            // The !! cannot fail because isLoggedIn is true only when userId is non-null and
            // non-blank.
            val id = if (isLoggedIn) userId!! else deviceId
            val userType = if (isLoggedIn) "2" else "1"
            // msgId is the lastId given to getServiceMsgs, sent unchanged; current and pageSize go
            // as decimal strings, so 2 and 20 become "2" and "20".
            return hashMapOf(
                "userId" to id,
                "userType" to userType,
                "current" to current.toString(),
                "pageSize" to pageSize.toString(),
                "msgId" to msgId
            )
        }

        /**
         * Returns the API Single unchanged; getServiceMsgs subscribes to it through flatMap once
         * the params exist.
         */
        private fun requestServiceMsgs(params: HashMap<String, String>) =
            ApiProvider.appApi.getServiceMsgList(params)

        // ---------- Service msg state ----------

        private fun buildServiceMsgStateParams(deviceId: String): HashMap<String, String> {
            // Same identity rule as buildServiceMsgParams, without paging fields, since the state
            // query sends only userId and userType.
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
            // Builds the same five keys as the service-message builder, so paging and identity
            // work the same way for system messages.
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
        /**
         * Both extractors keep only data and drop the PageList wrapper, so getTopManuals and
         * getManualCategories return plain lists with no paging information.
         */
        private fun extractCategories(it: PageList<ManualCategoryResp>) = it.data

        // ---------- Service msg state report ----------

        private fun buildServiceMsgStateReq(msgId: Int?, state: Int, deviceId: String): ServiceMsgStateReq {
            // userType is an Int here because it goes into the ServiceMsgStateReq body rather than
            // a string map; a null msgId is passed through as is.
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
            // A new client is built for each download; callTimeout spans the whole call including
            // reading the body, so a transfer taking over 60 seconds in total is cut off even
            // while bytes still arrive.
            val okHttpClient = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
            val request: Request = Request.Builder()
                .url(url)
                .build()
            // execute() blocks the calling thread, which is the io thread chosen by
            // downloadFileObservable.
            val response: Response = okHttpClient.newCall(request).execute()
            // A non-2xx response or a missing body closes the response and ends the stream with an
            // IOException before any file is created.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                emitter.onError(IOException("下载失败"))
                return
            }
            val body = response.body!!
            val inputStream = body.byteStream()
            // contentLength comes from the response and is the divisor for the percentage below.
            val total = response.body!!.contentLength()
            var fos: FileOutputStream? = null
            try {
                // Reads in 2048-byte chunks and emits one progress value per chunk, so a 1 MB file
                // gives about 500 onNext calls.
                val bs = ByteArray(2048)
                var len: Int
                var sum: Long = 0
                // The file and its missing parent directories are created only after a successful
                // response.
                val file = FileUtil.createFileWithParents(filePath)
                fos = FileOutputStream(file)
                while ((inputStream.read(bs).also { len = it }) != -1) {
                    fos.write(bs, 0, len)
                    sum += len.toLong()
                    // With total 10000, after the first chunk sum is 2048, giving 2048*100/10000 =
                    // 20.48, truncated to 20; the final chunk gives 100.
                    val progress = (sum * 100.0f / total).toInt()
                    emitter.onNext(progress)
                }
                // Sent only after read returns -1, i.e. the whole body has been written.
                emitter.onComplete()
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            } finally {
                // Closing the file stream is guarded on its own so a close failure cannot skip
                // response.close().
                try {
                    fos?.close()
                } catch (e: Exception) {
                }
                response.close()
            }
        }

        // ---------- Feedback msg ----------

        private fun requestFeedbackMsgs(params: HashMap<String, String>) =
            ApiProvider.appApi.getFeedbackMsgList(params)

        /**
         * Same shape as the service and system builders; used by getFeedbackMsgs.
         */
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

    fun getManualDetail(id: Int): Single<ManualDetailResp> {
        return ApiProvider.appApi.getManualDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Manual by classification ----------

    fun getClassificationItems(classificationId: Int, current: Int, pageSize: Int): Single<PageList<ManualItemResp>> {
        // type is fixed to "2" here, while getTopManuals sends "1".
        val params = hashMapOf(
            "classificationId" to classificationId.toString(),
            "type" to "2",
            "current" to current.toString(),
            "pageSize" to pageSize.toString()
        )
        return ApiProvider.appApi.getManualList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Version check ----------

    fun getLatestVersion(): Single<VersionResp> {
        // Has no observeOn, so results arrive on an io thread; callers that touch views must
        // switch threads themselves.
        return ApiProvider.appApi.getLatestVersion()
            .subscribeOn(Schedulers.io())
    }

    // ---------- Service msgs ----------

    fun getServiceMsgs(current: Int, pageSize: Int, lastId: String):
            Single<PageList<MessageResp.ServiceMsgResp>> {
        // The device id is needed first as fallback identity, so the request is chained with
        // flatMap and starts only after checkDeviceIsLogin emits; an error there skips the request
        // and reaches the subscriber.
        return AccountRepository().checkDeviceIsLogin()
            .map { deviceId -> buildServiceMsgParams(current, pageSize, lastId, deviceId) }
            .flatMap { params -> requestServiceMsgs(params) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Service msg state ----------

    fun getServiceMsgState(): Single<List<MessageStateResp.ServiceMsgStateResp>> {
        // Applies no schedulers itself, so it runs on the subscribing thread unless the upstream
        // Single switches threads.
        return AccountRepository().checkDeviceIsLogin()
            .map { deviceId -> buildServiceMsgStateParams(deviceId) }
            .flatMap { params -> requestServiceMsgState(params) }
    }

    // ---------- System msgs ----------

    fun getSystemMsgs(current: Int, pageSize: Int, lastId: String):
            Single<PageList<MessageResp.SystemMsgResp>> {
        return AccountRepository().checkDeviceIsLogin()
            .map { deviceId -> buildSystemMsgParams(current, pageSize, lastId, deviceId) }
            .flatMap { params -> requestSystemMsgs(params) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Manuals of type 1 ----------

    fun getTopManuals(): Single<List<ManualItemResp>> {
        // Only the type filter is sent, with no paging fields.
        val params = hashMapOf(
            "type" to "1"
        )
        return ApiProvider.appApi.getManualList(params)
            .map { it -> extractItems(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Manual categories ----------

    fun getManualCategories(): Single<List<ManualCategoryResp>> {
        // Requests only the first page of 10 categories.
        val params = hashMapOf(
            "current" to "1",
            "pageSize" to "10"
        )
        return ApiProvider.appApi.getManualCategoryList(params)
            .map { it -> extractCategories(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Update service msg state ----------

    fun updateServiceMsgState(serviceMsgId: Int? = null, state: Int): Completable {
        // ignoreElement discards the response, leaving only success or failure; calling without
        // serviceMsgId sends a null msgId.
        return AccountRepository().checkDeviceIsLogin()
            .map { deviceId -> buildServiceMsgStateReq(serviceMsgId, state, deviceId) }
            .flatMap { req -> postServiceMsgState(req) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Privacy ----------

    fun getPrivacyInfo(): Single<PrivacyInfoResp> {
        return ApiProvider.appApi.getPrivacyInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Feedback ----------

    @Throws(ClientException::class, ServiceException::class)
    fun uploadFeedbackImage(filePath: String): String? {
        // Runs synchronously on the caller's thread and throws the OSS client or service
        // exceptions instead of returning an Rx type. The object key is placed under "feedback/",
        // and the result is whatever uploadFile returns, possibly null.
        val fileName = OssUploader2.buildObjectKey(filePath)
        return OssUploader2.uploadFile(filePath, "feedback/$fileName")
    }

    fun submitFeedback(req: FeedbackReq): Single<String> {
        return ApiProvider.appApi.submitFeedback(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFeedbackMsgs(current: Int, pageSize: Int, lastId: String):
            Single<PageList<MessageResp.FeedbackMsgResp>> {
        return AccountRepository().checkDeviceIsLogin()
            .map { deviceId -> buildFeedbackMsgParams(current, pageSize, lastId, deviceId) }
            .flatMap { params -> requestFeedbackMsgs(params) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Inviter ----------

    fun bindInviterCode(invitationCode: String): Completable {
        return ApiProvider.appApi.bindInviterCode(BindInviterCodeReq(invitationCode))
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getInviterInfo(): Single<InviterInfoResp> {
        // onErrorReturn sits before the scheduler operators, so the UNBOUND fallback reaches the
        // main thread like a normal result.
        return ApiProvider.appApi.getInviterInfo()
            .onErrorReturn { e -> unboundOnError(e) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ---------- Download ----------

    fun downloadFileObservable(url: String, filePath: String): Observable<Int> {
        // Each subscription runs downloadFile anew on an io thread, so two subscribers download
        // the file twice; progress and completion are observed on the main thread.
        return Observable.create<Int> { emitter ->
            downloadFile(url, filePath, emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
