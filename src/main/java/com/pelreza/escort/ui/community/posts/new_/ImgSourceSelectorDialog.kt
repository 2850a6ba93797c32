/*
 * Shows a bottom sheet that cannot be cancelled, with three text options for adding images to a
 * post draft. The draft is held in the activity-scoped PublishPostViewModel, which InputFragment
 * also reads. Tapping thirdText or secondText posts a tracking event and opens MediaPicker from
 * the parent fragment, capped so the draft stays within nine images. Picked results go back
 * through viewModel.updateMedia. Every tap dismisses the sheet, and firstText does nothing else.
 */
package com.pelreza.escort.ui.community.posts.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import app.core.MediaPicker
import app.media3.LocalMediaLoader
import app.media3.PublishPostViewModel
import app.ui.binding.TextTripleBinding
import com.pelreza.escort.ui.base.BaseBottomSheetDialog

class ImgSourceSelectorDialog : BaseBottomSheetDialog(), View.OnClickListener {

    companion object {

        /**
         * Removes any dialog already registered under the tag in the same transaction before
         * showing a new one, so repeated calls leave a single instance; show then commits that
         * transaction.
         */
        fun show(fm: FragmentManager) {
            val fmt = fm.beginTransaction()
            (fm.findFragmentByTag("NewPostsImageSourceSelectorDialog") as? ImgSourceSelectorDialog)
                ?.let { fmt.remove(it) }
            ImgSourceSelectorDialog().show(fmt, "NewPostsImageSourceSelectorDialog")
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(PublishPostViewModel::class.java)
    }
    private lateinit var mBinding: TextTripleBinding

    /**
     * Counts the images with isSelected true against the cap and hands the unselected ones to the
     * picker, whose result goes to updateMedia(false, ...). Example: 3 selected and 2 unselected
     * give remaining 6 and a list of 2 items.
     */
    private fun pickImages() {
        val images = this.viewModel.draft.value?.images ?: emptyList()
        // a post holds at most 9 images in total
        val remaining = 9 - images.count { it.isSelected }
        val localMedia = images
            .filter { !it.isSelected }
            .map { it.localMedia }

        // With no parent fragment the method returns without opening the picker, and onClick still
        // dismisses the sheet.
        MediaPicker
            .create(fragment = parentFragment ?: return)
            .selectImages(0, remaining, localMedia) { list ->
                EventDispatcher.postEvent(TrackEvent.CarFansEvent(75))
                // A null result is skipped by let, so the draft stays unchanged.
                list?.let { viewModel.updateMedia(false, it) }
            }
    }

    /**
     * Mirror of pickImages: here the isSelected images are handed over and the others are counted
     * against the cap, results go to updateMedia(true, ...), and a LocalMediaLoader built with
     * false is passed.
     */
    private fun capturePhotos() {
        val images = this.viewModel.draft.value?.images ?: emptyList()
        val localMedia = images
            .filter { it.isSelected }
            .map { it.localMedia }
        // a post holds at most 9 images in total
        val remaining = 9 - images.count { !it.isSelected }

        MediaPicker
            .create(fragment = parentFragment ?: return)
            .selectImages(0, remaining, localMedia, LocalMediaLoader(false)) { list ->
                EventDispatcher.postEvent(TrackEvent.CarFansEvent(75))
                list?.let { viewModel.updateMedia(true, it) }
            }
    }

    override fun onClick(view: View?) {
        when (view) {
            mBinding.thirdText -> {
                EventDispatcher.postEvent(TrackEvent.CarFansEvent(72))
                capturePhotos()
            }
            mBinding.secondText -> {
                EventDispatcher.postEvent(TrackEvent.CarFansEvent(73))
                pickImages()
            }
            mBinding.firstText -> {
            }
        }
        // Runs after every branch, and also for any view that is none of the three.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = TextTripleBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer close the sheet, which leaves the three texts
        // as the shown way out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.thirdText.setOnClickListener(this)
        mBinding.secondText.setOnClickListener(this)
        mBinding.firstText.setOnClickListener(this)
    }
}
