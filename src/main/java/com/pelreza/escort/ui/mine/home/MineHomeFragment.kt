/*
 * Shows the signed-in user's account screen inside a collapsing app bar, driven by two view
 * models. The activity-scoped MineViewModel supplies the user info, credit, homepage counts,
 * message states and a submitting flag. The fragment-scoped InviteViewModel supplies load states
 * for the inviter flow. onResume reloads everything through MineViewModel, and a change in login
 * state reloads it again and resets the invite flow. Every click first posts a tracking event
 * tagged with the toolbar title, then opens a screen; most entries send logged-out users to
 * AccountActivity. An offset listener puts the app name in the toolbar only while the app bar is
 * fully collapsed, posting each change to the main looper.
 */
package com.pelreza.escort.ui.mine.home

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import analytics.EventDispatcher
import app.core.AppSettings
import app.mine.MineViewModel
import app.state.AccountLiveData
import app.ui.LoadState
import app.ui.binding.CollapsingToolbarBinding
import app.util.ScreenUtil
import app.util.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.account.UserInfoResp
import com.pelreza.escort.entity.internet.resp.community.UserHomepageInfoResp
import com.pelreza.escort.entity.internet.resp.credit.CreditInfoResp
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import com.pelreza.escort.entity.local.AccountEntity
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import com.pelreza.escort.ui.filemanager.FileManagerActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mine.collections.CollectionListActivity
import com.pelreza.escort.ui.mine.credit.CreditHistoryActivity
import com.pelreza.escort.ui.mine.fans.FansListActivity
import com.pelreza.escort.ui.mine.feedback.FeedbackActivity
import com.pelreza.escort.ui.mine.followers.FollowerListActivity
import com.pelreza.escort.ui.mine.home.inviter.InviterDialog
import com.pelreza.escort.ui.mine.laboratory.home.LaboratoryActivity
import com.pelreza.escort.ui.mine.manual.home.ManualHomeActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.mine.setting.SettingActivity
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import com.pelreza.escort.ui.msg.home.MsgCenterActivity
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import com.pelreza.escort.ui.record.dialog.RecordPermissionDeniedDialog
import ext.loadImage
import ext.loadImageWithPlaceholders
import ext.setVisible
import invite.ui.InviteViewModel
import com.permissionx.guolindev.PermissionX

/**
 * 我的
 */
