/*
 * Shows the available post tags as small clickable text views in a flow container and marks the
 * one that matches the current draft. It shares the activity's PublishPostViewModel: the tags
 * observer rebuilds all the views, and the draft observer only updates their activated flag. A
 * click logs an analytics event and calls selectTag, after which the draft observer marks the
 * views again. Each view carries its PostsTagEntity in its tag field, and clicks and highlighting
 * use that field to find the entity.
 */
package com.pelreza.escort.ui.community.posts.new_

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.R
import app.ui.binding.FlowLayoutBinding
import ext.setVisible
import analytics.EventDispatcher
import app.media3.PostDraft
import app.media3.PublishPostViewModel

class TagSelectorFragment : com.pelreza.escort.ui.base.BaseFragment(), android.view.View.OnClickListener {
    private lateinit var mBinding: FlowLayoutBinding
    private val viewModel: PublishPostViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PublishPostViewModel::class.java)
    }
    private val horizontalPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.margin_tiny_x)
    }
    private val verticalPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.margin_tiny)
    }
    private val textColor by lazy {
        ContextCompat.getColorStateList(requireContext(), R.color.color_jurisdiction)
    }

    /**
     * A view is activated when its entity id equals draft.coverPath; children without a
     * PostsTagEntity tag are skipped.
     */
    private fun onSelectedTagChanged(draft: PostDraft) {
        draft.coverPath.also { id ->
            mBinding.flContainer.children.filter {
                it.tag is com.pelreza.escort.entity.internet.resp.community.PostsTagEntity
            }.forEach {
                it.isActivated = (it.tag as com.pelreza.escort.entity.internet.resp.community.PostsTagEntity).id == id
            }
        }
    }

    /**
     * Rebuilds the whole container on every emission, and an empty list hides the root instead.
     * The draft must already hold a value at this point, since it is read with !!.
     */
    private fun onTagListChanged(list: List<com.pelreza.escort.entity.internet.resp.community.PostsTagEntity>) {
        mBinding.flContainer.removeAllViews()
        if (list.isNotEmpty()) {
            mBinding.root.setVisible(true)
            val id = viewModel.draft.value!!.coverPath
            val tags = list.map {
                createTagView(it, id == it.id)
            }
            tags.forEach(mBinding.flContainer::addView)
            mBinding.root.requestLayout()
        } else {
            mBinding.root.setVisible(false)
        }
    }

    private fun createTagView(
        tag: com.pelreza.escort.entity.internet.resp.community.PostsTagEntity,
        activated: Boolean
    ): androidx.appcompat.widget.AppCompatTextView {
        return androidx.appcompat.widget.AppCompatTextView(requireContext()).apply {
            setBackgroundResource(R.drawable.model_bg_white_rect_22dp)
            setTextColor(textColor)
            text = tag.title
            textSize = 10F
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            minHeight = horizontalPadding
            // The view id is derived from the tag id's hash, so two tags with equal ids get the
            // same view id.
            id = tag.id.hashCode()
            // Stores the entity on the view so that onClick and onSelectedTagChanged can read it
            // back.
            this.tag = tag
            isActivated = activated
            setOnClickListener(this@TagSelectorFragment)
        }
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so the observers are removed along with the view and
        // are not duplicated when the view is recreated.
        viewModel.draft.observe(viewLifecycleOwner, ::onSelectedTagChanged)
        viewModel.tags.observe(viewLifecycleOwner, ::onTagListChanged)
    }

    override fun onClick(v: android.view.View?) {
        val tag = v?.tag
        // Ignores clicks on any view that does not carry a tag entity.
        if (tag !is com.pelreza.escort.entity.internet.resp.community.PostsTagEntity) return
        EventDispatcher.postEvent(
            EventDispatcher.TrackEvent.CarFansEvent(
                101,
                "${tag.id}-${tag.title}"
            ),
            "5" to tag.id
        )
        viewModel.selectTag(tag.id)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        mBinding = FlowLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
