/*
 * Bottom-sheet dialog that lets the user pick one use scene from a grid of labels and writes the
 * choice into the activity-scoped UserInfoViewModel. Each emission of the observed scene list
 * rebuilds the grid and activates the label whose id matches the user's current useScene. A label
 * click sends that id to updateUserInfo and dismisses the dialog, while the top label only
 * dismisses.
 */
package com.pelreza.escort.ui.mine.userinfo.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.entity.internet.resp.account.UseSceneResp
import com.pelreza.escort.ui.base.BaseBottomSheetDialog
import app.ui.binding.TextGridBinding
import profile.UserInfoViewModel

class UseSceneSelectorDialog : BaseBottomSheetDialog() {

    companion object {
        private const val TAG = "UseSceneSelectorDialog"

        /**
         * Removing the earlier instance and adding the new one happen in one transaction, which
         * DialogFragment.show(transaction, tag) commits, so only one dialog sits under TAG after
         * each call.
         */
        fun show(fm: FragmentManager) {
            fm.beginTransaction().apply {
                fm.findFragmentByTag(TAG)?.let {
                    if (it is UseSceneSelectorDialog) {
                        remove(it)
                    }
                }
                UseSceneSelectorDialog().show(this, TAG)
            }
        }
    }

    /**
     * This is scoped to the hosting activity, so the chosen scene is shared with anything else in
     * that activity that uses UserInfoViewModel.
     */
    private val sceneViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserInfoViewModel::class.java)
    }

    private lateinit var mBinding: TextGridBinding

    private val itemClickListener = View.OnClickListener {
        onSceneClick(it)
    }

    /**
     * Builds one single-line, end-ellipsized label per scene. The id goes into the view tag and is
     * read back on click, and the activated state drives the background and text colors. Example:
     * if userInfo.useScene is 3, only the label for id 3 starts activated, and if userInfo is
     * still null, none does.
     */
    private fun createSceneView(resp: UseSceneResp): AppCompatTextView {
        val context = requireContext()
        val labelView = AppCompatTextView(context).apply {
            setPadding(
                resources.getDimensionPixelSize(2131165741),
                resources.getDimensionPixelSize(2131165692),
                resources.getDimensionPixelSize(2131165741),
                resources.getDimensionPixelSize(2131165692))
            gravity = Gravity.CENTER
            setBackgroundResource(2131231731)
            setTextColor(ContextCompat.getColorStateList(context, 2131100636))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(2131166475).toFloat())
            setOnClickListener(itemClickListener)
            isActivated = (resp.id == sceneViewModel.userInfo.value?.useScene)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            text = resp.name
            tag = resp.id
        }
        return labelView
    }

    // Highlights the clicked scene, stores its id and closes the dialog
    private fun onSceneClick(view: View) {
        mBinding.gridContainer.children.iterator().forEach {
            it.isActivated = it == view
        }
        sceneViewModel.updateUserInfo(useSceneId = view.tag as Int)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSceneListChanged(sceneList: List<UseSceneResp>) {
        // Every list emission rebuilds the whole grid, so the old labels must be cleared first or
        // they would pile up.
        mBinding.gridContainer.removeAllViews()
        val viewList = sceneList.map { createSceneView(it) }
        viewList.forEach {
            val params = GridLayout.LayoutParams()
            // Using UNDEFINED positions with weight 1 on both specs lets GridLayout place children
            // in order and share spare space evenly.
            params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            val margin = resources.getDimensionPixelSize(2131165398)
            params.setMargins(margin, margin, margin, margin)
            mBinding.gridContainer.addView(it, params)
        }

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mBinding = TextGridBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.label.setOnClickListener { onCloseClick(it) }
        // A null list is treated as empty, which leaves the grid blank.
        sceneViewModel.useSceneList.observe(this) { onSceneListChanged(it.orEmpty()) }
    }
}