class MineHomeFragment : BasePromotionFragment(
    5
), View.OnClickListener {

    /**
     * Set in onCreateView and read by nearly every method below, so any call that reaches it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CollapsingToolbarBinding

    /**
     * Scoped to the host activity, so other fragments of that activity get the same MineViewModel
     * instance. Lazy creation also delays requireActivity() until first use, after the fragment is
     * attached.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MineViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so the invite state is created and cleared with the fragment rather
     * than with the activity.
     */
    private val mineViewModel by lazy {
        ViewModelProvider(this).get(InviteViewModel::class.java)
    }

    /**
     * Last login state seen by onLoginChanged, and null before its first callback. The click
     * handler compares it with == true, so null counts as logged out.
     */
    private var isLoggedIn: Boolean? = null

    /**
     * Shows the app name in the toolbar only at full collapse and clears it otherwise, so the
     * title appears only when the expanded header is hidden.
     */
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {

        // Bound to the main looper, so each queued title change runs on the UI thread after the
        // current layout pass.
        private val handler = Handler(Looper.getMainLooper())
        // Starts true so the first callback at any non-collapsed offset clears the title. Example:
        // with a range of 300 and an offset of 0, the sum is 300, so the title is cleared and this
        // becomes false.
        private var isCollapsed = true
        // -1 marks the range as not yet read. It is cached on the first callback and read again
        // only while it stays zero or below.
        private var scrollRange = -1

        private fun invokeTask(block: () -> Unit) {
            block()
        }

        // Drops any title change still queued before posting the new one, so rapid collapse/expand
        // within one frame applies only the latest title.
        private fun postLatest(block: () -> Unit) {
            cancelPending()
            handler.post { invokeTask(block) }
        }

        // Passing null removes every callback and message on this handler, which only ever carries
        // title tasks. onDestroyView calls it so no queued task touches the toolbar after the view
        // is gone.
        fun cancelPending() {
            handler.removeCallbacksAndMessages(null)
        }

        // verticalOffset goes from 0 when expanded down to minus the total scroll range when
        // collapsed.
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (scrollRange <= 0) {
                // A null layout ends the call without caching anything. A zero range is cached and
                // checked again on the next callback; while it is zero, an offset of 0 counts as
                // collapsed.
                scrollRange = appBarLayout?.totalScrollRange ?: return
            }
            // The sum is zero only at full collapse. With a range of 300, an offset of -300 shows
            // the app name, and this repeats on each callback that arrives at that offset.
            if (scrollRange + verticalOffset == 0) {
                postLatest {
                    binding.toolbar.title = getString(R.string.app_name)
                }
                isCollapsed = true
            } else if (isCollapsed) {
                postLatest {
                    binding.toolbar.title = ""
                }
                isCollapsed = false
            }
        }

    }

    //----------------------------------------------------------------------------------------------
    // UI
    //----------------------------------------------------------------------------------------------

    private fun updateMessageIcon(unreadList: List<MessageStateResp>) {
        // An empty list gives false, so the plain message icon is shown.
        val hasUnread = unreadList.any { it.hasUnRead() }
        binding.toolbar
            .menu
            .findItem(R.id.menu_message)
            .setIcon(
                if (hasUnread) {
                    R.drawable.ic_ab_unread_ring
                } else {
                    R.drawable.ic_ab_message
                }
            )
    }

    /**
     * Null info means logged out: the info block is hidden, the login tip is shown, and a lock
     * image replaces the avatar.
     */
    private fun updateUserInfo(userInfo: UserInfoResp?) {
        binding.clUserInfo.setVisible(show = userInfo != null)
        binding.llLoginTip.setVisible(show = userInfo == null)
        if (userInfo != null) {
            binding.captionText.text = userInfo.nickname
            binding.ivAvatar.loadImageWithPlaceholders(
                model = if (userInfo.avatarUrl.isNullOrBlank()) {
                    R.drawable.ic_avatar
                } else {
                    userInfo.avatarUrl
                }
            )
        } else {
            binding.ivAvatar.loadImage(
                model = R.drawable.ic_lock_open
            )
        }
    }

    private fun updateCredit(creditInfo: CreditInfoResp?) {
        // Shows " -- " when either the credit response or its availableCredit is null.
        binding.noteText.text = creditInfo?.availableCredit?.toString() ?: " -- "
    }

    /**
     * Each count falls back to " -- " on its own, so a response with only some counts set fills in
     * just those.
     */
    private fun updateHomepageCounts(homepage: UserHomepageInfoResp?) {
        binding.badgeText.text = homepage?.postCount?.toString() ?: " -- "
        binding.remarkText.text = homepage?.fansCount?.toString() ?: " -- "
        binding.statusText.text = homepage?.followCount?.toString() ?: " -- "
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreLoadState(state: LoadState) = Unit

    /**
     * Progress states apply the immersion bar and every other state resets it.
     */
    private fun handleLoadState(state: LoadState) {
        if (state.isProgress) {
            applyImmersionBar()
        } else {
            resetImmersionBar()
        }
        // Only failures carrying a ViewStateError with a non-blank message show a toast; every
        // other error is dropped without feedback.
        if (state is LoadState.Failure) {
            (state.error as? ViewStateError)?.let {
                val message = it.msg
                if (!message.isBlank()) {
                    ToastUtil.showText(message)
                }
            }
        }
        // Done code 1 opens InviterDialog and code 2 shows a fixed toast; any other code changes
        // nothing.
        if (state is LoadState.Done) {
            if (state.code == 1) {
                InviterDialog.show(childFragmentManager)
            }
            if (state.code == 2) {
                ToastUtil.showText("绑定成功")
            }
        }
    }

    /**
     * Acts only on true. It loads the inviter, then sets the flag back to false; that false value
     * comes back through this observer and returns early, so one true value leads to one load.
     */
    private fun handleRefresh(isSubmitting: Boolean) {
        if (!isSubmitting) {
            return
        }
        mineViewModel.loadInviter()
        activityViewModel.setSubmitting(false)
    }

//----------------------------------------------------------------------------------------------
// Callback
//----------------------------------------------------------------------------------------------

    // 登录状态变更
    @Suppress("UNUSED_PARAMETER")
    private fun onLoginChanged(account: AccountEntity?) {
        // The account argument is ignored; the state comes from AccountLiveData.isLoggedIn(). A
        // reload runs only when that state differs from the stored one, so account updates that
        // keep the same state do not reload.
        val isLoggedIn = AccountLiveData.isLoggedIn()
        if (this.isLoggedIn != isLoggedIn) {
            // On the first resume this load can run alongside the one in onResume, because the
            // stored state starts as null.
            activityViewModel.loadAll()
            this.isLoggedIn = isLoggedIn
            mineViewModel.resetInvite()
        }
    }

    // 工具栏按钮事件
    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true tells the toolbar the item was handled; other menu items return false and
        // are left to default handling.
        return when (item.itemId) {
            R.id.menu_setting -> {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(
                        type = 0
                    ), page = getToolbarTitle()
                )
                SettingActivity.start(requireContext())
                true
            }
            R.id.menu_message -> {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MessageEvent(
                        type = 3
                    ), page = getToolbarTitle()
                )
                MsgCenterActivity.start(requireContext())
                true
            }
            else -> false
        }
    }

    /**
     * One handler serves every registered view, matched by reference in order. Views not listed
     * here fall through without doing anything.
     */
    override fun onClick(v: View?) {
        if (v == binding.llLoginTip) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.LoginEvent(
                    type = 2
                ), page = getToolbarTitle()
            )
            // isPsdChange = false is passed on every login redirect from this page.
            AccountActivity.start(requireContext(), isPsdChange = false)
        } else if (
            v == binding.ivAvatar || v == binding.captionText ||
            v == binding.rightIcon || v == binding.badgeText || v == binding.unitText
        ) {
            // All five views open the same homepage but post different event types; the avatar,
            // caption and right icon share one type.
            if (v == binding.ivAvatar || v == binding.captionText || v == binding.rightIcon) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(
                        type = 11
                    ), page = getToolbarTitle()
                )
            } else if (v == binding.unitText) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(
                        type = 18
                    ), page = getToolbarTitle()
                )
            } else if (v == binding.badgeText) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(
                        type = 15
                    ), page = getToolbarTitle()
                )
            }
            // This check reads the current account directly rather than the isLoggedIn field. The
            // homepage opens with that account's userId, and 1 is passed as it stands.
            val account = AccountLiveData.getValue()
            if (account != null) {
                UserHomepageActivity.startWithId(requireContext(), account.userId, 1)
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.speedText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 75
                ), page = getToolbarTitle()
            )
            FileManagerActivity.start(requireContext())
        } else if (v == binding.tipText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 12
                ), page = getToolbarTitle()
            )
            // The toast is shown only to logged-in users; anyone else, including the null state
            // before the first login callback, goes to the login screen.
            if (isLoggedIn == true) {
                ToastUtil.showText("勋章")
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.statusText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 13
                ), page = getToolbarTitle()
            )
            if (isLoggedIn == true) {
                FollowerListActivity.start(requireContext())
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.remarkText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 14
                ), page = getToolbarTitle()
            )
            if (isLoggedIn == true) {
                FansListActivity.start(requireContext())
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.subtitleText || v == binding.noteText) {
            if (v == binding.subtitleText) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(
                        type = 16
                    ), page = getToolbarTitle()
                )
            } else if (v == binding.noteText) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(
                        type = 22
                    ), page = getToolbarTitle()
                )
            }
            if (isLoggedIn == true) {
                CreditHistoryActivity.start(requireContext())
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.durationText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 21
                ), page = getToolbarTitle()
            )
            // activity?.let skips the navigation when the fragment is no longer attached, rather
            // than throwing.
            activity?.let { HomeActivity.start(it, 3) }
        } else if (v == binding.valueText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 17
                ), page = getToolbarTitle()
            )
            if (isLoggedIn == true) {
                OrderHomeActivity.start(requireContext())
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.titleText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 19
                ), page = getToolbarTitle()
            )
            if (isLoggedIn == true) {
                CollectionListActivity.start(requireContext())
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.labelText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 71
                ), page = getToolbarTitle()
            )
            ManualHomeActivity.start(requireContext())
        } else if (v == binding.distanceText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 72
                ), page = getToolbarTitle()
            )
            if (isLoggedIn == true) {
                FeedbackActivity.start(requireContext())
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.timeText) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 73
                ), page = getToolbarTitle()
            )
            if (isLoggedIn == true) {
                // The result comes back through mineViewModel.state into handleLoadState, which
                // opens InviterDialog when the load ends with Done code 1.
                mineViewModel.loadInviter()
            } else {
                AccountActivity.start(requireContext(), isPsdChange = false)
            }
        } else if (v == binding.statsLayout) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(
                    type = 74
                ), page = getToolbarTitle()
            )
            // 请求相机权限
            if (
                Build.VERSION.SDK_INT >= 23 &&
                !PermissionX.isGranted(context!!, "android.permission.CAMERA")
            ) {
                // On API 23 and above without camera permission, this dialog appears instead of
                // the laboratory screen. A true result opens the permission settings.
                RecordPermissionDeniedDialog.show(childFragmentManager) {
                    if (it) {
                        PermissionSettingActivity.start(
                            requireContext(),
                            "TYPE_REQUIRED_PERMISSION"
                        )
                    }
                }
                // Returns so the laboratory screen does not open while the permission is missing.
                return
            }
            // 只弹出一次提示
            if (!AppSettings.RegularUserGuideFlags.hasFlag(8)) {
                // Setting flag 8 means the badge is never attached again on later view creation.
                // Clearing the overlay removes the badge that initViews attached to hintText.
                AppSettings.RegularUserGuideFlags.addFlag(8)
                binding.hintText.overlay.clear()
            }
            LaboratoryActivity.start(requireContext())
        }
    }

