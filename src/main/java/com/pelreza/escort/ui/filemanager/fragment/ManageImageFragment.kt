/*
 * A fragment that shows image media from ManageImageViewModel in a grid with pull-to-refresh and
 * load-more. Tapping an item opens ImagePreviewActivity, or toggles its selection while the
 * activity-scoped FileManagerViewModel reports edit mode. A child MediaManageBottomControlFragment
 * sends share, delete, more and select-all callbacks back here. Those callbacks lead to export,
 * delete and selection calls on the view model, whose LoadState drives toasts and the refresh
 * indicators. The folder picker must be registered in onCreate, before the view exists, and
 * observers plus the child listener are wired in onViewCreated.
 */
package com.pelreza.escort.ui.filemanager.fragment

import app.filemanager.adapter.MediaManageAdapter
import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import android.Manifest
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaManageData
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.CommonAlertDialog
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.filemanager.FileManagerActivity
import com.pelreza.escort.ui.preview.image.ImagePreviewActivity
import app.ui.binding.CoordinatorListBinding2
import ext.setVisible
import app.media.manage.ManageImageViewModel
import app.ui.LoadState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.NotchUtil
import app.util.ToastUtil
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.permissionx.guolindev.PermissionX
import viewmodel.FileManagerViewModel

class ManageImageFragment : BaseFragment(), MediaManageBottomControlFragment.Listener {

	override fun getToolbarTitle(): String = "fileImgActivity"

	private lateinit var mBinding: CoordinatorListBinding2
	/**
	 * Assigned in onCreate, because activity result launchers have to be registered before the
	 * fragment is started. The picked tree URI, which is null when the picker is cancelled, goes
	 * straight to exportToUri.
	 */
	private lateinit var mOpenDocumentTreeLauncher: ActivityResultLauncher<Uri?>

	/**
	 * Scoped to this fragment, so its list, selection and load state live only as long as this
	 * fragment does.
	 */
	private val imageViewModel: ManageImageViewModel by lazy {
		ViewModelProvider(this)[ManageImageViewModel::class.java]
	}
	/**
	 * Scoped to the host activity, so editMode and progress are shared with anything else in that
	 * activity.
	 */
	private val activityViewModel: FileManagerViewModel by lazy {
		ViewModelProvider(requireActivity())[FileManagerViewModel::class.java]
	}

	/**
	 * A null editMode value counts as not editing, so the tap opens the preview. The item is
	 * marked as last clicked before the preview is started.
	 */
	private val adapter = MediaManageAdapter {
		if (activityViewModel.editMode.value == true) {
			imageViewModel.toggleChecked(it)
		} else {
			imageViewModel.markLastClicked(it)
			ImagePreviewActivity.startWithPath(requireContext(), it.media.filePath)
		}
	}

	/**
	 * Any exception thrown while launching the picker becomes a toast instead of a crash.
	 */
	override fun onShare() {
		EventDispatcher.postEvent(TrackEvent.FileEvent(9), page = getToolbarTitle())
		try {
			mOpenDocumentTreeLauncher.launch(null)
		} catch (e: Exception) {
			ToastUtil.showText("打开文件路径选择器出现问题")
		}
	}

	/**
	 * Called through a post after layout and after every configuration change. It recomputes the
	 * grid span count, the placeholder's bottom margin and the list's side margins. The
	 * placeholder's bottom margin is the toolbar height when the host is FileManagerActivity,
	 * otherwise 0.
	 */
	private fun updateLayoutMargins() {
		val sideMargin = resources.getDimensionPixelSize(R.dimen.line_side_large)
		val placeHolderLayoutParams = mBinding.placeholder.root.layoutParams as? ViewGroup.MarginLayoutParams
		placeHolderLayoutParams?.let { params ->
			params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (activity as? FileManagerActivity)?.getToolbarHeight() ?: 0)
		}
		(mBinding.recyclerView.layoutManager as? GridLayoutManager)?.spanCount = gridSpanCount
		// shift for notch
		val (leftSideMargin, rightSideMargin) = when (activity?.windowManager?.defaultDisplay?.rotation) {
			Surface.ROTATION_90 -> NotchUtil.getNotchHeight(mBinding.root) to sideMargin

			Surface.ROTATION_270 -> sideMargin to NotchUtil.getNotchHeight(mBinding.root)

			else -> sideMargin to sideMargin
		}
		val layoutParams = mBinding.refreshLayout.layoutParams as? CoordinatorLayout.LayoutParams
		layoutParams?.let {
			it.setMargins(leftSideMargin, it.topMargin, rightSideMargin, it.bottomMargin)
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Posting defers the update until the view has been laid out under the new configuration.
		mBinding.root.post { updateLayoutMargins() }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		registerFolderPicker()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		mBinding = CoordinatorListBinding2.inflate(inflater, container, false)
		return mBinding.root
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
		// An empty adapter triggers autoRefresh, which calls onRefresh and then loadMedia(false).
		// This covers both the first display and a return to an empty list.
		if (adapter.itemCount == 0) mBinding.refreshLayout.autoRefresh()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initRecyclerAndRefresh()
		observeViewModels()
	}

