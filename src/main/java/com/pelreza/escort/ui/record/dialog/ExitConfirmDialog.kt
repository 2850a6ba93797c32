/*
 * Asks the user to confirm exiting. The positive button reports 1 and the negative button reports
 * 2 to an optional callback, then each dismisses the dialog. The window size comes from two
 * dimension resources and is applied in onResume. The companion's show replaces any dialog already
 * under the tag and attaches the callback before the dialog is shown.
 */
package com.pelreza.escort.ui.record.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelreza.escort.ui.base.BaseDialog
import app.ui.binding.ExitConfirmBinding

class ExitConfirmDialog : BaseDialog() {

    private lateinit var mBinding: ExitConfirmBinding

    /**
     * Receives 1 for the positive button and 2 for the negative. It may be null, in which case the
     * buttons only dismiss.
     */
    private var choiceCallback: ((isExit: Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ExitConfirmBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Runs on every resume, so the fixed width and height are reapplied whenever the dialog comes
     * back to the foreground. Nothing happens if there is no dialog or window.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(2131165559),
            resources.getDimensionPixelSize(2131165428)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            negativeButton.setOnClickListener {
                choiceCallback?.invoke(2)
                dismiss()
            }
            positiveButton.setOnClickListener {
                choiceCallback?.invoke(1)
                dismiss()
            }
        }
    }

    companion object {

        private const val TAG = "ExitConfirmDialog"

        /**
         * The earlier instance is removed and the new one added in a single transaction, so only
         * one confirmation is present at a time.
         */
        fun show(fm: FragmentManager, choiceCallback: ((isExit: Int) -> Unit)?) {
            val dialogFt: FragmentTransaction = fm.beginTransaction()
            (fm.findFragmentByTag(TAG) as? ExitConfirmDialog)?.also(dialogFt::remove)
            ExitConfirmDialog().also { dialog ->
                dialog.choiceCallback = choiceCallback
            }.show(dialogFt, TAG)
        }
    }
}
