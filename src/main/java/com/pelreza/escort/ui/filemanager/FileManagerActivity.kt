/*
 * Hosts a two-tab ViewPager2 of file lists under a toolbar whose edit item toggles the view
 * model's edit mode. onCreate requests an orientation from CameraConfigLiveData, sets the content
 * view, wires toolbar, pager and tabs, then observes edit mode to retitle the edit item. The page
 * change callback shares fromLastPage, needsPermission and currentPage across its two methods:
 * scroll states decide how a selection event is sent, and each selected page switches the view
 * model source, except the first selection, which is skipped.
 */
package com.pelreza.escort.ui.filemanager

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.filemanager.adapter.ManageFragmentAdapter
import app.state.CameraConfigLiveData
import app.ui.binding.TabToolbarBinding
import viewmodel.FileManagerViewModel
import analytics.EventDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.ui.base.BaseActivity

class FileManagerActivity : BaseActivity() {
    companion object {
        /**
         * 启动文件管理器
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, FileManagerActivity::class.java)
            )
        }
    }

    private val binding by lazy {
        TabToolbarBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[FileManagerViewModel::class.java]
    }

    /**
     * 埋点区分变量，true：页面切换由拖动触发，false：其他方式触发
     */
    private var fromLastPage = false


    /**
     * 首次页面选中时为 false，跳过该次处理后置为 true
     */
    private var needsPermission = false

    /**
     * Holds the previous scroll state seen by onPageScrollStateChanged (0, 1 or 2), which the next
     * call compares against.
     */
    private var currentPage = 0


    private fun observeEditMode() {
        // Requires the toolbar menu to contain action_edit; true shows the cancel title, false the
        // edit title.
        viewModel.observableEditMode().observe(this) { isEditMode ->
            binding.toolbar.menu.findItem(R.id.action_edit).setTitle(
                if (isEditMode) {
                    // 切换到多选状态
                    R.string.manage_cancel
                } else {
                    // 切换到取消多选状态
                    R.string.manage_edit
                }
            )
        }
    }

    /**
     * 配置 viewPager
     */
    private fun setupViewPager() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Returns true only for action_edit, leaving other items unconsumed.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_edit -> {
                    viewModel.toggleEditMode()
                    return@setOnMenuItemClickListener true
                }
                else -> {}
            }
            return@setOnMenuItemClickListener false
        }

        binding.viewPager.adapter = ManageFragmentAdapter(this)
        binding.viewPager.offscreenPageLimit = 1
        // Any position other than 0 gets the hide title; attach needs the adapter set above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(
                when (position) {
                    //按照页面顺序对tab进行配置
                    0 -> R.string.manage_tab_normal
                    else -> R.string.manage_tab_hide
                }
            )
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * 滚动状态的三种取值
     * SCROLL_STATE_IDLE = 0 静息状态
     * SCROLL_STATE_DRAGGING = 1 拖动状态
     * SCROLL_STATE_SETTLING = 2 滚动到目的状态
     *
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            when {
                // A previous state of DRAGGING (1) followed by SETTLING marks a drag-driven
                // change; a previous IDLE (0) followed by SETTLING, as when a tab is tapped,
                // clears it.
                currentPage == 1 && state == ViewPager2.SCROLL_STATE_SETTLING -> {
                    fromLastPage = true
                }
                currentPage == 0 && state == ViewPager2.SCROLL_STATE_SETTLING -> {
                    fromLastPage = false
                }
            }
            currentPage = state
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Positions 0 and 1 give FileEvent 1 and 2; a drag-driven change sends it with
            // sendEventFinished, otherwise with postEvent.
            when (position) {
                0 -> EventDispatcher.TrackEvent.FileEvent(1)
                1 -> EventDispatcher.TrackEvent.FileEvent(2)
                else -> null
            }?.let {
                // 首次页面选中时不上报，直接返回
                if (needsPermission) {
                    if (fromLastPage) {
                        EventDispatcher.sendEventFinished(it)
                    } else {
                        EventDispatcher.postEvent(it)
                    }
                } else {
                    // The first selection of page 0 or 1 only sets the flag and returns, so
                    // neither an event nor switchSource happens for it.
                    needsPermission = true
                    return
                }
            }

            // Page 0 passes 100 and page 1 passes 101 to switchSource.
            if (position == 0) {
                viewModel.switchSource(100)
            } else if (position == 1) {
                viewModel.switchSource(101)
            }
        }
    }

    /**
     * Height is 0 until the toolbar has been laid out.
     */
    fun getToolbarHeight(): Int {
        return binding.toolbar.height
    }

    private fun updateScreenOrientation() {
        requestedOrientation =
            when (CameraConfigLiveData.value?.screenOrientationMode?.index) {
                CameraSettingConfig.ScreenOrientationMode.AUTO.index -> {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
                CameraSettingConfig.ScreenOrientationMode.LANDSCAPE.index -> {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                else -> {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateScreenOrientation()
        setContentView(binding.root)
        setupViewPager()
        observeEditMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback registered in setupViewPager so it no longer fires on this pager.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

}
