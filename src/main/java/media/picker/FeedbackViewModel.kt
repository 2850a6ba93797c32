/*
 * Keeps the state of a feedback form and submits it. Text, contact and picked images are edited
 * through formState. submit then checks the text, uploads each image on a new thread, and posts
 * the request with the joined image URLs. Last, it zips and uploads the log folder, linked to the
 * returned feedback id. Progress, completion and errors go through the StatusViewModel setters
 * with state 1, and the log step never fails the whole submission.
 */
package media.picker

import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.api.DataCollectRepository
import app.core.ApiSubscriber
import app.media2.FileUtil
import app.state.AccountLiveData
import app.state.StringLiveData
import app.ui.StatusViewModel
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.entity.internet.req.FeedbackReq
import com.pelreza.escort.ui.base.ViewStateError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.File

class FeedbackViewModel : StatusViewModel() {
    val formState = MutableLiveData<FeedbackModel>(FeedbackModel())

    private val feedbackApi by lazy { DataCollectRepository() }
    private val uploader = ApiRepository()

    /**
     * Only non-null arguments overwrite fields of the current model, and the model is changed in
     * place. For a new image list, an entry whose LocalMedia is already selected keeps its
     * existing UploadImage and remotePath; only new media get a fresh one.
     */
    fun updateForm(
        inputText: String? = null,
        contactStr: String? = null,
        list: List<LocalMedia>? = null
    ) {
        with(formState.value!!) {
            if (inputText != null) {
                this.inputText = inputText
            }
            if (contactStr != null) {
                this.contactStr = contactStr
            }
            if (list != null) {
                this.selectedImg = list.map { newItem ->
                    val oldData = this.selectedImg.find { it.localMedia == newItem }
                    oldData ?: UploadImage(newItem)
                }
            }
        }
        // The model was changed in place, so assigning the same object again is what makes
        // observers fire.
        formState.value = formState.value
    }

    fun removeImage(data: LocalMedia) {
        formState.value = formState.value!!.apply {
            this.selectedImg = this.selectedImg.toMutableList()
                .apply { removeAll { it.localMedia == data } }
        }
    }

    fun submit() {
        // Missing or blank text stops the chain with error code 0 before any upload happens.
        Single.create(SingleOnSubscribe<FeedbackModel> {
            val form = formState.value
            if (form == null || form.inputText.isNullOrBlank()) {
                it.onError(ViewStateError(0, "内容不可为空"))
            } else {
                it.onSuccess(form)
            }
        }).subscribeOn(Schedulers.newThread())
            .map { form ->
                form.selectedImg.forEach { img ->
                    val remoteUrl = try {
                        // An exception and a blank result are treated alike: either ends the whole
                        // submission with error 1 naming the file. Images uploaded before it keep
                        // their remotePath.
                        uploader.uploadFeedbackImage(img.localMedia.compressPath)
                    } catch (e: Exception) {
                        ""
                    }
                    if (remoteUrl.isNullOrBlank()) {
                        throw ViewStateError(
                            1,
                            "图片上传失败，文件名为：${img.localMedia.fileName}"
                        )
                    } else {
                        img.remotePath = remoteUrl
                    }
                }
                // Image URLs are joined with commas in selection order, e.g. two images give "a,b"
                // and no images give an empty string.
                FeedbackReq(
                    form.inputText,
                    form.selectedImg.joinToString(",") { it.remotePath },
                    form.contactStr
                )
            }
            .flatMap { req ->
                uploader.submitFeedback(req)
            }.flatMapCompletable { feedbackId ->
                buildUploadSingle(feedbackId)
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(1)
            }
            .doOnComplete {
                setDone(1)
            }
            .doOnError {
                setError(1, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    // 压缩日志目录并上传，关联到反馈记录；失败时忽略
    private fun buildUploadSingle(id: String): Completable {
        // The archive name joins the StringLiveData text, the user id and the current time, with
        // the time's separators replaced by underscores. Each call therefore writes a new file in
        // the cache directory.
        return Single.create(SingleOnSubscribe<String> {
            val filename = "${StringLiveData.text}" +
                    "_${AccountLiveData.value?.userId}" +
                    "_" +
                    "_${
                        DateTimeUtil.formatDate(
                            System.currentTimeMillis(),
                            DateFormatType.STANDARD_YYYY_MM_DD_HH_MM_SS_SSS
                        ).replace(" ", "_")
                            .replace("-", "_")
                            .replace(":", "_")
                            .replace(".", "_")
                    }" +
                    ".zip"
            val targetFile = File(FileUtil.cacheDir, filename).absolutePath
            try {
                FileUtil.zipFolder(FileUtil.logDirPath, targetFile)
                it.onSuccess(targetFile)
            } catch (e: Exception) {
                it.onError(ViewStateError(1, "文件压缩失败，请稍后重试", e))
            }
        }).map {
            val remoteUrl = feedbackApi.uploadLogFile(it)
            if (remoteUrl.isNullOrBlank()) {
                throw ViewStateError(1, "文件上传失败，请检查网络后再试")
            } else {
                remoteUrl
            }
        }
            .flatMapCompletable {
                // onErrorComplete turns a failed zip, a blank upload URL or a failed report into
                // completion, so the feedback still counts as done.
                feedbackApi.reportLog(id, it)
            }.onErrorComplete()
    }

    data class FeedbackModel(
        var inputText: String = "",
        var contactStr: String = "",
        var selectedImg: List<UploadImage> = ArrayList()
    )

    /**
     * Equality and hash use only localMedia, so remotePath never affects matching in updateForm or
     * removeImage.
     */
    class UploadImage(val localMedia: LocalMedia) {
        var remotePath = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != UploadImage::class.java) return false

            other as UploadImage

            if (this.localMedia != other.localMedia) return false

            return true
        }

        override fun hashCode(): Int {
            return localMedia.hashCode()
        }
    }

    companion object
}