	/**
	 * 4 columns in either landscape rotation, 2 otherwise, including when the activity is gone.
	 */
	private val gridSpanCount: Int
		get() {
			val spanCount = when (activity?.windowManager?.defaultDisplay?.rotation) {
				Surface.ROTATION_90, Surface.ROTATION_270 -> 4
				else -> 2
			}
			return spanCount
		}

	private fun registerFolderPicker() {
		mOpenDocumentTreeLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
			onDocumentTreeResult(uri)
		}
	}

	private fun onDocumentTreeResult(uri: Uri?) {
		imageViewModel.exportToUri(uri)
	}

	/**
	 * Every observer is bound to viewLifecycleOwner, so they are dropped when the view is
	 * destroyed. The unchecked cast below requires the fragment container to already hold a
	 * MediaManageBottomControlFragment.
	 */
	private fun observeViewModels() {
		imageViewModel.state.observe(viewLifecycleOwner) { onOperationStateChanged(it) }
		imageViewModel.mediaListLiveData.observe(viewLifecycleOwner) { onMediaListChanged(it) }
		imageViewModel.hasMoreLiveData.observe(viewLifecycleOwner) { onRefreshStateChanged(it) }
		activityViewModel.editMode.observe(viewLifecycleOwner) { onEditModeChanged(it) }
		activityViewModel.progress.observe(viewLifecycleOwner) { onProgressChanged(it) }
		(childFragmentManager.findFragmentById(mBinding.fragmentContainer.id) as MediaManageBottomControlFragment).setListener(this)
	}

	private fun onEditModeChanged(editMode: Boolean) {
		adapter.setSelectionMode(editMode)
		mBinding.fragmentContainer.setVisible(editMode)
		(mBinding.frameContainer.layoutParams as ViewGroup.MarginLayoutParams).run {
			// The list's bottom margin makes room for the bottom control while editing and goes
			// back to 0 when editing ends.
			val bottomHeight = if (editMode) mBinding.fragmentContainer.measuredHeight else 0
			setMargins(leftMargin, topMargin, rightMargin, bottomHeight)
			mBinding.frameContainer.layoutParams = this
		}
		// Posted so that the scroll check runs after the margin change has been laid out.
		if (editMode) mBinding.frameContainer.post { scrollToLastIfVisible() }
	}

	/**
	 * Keeps the last item in view when the bottom margin shrinks the list. For example, with 10
	 * items, if position 9 was visible it is scrolled to again. An empty list gives -1 and returns
	 * early.
	 */
	private fun scrollToLastIfVisible() {
		val layoutManager = mBinding.recyclerView.layoutManager as? GridLayoutManager ?: return
		val topPosition = layoutManager.itemCount - 1
		if (topPosition == -1) return
		val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
		if (lastVisiblePosition == topPosition) mBinding.recyclerView.scrollToPosition(topPosition)
	}

	private fun onProgressChanged(progress: Int?) {
		// Only a progress value of exactly 100 reloads the list, as a refresh rather than a
		// load-more.
		if (progress == 100) imageViewModel.loadMedia(false)
	}

	fun onOperationStateChanged(it: LoadState) {
		// While refreshing or loading more, the refresh layout already shows its own indicator, so
		// the immersion bar is applied only for other operations. Any state other than Progress
		// ends both indicators.
		if (it is LoadState.Progress) {
			// refresh or load more status is showing progress
			if (!mBinding.refreshLayout.isLoading && !mBinding.refreshLayout.isRefreshing) applyImmersionBar()
		} else {
			mBinding.refreshLayout.finishLoadMore()
			mBinding.refreshLayout.finishRefresh()
			resetImmersionBar()
		}
		if (it is LoadState.Done) {
			// Codes 3, 4 and 5 each show their own toast; any other Done code shows nothing.
			when (it.code) {
				3 -> ToastUtil.showText("导出成功")
				4 -> ToastUtil.showText("删除成功")
				5 -> ToastUtil.showText("已保存至${imageViewModel.displayPath}")
			}
		}
		if (it is LoadState.Failure) {
			// A ViewStateError shows its own message; any other error shows a generic toast.
			when (val error = it.error) {
				is ViewStateError -> ToastUtil.showText(error.msg)
				else -> ToastUtil.showText("操作异常")
			}
		}
	}

	fun onMediaListChanged(list: List<MediaManageData>) {
		adapter.submitList(list)
		// An empty list hides the grid and shows the placeholder instead.
		mBinding.recyclerView.setVisible(list.isNotEmpty())
		mBinding.placeholder.root.setVisible(list.isEmpty())
	}

	fun onRefreshStateChanged(it: Boolean) {
		// The hasMore flag turns both manual and automatic load-more on or off together.
		mBinding.refreshLayout.setEnableLoadMore(it)
		mBinding.refreshLayout.setEnableAutoLoadMore(it)
	}

	override fun onLockToggle(locked: Boolean) {
	}

	override fun onDelete() {
		EventDispatcher.postEvent(TrackEvent.FileEvent(6), page = getToolbarTitle())
		// From API 29 no runtime storage permission is requested. Below that, PermissionX requests
		// read and write storage and hands the outcome to onPermissionResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			imageViewModel.exportToUri()
		} else {
			// ask Storage permission will occur under API 29
			PermissionX.init(this).permissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)).request(::onPermissionResult)
		}
	}

	private fun onPermissionResult(granted: Boolean, denied: List<String>, neverAskAgain: List<String>) {
		// A grant and a refusal are tracked as separate events. Only a grant goes on to
		// exportToUri.
		EventDispatcher.postEvent(if (granted) TrackEvent.PermitEvent(13) else TrackEvent.PermitEvent(14), page = getToolbarTitle())
		if (granted) imageViewModel.exportToUri()
		else ToastUtil.showText("请授予读写文件权限以保证正常导出")
	}

	override fun onSelectAll(checked: Boolean) {
		imageViewModel.selectAll(checked)
	}

	private fun initRecyclerAndRefresh() {
		val layoutManager = GridLayoutManager(requireContext(), gridSpanCount)
		layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				// Items of view type 1 fill a whole row. spanCount is read at lookup time, so the
				// lookup follows later changes from updateLayoutMargins; in landscape such an item
				// takes 4 cells.
				return if (adapter.getItemViewType(position) == 1) layoutManager.spanCount else 1
			}
		}
		mBinding.recyclerView.layoutManager = layoutManager
		mBinding.recyclerView.adapter = adapter
		mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
			override fun onLoadMore(refreshLayout: RefreshLayout) {
				// Load-more passes true; refresh and finished progress pass false.
				imageViewModel.loadMedia(true)
			}

			override fun onRefresh(refreshLayout: RefreshLayout) {
				imageViewModel.loadMedia(false)
			}
		})
		mBinding.root.post { updateLayoutMargins() }
	}

	override fun onMore() {
		EventDispatcher.postEvent(TrackEvent.FileEvent(7), page = getToolbarTitle())
		// Returns silently if the host is not an AppCompatActivity.
		val activity = requireActivity() as? AppCompatActivity ?: return
		// The title is formatted with the current checkedCount. The positive button is labelled
		// cancel, and only the negative delete button calls deleteSelected.
		CommonAlertDialog.Companion.Builder(activity).setCancelable(true).setTitle(getString(R.string.media_manage_delete_confirm, imageViewModel.checkedCount)).setPositiveButton(res = R.string.cancel).setNegativeButton(res = R.string.delete, action = { imageViewModel.deleteSelected() }).show()
	}

	companion object {
		fun newInstance() = ManageImageFragment()
	}
}
