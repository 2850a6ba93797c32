/*
 * Shows a dialog that cannot be cancelled and asks whether to repair a damaged video. It shares
 * MediaRepairViewModel with its host activity. Its two buttons only write a repair step into that
 * view model, and the activity observes the step to close or move on. show() replaces any dialog
 * already shown under the same tag.
 */
package com.pelreza.escort.ui.videorepair

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import app.ui.binding.TwoTextBinding
import app.media.MediaRepairViewModel

/**
 * 文件损坏提示
 */
class DamagedVideoDialog : BaseDialog() {

    private lateinit var mBinding: TwoTextBinding

    /**
     * This is scoped to the activity, so it resolves to the instance the host activity created
     * with its factory. It must first be read after the fragment is attached, because
     * requireActivity throws otherwise.
     */
    val viewModel: MediaRepairViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MediaRepairViewModel::class.java)
    }

    /**
     * The width is a fixed dimension resource and the height wraps the content.
     */
    override fun getDialogSize(): Size {
        val width = resources.getDimensionPixelSize(R.dimen.dialog_common_width)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        return Size(width, height)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = TwoTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel and outside touch disabled, the dialog can only be left through one of its
        // two buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        mBinding.textView1.setOnClickListener(::onCancelClick)
        mBinding.textView2.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        // The host activity reacts to step 0 by dismissing all dialogs and finishing.
        viewModel.setRepairStep(0)
    }

    private fun onConfirmClick(view: View) {
        // The host activity reacts to step 2 by replacing this dialog with the repairing dialog.
        viewModel.setRepairStep(2)
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The old instance is removed in the same transaction that shows the new one, so a
            // repeated call replaces the existing dialog instead of stacking a second one.
            val transaction = fm.beginTransaction()
            val tag = "DamagedVideoDialog"
            val fragment = fm.findFragmentByTag(tag)
            if (fragment is DamagedVideoDialog) {
                transaction.remove(fragment)
            }
            val dialogFragment = DamagedVideoDialog()
            dialogFragment.show(transaction, tag)
        }
    }

}
