/*
 * Shows one community post with its comments and routes every user action on the screen to
 * PostDetailViewModel. The post id comes from a link query or the intent extras and keys the view
 * model. The activity observes state, postDetail, commentInput, replyHint, hasMoreComments and
 * pendingComment and mirrors them into the binding's views. Taps, comment callbacks and refresh
 * gestures first send a tracking event chosen by sourceType, then call the matching view-model
 * action; results come back through state, whose Done codes pick a toast or open the share dialog.
 * A keyboard observer, registered only while resumed, places the comment input panel above the
 * keyboard.
 */
package com.pelreza.escort.ui.community.posts.detail

import analytics.EventDispatcher
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.state.AccountLiveData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.PostsCommentView
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import com.pelreza.escort.entity.internet.resp.community.PostsDetailResp
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import com.pelreza.escort.ui.community.posts.detail.content.grid.ImgGridFragment
import com.pelreza.escort.ui.community.posts.detail.content.mixed.ImgTextMixFragment
import com.pelreza.escort.ui.community.share.ShareDialog
import app.community.PostDetailViewModel
import app.community.PostDetailViewModelFactory
import app.core.UrlQueryParser
import app.ui.binding.PostDetailBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import ext.setVisible
import app.util.DateTimeUtil
import app.util.KeyboardObserver
import app.util.KeyboardUtils
import app.util.ToastUtil
import app.ui.LoadState
import app.wechat.WeChatAgent

