/*
 * Shows a paged grid of videos with pull-to-refresh and load-more. ManageVideoViewModel owns the
 * list, paging flag, filter mode and bulk operations, and the activity-scoped FileManagerViewModel
 * supplies the shared edit mode and refresh command. A tap either toggles selection in edit mode
 * or opens a preview or repair flow. Bulk actions arrive from the child
 * MediaManageBottomControlFragment through its Listener, and their outcome returns as LoadState on
 * viewModel.state, which ends the refresh indicators and shows a toast. Both result launchers are
 * registered before the fragment starts, and margins are recomputed in posted callbacks after the
 * first layout and after each configuration change.
 */
package com.pelreza.escort.ui.filemanager.fragment

import app.filemanager.adapter.MediaManageAdapter
import analytics.EventDispatcher
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.entity.local.MediaManageData
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.CommonAlertDialog
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.filemanager.FileManagerActivity
import com.pelreza.escort.ui.preview.video.VideoPreviewActivity
import com.pelreza.escort.ui.videorepair.DamagedVideoDialogActivity
import app.ui.binding.RefreshListBinding7
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ext.setVisible
import app.media.manage.ManageVideoViewModel
import permission.PermissionRequester
import app.ui.LoadState
import app.util.NotchUtil
import app.util.ToastUtil
import viewmodel.FileManagerViewModel

class ManageVideoFragment : BaseFragment(), MediaManageBottomControlFragment.Listener {

    companion object {
        fun newInstance(): ManageVideoFragment {
            return ManageVideoFragment()
        }
    }