//----------------------------------------------------------------------------------------------
// LifecycleOwner
//----------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = CollapsingToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // apply cancels pending title posts and then returns the listener itself, so one
        // expression both cancels the tasks and unregisters the listener.
        binding.appBarLayout.removeOnOffsetChangedListener(
            offsetListener.apply { cancelPending() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers start, so listeners and padding are in place when
        // LiveData delivers its current values.
        initViews()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // getToolbarTitle() must return the same value here and in onPause so enter and exit events
        // pair up.
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        // Forces portrait every time this page comes back to the foreground.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Reloads all MineViewModel data on every resume, so values changed on other screens show
        // up on return.
        activityViewModel.loadAll()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

//----------------------------------------------------------------------------------------------
// Functions
//----------------------------------------------------------------------------------------------

    override fun getFloatContainer(): FrameLayout {
        // The base class receives the layout root as the container for floating content.
        return binding.root
    }

    override fun getToolbarTitle(): String {
        // Fixed value used as the page key for every tracking event and for the page enter/exit
        // pair.
        return "mineActivity"
    }

    private fun initViews() {
        with(binding.toolbar) {
            // Adds the status bar height on top of the existing top padding so toolbar content
            // sits below the status bar. Each fresh binding starts from its layout padding, so
            // this is added once per view.
            setPadding(
                paddingLeft,
                paddingTop + ScreenUtil.getStatusBarHeight(requireContext()),
                paddingRight,
                paddingBottom
            )
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        // The toolbar height is known only after the first layout. The listener removes itself
        // first, so the info container is padded just once by that height and later layouts leave
        // it alone.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.llInfoContainer.updatePadding(top = binding.toolbar.height)
                }
            }
        )
        // The badge is attached only while flag 8 is unset; the laboratory click sets the flag and
        // clears the badge.
        if (!AppSettings.RegularUserGuideFlags.hasFlag(8)) {
            binding.hintText.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A detached fragment has a null context, so the badge is skipped, but the
                        // listener is still removed below.
                        context?.let { ctx ->
                            BadgeDrawable.create(ctx).apply {
                                backgroundColor = ContextCompat.getColor(ctx, R.color.colorHint)
                                badgeGravity = BadgeDrawable.TOP_END
                                // Shifts the badge by half the view's height; for a 40-pixel
                                // hintText the offset is 20.
                                verticalOffset = binding.hintText.height / 2
                                BadgeUtils.attachBadgeDrawable(this, binding.hintText)
                            }
                        }
                        binding.hintText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            )
        }
        // Toolbar menu clicks go to onMenuItemClick, while all the views below share onClick.
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick)
        binding.ivAvatar.setOnClickListener(this)
        binding.captionText.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
        binding.tipText.setOnClickListener(this)
        binding.badgeText.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.remarkText.setOnClickListener(this)
        binding.durationText.setOnClickListener(this)
        binding.noteText.setOnClickListener(this)
        binding.llLoginTip.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)

        binding.valueText.setOnClickListener(this)
        binding.unitText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.speedText.setOnClickListener(this)
        binding.labelText.setOnClickListener(this)
        binding.distanceText.setOnClickListener(this)
        binding.timeText.setOnClickListener(this)
        binding.statsLayout.setOnClickListener(this)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and a
     * new set is added with the next view.
     */
    private fun observeViewModels() {
        mineViewModel.state.observe(viewLifecycleOwner, this::handleLoadState)
        activityViewModel.state.observe(viewLifecycleOwner, this::ignoreLoadState)
        activityViewModel.getMessageStatesLiveData().observe(viewLifecycleOwner, this::updateMessageIcon)
        // LiveData delivers its current value to a new active observer, so onLoginChanged runs
        // once the view starts if AccountLiveData already holds a value.
        AccountLiveData.observe(viewLifecycleOwner, this::onLoginChanged)
        activityViewModel.getUserInfoLiveData().observe(viewLifecycleOwner, this::updateUserInfo)
        activityViewModel.getCreditLiveData().observe(viewLifecycleOwner, this::updateCredit)
        activityViewModel.getHomepageLiveData().observe(viewLifecycleOwner, this::updateHomepageCounts)
        // A true value here loads the inviter, and handleRefresh then sets the flag back to false.
        activityViewModel.getSubmittingLiveData().observe(viewLifecycleOwner, this::handleRefresh)
    }

}
