/*
 * Shows the root comments of the post held by the host activity's PostDetailViewModel, and routes
 * each comment action to tracking, the view model or other screens. The view model is scoped to
 * the activity, so this fragment reads the same comments list and like state as its host. Each
 * emitted list goes to the adapter and also switches between the list and an empty placeholder.
 * Like and author taps send a tracking event chosen by the host's sourceType before they act, and
 * item taps are handed to the host to start a reply.
 */
package com.pelreza.escort.ui.community.posts.detail.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventDispatcher
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import com.pelreza.escort.entity.internet.resp.community.RootCommentResp
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.ui.community.posts.detail.comment.detail.CommentsDetailActivity
import app.ui.binding.NestedScrollListBinding
import ext.setVisible
import app.comment.CommentAdapter
import app.community.PostDetailViewModel

class PostsCommentFragment : BaseFragment(), CommentAdapter.CommentActionListener {

  private lateinit var binding: NestedScrollListBinding

  /**
   * Created once per fragment instance with the fragment as its listener, so the same adapter is
   * reattached whenever the view is recreated.
   */
  private val adapter = CommentAdapter(this)

  private val viewModel by lazy {
    // Lazy, so the activity is resolved on first use in onViewCreated, when requireActivity cannot
    // fail.
    ViewModelProvider(requireActivity()).get(PostDetailViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = NestedScrollListBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initRecyclerView()
    observeData()
  }

  private fun observeData() {
    // Tied to the view lifecycle, so each recreated view registers one observer and the old one is
    // dropped with the old binding.
    viewModel.comments.observe(viewLifecycleOwner, ::onCommentsChanged)
  }

  private fun onCommentsChanged(data: List<RootCommentResp>) {
    adapter.submitList(data)
    // An empty list shows only the placeholder, and a non-empty one shows only the list.
    binding.phEmpty.setVisible(data.isEmpty())
    binding.recyclerView.setVisible(data.isNotEmpty())
  }

  private fun initRecyclerView() {
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(this@PostsCommentFragment.context)
      adapter = this@PostsCommentFragment.adapter
    }
  }

  override fun onLikeClick(comment: CommentEntity) {
    // The tracking event id depends on the source type of the detail page
    (activity as? PostsDetailActivity)?.run {
      // A sourceType outside 1 to 3 sends no event, but the like below still runs.
      when (sourceType) {
        1 -> {
          EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(23),
            page = this@PostsCommentFragment.getToolbarTitle(),
            def = "2" to comment.replyId
          )
        }
        2 -> {
          EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(26),
            page = this@PostsCommentFragment.getToolbarTitle(),
            def = "2" to comment.replyId
          )
        }
        3 -> {
          EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(29),
            page = this@PostsCommentFragment.getToolbarTitle(),
            def = "2" to comment.replyId
          )
        }
      }
    }
    // Runs whether or not the host is a PostsDetailActivity.
    viewModel.likeComment(comment)
  }

  /**
   * Uses a hard cast, so this fragment must be hosted by PostsDetailActivity or the tap throws.
   */
  override fun onItemClick(comment: CommentEntity) {
    (activity as PostsDetailActivity).submitComment(comment)
  }

  override fun onContentClick2(comment: CommentEntity) {
    CommentsDetailActivity.start(requireContext(), comment)
  }

  override fun onAuthorClick(author: AuthorEntity) {
    (activity as? PostsDetailActivity)?.run {
      // Maps the source type to an event id, for example sourceType 2 gives 34, and any other
      // value gives null so no event is sent.
      val sm = when (sourceType) {
        1 -> 32
        2 -> 34
        3 -> 36
        else -> null
      }
      sm?.run {
        EventDispatcher.sendEventToListeners(
          EventDispatcher.TrackEvent.CarFansEvent(this),
          page = this@PostsCommentFragment.getToolbarTitle(),
          def = "0" to author.userId
        )
      }
    }
    // Opens the author's homepage even when no event was sent.
    UserHomepageActivity.start(requireContext(), author)
  }
}
