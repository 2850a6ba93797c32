/*
 * A bottom sheet that shows the post draft's selected images in a three-column grid and handles
 * add, delete and preview actions from PhotoAdapter. Images come from draft in the activity-scoped
 * PublishPostViewModel, and the grid is refilled whenever draft emits. Deletion is delegated to
 * removeMedia. Add asks NewPostsHomeActivity to request permissions; when onPermissionsResult
 * reports no denials, the sheet posts a tracking event and opens the image source dialog.
 */
package com.pelreza.escort.ui.community.posts.new_

import analytics.EventDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.GridSpacingDecoration
import app.media3.PostDraft
import app.media3.PublishPostViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.R
import com.pelreza.escort.common.util.MyGridLayoutManager
import com.pelreza.escort.ui.base.BaseBottomSheetDialog
import com.pelreza.escort.ui.permission.PermissionHomeFragment
import com.pelreza.escort.ui.preview.image.ImagePreviewActivity
import app.ui.binding.RecyclerFrameBinding
import ext.logDebug
import picture.adapter.PhotoAdapter

/**
 * 图片选择器
 */
class ImageSelectorFragment : BaseBottomSheetDialog(), PhotoAdapter.PhotoActionListener,
    PermissionHomeFragment.PermissionCallback {

    private lateinit var mBinding: RecyclerFrameBinding
    private val viewModel: PublishPostViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PublishPostViewModel::class.java)
    }
    /**
     * Built at construction with this fragment as its listener, so PhotoAdapter's add, delete and
     * preview callbacks arrive here.
     */
    private val adapter = PhotoAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container with attachToRoot false applies its layout params without attaching
        // the view; the dialog adds the view itself.
        mBinding = RecyclerFrameBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The exit name matches the one sent in onResume, so analytics can pair each enter with its
     * exit.
     */
    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit("carFansReleaseImgActivity")
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter("carFansReleaseImgActivity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.setHasFixedSize(false) // RecyclerView大小会发生变化
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.recyclerView.layoutManager = MyGridLayoutManager(requireContext(), 3)
        // getDimension returns a float pixel value; toInt truncates it, and the same spacing is
        // used for both gaps.
        val spacing = resources.getDimension(R.dimen.photo_picker_spacing).toInt()
        mBinding.recyclerView.addItemDecoration(GridSpacingDecoration(3, spacing, spacing))
        mBinding.recyclerView.adapter = adapter
        logDebug("TAG", "count=${adapter.itemCount}")
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.draft.observe(viewLifecycleOwner, this::updateAdapterData)
    }

    private fun updateAdapterData(draft: PostDraft) {
        // The whole adapter list is replaced with the LocalMedia of each draft image, in draft
        // order.
        adapter.setData(draft.images.map { it.localMedia })
    }

    override fun onAdd() {
        // A safe cast: if a different activity hosts the sheet, the add tap does nothing.
        val ac = requireActivity() as? NewPostsHomeActivity
        ac?.requestPermissions()
    }

    override fun onDelete(media: LocalMedia) {
        viewModel.removeMedia(media)
    }

    override fun onPreview(media: LocalMedia) {
        // Returns without opening a preview when there is no draft yet.
        val images = viewModel.draft.value?.images ?: return
        val list = images.map { it.localMedia.realPath }
        // The image is matched by realPath; a missing path falls back to 0, and with duplicate
        // paths the first match wins.
        val index = list.indexOf(media.realPath).let { if (it == -1) 0 else it }
        ImagePreviewActivity.start(requireContext(), index, list)
    }

    // ----------------------PermissionCallback-------------------------------------

    override fun onPermissionsResult(deniedList: List<Int>) {
        // Any denied permission ends the flow silently, with no event and no dialog.
        if (deniedList.isNotEmpty()) {
            return
        }
        val event = EventDispatcher.TrackEvent.CarFansEvent(71)
        EventDispatcher.postEvent(event)
        // The child fragment manager ties the dialog to this sheet's lifecycle.
        ImgSourceSelectorDialog.show(childFragmentManager)
    }

    companion object {

        fun create() = ImageSelectorFragment()

    }

}
