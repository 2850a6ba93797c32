/*
 * Shows the user's account area: the profile header, credit balances, a horizontal list of credit
 * products, a strip of function shortcuts, and a notification icon in the options menu. Data comes
 * from five Rx requests that fetchAllData zips together. Each request stores its result in an
 * activity-scoped UserCenterViewModel, and LiveData observers registered in onActivityCreated
 * render it. A refresh runs whenever needRefresh turns true: on a login-state change, after any
 * activity result, or from onRefresh. Shimmer placeholders and product loading start when the
 * requests subscribe and stop on success, on error or in onPause.
 */
package com.pelreza.escort.module.mine.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.client.common.account.AccountManager
import app.core.client.common.base.BaseFragment
import app.core.client.common.callback.Refreshable
import app.core.client.common.logic.AccountLogic
import app.core.client.common.logic.AppLogic
import app.core.client.common.logic.ServerConfig
import app.core.client.common.logic.StoreLogic
import app.core.client.common.util.AppPreferences
import app.core.client.common.util.EventTracker
import app.core.client.common.util.RxObservers
import app.core.client.databinding.LayoutFragUserCenterBinding
import app.core.client.module.mine.adapter.CreditProductAdapter
import app.core.client.module.mine.adapter.FunListAdapter
import app.core.client.module.mine.dialog.CreditRuleDescriptionDialogFragment
import app.core.client.module.mine.viewmodel.UserCenterViewModel
import app.core.utils.ScreenUtils
import app.core.utils.ext.clearTextBackground
import app.core.utils.ext.loadRoundImage
import app.core.utils.ext.setTextBackground
import com.pelreza.escort.R
import com.pelreza.escort.common.http.exception.ApiException
import com.pelreza.escort.entity.internet.resp.ProductListItemResp
import com.pelreza.escort.module.account.AccountActivity
import com.pelreza.escort.module.mine.UserCenterActivity
import com.pelreza.escort.module.store.StoreActivity
import com.pelreza.escort.module.webview.WebViewActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import java.io.IOException
import lib.widget.placeholder.PlaceholderAnimation
import lib.widget.placeholder.PlaceholderManager
import lib.widget.placeholder.item.PlaceholderItemBuilder

/**
 * Description: 用户中心
 */
class UserCenterFragment : BaseFragment(), View.OnClickListener, Refreshable {

