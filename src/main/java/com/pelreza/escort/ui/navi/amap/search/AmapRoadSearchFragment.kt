/*
 * Search page that fills one slot of a route plan (start, via points 1 to 3, or end), picked by
 * the integer passed through createArguments. Text typed in the input goes to a fragment-scoped
 * SearchViewModel as the keyword. Its result list, keyword, load state and loading flag flow back
 * into the views. Picking a row or "my location" saves it to history, writes it into the
 * activity-scoped MapNavViewModel and pops back. onCreateView must set mBinding before
 * onViewCreated wires the views and observers.
 */
package com.pelreza.escort.ui.navi.amap.search

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventDispatcher
import app.ui.binding.ContentPageBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.AmapRoadInfo
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.ViewStateError
import ext.setVisible
import app.nav.MapNavViewModel
import escort.search.RoadInfoAdapter
import escort.search.SearchViewModel
import app.ui.LoadState
import app.util.KeyboardUtils
import app.util.NotchUtil
import app.util.ScreenUtil
import app.util.ToastUtil

/**
 * 地点搜索页面
 */
class AmapRoadSearchFragment : BaseFragment(), View.OnClickListener {
    companion object {
        /**
         * For example, createArguments(2) stores key.type = 2, so the page fills via point 2.
         */
        fun createArguments(type: Int): Bundle = Bundle().apply { putInt("key.type", type) }
    }

    /**
     * Starts at 0, so the first click always passes the debounce in onClick.
     */
    private var lastClickTime = 0L
    private lateinit var mBinding: ContentPageBinding