class PostsDetailActivity : BaseActivity(), View.OnClickListener,
    OnRefreshLoadMoreListener, KeyboardObserver.KeyboardListener, PostsCommentView.OnCommentClickListener {

    private val binding by lazy { PostDetailBinding.inflate(layoutInflater) }
    /**
     * The factory captures postId, so reading viewModel forces postId to be resolved from the
     * intent; viewModels only uses the factory when no instance exists yet for this activity, so
     * later reads reuse the same view model.
     */
    private val viewModel: PostDetailViewModel by viewModels {
        PostDetailViewModelFactory(postId)
    }
    /**
     * Receives keyboard show/hide callbacks in onKeyboardShown and onKeyboardHidden, but only
     * between register in onResume and unregister in onPause.
     */
    private val lifecycleHelper by lazy { KeyboardObserver(this) }
    /**
     * Defaults to 0 when the extra is missing, as with startWithReplyId or a link launch; every
     * tracking when-block handles only 1, 2 and 3, so a 0 source sends no share, click or like
     * events.
     */
    val sourceType by lazy { intent.getIntExtra("BUNDLE_KEY_SOURCE_TYPE", 0) }
    private val postId by lazy {
        // the id from the link query wins over the one in the extras
        val params = UrlQueryParser.parse(intent?.data?.query)
        // Falls back to an empty string when neither the link query nor the extras carry an id, so
        // the view model factory always receives a non-null id.
        params?.get("id") ?: intent.getStringExtra("BUNDLE_KEY_POSTS_ID") ?: ""
    }
    private val wechatCallback = object : WeChatAgent.WeChatCallback {
        override fun onShareDone() {
            viewModel.deletePost()
        }

        override fun onCancel() {
            viewModel.deletePost()
        }
    }

    /**
     * Views are inflated and listeners wired before observers attach, and the initial reply load
     * is requested last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeViewModel()
        // Null when launched through start() or a link, since only startWithReplyId puts this
        // extra; startWithReplyId stores an empty string for a null reply id.
        val replyId = intent.getStringExtra("BUNDLE_KEY_REPLY_ID")
        viewModel.loadReplies(replyId)
    }

    private fun initViews() = with(binding) {
        toolbar.apply {
            // Only the share item is handled; its tap records a share event for the current source
            // and asks the view model for a share link, while the share dialog itself is shown
            // later by the state observer's Done branch for code 8, which reads
            // viewModel.shareLink.
            inflateMenu(R.menu.toolbar_menu_activity_elegant_talent_topic_detail)
            setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == R.id.action_share) {
                    when (sourceType) {
                        1 -> EventDispatcher.sendEventToListeners(
                            EventDispatcher.TrackEvent.ShareEvent(1),
                            Pair("1", postId),
                            getToolbarTitle()
                        )
                        2 -> EventDispatcher.sendEventToListeners(
                            EventDispatcher.TrackEvent.ShareEvent(2),
                            Pair("1", postId),
                            getToolbarTitle()
                        )
                        3 -> EventDispatcher.sendEventToListeners(
                            EventDispatcher.TrackEvent.ShareEvent(4),
                            Pair("1", postId),
                            getToolbarTitle()
                        )
                        else -> {}
                    }
                    viewModel.loadShareLink()
                    // Returning true marks the share item as consumed; any other menu item falls
                    // through to false and is left to the default handling.
                    return@setOnMenuItemClickListener true
                }
                false
            }
            setNavigationOnClickListener { finish() }
        }
        refreshLayout.setOnRefreshLoadMoreListener(this@PostsDetailActivity)
        rightContainer.setOnClickListener(this@PostsDetailActivity)
        timeText.setOnClickListener(this@PostsDetailActivity)
        titleText.setOnClickListener(this@PostsDetailActivity)
        subtitleText.setOnClickListener(this@PostsDetailActivity)
        avatarImage.setOnClickListener(this@PostsDetailActivity)
        shareIcon.setOnClickListener(this@PostsDetailActivity)
        // Author taps in the header use the same event codes per source as onAuthorClick, then
        // open that user's homepage with the tapped author.
        authorInfo.setOnAuthorClickCallback {
            when (sourceType) {
                1 -> EventDispatcher.sendEventToListeners(
                    EventDispatcher.TrackEvent.CarFansEvent(32),
                    Pair("0", it.userId),
                    getToolbarTitle()
                )
                2 -> EventDispatcher.sendEventToListeners(
                    EventDispatcher.TrackEvent.CarFansEvent(34),
                    Pair("0", it.userId),
                    getToolbarTitle()
                )
                3 -> EventDispatcher.sendEventToListeners(
                    EventDispatcher.TrackEvent.CarFansEvent(36),
                    Pair("0", it.userId),
                    getToolbarTitle()
                )
            }
            UserHomepageActivity.start(this@PostsDetailActivity, it)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit is pushed into the view model; the commentInput observer writes back only
            // when the text differs, which stops setText from re-triggering this watcher in a
            // loop.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setCommentInput(editText.text.toString())
            }
        })
    }

    private fun observeViewModel() = with(viewModel) {
        // The follow button is hidden when the logged-in user is the post's author. It is
        // recomputed only when the account value changes, against whatever detail is loaded at
        // that moment; the postDetail observer below does not touch this visibility.
        AccountLiveData.observe(this@PostsDetailActivity, Observer { user ->
            binding.titleText.setVisible(user == null || user.userId != postDetail.value?.user?.userId)
        })

        // Progress states whose percent is none of the five listed values apply the immersion bar,
        // but only while neither pull-to-refresh nor load-more is running. Every other state,
        // including Done and Failure, resets the bar, clears the no-more-data flag and finishes
        // the refresh gesture started in onRefresh.
        state.observe(this@PostsDetailActivity, Observer { state ->
            if (state is LoadState.Progress && state.percent != 5
                && state.percent != 9 && state.percent != 6
                && state.percent != 4 && state.percent != 8
            ) {
                if (!binding.refreshLayout.isRefreshing && !binding.refreshLayout.isLoading) {
                    applyImmersionBar()
                }
            } else {
                resetImmersionBar()
                binding.refreshLayout.resetNoMoreData()
                binding.refreshLayout.finishRefresh()
            }
            // This return comes before both the Done toasts and the Failure toast, so no toast is
            // shown for any state until a post detail has been loaded.
            val detail = postDetail.value ?: return@Observer
            when {
                state is LoadState.Done -> when (state.code) {
                    // The follow, like and favorite toasts read the flag from the detail after the
                    // change, so each toast text reflects the new state, not the action that was
                    // tapped.
                    4 -> {
                        ToastUtil.showText(
                            if (detail.user.isFollow) "关注成功" else "取消关注",
                            false
                        )
                    }
                    5 -> ToastUtil.showText(
                        if (detail.isLike) "已点赞" else "取消点赞",
                        false
                    )
                    6 -> {
                        ToastUtil.showText(
                            if (detail.isCollected) "收藏成功" else "取消收藏",
                            false
                        )
                    }
                    // After a comment is published, the input is cleared through the view model so
                    // the commentInput observer empties the field. Hiding the keyboard then
                    // triggers onKeyboardHidden, which drops the reply target and hides the input
                    // panel.
                    7 -> {
                        ToastUtil.showText("发表成功", false)
                        viewModel.setCommentInput("")
                        hideKeyboard()
                    }
                    8 -> {
                        // With no share link, code 8 does nothing. Otherwise the WeChat callback
                        // is installed before the dialog opens so that share results reach
                        // wechatCallback.
                        viewModel.shareLink?.let { link ->
                            WeChatAgent
                                .setCallback(wechatCallback)
                            ShareDialog.show(
                                this@PostsDetailActivity,
                                null,
                                null,
                                link
                            ) { type ->
                                when (type) {
                                    // The dialog reports the chosen share type; only types 1 and 2
                                    // are tracked, each with its own event code per source, and
                                    // any other type sends no event.
                                    1 -> when (sourceType) {
                                        1 -> EventDispatcher.sendEventToListeners(
                                            EventDispatcher.TrackEvent.ShareEvent(11),
                                            Pair("1", postId),
                                            getToolbarTitle()
                                        )
                                        2 -> EventDispatcher.sendEventToListeners(
                                            EventDispatcher.TrackEvent.ShareEvent(12),
                                            Pair("1", postId),
                                            getToolbarTitle()
                                        )
                                        3 -> EventDispatcher.sendEventToListeners(
                                            EventDispatcher.TrackEvent.ShareEvent(14),
                                            Pair("1", postId),
                                            getToolbarTitle()
                                        )
                                    }
                                    2 -> when (sourceType) {
                                        1 -> EventDispatcher.sendEventToListeners(
                                            EventDispatcher.TrackEvent.ShareEvent(21),
                                            Pair("1", postId),
                                            getToolbarTitle()
                                        )
                                        2 -> EventDispatcher.sendEventToListeners(
                                            EventDispatcher.TrackEvent.ShareEvent(22),
                                            Pair("1", postId),
                                            getToolbarTitle()
                                        )
                                        3 -> EventDispatcher.sendEventToListeners(
                                            EventDispatcher.TrackEvent.ShareEvent(24),
                                            Pair("1", postId),
                                            getToolbarTitle()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A failure toast appears only when the error is a ViewStateError with a non-blank
            // message; other error types are shown silently.
            if (state is LoadState.Failure) {
                (state.error as? ViewStateError)?.let { error ->
                    if (!error.msg.isBlank()) {
                        ToastUtil.showText(error.msg, false)
                    }
                }
            }
        })

        // Skipping equal text also keeps the cursor position while the user types, because setText
        // would reset it.
        commentInput.observe(this@PostsDetailActivity, Observer { input ->
            if (binding.editText.text.toString() != input) binding.editText.setText(input)
        })

        // The hint changes with the reply target, so replying to a comment and commenting on the
        // post can prompt differently.
        replyHint.observe(this@PostsDetailActivity, Observer { hint ->
            binding.editText.hint = hint
        })

        hasMoreComments.observe(this@PostsDetailActivity, Observer { hasMore ->
            binding.refreshLayout.apply {
                // Load-more follows the flag; pull-to-refresh stays available.
                setEnableRefresh(true)
                setEnableLoadMore(hasMore)
            }
        })

        // Comment list data is handed straight to the comment view, which reports likes, author
        // taps and content taps back through the OnCommentClickListener methods below.
        pendingComment.observe(this@PostsDetailActivity, Observer { data ->
            binding.commentView.setCommentData(data)
        })

        // A null detail is ignored, so the views keep their previous values until a real result
        // arrives.
        postDetail.observe(this@PostsDetailActivity, Observer { result ->
            result ?: return@Observer
            binding.apply {
                authorInfo.setAuthorInfo(result.user)
                moreText.text = result.postTitle
                // The activated flags on titleText, shareIcon, replyText and avatarImage drive the
                // follow, like and favorite appearance, matching the actions onClick sends for
                // those views.
                titleText.isActivated = result.user.isFollow
                titleText.text = getString(
                    if (result.user.isFollow) R.string.text_posts_followed
                    else R.string.text_posts_follow
                )
                // countText shows the reply count and replyText shows the like count; likeText
                // shows the formatted creation time.
                countText.text = result.replyCount.toString()
                replyText.text = result.likeCount.toString()
                shareIcon.isActivated = result.isLike
                replyText.isActivated = result.isLike
                avatarImage.isActivated = result.isCollected
                shareText.text = getString(R.string.format_posts_page_view, result.readCount)
                likeText.text = DateTimeUtil.formatChatTime(result.createTime)
                // When replies are not allowed, the view that opens the input panel is both hidden
                // and disabled, so onClick cannot open the panel for it.
                timeText.setVisible(result.isAllowReply, false)
                timeText.isEnabled = result.isAllowReply
                val container = leftContainer
                // An unknown display mode returns without touching the fragment container, leaving
                // whatever fragment was there before.
                val fragment = when (result.displayMode) {
                    PostsDetailResp.DISPLAY_MODE_GRID_IMG -> ImgGridFragment.create()
                    PostsDetailResp.DISPLAY_MODE_TEXT_IMG_MIXED -> ImgTextMixFragment.create()
                    else -> return@Observer
                }
                // Every emission with a known display mode builds a new content fragment and
                // replaces the one in leftContainer, so the content is rebuilt each time the
                // detail value changes, for example after a like or follow toggle.
                supportFragmentManager.beginTransaction().replace(container.id, fragment)
                    .commit()
            }
        })
    }

    /**
     * The panel is made visible first, and the keyboard request is posted to the edit text's
     * message queue so it runs after the visibility change has taken effect.
     */
    private fun showInputPanel() {
        binding.rightContainer.setVisible(true)
        binding.editText.post {
            KeyboardUtils.showKeyboard(binding.editText)
        }
    }

    /**
     * Closing the keyboard also leads to onKeyboardHidden while the keyboard observer is
     * registered, which hides the panel and clears the reply target.
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * Page-enter tracking, video playback and keyboard observation start together here and stop
     * together in onPause, so keyboard callbacks never reach a paused activity.
     */
    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        GSYVideoManager.onResume()
        lifecycleHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
        GSYVideoManager.onPause()
        lifecycleHelper.unregister()
    }

    /**
     * The keyboard height becomes the panel's bottom padding so the input sits above the keyboard;
     * the card is hidden while typing.
     */
    override fun onKeyboardShown(height: Int) {
        binding.rightContainer.setVisible(true)
        binding.rightContainer.setPadding(
            binding.rightContainer.paddingLeft, binding.rightContainer.paddingTop,
            binding.rightContainer.paddingRight, height
        )
        binding.card.setVisible(false)
    }

    /**
     * Clearing the reply target here means a reply started with submitComment applies only while
     * the keyboard stays open.
     */
    override fun onKeyboardHidden() {
        viewModel.setReplyTarget(null)
        binding.rightContainer.setVisible(false)
        binding.card.setVisible(true)
    }

    /**
     * Comment-list author taps send the same per-source event codes as the header author callback
     * before opening the homepage.
     */
    override fun onAuthorClick(author: AuthorEntity) {
        when (sourceType) {
            1 -> EventDispatcher.sendEventToListeners(
                EventDispatcher.TrackEvent.CarFansEvent(32),
                Pair("0", author.userId),
                getToolbarTitle()
            )
            2 -> EventDispatcher.sendEventToListeners(
                EventDispatcher.TrackEvent.CarFansEvent(34),
                Pair("0", author.userId),
                getToolbarTitle()
            )
            3 -> EventDispatcher.sendEventToListeners(
                EventDispatcher.TrackEvent.CarFansEvent(36),
                Pair("0", author.userId),
                getToolbarTitle()
            )
        }
        UserHomepageActivity.start(this, author)
    }

    /**
     * The event carries the comment's reply id under the "2" key, while post-level events use "1"
     * with the post id and author events use "0" with the user id.
     */
    override fun onLikeClick(comment: CommentEntity) {
        when (sourceType) {
            1 -> EventDispatcher.sendEventToListeners(
                EventDispatcher.TrackEvent.CarFansEvent(23),
                Pair("2", comment.replyId),
                getToolbarTitle()
            )
            2 -> EventDispatcher.sendEventToListeners(
                EventDispatcher.TrackEvent.CarFansEvent(26),
                Pair("2", comment.replyId),
                getToolbarTitle()
            )
            3 -> EventDispatcher.sendEventToListeners(
                EventDispatcher.TrackEvent.CarFansEvent(29),
                Pair("2", comment.replyId),
                getToolbarTitle()
            )
        }
        viewModel.likeComment(comment)
    }

    /**
     * Sets the comment being replied to before opening the input panel, so the view model already
     * knows the target when the keyboard appears.
     */
    fun submitComment(comment: CommentEntity) {
        viewModel.setReplyTarget(comment)
        showInputPanel()
    }

    override fun onContentClick(comment: CommentEntity) {

    }

    /**
     * Load-more is enabled only while hasMoreComments is true, so this callback fires only when
     * more comments can be requested.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMoreComments()
    }

    /**
     * Pull-to-refresh reloads the whole post detail; the state observer ends the refresh animation
     * on any state outside the filtered progress values.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadPostDetail()
    }

    override fun onClick(v: View) {
        when (v) {
            // The follow, submit, favorite and like views require a logged-in account; a
            // logged-out tap opens the account screen and skips the action, while rightContainer
            // and timeText need no login.
            binding.titleText, binding.subtitleText, binding.avatarImage, binding.shareIcon -> {
                if (!AccountLiveData.isLoggedIn()) {
                    AccountActivity.start(this)
                    return
                }
            }
        }
        when (v) {
            // Tapping the input panel container closes the keyboard and, through onKeyboardHidden,
            // hides the panel again.
            binding.rightContainer -> {
                hideKeyboard()
            }
            // Opens the comment input panel with no reply target beyond whatever is already set.
            binding.timeText -> {
                when (sourceType) {
                    1 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(12),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    2 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(14),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    3 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(16),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                }
                showInputPanel()
            }
            binding.titleText -> {
                when (sourceType) {
                    1 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(51),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    2 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(52),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    3 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(53),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                }
                viewModel.followAuthor()
            }
            // Sends the text already held by the view model through setCommentInput; on success
            // the state observer's Done code 7 clears it.
            binding.subtitleText -> {
                viewModel.submitComment()
            }
            binding.avatarImage -> {
                when (sourceType) {
                    1 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(41),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    2 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(42),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    3 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(43),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                }
                viewModel.favoritePost()
            }
            binding.shareIcon -> {
                when (sourceType) {
                    1 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(22),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    2 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(25),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                    3 -> EventDispatcher.sendEventToListeners(
                        EventDispatcher.TrackEvent.CarFansEvent(28),
                        Pair("1", postId),
                        getToolbarTitle()
                    )
                }
                viewModel.likePost()
            }
        }
    }

    /**
     * A fixed string is used as the page name for page-enter and page-exit tracking and for every
     * event sent from this screen.
     */
    override fun getToolbarTitle(): String {
        return "postDetailActivity"
    }

    override fun onBackPressed() {
        // The video player gets the first chance to consume back (leaving full screen); the
        // activity closes only when it returns false.
        if (GSYVideoManager.backFromWindowFull(this)) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing all videos after super.onDestroy frees the player held by GSYVideoManager once
        // the page is gone.
        GSYVideoManager.releaseAllVideos()
    }

    companion object {
        /**
         * 打开[PostsDetailActivity]
         * @param context 为Application时，自动加上[Intent.FLAG_ACTIVITY_CLEAR_TOP]和[Intent.FLAG_ACTIVITY_NEW_TASK]
         */
        fun start(context: Context, data: PostsListItemEntity, sourceType: Int = 0) {
            // Besides the id, the list item is sent as a PostsDetailResp under its own key; postId
            // reads only BUNDLE_KEY_POSTS_ID, after any link id.
            val intent = Intent(context, PostsDetailActivity::class.java)
            intent.putExtra("BUNDLE_KEY_DATA", PostsDetailResp(data))
            intent.putExtra("BUNDLE_KEY_POSTS_ID", data.id)
            intent.putExtra("BUNDLE_KEY_SOURCE_TYPE", sourceType)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which
            // is why these flags depend on the context type.
            if (context is Application) {
                intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP))
                intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            context.startActivity(intent)
        }

        /**
         * Puts no source type, so pages opened this way send no tracking events; the reply id is
         * passed to loadReplies in onCreate.
         */
        fun startWithReplyId(context: Context, postId: String, replyId: String?) {
            val intent = Intent(context, PostsDetailActivity::class.java)
            intent.putExtra("BUNDLE_KEY_POSTS_ID", postId)
            intent.putExtra("BUNDLE_KEY_REPLY_ID", replyId ?: "")
            if (context is Application) {
                intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP))
                intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            context.startActivity(intent)
        }
    }
}
