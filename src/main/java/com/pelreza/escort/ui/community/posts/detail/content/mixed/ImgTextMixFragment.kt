/*
 * Renders a post's mixed text-and-image content as a vertical list, fed by the activity-scoped
 * PostDetailViewModel. onViewCreated attaches the adapter before it starts observing. Each
 * postDetail emission passes contentList to the adapter through updateList. Speed selections on
 * video items go to a SpeedClickListener bound to this fragment.
 */
package com.pelreza.escort.ui.community.posts.detail.content.mixed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.PostDetailViewModel
import app.feed.ImgTextMixedAdapter
import app.ui.binding.RecyclerFrameBinding2
import com.pelreza.escort.entity.internet.resp.community.PostsDetailResp
import com.pelreza.escort.ui.base.BaseFragment

/**
 * 帖子详情页 -> 图文混排 区域
 */
class ImgTextMixFragment : BaseFragment() {

    private lateinit var mBinding: RecyclerFrameBinding2

    // 依附至 Activity
    private val viewModel: PostDetailViewModel by lazy {
        // Activity scope shares postDetail with the other sections of the detail screen.
        ViewModelProvider(requireActivity()).get(PostDetailViewModel::class.java)
    }

    /**
     * Lazy because requireActivity() needs an attached fragment; the adapter is first created when
     * setupRecyclerView assigns it.
     */
    private val adapter: ImgTextMixedAdapter by lazy {
        ImgTextMixedAdapter(
            requireActivity(),
            SpeedClickListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RecyclerFrameBinding2.inflate(inflater)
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
    private fun observeViewModel() {
        // 依附于 Activity 的 ViewModel
        viewModel.postDetail.observe(viewLifecycleOwner, this::updateItems)
    }

    /**
     * 更新条目数据
     */
    private fun updateItems(resp: PostsDetailResp?) {
        // A null response and a null contentList both produce an empty list, so the adapter is
        // cleared instead of keeping stale items.
        val list = resp?.contentList?.let { contentList ->
            contentList
        } ?: emptyList()
        adapter.updateList(list)
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = adapter
    }

    companion object {

        fun create() = ImgTextMixFragment()

    }

}
