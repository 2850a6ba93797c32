/*
 * Shows one community activity's details and reloads them on pull-to-refresh. The activity id is
 * read once, when the view model is first created. An "id" query parameter in the launching
 * Intent's data URI wins over the KEY_ACTIVITY_ID extra, and an empty string is used when neither
 * exists. onCreate wires the toolbar and refresh layout and then observes the view model's load
 * state and activity data. onResume starts a load only while no activity has been delivered, so
 * coming back to the page does not fetch again.
 */
package com.pelreza.escort.ui.community.activity.detail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.binding.AuthorHeaderBinding
import com.pelreza.escort.entity.internet.resp.community.CommunityActivityResp
import com.pelreza.escort.ui.base.BaseActivity
import app.core.UrlQueryParser
import app.telranor.CommunityActivityViewModel
import app.telranor.CommunityActivityViewModelFactory
import ext.loadImage
import ext.setVisible
import app.ui.LoadState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.ToastUtil

/**
 * 活动详情页面
 */
class CommunityActivityDetailActivity : BaseActivity() {
    companion object {
        private const val KEY_ACTIVITY_ID = "key.community.activity.id"

        /**
         * 显示活动详情
         */
        fun start(context: Context, activityId: String) {
            val intent = Intent(context, CommunityActivityDetailActivity::class.java)
            // An Application context has no task of its own, so NEW_TASK is needed to start an
            // activity from it.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_ACTIVITY_ID, activityId)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access to binding, which happens at the latest when onCreate calls
     * setContentView.
     */
    private val bindingLazy = lazy { AuthorHeaderBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value

    // 活动 id 优先取自链接参数，其次取自 Intent 附加数据
    private val viewModelLazy = viewModels<CommunityActivityViewModel> {
        val query = intent?.data?.query
        val params = UrlQueryParser.parse(query)
        // For a data query "id=42" the id is "42" even when the extra is present; with neither,
        // the factory receives "".
        val activityId = params?.get("id") ?: intent.getStringExtra(KEY_ACTIVITY_ID) ?: ""
        CommunityActivityViewModelFactory(activityId)
    }
    private val viewModel get() = viewModelLazy.value

    // 返回
    private fun onBackClick(view: View) {
        finish()
    }

    // 刷新加载
    private fun onRefresh(layout: RefreshLayout) {
        viewModel.load()
    }

    // 加载状态显示
    private fun onLoadState(loadState: LoadState) {
        // A progress state shows the immersion bar only when the refresh header is not already
        // showing the load. Any other state resets the bar and closes a running refresh.
        if (loadState.isProgress) {
            if (!binding.refreshLayout.isRefreshing) {
                applyImmersionBar()
            }
        } else {
            resetImmersionBar()
            binding.refreshLayout.finishRefresh()
        }
        if (loadState is LoadState.Failure) {
            ToastUtil.showText(
                "数据加载失败，请稍后重试"
            )
        }
    }

    // 显示活动数据
    private fun bindDetail(item: CommunityActivityResp?) {
        item ?: return
        binding.ivCover.loadImage(item.image?.imgUrl)
        binding.thirdTextView.text = item.title
        binding.titleView.text = "时间：${item.formatDate}"

        binding.secondTextView.text = item.formatState
        // Status 2 disables the state label and status 1 activates it, so the label's view states
        // pick its look.
        binding.secondTextView.isEnabled = item.status != 2
        binding.secondTextView.isActivated = item.status == 1

        binding.authorView.setAuthorInfo(item.author)

        binding.firstTextView.text = item.content
        // Null or blank content hides both the detail block and its divider.
        binding.llDetail.setVisible(!item.content.isNullOrBlank())
        binding.vDivide.setVisible(!item.content.isNullOrBlank())
    }

    /* life cycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(this::onBackClick)
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        viewModel.state.observe(this, this::onLoadState)
        viewModel.activityLiveData.observe(this, this::bindDetail)
    }

    override fun onResume() {
        super.onResume()
        // Loads only when nothing has arrived yet, which covers the first resume and resumes after
        // a failed load.
        if (viewModel.activityLiveData.value == null) {
            viewModel.load()
        }
    }
}