    /**
     * Scoped to this fragment and created on first access, so it must not be touched before the
     * fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ManageVideoViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so edit mode and refresh commands are shared with it; lazy
     * because requireActivity throws before attach.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FileManagerViewModel::class.java)
    }

    private val adapter = MediaManageAdapter {
        // A null editMode counts as not editing, so a tap then opens the item rather than toggling
        // it.
        if (activityViewModel.editMode.value == true) {
            viewModel.toggleItem(it)
        } else {
            viewModel.selectItem(it)
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(11))
            // Damaged videos go to the repair dialog activity instead of the preview; its result
            // comes back through repairResultLauncher to onRepairResult.
            if (!it.media.isDamagedVideo()) {
                VideoPreviewActivity.start(
                    requireContext(),
                    it.media.filePath,
                    it.media.thumbnailPath
                )
            } else {
                val intent = DamagedVideoDialogActivity.createIntent(requireActivity(), it.media)
                repairResultLauncher.launch(intent)
            }
        }
    }

    private lateinit var mBinding: RefreshListBinding7

    private lateinit var mOpenDocumentTreeLauncher: ActivityResultLauncher<Uri>

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    private val repairResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRepairResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onShare launches the picker; otherwise the lateinit launcher is still
        // unset and accessing it throws.
        registerDocumentTreeLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned only here; onResume, onConfigurationChanged and every observer rely on it, so
        // none of them may run before the view exists.
        mBinding = RefreshListBinding7.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        // An empty adapter on resume triggers an automatic refresh, which reaches onRefresh and
        // reloadMedia(false), so the first visit loads data and later returns with items do not
        // reload.
        if (adapter.itemCount == 0) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting defers the margin and span update until the view has been laid out in the new
        // configuration, so the rotation and measured sizes read there are current.
        mBinding.root.post { onConfigurationLayout() }
    }

    override fun onDelete() {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(4), page = getToolbarTitle())
        // From API 29 the export runs without a permission prompt; on older versions read and
        // write storage permissions are requested first and onPermissionResult exports only if all
        // are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewModel.exportToUri()
        } else {
            PermissionRequester(this)
                .createRequest(
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
                .request { allGranted, grantedList, deniedList ->
                    onPermissionResult(allGranted, grantedList, deniedList)
                }
        }
    }

    override fun onSelectAll(selected: Boolean) {
        viewModel.setCheckedAll(selected)
    }

    override fun onMore() {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(5), page = getToolbarTitle())
        val activity = requireActivity() as? AppCompatActivity ?: return
        // Nothing is deleted unless the positive button is pressed; the dialog text is formatted
        // with the current count of checked items.
        CommonAlertDialog.Companion
            .Builder(activity)
            .setCancelable(true)
            .setContent(getString(2132017874, viewModel.countCheckedItems()))
            .setNegativeButton(res = 2132017650)
            .setPositiveButton(res = 2132017668) {
                viewModel.deleteSelected()
            }
            .show()
    }

    override fun onLockToggle(startMode: Boolean) {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(3), page = getToolbarTitle())
        viewModel.lockSelected(startMode)
    }

    override fun onShare() {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(8), page = getToolbarTitle())
        try {
            // The tree picker opens with no initial location; if no activity can handle it, the
            // exception is caught and a toast is shown instead of crashing.
            mOpenDocumentTreeLauncher.launch(null)
        } catch (e: Exception) {
            ToastUtil.showText("打开文件路径选择器出现问题")
        }
    }

    override fun getToolbarTitle(): String {
        return "fileVideoActivity"
    }

    private fun initViews() {
        val layoutManager = GridLayoutManager(
            requireContext(), getSpanCount()
        )
        // 类型为1的条目占满整行
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: with 4 columns in landscape, a type 1 item returns 4 and fills the row,
            // while every other item takes 1 of the 4 cells.
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                return if (viewType == 1)
                    layoutManager.spanCount else 1
            }
        }
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter

        // Load-more passes true to reloadMedia and pull-to-refresh passes false, so the flag tells
        // the view model which of the two triggered the reload.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.reloadMedia(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.reloadMedia(false)
            }
        })

        mBinding.radioFirst.setOnClickListener {
            onFilterOneClick(it)
        }
        mBinding.radioSecond.setOnClickListener {
            onFilterTwoClick(it)
        }
        (childFragmentManager.findFragmentById(mBinding.fragmentContainer.id) as MediaManageBottomControlFragment).setListener(this)

        // 布局完成后再调整边距
        mBinding.root.post {
            onFirstLayout()
        }
    }

    private fun observeViewModels() {
        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again in the next onViewCreated.
        viewModel.state.observe(viewLifecycleOwner) {
            onOperationState(it)
        }
        viewModel.mediaListLiveData.observe(viewLifecycleOwner) {
            onVideoListChanged(it)
        }
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner) {
            onRefreshStateChanged(it)
        }
        viewModel.selectModeLiveData.observe(viewLifecycleOwner) {
            updateSortRadio(it)
        }
        activityViewModel.editMode.observe(viewLifecycleOwner) {
            updateSelectMode(it)
        }
        activityViewModel.refreshCommand.observe(viewLifecycleOwner) {
            onRefreshCommand(it)
        }
    }

    private fun onOperationState(state: LoadState?) {
        if (state is LoadState.Progress) {
            // applyImmersionBar runs only when neither the refresh header nor the load-more footer
            // is active. Any other state, including null, stops both indicators and calls
            // resetImmersionBar.
            if (!(mBinding.refreshLayout.isLoading || mBinding.refreshLayout.isRefreshing)) {
                applyImmersionBar()
            }
        } else {
            mBinding.refreshLayout.finishLoadMore()
            mBinding.refreshLayout.finishRefresh()
            resetImmersionBar()
        }
        if (state is LoadState.Done) {
            // Only codes 3 to 6 produce a toast; code 6 includes the export path from the view
            // model, and any other Done code shows nothing.
            when (state.code) {
                3 -> ToastUtil.showText("操作成功")
                4 -> ToastUtil.showText("导出成功")
                5 -> ToastUtil.showText("删除成功")
                6 -> ToastUtil.showText("已保存至${viewModel.getExportPath()}")
            }
        }
        if (state is LoadState.Failure) {
            val error = state.error
            // A ViewStateError shows its own message; any other error type gets a generic toast.
            if (error is ViewStateError) {
                ToastUtil.showText(error.msg)
            } else {
                ToastUtil.showText("操作异常")
            }
        }
    }

    private fun onVideoListChanged(list: List<MediaManageData>) {
        adapter.submitList(list)
        // The list and the empty-state content are toggled in opposite directions, so exactly one
        // of them is shown.
        mBinding.recyclerView.setVisible(list.isNotEmpty())
        mBinding.includedContent.root.setVisible(list.isEmpty())
    }

    private fun onRefreshStateChanged(hasMore: Boolean) {
        // When hasMore is false, both manual and automatic load-more are turned off, so the footer
        // cannot request another page.
        mBinding.refreshLayout.setEnableLoadMore(hasMore)
        mBinding.refreshLayout.setEnableAutoLoadMore(hasMore)
    }

    private fun onFilterOneClick(view: View) {
        // The selected mode comes back through selectModeLiveData, and updateSortRadio then checks
        // the matching button.
        viewModel.setSelectMode(0)
    }

    private fun onFilterTwoClick(view: View) {
        viewModel.setSelectMode(1)
    }

    private fun onFirstLayout() {
        adjustLayoutMargins()
    }

    private fun onConfigurationLayout() {
        adjustLayoutMargins()
    }

    private fun onPermissionResult(
        allGranted: Boolean, grantedList: List<String>, deniedList: List<String>
    ) {
        // The permission event code differs with allGranted, and it is posted before the export is
        // attempted.
        EventDispatcher.postEvent(
            EventDispatcher.TrackEvent.PermitEvent(if (allGranted) 13 else 14),
            page = getToolbarTitle()
        )
        if (allGranted) {
            viewModel.exportToUri()
        } else {
            ToastUtil.showText("请授予读写文件权限以保证正常导出")
        }
    }

    private fun onDocumentTreeSelected(uri: Uri?) {
        // The picker returns null when the user cancels, and in that case nothing is exported.
        if (uri == null) {
            return
        }
        viewModel.exportToUri(uri)
    }

    private fun onRepairResult(result: ActivityResult) {
        // Only an OK result carrying a MediaEntity under "key.repaired.media" is used; the entry
        // in the list is replaced before the preview of the repaired file opens.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data?.getSerializableExtra("key.repaired.media")
        if (data is MediaEntity) {
            viewModel.replaceMedia(data)
            VideoPreviewActivity.start(requireContext(), data.filePath, data.thumbnailPath)
        }
    }

    private fun registerDocumentTreeLauncher() {
        mOpenDocumentTreeLauncher = registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree()
        ) {
            onDocumentTreeSelected(it)
        }
    }

    private fun updateSortRadio(selectMode: Int?) {
        // Mode 1 checks the second button, and any other value, null included, checks the first.
        if (selectMode == 1) {
            mBinding.radioSecond.isChecked = true
        } else {
            mBinding.radioFirst.isChecked = true
        }
    }

    private fun updateSelectMode(editMode: Boolean) {
        adapter.setSelectionMode(editMode)
        mBinding.fragmentContainer.setVisible(editMode)
        mBinding.contentFrame.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The bottom margin equals the control container's measured height while editing and 0
            // otherwise, which shrinks the list area above the controls.
            val bottomMargin = if (editMode) mBinding.fragmentContainer.measuredHeight else 0
            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }
        // 进入编辑时若最后一项可见，保持滚动到最后一项
        if (editMode) {
            // Posted so the scroll check runs after the new margin has been applied by layout.
            mBinding.contentFrame.post {
                scrollToLastItemIfVisible()
            }
        }
    }

    private fun scrollToLastItemIfVisible() {
        val layoutManager = mBinding.recyclerView.layoutManager
                as? GridLayoutManager ?: return
        // itemCount minus one is -1 for an empty list, which returns early.
        val lastPosition = layoutManager.itemCount - 1
        if (lastPosition == -1) {
            return
        }
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Scrolls only when the last item was visible, so that item stays in view after the bottom
        // margin shortens the list; otherwise the scroll position is left alone.
        if (lastVisiblePosition == lastPosition) {
            mBinding.recyclerView.scrollToPosition(lastPosition)
        }
    }

    private fun onRefreshCommand(refreshCommand: Int?) {
        // Only command value 100 reloads the list; other values and null are ignored.
        if (refreshCommand != 100) {
            return
        }
        viewModel.reloadMedia(false)
    }

    private fun getSpanCount(): Int {
        val rotation = activity?.windowManager?.defaultDisplay?.rotation
        // Example: a display rotated to ROTATION_270 returns 4 columns, and ROTATION_0 or
        // ROTATION_180 returns 2.
        return if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) 4 else 2
    }

    private fun adjustLayoutMargins() {
        // The side margin read from this dimension resource is the default for both edges.
        val marginSafe = resources.getDimensionPixelSize(2131165432)
        var toolbarHeight = 0
        mBinding.includedContent.root.layoutParams.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // The toolbar height becomes the bottom margin of the empty-state content, or 0
                // when the host is not a FileManagerActivity; the other three margins are kept.
                toolbarHeight = (activity as? FileManagerActivity)?.getToolbarHeight() ?: 0
                layoutParams.setMargins(
                    layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, toolbarHeight
                )
            }
        }
        (mBinding.recyclerView.layoutManager as? GridLayoutManager)?.let {
            // The grid is given the column count for the current rotation, since this method also
            // runs after a configuration change.
            it.spanCount = getSpanCount()
        }
        var startMarginSafe = marginSafe
        var endMarginSafe = marginSafe
        // At ROTATION_90 only the start margin becomes the notch height, and at ROTATION_270 only
        // the end margin does; at other rotations both keep the default margin.
        when (activity?.windowManager?.defaultDisplay?.rotation) {
            Surface.ROTATION_90 -> {
                startMarginSafe = NotchUtil.getNotchHeight(mBinding.root)
            }
            Surface.ROTATION_270 -> {
                endMarginSafe = NotchUtil.getNotchHeight(mBinding.root)
            }
        }
        mBinding.refreshLayout.layoutParams.let { layoutParams ->
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                layoutParams.setMargins(
                    startMarginSafe, layoutParams.topMargin,
                    endMarginSafe, layoutParams.bottomMargin
                )
            }
        }
        // The app bar takes only the start margin, and its right margin is left as it was.
        mBinding.appBar.layoutParams.let { layoutParams ->
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                layoutParams.setMargins(
                    startMarginSafe, layoutParams.topMargin,
                    layoutParams.rightMargin, layoutParams.bottomMargin
                )
            }
        }
    }
}
