/*
 * Shows one user's profile page: a header with author info and counts, and a paged list of that
 * user's posts. The user id and type come from a deep-link query or from intent extras, and they
 * build the UserHomepageViewModel. The activity observes four LiveData streams from the view model
 * (load state, homepage info, posts, has-more) and renders each one; pull-to-refresh reloads the
 * homepage and load-more fetches further posts. The first load is started by the AccountLiveData
 * observer, so the signed-in account decides whether the edit or follow control shows and whether
 * posts are shown as owned. Analytics page-enter and page-exit events are sent in onResume and
 * onPause, named by the toolbar title.
 */
package com.pelreza.escort.ui.community.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.entity.internet.resp.community.UserHomepageInfoResp
import com.pelreza.escort.entity.local.AccountEntity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.CommonAlertDialog
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.ui.mine.fans.FansListActivity
import com.pelreza.escort.ui.mine.followers.FollowerListActivity
import com.pelreza.escort.ui.mine.userinfo.UserInfoActivity
import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import app.core.UrlQueryParser
import app.state.AccountLiveData
import app.escort.viewmodel.PostsListAdapter
import app.escort.viewmodel.UserHomepageViewModel
import app.escort.viewmodel.UserHomepageViewModelFactory
import app.ui.LoadState
import app.ui.binding.DetailScreenBinding
import app.util.ScreenUtil
import app.util.ToastUtil
import ext.setVisible

/**
 * A single onClick handles the edit button, the two count sections and the follow button, all
 * registered in initViews.
 */
class UserHomepageActivity : BaseActivity(), View.OnClickListener {

    companion object {

        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_USER_TYPE = "KEY_USER_TYPE"

        /**
         * Both launchers put the same two extras; userId and userType read an extra only when the
         * launching intent's query lacks id or type respectively.
         */
        fun start(context: Context, user: AuthorEntity) {
            context.startActivity(Intent(context, UserHomepageActivity::class.java).apply {
                putExtra(KEY_USER_ID, user.userId)
                putExtra(KEY_USER_TYPE, user.userType)
            })
        }

        fun startWithId(context: Context, userId: String, userType: Int) {

            context.startActivity(Intent(context, UserHomepageActivity::class.java).apply {
                putExtra(KEY_USER_ID, userId)
                putExtra(KEY_USER_TYPE, userType)
            })
        }
    }

    // Deep links carry the user in the URI query; other callers pass intent extras.
    private val userId by lazy {
        // Each value falls back on its own: a query of id=42 with no type gives userId "42" and a
        // userType taken from the extra. With no id anywhere, userId is the empty string.
        UrlQueryParser.parse(this.intent?.data?.query)?.get("id") ?:  intent.getStringExtra(KEY_USER_ID) ?: ""
    }
    private val userType by lazy {
        // toIntOrNull means a non-numeric type in the query falls through to the extra, which
        // defaults to -1.
        UrlQueryParser.parse(this.intent?.data?.query)?.get("type")?.toIntOrNull()
            ?: intent.getIntExtra(KEY_USER_TYPE, -1)
    }

    private val mBinding: DetailScreenBinding by lazy {
        DetailScreenBinding.inflate(layoutInflater)
    }


    /**
     * This title is also the page name for every tracked event here. It is recomputed on each
     * call, so it can change if the signed-in account changes.
     */
    override fun getToolbarTitle(): String {
        return if (userId == AccountLiveData.value?.userId) "myMomeActivity" else "userHomeActivity"
    }

    /**
     * userId and userType reach the factory only when viewModels first creates the view model,
     * which is then retained across configuration changes.
     */
    private val viewModel: UserHomepageViewModel by viewModels {
        UserHomepageViewModelFactory(userId, userType)
    }

    /**
     * Holds the last account id handled by onAccountChanged. It starts empty so that the first
     * signed-in emission passes the duplicate check.
     */
    private var currentUserId = ""

