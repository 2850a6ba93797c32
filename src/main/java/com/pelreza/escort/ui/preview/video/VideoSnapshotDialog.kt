/*
 * Shows a captured video frame for confirmation and, on save, copies the image into the work image
 * directory and registers it. The companion show() passes the path in the arguments bundle and
 * attaches the callback. onViewCreated loads the preview, disables back and outside-touch
 * dismissal, wires the two text views as cancel and save, and pads wide images in portrait. A save
 * copies the file first, then completion of MediaEntityDao.saveImage reports success and
 * dismisses, while an error only shows a toast and leaves the dialog open.
 */
package com.pelreza.escort.ui.preview.video

import analytics.EventDispatcher
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import app.core.ApiSubscriber
import app.media2.FileUtil
import app.ui.binding.CountCardBinding
import app.util.ToastUtil
import app.wechat.MediaEntityDao
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import ext.loadImageWithPlaceholder
import java.io.File

class VideoSnapshotDialog : BaseDialog() {

    interface SnapshotCallback {
        fun onCancel()

        fun onSuccess()
    }

    companion object {
        /**
         * Any dialog already under the tag is removed in the same transaction that adds the new
         * one, so both changes commit together.
         */
        fun show(fm: FragmentManager, filePath: String, listener: SnapshotCallback) {
            val trans = fm.beginTransaction()
            val preDialog = fm.findFragmentByTag(VideoSnapshotDialog.FRAGMENT_TAG) as? VideoSnapshotDialog
            preDialog?.let {
                trans.remove(it)
            }

            VideoSnapshotDialog().apply {
                arguments = Bundle().apply { putString(VideoSnapshotDialog.FILE_PATH, filePath) }
                this.listener = listener
                show(trans, VideoSnapshotDialog.FRAGMENT_TAG)
            }
        }

        private const val FRAGMENT_TAG = "VideoSnapshotDialog"
        private const val FILE_PATH = "key.file.path"
    }

    /**
     * Read lazily from the arguments bundle set in show(); it is null when no arguments were
     * supplied.
     */
    private val filePath by lazy { arguments?.getString(FILE_PATH) }

    private lateinit var mBinding: CountCardBinding

    private var listener: SnapshotCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CountCardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here skips the listener wiring, so neither text view reacts to clicks.
        if (filePath.isNullOrBlank()) {
            ToastUtil.showText("视频截取失败，请重试")
            return
        }
        mBinding.icon.loadImageWithPlaceholder(filePath, resources.getDimensionPixelSize(R.dimen.dimen_241))

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.titleText.setOnClickListener(::onCancelClick)
        mBinding.subtitleText.setOnClickListener(::onSaveClick)

        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Only the 90 and 270 degree rotations count as landscape; a missing window manager yields
        // false.
        val isLandscape = windowManager?.defaultDisplay?.rotation == Surface.ROTATION_90
                || windowManager?.defaultDisplay?.rotation == Surface.ROTATION_270
        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without loading pixels, e.g. a
        // 1920x1080 frame in portrait gets the dimen_89 top padding, while in landscape it gets 0.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        mBinding.frame.updatePadding(
            top = if (options.outWidth > options.outHeight && !isLandscape)
                resources.getDimensionPixelSize(R.dimen.dimen_89) else 0
        )
    }

    /**
     * Posts a tracking event, notifies the listener, then dismisses.
     */
    private fun onCancelClick(view: View) {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(14))
        listener?.onCancel()
        dismiss()
    }

    private fun onSaveClick(view: View) {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(13))
        saveSnapshot()
    }

    private fun onSaveSucceeded() {
        ToastUtil.showText("文件保存成功")
        listener?.onSuccess()
        dismiss()
    }

    private fun onSaveFailed(e: Throwable) {
        ToastUtil.showText(e.message ?: "文件保存失败，请稍后重试")
    }

    private fun saveSnapshot() {
        val file = File(filePath ?: "")
        // A missing source file stops the save with a toast and the dialog stays open.
        if (!file.exists()) {
            ToastUtil.showText("文件丢失，请重试")
            return
        }

        // The destination name comes from the current millisecond time; if that name already
        // exists, the save stops.
        val desFile = File(FileUtil.workImageDir, "video_capture_" + System.currentTimeMillis() + ".jpg")
        if (desFile.exists()) {
            ToastUtil.showText("文件保存失败，请重试")
            return
        }

        // The copy runs synchronously on the calling thread before the DAO receives the new
        // absolute path.
        file.copyTo(desFile, true)
        val mediaId = desFile.absolutePath

        // The Completable's completion and error branches drive the dialog's outcome.
        MediaEntityDao.saveImage(mediaId)
            .doOnComplete {
                onSaveSucceeded()
            }
            .doOnError {
                onSaveFailed(it)
            }
            .subscribe(ApiSubscriber.create())
    }
}