    /** 0 起点，1~3 途径点，4 终点，其他为普通位置 */
    private val typeLazy = lazy { requireArguments().getInt("key.type") }
    /**
     * Bundle.getInt returns 0 when the key is absent, so arguments without key.type act as the
     * start point; requireArguments throws if no bundle was set.
     */
    private val type by typeLazy
    private val adapter = RoadInfoAdapter { handleRoadResult(it) }
    /**
     * The activity-scoped MapNavViewModel outlives this fragment, so the route plan written here
     * is still there after popBackStack.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get<SearchViewModel>() }
    private val activityViewModelLazy =
        lazy { ViewModelProvider(requireActivity()).get<MapNavViewModel>() }
    private val viewModel by viewModelLazy
    private val activityViewModel by activityViewModelLazy
    override fun isImmersionEnabled(): Boolean = findNavController().popBackStack()

    private fun observeViewModels() {
        viewModel.apply {
            // The observers are bound to viewLifecycleOwner, so they detach when the view is
            // destroyed while the fragment lives on.
            roadInfoList.observe(viewLifecycleOwner) { adapter.setData(it) }
            // This does not loop: typing sets the keyword, the keyword comes back here, and
            // syncInputText sees equal text and skips setText.
            searchKeyword.observe(viewLifecycleOwner) { mBinding.etInput.syncInputText(it) }
            state.observe(viewLifecycleOwner) { handleLoadState(it) }
            loading.observe(viewLifecycleOwner) { mBinding.btnClearHistory.setVisible(it) }
        }
        activityViewModel.locationLiveData.observe(viewLifecycleOwner) { viewModel.setLastLocation(it) }
    }

    private fun initView() {
        mBinding.apply {
            imageView.setOnClickListener(this@AmapRoadSearchFragment)
            secondTextView.setOnClickListener(this@AmapRoadSearchFragment)
            btnClearHistory.setOnClickListener(this@AmapRoadSearchFragment)
            // Keeps the full-screen extract editor from covering the page in landscape.
            etInput.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            etInput.hint = when (type) {
                0 -> "请输入起点"
                1, 2, 3 -> "请输入途径点"
                4 -> "请输入终点"
                else -> "请输入位置"
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            etInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Trimmed, so typing "  park " searches "park".
                    viewModel.setSearchKeyword(mBinding.etInput.text.toString().trim())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        // Reads the starting orientation from the display rotation, since onConfigurationChanged
        // only covers later changes; 90 and 270 count as landscape.
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.rotation?.let {
            updateToolbarPadding(it == Surface.ROTATION_90 || it == Surface.ROTATION_270)
        }
    }

    private fun updateToolbarPadding(isLandscape: Boolean) {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_32)
        val defPadding = resources.getDimensionPixelSize(R.dimen.dp_60)
        val statusHeight = ScreenUtil.getStatusBarHeight(requireContext())
        val notchHeight = NotchUtil.getNotchHeight(requireView())
        // Top padding is dp_60 plus the status bar; in landscape a notch of 80 px makes the left
        // padding dp_32 + 80 px and the right padding dp_49, while the bottom padding is kept.
        mBinding.llToolbar.setPadding(
            if (isLandscape) horizontalPadding + notchHeight else horizontalPadding,
            defPadding + statusHeight,
            if (isLandscape) resources.getDimensionPixelSize(R.dimen.dp_49) else
                resources.getDimensionPixelSize(R.dimen.dp_16),
            mBinding.llToolbar.paddingBottom
        )

        // 横屏时列表左右避开刘海
        val showNotchPadd = if (isLandscape) notchHeight else 0
        // The cast requires the list's parent to be a LinearLayoutCompat; only the side margins
        // change.
        mBinding.recyclerView.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
            setMargins(showNotchPadd, topMargin, showNotchPadd, bottomMargin)
        }
    }

    private fun handleRoadResult(info: AmapRoadInfo) {
        // History is saved for every type, even ones that set no route slot.
        viewModel.addToHistory(info)
        // Types outside 0 to 4 match no branch: the place goes only to history before popping
        // back.
        when (type) {
            0 -> activityViewModel.setRoutePlan(startPoint = info)
            4 -> activityViewModel.setRoutePlan(destination = info)
            1 -> activityViewModel.setRoutePlan(passby1 = info)
            2 -> activityViewModel.setRoutePlan(passby2 = info)
            3 -> activityViewModel.setRoutePlan(passby3 = info)
        }
        findNavController().popBackStack()
    }

    override fun onClick(v: View?) {
        // 500ms 内的重复点击忽略
        if (System.currentTimeMillis() - lastClickTime < 500) return
        if (v == mBinding.imageView) findNavController().popBackStack()
        else if (v == mBinding.secondTextView) {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MapNavEvent(1))
            // Goes through the same path as a list row, so "my location" is also saved to history.
            handleRoadResult(AmapRoadInfo.MY_LOCATION)
        } else if (v == mBinding.btnClearHistory) viewModel.clearHistory()
        lastClickTime = System.currentTimeMillis()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateToolbarPadding(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, and onPause, onResume and the observers all read it after this
        // runs.
        mBinding = ContentPageBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mBinding.etInput)
    }

    override fun onResume() {
        super.onResume()
        mBinding.etInput.apply {
            isFocusable = true
            // Each resume refocuses the input and shows the keyboard; onPause hides it again.
            requestFocus()
            KeyboardUtils.showSoftInput(this)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModels()
        // Runs after the observers are attached, so each new view starts with an empty input.
        mBinding.etInput.setText("")
    }
}

/** 输入框内容与搜索词不同时同步 */
private fun EditText.syncInputText(text: String?): Unit =
    takeIf { this.text.toString().trim() != text }
        ?.setText(text) ?: Unit

/** 处理加载状态 */
private fun handleLoadState(state: LoadState) {
    // Only a Failure whose error is a ViewStateError with a non-blank msg shows a toast; other
    // errors and states are ignored.
    when (state) {
        is LoadState.Failure -> (state.error as? ViewStateError)?.msg?.takeUnless(String::isBlank)
            ?.let(ToastUtil::showText)
        else -> Unit
    }
}