    private val postsAdapter: PostsListAdapter by lazy {
        PostsListAdapter(
            object : PostsListAdapter.PostActionListener {
                // The tracking event is sent before the dialog opens, whether or not the user then
                // confirms; deletion runs only from the positive button.
                override fun onDeleteClick(posts: PostsListItemEntity) {
                    EventDispatcher.sendEventToListeners(
                        TrackEvent.MineEvent(36),
                        Pair("1", posts.id),
                        getToolbarTitle()
                    )
                    CommonAlertDialog.Companion.Builder(this@UserHomepageActivity)
                        .setCancelable(true)
                        .setTitle(res = R.string.confirm_delete_post)
                        .setNegativeButton(res = R.string.cancel)
                        .setPositiveButton(res = R.string.delete) {
                            viewModel.deletePost(posts)
                        }.show()
                }

                override fun onItemClick(posts: PostsListItemEntity) {
                    EventDispatcher.sendEventToListeners(
                        TrackEvent.MineEvent(37),
                        Pair("1", posts.id),
                        getToolbarTitle()
                    )
                    PostsDetailActivity.start(this@UserHomepageActivity, posts)
                }

                // The comment and like callbacks differ from onItemClick only in the tracked event
                // number; all three open the post detail.
                override fun onCommentClick(posts: PostsListItemEntity) {
                    EventDispatcher.sendEventToListeners(
                        TrackEvent.MineEvent(34),
                        Pair("1", posts.id),
                        getToolbarTitle()
                    )
                    PostsDetailActivity.start(this@UserHomepageActivity, posts)
                }

                override fun onLikeClick(posts: PostsListItemEntity) {
                    EventDispatcher.sendEventToListeners(
                        TrackEvent.MineEvent(35),
                        Pair("1", posts.id),
                        getToolbarTitle()
                    )
                    PostsDetailActivity.start(this@UserHomepageActivity, posts)
                }
            }
        )
    }

    /**
     * The content must be set before initViews, which wires listeners to the binding's views. It
     * also attaches the account observer that starts the first load, before the view-model
     * observers are added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initViews()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }


    /**
     * The follower and fans sections always send a tracking event, but they navigate only when the
     * viewed user is the signed-in account.
     */
    override fun onClick(view: View?) {
        if (view == mBinding.btnEditInfo) {
            EventDispatcher.postEvent(TrackEvent.MineEvent(31), page = getToolbarTitle())
            // The launcher is assigned in onStart, which runs before any click can reach this
            // line.
            mUserInfoLauncher.launch(UserInfoActivity.createIntent(this))
        } else if (view == mBinding.sectionThree) {
            EventDispatcher.postEvent(TrackEvent.MineEvent(32), page = getToolbarTitle())
            if (AccountLiveData.value?.userId == userId) {
                FollowerListActivity.start(this)
            }
        } else if (view == mBinding.sectionTwo) {
            EventDispatcher.postEvent(TrackEvent.MineEvent(33), page = getToolbarTitle())
            if (AccountLiveData.value?.userId == userId) {
                FansListActivity.start(this)
            }
        } else if (view == mBinding.tvFollow) {
            EventDispatcher.postEvent(TrackEvent.CarFansEvent(55), page = getToolbarTitle())
            viewModel.loadFollowState()
        }
    }

    /**
     * The isInitialized check in onStart keeps registration to one time, even though onStart runs
     * on every return to the foreground.
     */
    private lateinit var mUserInfoLauncher: ActivityResultLauncher<Intent>

