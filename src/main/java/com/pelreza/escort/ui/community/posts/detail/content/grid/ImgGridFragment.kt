/*
 * Shows a post's grid section: a header text over a three-column image grid, fed by the
 * activity-scoped PostDetailViewModel. onViewCreated configures the RecyclerView first and then
 * observes postDetail. Each non-null response replaces the contents of the images list in place,
 * and the adapter reads that same list object. Tapping a cell opens ImagePreviewActivity with
 * every grid image URL, starting at the tapped position.
 */
package com.pelreza.escort.ui.community.posts.detail.content.grid

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.community.PostDetailViewModel
import app.core.GridSpacingDecoration
import app.ui.ImageListAdapter
import app.ui.binding.ListWithHeaderBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.ImageEntity
import com.pelreza.escort.entity.internet.resp.community.PostsDetailResp
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.preview.image.ImagePreviewActivity
import ext.loadImageWithPlaceholder

/**
 * 帖子详情页 -> 宫格图片 区域
 */
class ImgGridFragment : BaseFragment() {

    private lateinit var mBinding: ListWithHeaderBinding

    // 依附至 Activity
    private val viewModel: PostDetailViewModel by lazy {
        // Scoping to requireActivity() gives sibling fragments on the same screen one shared
        // instance and so the same postDetail; lazy delays requireActivity() until first use,
        // after attachment.
        ViewModelProvider(requireActivity()).get(PostDetailViewModel::class.java)
    }

    /**
     * Handed to the adapter by reference, so it is only cleared and refilled, never reassigned.
     */
    private val images = ArrayList<ImageEntity>()

    /**
     * Must be declared before adapter: property initializers run in order, and the adapter would
     * otherwise capture a lambda that is still unset.
     */
    private val onItemClick: (Int) -> Unit = { openImagePreview(it) }

    private val adapter: ImageListAdapter<ImageEntity> =
        object : ImageListAdapter<ImageEntity>(images, onItemClick) {
            override fun bindImage(imageView: AppCompatImageView, data: ImageEntity) {
                // The grid width dimension is read on every bind and passed as the target width
                // for loading.
                val width = resources.getDimensionPixelSize(R.dimen.community_posts_detail_image_grid_width)
                imageView.loadImageWithPlaceholder(data.imgUrl, width)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ListWithHeaderBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView() // 初始化视图
        observeViewModel() // 监听数据响应
    }

    /**
     * 监听数据响应
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // 依附于 Activity 的 ViewModel
        viewModel.postDetail.observe(viewLifecycleOwner, this::updateContent)
    }

    /**
     * 更新内容
     */
    private fun updateContent(resp: PostsDetailResp?) {
        // A null response returns early, leaving the previous header and images on screen.
        resp?:return
        mBinding.headerText.text = resp.gridMainContent
        // Clearing and refilling the shared list, followed by a full notify, replaces every cell
        // at once.
        images.clear()
        images.addAll(resp.gridImgList)
        adapter.notifyDataSetChanged()
    }

    /**
     * 初始化视图
     */
    private fun setupRecyclerView() {
        val space = resources.getDimensionPixelSize(R.dimen.post_image_grid_spacing)
        mBinding.listView.isNestedScrollingEnabled = false // 禁用嵌套滑动
        // The column count here must equal the span count of the layout manager below, or the
        // spacing would not line up with the columns.
        mBinding.listView.addItemDecoration(GridSpacingDecoration(3, space, space))
        mBinding.listView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.listView.adapter = adapter
    }

    /**
     * 打开图片预览
     */
    private fun openImagePreview(position: Int) {
        // URLs come from the view model's current value rather than from images; if no detail has
        // loaded yet, nothing opens.
        val list = (viewModel.postDetail.value?.gridImgList ?: return).map { it.imgUrl }
        // An out-of-range position falls back to 0; for example, position 5 with three URLs opens
        // the first image.
        val pos = if (position !in list.indices) 0 else position
        ImagePreviewActivity.start(requireContext(), pos, list)
    }

    companion object {

        fun create() = ImgGridFragment()

    }

}
