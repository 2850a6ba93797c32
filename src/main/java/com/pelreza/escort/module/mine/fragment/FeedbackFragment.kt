/*
 * Collects feedback text, an optional contact and up to three gallery images, then submits them.
 * The adapter's data is the single list of chosen images. The picker replaces that list with its
 * result, the remove action edits it, and submitFeedback reads it. On submit, local image paths
 * are uploaded first, and the returned URLs go to the feedback request with the text. On success,
 * a toast is shown and the fragment pops itself off the navigation stack.
 */
package com.pelreza.escort.module.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import app.core.escort.common.base.BaseFragment
import app.core.escort.common.data.Repositories
import app.core.escort.common.data.file.upload.FeedbackLogic
import app.core.escort.common.util.ImageLoaderEngine
import app.core.escort.common.util.SchedulerUtils
import app.core.escort.databinding.LayoutFragFeedbackBinding
import app.core.escort.ui.mine.adapter.ImageAdapter
import app.core.kit.ScreenUtils
import app.core.kit.ext.showToast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pelreza.escort.module.mine.UserCenterActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 意见反馈
 */
class FeedbackFragment : BaseFragment() {
    private lateinit var binding: LayoutFragFeedbackBinding
    private val imageAdapter: ImageAdapter = ImageAdapter()

    private fun openPicker() {
        val list = imageAdapter.data
        // The current selection is passed back to the picker, so images already chosen show as
        // selected and count toward the limit of three.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(ImageLoaderEngine.instance)
            .maxSelectNum(3)
            .minSelectNum(0)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(true)
            .previewVideo(false)
            .enablePreviewAudio(false)
            .isCamera(false)
            .imageFormat(".jpg")
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(false)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .selectionMedia(list)
            .previewEggs(true)
            .minimumCompressSize(100)
            .synOrAsy(true)
            .scaleEnabled(true)
            .isDragFrame(false)
            .forResult(object : OnResultCallbackListener {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // The result holds the whole selection, not just newly added images, so it
                    // replaces the adapter data.
                    imageAdapter.setData(result)
                }
            })
    }

    private fun submitFeedback(){
        val content = binding.etContent.text.toString().trim()
        // The contact field is nullable in the binding, so it can be absent from a layout, and
        // then the contact is empty.
        val contact = binding.etContact?.text?.toString()?.trim().orEmpty()
        val imgUrlList = ArrayList<String>()
        // Blank content stops the method here, before any upload starts.
        if (content.isBlank()) {
            showToast("请输入意见内容")
            return
        }

        imageAdapter.data.forEach { media ->
            imgUrlList.add(resolveMediaPath(media))
        }

        // The upload must finish before the submit, because the submit needs the uploaded URLs
        // instead of the local paths.
        FeedbackLogic.uploadImages(imgUrlList)
            .flatMap { imgUrls ->
                Repositories.submitFeedback(content, contact, imgUrls)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .doOnSuccess {
                // The toast is shown before the back stack is popped, because the two success
                // callbacks run in the order they are chained.
                showToast("提交成功")
            }
            .doOnSuccess {
                Navigation.findNavController(binding.root).popBackStack()
            }
            .subscribe(SchedulerUtils.defaultSubscriber())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val host = requireActivity()
        if (host is UserCenterActivity) {
            host.setToolbarTitle("意见反馈")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutFragFeedbackBinding.inflate(inflater, container, false)

        binding.contentLayout.post {
            val barHeight = ScreenUtils.statusBarHeight() + ScreenUtils.navigationBarHeight()

            if (barHeight > 0) {
                // Example: a combined bar height of 100 gives a 124 margin on both sides of the
                // content.
                val margin = barHeight + 24

                val lp = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = margin
                lp.marginEnd = margin
                binding.contentLayout.layoutParams = lp
            }
        }

        binding.rvImg.post {
            // The context can be null if the fragment is detached before the posted action runs,
            // and then the grid setup is skipped.
            context?.let { ctx ->
                binding.rvImg.layoutManager = GridLayoutManager(ctx, 4)
                binding.rvImg.adapter = imageAdapter
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imageAdapter.setOnItemActionListener(object : ImageAdapter.OnItemActionListener {
            override fun onRemove(position: Int) {
                val list = imageAdapter.data
                // Edits the adapter's own list in place and passes it back, so position must be an
                // index in that list.
                list.removeAt(position)
                imageAdapter.setData(list)
            }

            override fun onAddClick() {
                openPicker()
            }
        })

        binding.btnSubmit.setOnClickListener {
            submitFeedback()
        }
    }

    private fun resolveMediaPath(localMedia: LocalMedia): String {
        // Chooses a path in order: compressed, then cropped, then androidQToPath if it is not
        // blank, and otherwise the original path.
        val fileUrl: String = if (localMedia.isCompressed) {
            localMedia.compressPath
        } else {
            if (localMedia.isCut) {
                localMedia.cutPath
            } else {
                val url = localMedia.androidQToPath
                if (url.isNullOrBlank()) {
                    localMedia.path
                } else {
                    localMedia.androidQToPath
                }
            }
        }

        return fileUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