    override fun onStart() {
        super.onStart()
        if (!::mUserInfoLauncher.isInitialized) {
            mUserInfoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onEditResult( it)
            }
        }
    }

    private fun UserHomepageActivity.observeViewModel() {
        viewModel.state.observe(this) {
            handleListState(it)
        }
        viewModel.homepageInfoLiveData.observe(this) {
            // A null homepage info is ignored, which leaves the header as it was last rendered.
            showUserInfo(it ?: return@observe)
        }
        viewModel.postsLiveData.observe(this) {
            showPosts(it)
        }
        viewModel.hasMoreLiveData.observe(this) {
            updateRefreshState(it)
        }
    }


    private fun UserHomepageActivity.initViews() {
        AccountLiveData.observe(this) {
            onAccountChanged(it)
        }
        mBinding.toolbar.apply {
            setNavigationOnClickListener(::onBackClick)
            // Adds the status bar height to the toolbar's top padding so that its content clears
            // the status bar.
            setPadding(paddingLeft, paddingTop + ScreenUtil.getStatusBarHeight(this@UserHomepageActivity), paddingRight, paddingBottom)
        }
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.rvList.adapter = postsAdapter
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadHomepage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMorePosts()
            }
        })
        mBinding.tvFollow.setOnClickListener(this)
        mBinding.btnEditInfo.setOnClickListener(this)
        mBinding.sectionThree.setOnClickListener(this)
        mBinding.sectionTwo.setOnClickListener(this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun handleListState(state: LoadState) {
        if (state is LoadState.Progress) {
            // Pull-to-refresh and load-more show their own indicators.
            if (!mBinding.refreshLayout.isRefreshing && !mBinding.refreshLayout.isLoading) {
                applyImmersionBar()
            }
        } else {
            // Every non-progress state, whether success or failure, resets the bar and ends both
            // the refresh and load-more animations, so the layout does not keep spinning.
            resetImmersionBar()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
        when (state) {
            is LoadState.Done -> when (state.code) {
                3 -> {
                    viewModel.homepageInfoLiveData.value?.let {
                        ToastUtil.showText(if (it.isFollow) "已关注" else "取消关注", false)
                    } ?: return
                }
                4 -> {
                    ToastUtil.showText("删除成功")
                }
            }
            else -> {}
        }
    }

    private fun showUserInfo(resp: UserHomepageInfoResp) {
        mBinding.authorView.setAuthorInfo(resp.convertToAuthor())
        // The activated state and the label both follow isFollow, so the styling and the text stay
        // in step.
        mBinding.tvFollow.isActivated = resp.isFollow
        mBinding.tvFollow.text = if (resp.isFollow) "已关注" else "关注"
        mBinding.fifthText.text = resp.postCount.toString()
        mBinding.fourthText.text = resp.followCount.toString()
        mBinding.secondText.text = resp.fansCount.toString()
        mBinding.firstText.text = resp.likedCount.toString()
    }

    private fun showPosts(list: List<PostsListItemEntity>) {
        // An empty list shows the empty view and hides the RecyclerView. The ownership flag passed
        // to the adapter is recomputed against the signed-in id on every posts emission.
        mBinding.viewEmpty.root.setVisible(list.isEmpty())
        mBinding.rvList.setVisible(list.isNotEmpty())
        postsAdapter.updatePosts(AccountLiveData.value?.userId == userId, list)
    }

    private fun updateRefreshState(more: Boolean) {
        // A false value turns off both manual and automatic load-more, so the layout stops asking
        // for pages once no more posts are reported.
        mBinding.refreshLayout.setEnableLoadMore(more)
        mBinding.refreshLayout.setEnableAutoLoadMore(more)
    }

    private fun onAccountChanged(it: AccountEntity?) {
        // A null account never matches a string, so each null emission passes this check and
        // triggers another load. A repeat of the same signed-in id is skipped.
        if (currentUserId == it?.userId) {
            return
        }
        currentUserId = it?.userId ?: ""
        // The edit button and the follow button are exclusive; with no account, the edit button is
        // hidden and the follow button is shown.
        mBinding.btnEditInfo.setVisible(it?.userId == userId)
        mBinding.tvFollow.setVisible(it?.userId != userId)
        viewModel.loadHomepage()
    }

    private fun onEditResult(result: ActivityResult?) {
        // Only RESULT_OK refreshes the page; a cancelled or null result leaves the header and the
        // posts unchanged.
        if (result?.resultCode == Activity.RESULT_OK) {
            viewModel.loadHomepage()
            viewModel.clearPosts()
        }
    }
}
