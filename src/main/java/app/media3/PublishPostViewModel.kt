/*
 * Holds a post being composed and turns it into a submitted post. One mutable PostDraft lives in
 * draft; each setter edits it in place and writes the same object back so observers of draft are
 * notified. The tab decides whether the draft carries images or a video, and switchTab clears the
 * other kind. Submission validates the draft, uploads media on the io scheduler, builds a
 * NewPostsReq and sends it, and each async operation reports its state through the StatusViewModel
 * calls keyed by a PROGRESS id.
 */
package app.media3

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.entity.internet.req.community.NewPostsReq
import com.pelreza.escort.entity.internet.req.community.VideoReq
import com.pelreza.escort.entity.internet.resp.community.PostsTagEntity
import com.pelreza.escort.ui.base.ViewStateError
import app.core.ApiSubscriber
import java.io.File
import app.media3.PostDraft.UploadImage
import app.media3.PostDraft.UploadVideo
import app.ui.StatusViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class PublishPostViewModel : StatusViewModel() {

    /**
     * Starts on the images tab; switchTab accepts only TAB_IMAGES or TAB_VIDEO.
     */
    val tabId = MutableLiveData(TAB_IMAGES)

    val draft = MutableLiveData(PostDraft())

    val tags = MutableLiveData(emptyList<PostsTagEntity>())

    private val uploader = CommunityApi()

    fun switchTab(id: Int) {
        // Any other id throws before the draft is touched, so the tab and the draft stay in step.
        if (id != TAB_IMAGES && id != TAB_VIDEO) {
            throw  IllegalArgumentException("invalid tab id $id")
        }
        // The !! relies on draft having been initialised with a PostDraft and never set to null.
        val post = draft.value!!
        // Switching to video drops the picked images and switching to images drops the video, so a
        // draft changed here never holds both.
        if (id == TAB_VIDEO) {
            post.images.clear()
        }
        if (id == TAB_IMAGES) {
            post.video = null
        }
        // Reassigning the object is what notifies LiveData observers; the in-place edit alone
        // would not.
        draft.value = post
        tabId.value = id
    }

    fun setTitle(title: String) {
        val post = draft.value!!
        post.title = title
        draft.value = post
    }

    fun setContent(content: String) {
        val post = draft.value!!
        post.content = content
        draft.value = post
    }

    /**
     * Replaces the images whose isSelected equals isCamera with newList and keeps the rest.
     * Example: A has isSelected true and B false; updateMedia(true, [A, C]) keeps B, then appends
     * A with its old description and C, giving [B, A, C].
     */
    fun updateMedia(isCamera: Boolean, newList: List<LocalMedia>) {
        val post = draft.value!!
        val desc = post.images
        // keep only the images picked from the other source
        val checkedMedia = desc.filter { it.isSelected != isCamera }
            .toMutableList()
        val mapped = newList
            .map { medium ->
                val existing = desc.firstOrNull { it.localMedia == medium }
                val image = UploadImage(
                    isCamera,
                    medium
                )
                existing?.let {
                    image.description = it.description
                }
                image
            }
        checkedMedia += mapped
        // The list is cleared and refilled rather than replaced, so the draft keeps the same
        // images list instance.
        post.images.clear()
        post.images.addAll(checkedMedia)
        draft.value = post
    }

    fun setCover(cover: File?) {
        // A null or missing file clears the video at once, without touching progress state.
        if (null == cover || !cover.exists()) {
            val post = draft.value!!
            post.video = null
            draft.value = post
            return
        }
        // The UploadVideo is built on the io scheduler and the draft is updated on the main
        // thread. A failure clears the video and is reported under PROGRESS_VIDEO, then
        // onErrorComplete swallows it so the subscriber only sees completion.
        Single
            .just(cover)
            .subscribeOn(Schedulers.io())
            .map<UploadVideo> { UploadVideo(cover) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(PROGRESS_VIDEO)
            }
            .doOnSuccess {
                val post = draft.value!!
                post.video = it
                draft.value = post
            }
            .doOnSuccess { setDone(PROGRESS_VIDEO) }
            .doOnError {
                val post = draft.value!!
                post.video = null
                draft.value = post
            }
            .doOnError { setError(PROGRESS_VIDEO, it) }
            .doFinally {
                // Runs after both success and error.
                setIdle()
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe(ApiSubscriber.create())
    }

    fun selectTag(tagId: String) {
        val post = draft.value!!
        // Toggle: passing the value already in coverPath clears it to an empty string; any other
        // value is stored.
        post.coverPath = if (post.coverPath == tagId) "" else tagId
        draft.value = post
    }

    fun removeMedia(media: LocalMedia) {
        val post = draft.value!!
        val list = post.images
            .toMutableList()
        // Removes every entry whose LocalMedia equals media; with no match the list is unchanged.
        list.removeAll {
            it.localMedia == media
        }
        post.images.clear()
        post.images.addAll(list)
        draft.value = post
    }

    /**
     * An exception thrown inside Single.create is delivered as onError, so a validation
     * ViewStateError reaches setError.
     */
    fun submitPost() {
        Single
            .create<PostDraft> { emitter ->
                val post = draft.value!!
                if (post.title.isBlank()) {
                    throw ViewStateError(PROGRESS_SUBMIT, "请输入标题")
                }
                // Besides the title, at least one of content, images or video is required.
                if (post.content.isBlank() && post.images.isEmpty() && post.video == null) {
                    throw ViewStateError(PROGRESS_SUBMIT, "内容、图片、视频不可都为空")
                }
                emitter.onSuccess(post)
            }
            .flatMap { draft ->
                if (null != draft.video) {
                    createVideoUpload(draft)
                } else {
                    createTextUpload(draft)
                }
            }
            .flatMapCompletable {
                uploader.submitPost(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(PROGRESS_SUBMIT) }
            .doOnComplete { setDone(PROGRESS_SUBMIT) }
            .doOnError { setError(PROGRESS_SUBMIT, it) }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Fetches the tags into tags, with PROGRESS_TAGS keeping its status apart from submission and
     * video loading.
     */
    fun loadTags() {
        uploader
            .getPostTags()
            .doOnSubscribe {
                setProgress(PROGRESS_TAGS)
            }
            .doOnSuccess {
                tags.value = it
            }
            .doOnSuccess {
                setDone(PROGRESS_TAGS)
            }
            .doOnError {
                setError(PROGRESS_TAGS, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Uploads images one at a time and stores each returned URL in the image's description, which
     * the map then sends as the image list. Example: images [X, Y] uploaded to u1 and u2 give a
     * NewPostsReq with [u1, u2].
     */
    fun createTextUpload(post: PostDraft): Single<NewPostsReq> {
        return Single
            .create<PostDraft> { em ->
                // 一个一个文件上传
                post.images.forEach {
                    var url = ""
                    // An upload exception is treated the same as an empty URL.
                    try {
                        url = uploader.uploadCommunityFile(it.localMedia.compressPath)
                    } catch (e: Exception) {
                        // a failed upload leaves url empty
                    }
                    if (!url.isBlank()) {
                        it.description = url
                    } else {
                        // The first failed image ends the chain, so later images are not uploaded;
                        // the message names that image's realPath.
                        em.onError(ViewStateError(PROGRESS_SUBMIT, "图片上传失败，请检查图片是否存在,\n${it.localMedia.realPath}"))
                        return@create
                    }
                }
                em.onSuccess(post)
            }
            .map { d ->
                NewPostsReq(
                    d.title,
                    d.content,
                    d.coverPath,
                    d.images.map {
                        it.description
                    }
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uploads the video file and then its thumbnail, keeping the video URL in title and the
     * thumbnail result in description.
     */
    fun createVideoUpload(post: PostDraft): Single<NewPostsReq> {
        return Single.create<PostDraft> {
            // 上传视频
            val uploadVideo = post.video
            if (null == uploadVideo) {
                it.onError(ViewStateError(PROGRESS_SUBMIT, "视频不存在"))
                return@create
            }
            var title = uploader
                .uploadCommunityFile(uploadVideo.file.absolutePath)
            // A blank URL for the video file ends the chain with an error before the thumbnail is
            // uploaded.
            if (title.isBlank()) {
                it.onError(ViewStateError(PROGRESS_SUBMIT, "视频上传失败，请稍后重试"))
                return@create
            }
            uploadVideo.title = title
            title = uploader
                .uploadCommunityFile(uploadVideo.thumbnailPath)
            uploadVideo.description = title
            it.onSuccess(post)
        }
            .map { uploaded ->
                val uploadVideo = uploaded.video!!
                val title = uploadVideo
                    .title
                val description = uploadVideo
                    .description
                val width = uploadVideo.width
                val height = uploadVideo.height
                val duration = uploadVideo.duration
                // Arguments are positional: duration, height, width, then the thumbnail result,
                // then the video URL.
                val videoRequest = VideoReq(
                    duration,
                    height,
                    width,
                    description,
                    title
                )
                NewPostsReq(
                    post.title,
                    post.content,
                    post.coverPath,
                    videoRequest
                )
            }.subscribeOn(Schedulers.io())
    }

    companion object {
        const val TAB_IMAGES = 1
        const val TAB_VIDEO = 2

        /**
         * Ids passed to the StatusViewModel progress calls so each operation's state can be told
         * apart.
         */
        const val PROGRESS_VIDEO = 2
        const val PROGRESS_SUBMIT = 3
        const val PROGRESS_TAGS = 1
    }
}
