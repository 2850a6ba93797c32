/*
 * Builds the settings screen: it inflates the layout binding, pads the content sideways, makes
 * this fragment the click listener for every row, and fills in the version and cache-size tips.
 * Clicks are routed in onClick by view id to the account screen, the feedback destination, a web
 * page, cache clearing or logout. A tracking event is sent only when a branch set a page key. The
 * binding made in onCreateView is shared by all later callbacks, so it must exist before
 * onActivityCreated looks up the NavController from its root.
 */
package com.pelreza.escort.module.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.AccountEntity
import com.pelreza.escort.module.account.AccountActivity
import com.pelreza.escort.module.mine.UserCenterActivity
import com.pelreza.escort.module.webview.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import k.a.u
import shared.lib.app.core.account.AccountManager
import shared.lib.app.core.base.BaseFragment
import shared.lib.app.core.data.AccountManagerHolder
import shared.lib.app.core.helper.EventTracker
import shared.lib.app.core.helper.SchedulerProvider
import shared.lib.app.databinding.LayoutFragSettingBinding
import shared.lib.util.ScreenUtils
import shared.lib.util.ext.logD
import shared.lib.util.ext.showToast
import shared.lib.util.file.FileUtils

class SettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and read by every later callback; because it is lateinit, any read
     * before that throws.
     */
    private lateinit var mBinding: LayoutFragSettingBinding
    /**
     * Set in onActivityCreated; only the feedback branch of onClick uses it.
     */
    private lateinit var mNavController: NavController

    private fun clearCache() {
        u.a(0)
            .b(Function<Int, Unit> {
                FileUtils.deleteDir(FileUtils.cachePath())
                FileUtils.deleteDir(requireActivity().cacheDir.absolutePath)
            })
            .b(k.a.f0.a.b())
            .a(AndroidSchedulers.mainThread())
            .b(Consumer<Disposable> { showCacheLoading() })
            .a(Action { hideCacheLoading() })
            .c(Consumer<Unit> { showToast("清理成功") })
            .c(Consumer<Unit> { mBinding.tbClearCache.setTips(calculateCacheSize()) })
            .a(SchedulerProvider.emptyObserver())
    }

    // Size of the app cache path plus the activity's cache directory, in MB
    private fun calculateCacheSize(): String {
        logD("TAG", requireActivity().cacheDir?.absolutePath)
        // The 1.0f factor makes this a Float, so the divisions below keep fractions.
        val dataSize = 1.0f * FileUtils.getDirSize(File(FileUtils.cachePath()))
        val cacheSize = FileUtils.getDirSize(requireActivity().cacheDir) * 1.0f / 1024 / 1024
        // Example: 3,145,728 bytes here and 524,288 in cacheDir give 3.0 + 0.5, shown as "3.50
        // MB".
        return String.format("%.2f MB", dataSize / 1024 / 1024 + cacheSize)
    }

    /**
     * Shows loading, opens AccountActivity with false, finishes the host activity in that order,
     * and hides loading in the last Action.
     */
    private fun logout() {
        AccountManagerHolder.logout()
            .b(Consumer<Disposable> { showCacheLoading() })
            .b(Action {
                AccountActivity.start(requireActivity(), false)
            })
            .b(Action {
                requireActivity().finish()
            })
            .a(Action {
                hideCacheLoading()
            })
            .a(SchedulerProvider.emptyObserver())
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        requireActivity().apply {
            if (this is UserCenterActivity) setToolbarTitle("设置")
        }
        // Needs mBinding from onCreateView and a root placed inside a navigation host.
        mNavController = Navigation.findNavController(mBinding.root)
    }

    override fun onClick(view: View?) {
        // Stays empty in branches that should not be tracked, such as not logged in, clear cache
        // and version.
        var page = ""
        when (view?.id) {
            mBinding.tbModifyPwd.id -> {
                if (AccountManager.isLoggedIn()) {
                    AccountActivity.start(requireActivity(), true)
                    page = "enter_setting.enter_chgPwd.tap"
                } else
                    AccountActivity.start(requireActivity(), false)
            }
            mBinding.tbFeedback.id -> {
                if (AccountManager.isLoggedIn()) {
                    mNavController.navigate(R.id.feedbackFragment)
                    page = "enter_setting.enter_feedBack.tap"
                } else
                    AccountActivity.start(requireActivity(), false)
            }
            mBinding.tbClearCache.id -> clearCache()
            mBinding.tbVersion.id -> {
            }
            mBinding.tbUserAgreement.id -> {
                WebViewActivity.launch(requireContext(), "用户协议", "https://docs.app.example/static/agreement.html")
                page = "enter_setting.enter_useTerms.tap"
            }
            mBinding.tvLogout.id -> {
                logout()
                page = "enter_setting.enter_logOut.tap"
            }
            else -> {
            }
        }
        // A blank key means no event is sent.
        if (!page.isBlank()) {
            EventTracker.onPageEnter(page)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutFragSettingBinding.inflate(inflater, container, false)
        // Posted so it runs later on the view's queue rather than during inflation.
        mBinding.root.post {
            val navigationBarHeight = ScreenUtils.navigationBarHeight
            val statusBarHeight = ScreenUtils.statusBarHeight
            if (navigationBarHeight + statusBarHeight > 0) {
                // Example: a 48 px navigation bar and a 24 px status bar give 96 px of left and
                // right padding; top and bottom padding are kept.
                val toolbarPlaceholderEnd = navigationBarHeight + statusBarHeight + 24
                mBinding.layoutContent.setPadding(toolbarPlaceholderEnd, mBinding.layoutContent.paddingTop, toolbarPlaceholderEnd, mBinding.layoutContent.paddingBottom)
            }
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        AccountManager.observe(viewLifecycleOwner, Observer<AccountEntity> {
            // Visibility comes from isLoggedIn, not from the emitted entity, and observing stops
            // with the view lifecycle.
            mBinding.tvLogout.visibility = if (AccountManager.isLoggedIn()) View.VISIBLE else View.GONE
        })
        mBinding.tbModifyPwd.setOnClickListener(this)
        mBinding.tbFeedback.setOnClickListener(this)
        mBinding.tbClearCache.setOnClickListener(this)
        mBinding.tbVersion.setOnClickListener(this)
        mBinding.tbUserAgreement.setOnClickListener(this)
        mBinding.tvLogout.setOnClickListener(this)
        mBinding.tbVersion.setTips("1.4.0")
        // Computed on the calling thread each time the view is created.
        mBinding.tbClearCache.setTips(calculateCacheSize())
    }
}
