/*
 * Shows the help manual home screen, with a four-column grid of categories above a vertical list
 * of help items, both filled from the LiveData of an Activity-scoped ManualViewModel. onCreate
 * inflates the binding, sets up the toolbar and both RecyclerViews, attaches the observers and
 * then calls loadAll. Tapping a category opens ManualListActivity and tapping an item opens
 * ManualDetailActivity. The toolbar's customer-service entry asks for confirmation before opening
 * WeChat customer service, and onResume/onPause report page enter and exit with the toolbar title
 * string as the page name.
 */
package com.pelreza.escort.ui.mine.manual.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventDispatcher
import app.core.GridSpacingDecoration
import app.manual.ManualViewModel
import app.ui.binding.ToolbarRecyclerBinding
import app.wechat.WeChatAgent
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.manual.ManualCategoryResp
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.CommonAlertDialog
import com.pelreza.escort.ui.mine.manual.detail.ManualDetailActivity
import com.pelreza.escort.ui.mine.manual.list.ManualListActivity
import ext.setVisible
import manual.adapter.ManualCategoryAdapter
import manual.adapter.ManualItemAdapter

class ManualHomeActivity : BaseActivity() {

    /**
     * The start method needs only a Context and passes no extras, so this screen's content comes
     * entirely from loadAll.
     */
    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, ManualHomeActivity::class.java))
        }
    }

    /**
     * The lazy delegate inflates the layout on first access in onCreate, and the same instance is
     * then used for setContentView and for every view lookup.
     */
    private val binding by lazy { ToolbarRecyclerBinding.inflate(layoutInflater) }
    /**
     * ViewModelProvider(this) scopes the view model to this Activity, so it outlives configuration
     * changes, yet onCreate still calls loadAll every time it runs.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ManualViewModel::class.java] }

    /**
     * A category tap first posts a MineEvent tagged with this page's name and then opens the list
     * for that category.
     */
    private val categoryAdapter = ManualCategoryAdapter { category ->
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(81), page = this.getToolbarTitle())
        ManualListActivity.start(this, category)
    }

    private val itemAdapter = ManualItemAdapter { item ->
        ManualDetailActivity.start(this, item)
    }

    /**
     * The same string also serves as the page name in every EventDispatcher call in this class.
     */
    override fun getToolbarTitle(): String = "helpActivity"

    // region Setup

    private fun setupViews() {
        // The menu has to be inflated before menu_customer exists for onMenuItemClicked to receive
        // it.
        binding.toolbar.inflateMenu(R.menu.menu_activity_help_manual)

        // Toolbar 菜单点击
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClicked)
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked)

        // RecyclerView 1: 四列网格布局
        binding.topRecyclerView.layoutManager = GridLayoutManager(this, 4)
        // One pixel value is passed for both spacing arguments of the four-column decoration.
        val marginV = resources.getDimensionPixelSize(R.dimen.margin_16)
        binding.topRecyclerView.addItemDecoration(GridSpacingDecoration(4, marginV, marginV))
        binding.topRecyclerView.adapter = categoryAdapter

        // RecyclerView 2: 帮助项列表
        binding.bottomRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.bottomRecyclerView.adapter = itemAdapter

        // Both lists start empty and fill from LiveData, so setHasFixedSize(false) lets each
        // RecyclerView re-measure as its contents change.
        binding.topRecyclerView.setHasFixedSize(false)
        binding.bottomRecyclerView.setHasFixedSize(false)
        binding.topRecyclerView.isNestedScrollingEnabled = false
        binding.bottomRecyclerView.isNestedScrollingEnabled = false
    }

    private fun onNavigationClicked(view: View) {
        finish()
    }

    /**
     * Only menu_customer returns true (handled), and any other id returns false so the toolbar
     * treats it as unhandled.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_customer -> {
                // 显示微信客服跳转对话框
                CommonAlertDialog.Companion.Builder(this)
                    .setCancelable(true)
                    .setTitle(str = "前往微信联系客服")
                    .setContent(str = "为提供专属服务，您将跳转至微信客服")
                    .setNegativeButton(res = R.string.cancel)
                    .setPositiveButton(res = R.string.confirm) {
                        // WeChat is opened and the event is posted only on the positive button,
                        // while cancel just dismisses the dialog.
                        WeChatAgent.openCustomerService()
                        EventDispatcher.postEvent(
                            EventDispatcher.TrackEvent.MineEvent(114),
                            page = getToolbarTitle()
                        )
                    }
                    .show()
                true
            }
            else -> false
        }
    }

    // endregion

    // region Observe

    private fun observeViewModel() {
        // The observers are bound to this Activity's lifecycle and receive updates only while it
        // is started.
        viewModel.categoryLiveData.observe(this) { list ->
            onCategoriesChanged(list)
        }
        viewModel.itemLiveData.observe(this) { list ->
            onHelpItemsChanged(list)
        }
    }

    private fun onCategoriesChanged(list: List<ManualCategoryResp>) {
        categoryAdapter.submitList(list)
    }

    private fun onHelpItemsChanged(list: List<ManualItemResp>) {
        // The section title is hidden when there are no help items, so it never sits above an
        // empty list.
        binding.title.setVisible(list.isNotEmpty())
        itemAdapter.submitList(list)
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
        // Results reach the screen only through the two observers registered just above.
        viewModel.loadAll()
    }

    override fun onPause() {
        super.onPause()
        // This is paired with notifyPageEnter in onResume, so each visible period is reported once
        // as enter and exit.
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    // endregion

}
