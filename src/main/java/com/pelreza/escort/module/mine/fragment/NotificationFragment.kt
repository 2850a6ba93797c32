package com.pelreza.escort.module.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.NotificationServiceEntity
import com.pelreza.escort.entity.internet.resp.NotificationSummaryEntity
import com.pelreza.escort.module.mine.UserCenterActivity
import com.pelreza.escort.module.mine.widget.NotificationRadioItemView
import shared.app.client.common.account.AccountManager
import shared.app.client.common.base.BaseFragment
import shared.app.client.common.repository.NotificationRepository
import shared.app.client.common.rx.SchedulerProvider
import shared.app.client.databinding.FragNotificationBinding
import shared.app.client.ui.mine.fragment.notification.FeedbackFragment
import shared.app.client.ui.mine.fragment.notification.FragmentFactory
import shared.app.client.ui.mine.fragment.notification.ServiceDetailFragment
import shared.app.client.ui.mine.viewmodel.NotificationViewModel
import shared.app.utils.ScreenUtils
import shared.app.utils.view.visibleOrGone

class NotificationFragment : BaseFragment() {

    private lateinit var binding: FragNotificationBinding

    private val fragMap = hashMapOf<Int, BaseFragment>(
        R.id.nrivSystem to FragmentFactory.newInstance(1),
        R.id.nrivService to FragmentFactory.newInstance(2),
        R.id.nrivFeedback to FeedbackFragment.newInstance()
    )

    private fun removeDetailFragment() {
        val detailFragment = childFragmentManager.findFragmentByTag(NOTIFICATION_DETAIL)
        if (detailFragment != null) {
            childFragmentManager.beginTransaction().remove(detailFragment).commit()
            childFragmentManager.executePendingTransactions()
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        )[NotificationViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragNotificationBinding.inflate(inflater, container, false)
        binding.root.post {
            val systemBarHeight = ScreenUtils.getStatusBarHeight() + ScreenUtils.getNavBarHeight()
            if (systemBarHeight > 0) {
                binding.llNotification.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = systemBarHeight + 24 // 24 + system bar heights
                }
                binding.flContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = systemBarHeight + 24
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? UserCenterActivity)?.setToolbarTitle("消息中心")
        binding.nrivFeedback.setOnClickListener(radioClickListener)
        binding.nrivService.setOnClickListener(radioClickListener)
        binding.nrivSystem.setOnClickListener(radioClickListener)
        // feedback tab only exists while logged in
        AccountManager.observe(viewLifecycleOwner) {
            if (!AccountManager.isLogin) {
                fragMap[R.id.nrivFeedback]?.let { frag ->
                    childFragmentManager.beginTransaction().remove(frag).commit()
                    childFragmentManager.executePendingTransactions()
                }
                fragMap.remove(R.id.nrivFeedback)
            } else {
                if (fragMap[R.id.nrivFeedback] == null) {
                    fragMap[R.id.nrivFeedback] = FeedbackFragment()
                }
            }
            binding.nrivFeedback.visibleOrGone(AccountManager.isLogin)
            binding.nrivSystem.performClick()
        }
        viewModel.summaryLiveData.observe(viewLifecycleOwner) {
            it.forEach { entity ->
                val radioItemView = when (entity.msgType) {
                    NotificationSummaryEntity.MSG_TYPE_SYSTEM -> binding.nrivSystem
                    NotificationSummaryEntity.MSG_TYPE_SERVICE -> binding.nrivService
                    NotificationSummaryEntity.MSG_TYPE_FEEDBACK -> binding.nrivFeedback
                    else -> null
                }
                radioItemView?.apply {
                    unreadCount = entity.unReadNum
                    desc = entity.summary
                }
            }
        }
        binding.nrivSystem.performClick()
    }

    private val radioClickListener = View.OnClickListener {
        // uncheck others
        binding.llNotification.children.filter { child -> child is NotificationRadioItemView }.forEach { child ->
            val radioItem = (child as NotificationRadioItemView)
            radioItem.checked = it.id == radioItem.id
        }

        fragMap[it.id]?.run(::showFragment)
    }

    private fun showFragment(fragment: Fragment) {
        removeDetailFragment()
        childFragmentManager.beginTransaction().run {
            (fragMap.values - fragment).filterNot(Fragment::isHidden).forEach(::hide)
            if (!fragment.isAdded) {
                add(binding.flContainer.id, fragment)
            }
            show(fragment)
            commit()
        }
    }

    fun loadNotifications() {
        // load summary
        NotificationRepository.fetchSummaryList().c { viewModel.summaryLiveData.postValue(it) }
            .a(SchedulerProvider.create())
    }

    fun showServiceDetail(data: NotificationServiceEntity) {
        removeDetailFragment()
        val serviceDetailFrag = ServiceDetailFragment.newInstance(data)
        childFragmentManager.beginTransaction().apply {
            add(binding.flContainer.id, serviceDetailFrag, NOTIFICATION_DETAIL)
            show(serviceDetailFrag)
            commit()
        }
    }

    companion object {
        private const val NOTIFICATION_DETAIL = "NOTIFICATION_DETAIL"
    }

}