    /**
     * Assigned in onCreateView and read by every later callback, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: LayoutFragUserCenterBinding
    private lateinit var navController: NavController
    /**
     * Captured in onCreateOptionsMenu and null until the menu exists, which is why the
     * notification observer null-checks it.
     */
    private var menuItem: MenuItem? = null
    /**
     * The running check-in pulse, kept so onPause can cancel it and onResume can replace it
     * without stacking infinite animators.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Holds the fetchAllData and loadCreditRules subscriptions; clear() cancels in-flight requests
     * but leaves the container reusable when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        // Clearing before super stops pending success and error callbacks from touching the
        // binding of a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    private val creditProductAdapter: CreditProductAdapter by lazy {
        CreditProductAdapter()
    }
    /**
     * Built eagerly when the fragment object is constructed; every tapped function item is routed
     * to handleFunItem.
     */
    private val funListAdapter: FunListAdapter = FunListAdapter().apply {
        setOnItemClickListener {
            handleFunItem(it)
        }
    }
    /**
     * Scoped to the activity, so needRefresh and the fetched data outlive this fragment's view and
     * are shared with anything else in the activity that uses this ViewModel class;
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val userViewModel: UserCenterViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[UserCenterViewModel::class.java]
    }
    /**
     * Snapshot taken at construction. The AccountManager observer compares against it so it reacts
     * only to real changes, and every fetch method reads it to choose between a real request and a
     * null result.
     */
    private var loggedIn: Boolean = AccountManager.isLoggedIn()
    /**
     * Separate managers let the profile shimmer and the credit shimmer stop independently as their
     * own requests succeed.
     */
    private val profileGradient: PlaceholderManager by lazy {
        PlaceholderManager()
    }
    private val creditGradient: PlaceholderManager by lazy {
        PlaceholderManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutFragUserCenterBinding.inflate(inflater, container, false)

        // Posted so the bar heights are read after the view is queued for layout. Example: a
        // status bar of 60 px and a navigation bar of 120 px give margins of 204 px on both sides.
        binding.root.post {
            val offset = ScreenUtils.statusBarHeight() + ScreenUtils.navigationBarHeight()
            // With both bar heights at zero the layout margins are left unchanged.
            if (offset > 0) {
                val gapPx = offset + 24
                // The start and end layouts are nullable bindings, so they exist only in some
                // layout variants, hence the safe calls.
                binding.layoutStart?.let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = gapPx
                    it.layoutParams = layoutParams
                }
                binding.layoutEnd?.let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = gapPx
                    it.layoutParams = layoutParams
                }
            }
        }

        // A RecyclerView width is only known after layout, so it is handed to the adapter from a
        // posted runnable.
        binding.rvCreditProduct.post {
            creditProductAdapter.setParentWidth(binding.rvCreditProduct.width)
        }
        binding.rvFunList?.post {
            // The !! relies on rvFunList having been non-null when the runnable was posted just
            // above.
            funListAdapter.setParentWidth(binding.rvFunList!!.width)
            funListAdapter.setParentHeight(binding.rvFunList!!.height)
        }
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        // The toolbar title is set only when the host is UserCenterActivity; other hosts keep
        // their own title.
        if (activity is UserCenterActivity) {
            activity.setToolbarTitle(getString(R.string.str_user_center))
        }

        setHasOptionsMenu(true)
        // By this point the view is attached, so the lookup from binding.root walks up to the
        // hosting NavController.
        navController = Navigation.findNavController(binding.root)
        AccountManager.observe(viewLifecycleOwner, Observer {
            // Example: loggedIn is false and a login arrives, so the flag becomes true and a
            // refresh is requested; repeated emissions with an unchanged state are ignored.
            if (AccountManager.isLoggedIn() == loggedIn) {
                return@Observer
            }
            loggedIn = AccountManager.isLoggedIn()
            userViewModel.needRefresh.postValue(true)
        })
        // Observing needRefresh is the only path to fetchAllData. Because the LiveData is
        // activity-scoped, a recreated view is redelivered its last value, and fetchAllData posts
        // false after success so a finished refresh is not repeated.
        userViewModel.needRefresh.observe(viewLifecycleOwner, Observer {
            if (it) {
                fetchAllData()
            }
        })
        userViewModel.userInfoResp.observe(viewLifecycleOwner, {
            // Null means logged out, which is what fetchUserInfo posts without a session, so the
            // header falls back to the default avatar and a login prompt.
            if (it != null) {
                binding.ivAvatar.loadRoundImage(
                    R.drawable.ic_user_avatar,
                    ScreenUtils.dpToPx(requireContext(), 10f)
                )
                // Resets the 70 dp minimum width that animateProfileViews sets for the shimmer, so
                // the name wraps its real text.
                binding.tvName.minWidth = 0
                binding.tvName.minWidth = 0
                binding.tvName.text = it.nickname
                binding.tvName.setTextBackground(
                    R.drawable.bg_50_red,
                    ScreenUtils.dpToPx(requireContext(), 8f),
                    ScreenUtils.dpToPx(requireContext(), 13f)
                )
                binding.tvId.text =
                    getString(R.string.msg_user_center_se_id, it.simplifyUserId)
            } else {
                binding.ivAvatar.loadRoundImage(
                    R.drawable.ic_user_avatar_default,
                    ScreenUtils.dpToPx(requireContext(), 10f)
                )
                binding.tvId.text = ""
                binding.tvName.text = getString(R.string.str_login_first)
                binding.tvName.clearTextBackground()
            }
        })
        userViewModel.productList.observe(viewLifecycleOwner, Observer {
            // A null list is ignored, so the adapter keeps whatever it showed before.
            if (it == null) return@Observer
            creditProductAdapter.setData(it)
        })
        userViewModel.creditInfo.observe(viewLifecycleOwner, Observer {
            val cornerRadius: Int = ScreenUtils.dpToPx(requireContext(), 12f)
            // When credit info is null, bgRes is null and both titles lose their gold background.
            val bgRes: Int? = if (it != null) R.drawable.bg_30_gold else null
            binding.titleCreditRemain.setTextBackground(
                bgRes,
                cornerRadius,
                cornerRadius
            )
            // Values are stringified as they come; for example availableCredit 120 shows "120",
            // and no credit info shows "-".
            binding.tvCreditRemainNum.text = (it?.availableCredit ?: "-").toString()
            binding.titleCreditTodayGot.setTextBackground(
                bgRes,
                cornerRadius,
                cornerRadius
            )
            binding.tvCreditTodayGotNum.text = (it?.todayPoints ?: "-").toString()
        })
        userViewModel.notificationSummaries.observe(viewLifecycleOwner, {
            // Posted, and menuItem is null-checked, because the options menu may not be inflated
            // yet; an emission that finds no menu is dropped until the next one.
            binding.root.post {
                menuItem?.apply {
                    // Any summary with a nonzero unread count selects the unread icon; an empty
                    // list selects the read icon.
                    val hasUnreadMsg = it.any { noti -> noti.unReadNum != 0 }
                    setIcon(if (hasUnreadMsg) R.drawable.ic_user_msg_unreaded else R.drawable.ic_user_msg_readed)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvName.setOnClickListener(this)
        binding.tvCheckIn.setOnClickListener(this)
        creditProductAdapter.setOnItemClickListener {
            EventTracker.track("enter_mine.enter_goodsDetails.tap")
            // Request code 1001; the return lands in onActivityResult, which triggers a refresh.
            StoreActivity.launch(this, it, 1001)
        }
        binding.rvCreditProduct.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCreditProduct.adapter = creditProductAdapter

        binding.rvFunList?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = funListAdapter
        }

        binding.rvScrollbar?.apply {
            // If rvFunList is absent, the return leaves onViewCreated from inside the inline apply
            // and no scrollbar is attached.
            attachRecyclerView(binding.rvFunList ?: return)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivAvatar.id, binding.tvName.id -> {
                // Whether the profile has loaded decides between opening the profile screen and
                // starting login.
                if (userViewModel.userInfoResp.value != null) {
                    EventTracker.track("enter_mine.enter_user_profile.tap")
                    navController.navigate(R.id.action_userCenterFragment_to_userProfileFragment)
                } else {
                    EventTracker.track("home.enter_mine.tap", "login")
                    AccountActivity.start(requireActivity(), false)
                }
            }
            binding.tvCheckIn.id -> {
                EventTracker.track("enter_mine.popup_signIn.tap")
                // Request code 1003; like 1001 and 1002, the result only serves to trigger a
                // refresh.
                WebViewActivity.launchForResult(
                    this, 1003, getString(R.string.str_earn_credit_everyday),
                    ServerConfig.getInstance().getCheckInUrl()
                )
            }
            else -> {

            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_user_center, menu)
        menuItem = menu.findItem(R.id.user_notification)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.user_notification -> {
                navController.navigate(R.id.action_userCenterFragment_to_notificationFragment)
                true
            }
            R.id.user_settings -> {
                EventTracker.track("enter_mine.enter_setting.tap")
                navController.navigate(R.id.action_userCenterFragment_to_settingsFragment)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request and result codes are not checked, so any return from a launched screen,
        // cancelled or not, reloads everything.
        userViewModel.needRefresh.postValue(true)
    }

    override fun onPause() {
        super.onPause()
        // Stops the pulse and all loading visuals while hidden; onResume restarts only the pulse,
        // not the shimmers.
        cancelAvatarPulse()
        stopProfileGradient()
        stopCreditGradient()
        stopProductScroll()
    }

    override fun onResume() {
        super.onResume()
        startAvatarPulse()
    }

    private fun cancelAvatarPulse() {
        animator?.cancel()
        animator = null
    }

    private fun startAvatarPulse() {
        // Cancelling first keeps a second onResume from leaving an orphaned infinite animator.
        cancelAvatarPulse()
        // The check-in view scales between 0.85 and 1.0 on both axes, 400 ms per direction,
        // reversing forever.
        animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.tvCheckIn,
            PropertyValuesHolder.ofFloat("scaleX", 0.85f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 0.85f, 1.0f)
        ).apply {
            duration = 400L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }

    private fun fetchCreditInfo(): Single<Boolean> {
        // Returns true after a real fetch and false when logged out; the zip combiner ignores the
        // value either way.
        return if (loggedIn) {
            AccountLogic.getCreditInfo().observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The shimmer starts when fetchAllData subscribes and stops only on success;
                    // the error path relies on stopAllAnimations.
                    animateCreditNumbers()
                }
                .doOnSuccess {
                    stopCreditGradient()
                }
                .doOnSuccess {
                    userViewModel.creditInfo.postValue(it)
                }
                .map { true }
        } else {
            // The logged-out branch emits at once and posts null so the credit views reset to "-".
            Single.just(false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { userViewModel.creditInfo.postValue(null) }
        }
    }

    private fun fetchCheckInStatus(): Single<Boolean> {
        // Follows the same logged-in or null pattern as the credit request.
        return if (loggedIn) AccountLogic.getCheckInStatus().observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                userViewModel.checkInStatus.postValue(it)
            }.map { true }
        else Single.just(false).observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                userViewModel.checkInStatus.postValue(null)
            }
    }

    private fun fetchUserInfo(): Single<Boolean> {
        // The profile shimmer covers the avatar, name and id from subscription until the user info
        // arrives.
        return if (loggedIn) AccountLogic.getUserInfo().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                animateProfileViews()
            }
            .doOnSuccess {
                stopProfileGradient()
            }
            .doOnSuccess {
                userViewModel.userInfoResp.postValue(it)
            }.map { true }
        else Single.just(false).observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                userViewModel.userInfoResp.postValue(null)
            }
    }

    private fun fetchProductList(): Single<List<ProductListItemResp>> {
        // Requested whether or not the user is logged in; the adapter shows its loading state from
        // subscription until success.
        return StoreLogic.getProductList().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                resetProductAdapter()
            }
            .doOnSuccess { stopProductScroll() }
            .doOnSuccess { userViewModel.productList.postValue(it) }
    }

    private fun fetchNotifications(): Single<Boolean> {
        // Requested in either login state; the result is assigned directly rather than posted.
        return AppLogic.getNotificationSummaries().doOnSuccess {
            userViewModel.notificationSummaries.value = it
        }.map { true }
    }

    private fun fetchAllData() {
        // Zip subscribes to all five requests and emits only when every one succeeds. Any single
        // failure fails the whole zip and goes to doOnError. The combiner discards the results and
        // emits 1.
        Single.zip(
            fetchUserInfo(),
            fetchCheckInStatus(),
            fetchCreditInfo(),
            fetchProductList(),
            fetchNotifications(),
            Function5<Boolean, Boolean, Boolean, List<ProductListItemResp>, Boolean, Int> { _, _, _, _, _ -> 1 }
        )
            .doOnSuccess { onRequestFinished(true) }
            .doOnSuccess { userViewModel.needRefresh.postValue(false) }
            .doOnSuccess {
                // The rules dialog appears after the first fully successful logged-in refresh and
                // stays suppressed once loadCreditRules stores the flag.
                if (loggedIn && !AppPreferences.isCreditRuleShown()) {
                    loadCreditRules()
                }
            }
            .doOnError {
                // Passes false for an IOException or ApiException and true for any other error.
                onRequestFinished(
                    !( it is IOException|| it is ApiException)
                )
                // A failed zip skips the per-request success hooks, so the shimmers and product
                // loading are stopped here.
                stopAllAnimations()
            }
            .doOnSubscribe { disposables.add(it) }
            .subscribe(RxObservers.empty())
    }

    private fun loadCreditRules() {
        AppLogic.getCreditRuleDetail()
            .doOnSuccess {
                // Shown on the child fragment manager; the shown flag is stored only after the
                // dialog call, so a failed request lets a later refresh try again.
                CreditRuleDescriptionDialogFragment.show(childFragmentManager, it)
            }
            .doOnSuccess { AppPreferences.setCreditRuleShown(true) }
            .doOnError {
                // Errors are reported with the same IOException or ApiException split as
                // fetchAllData.
                onRequestFinished(!(it is IOException || it is ApiException))
            }
            .doOnSubscribe { disposables.add(it) }
            .subscribe(RxObservers.empty())
    }

    /**
     * Stops only the loading visuals; the check-in pulse keeps running.
     */
    private fun stopAllAnimations() {
        stopProfileGradient()
        stopCreditGradient()
        stopProductScroll()
    }

    private fun stopCreditGradient() {
        creditGradient.stopPlaceholder()
    }

    private fun stopProductScroll() {
        creditProductAdapter.stopLoading()
    }

    private fun stopProfileGradient() {
        profileGradient.stopPlaceholder()
    }

    private fun animateCreditNumbers() {
        // Both credit numbers get an identical 500 ms placeholder animation, started together.
        creditGradient.apply {
            addPlaceholder(
                PlaceholderItemBuilder()
                    .setAnimation(
                        PlaceholderAnimation(
                            Color.parseColor("#F5F6FA"), Color.parseColor("#FFFFFF"),
                            0f, 500, LinearInterpolator()
                        )
                    )
                    .setView(binding.tvCreditRemainNum)
                    .build()
            )
            addPlaceholder(
                PlaceholderItemBuilder()
                    .setAnimation(
                        PlaceholderAnimation(
                            Color.parseColor("#F5F6FA"), Color.parseColor("#FFFFFF"),
                            0f, 500, LinearInterpolator()
                        )
                    )
                    .setView(binding.tvCreditTodayGotNum)
                    .build()
            )
            startPlaceholder()
        }
    }

    private fun animateProfileViews() {
        profileGradient.apply {
            // A minimum width gives the name view an area to shimmer while its text may still be
            // empty; the user-info observer resets it to 0.
            binding.tvName.minWidth = ScreenUtils.dpToPx(requireContext(), 70f)
            addPlaceholder(
                PlaceholderItemBuilder()
                    .setAnimation(
                        PlaceholderAnimation(
                            Color.parseColor("#F5F6FA"), Color.parseColor("#FFFFFF"),
                            0f, 500, LinearInterpolator()
                        )
                    )
                    .setView(binding.ivAvatar)
                    .build()
            )
            addPlaceholder(
                PlaceholderItemBuilder()
                    .setAnimation(
                        PlaceholderAnimation(
                            Color.parseColor("#F5F6FA"), Color.parseColor("#FFFFFF"),
                            0f, 500, LinearInterpolator()
                        )
                    )
                    .setView(binding.tvName)
                    .build()
            )
            addPlaceholder(
                PlaceholderItemBuilder()
                    .setAnimation(
                        PlaceholderAnimation(
                            Color.parseColor("#F5F6FA"), Color.parseColor("#FFFFFF"),
                            0f, 500, LinearInterpolator()
                        )
                    )
                    .setView(binding.tvId)
                    .build()
            )
            startPlaceholder()
        }
    }

    private fun resetProductAdapter() {
        creditProductAdapter.startLoading()
    }

    /**
     * Refreshable hook; it uses the same needRefresh path as the other triggers.
     */
    override fun onRefresh() {
        userViewModel.needRefresh.postValue(true)
    }

    /**
     * Invite, orders and credit history send a logged-out user to login instead; the usage tips
     * open in any state.
     */
    private fun handleFunItem(funItem: FunListAdapter.FunItem) {
        when (funItem) {
            FunListAdapter.FunItem.INVITE_BENEFIT -> {
                if (!loggedIn) {
                    AccountActivity.start(requireActivity(), false)
                } else {
                    EventTracker.track("enter_mine.enter_invite.tap")
                    WebViewActivity.launch(
                        requireContext(),
                        "邀请好友",
                        ServerConfig.getInstance().getInviteUrl()
                    )
                }
            }
            FunListAdapter.FunItem.USE_TIP -> {
                EventTracker.track("enter_mine.enter_help.tap")
                WebViewActivity.launch(
                    requireContext(),
                    getString(R.string.str_user_tips),
                    "https://app.example/static/help.html"
                )
            }
            FunListAdapter.FunItem.ORDER_LIST -> {
                if (!loggedIn) {
                    AccountActivity.start(requireActivity(), false)
                    return
                }
                // Request code 1002; the order screen's return refreshes the page through
                // onActivityResult.
                StoreActivity.launchForResult(this, 1002)
                EventTracker.track("enter_mine.enter_order.tap")
            }
            FunListAdapter.FunItem.CREDIT_HISTORY -> {
                if (!loggedIn) {
                    AccountActivity.start(requireActivity(), false)
                    return
                }
                EventTracker.track("enter_mine.enter_integrate.tap")
                navController.navigate(
                    R.id.action_userCenterFragment_to_integrationManageFragment, Bundle().apply {
                        // Passes the text currently shown, for example "120", or "-" if the credit
                        // info has not arrived.
                        putString("KEY_REMAIN_CREDIT_COUNT", binding.tvCreditRemainNum.text.toString())
                    }
                )
            }
            else -> { }
        }
    }


}
