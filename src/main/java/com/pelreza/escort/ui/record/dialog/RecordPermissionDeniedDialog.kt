/*
 * Shows a fixed-width dialog for denied recording permissions, built from three text views. The
 * third text gets a fixed label, the second acts as confirm and the first as cancel. Either tap
 * passes a Boolean to the caller's callback and then dismisses. The callback can only be set
 * through the companion show method, which first removes any earlier dialog under the same tag in
 * the same transaction.
 */
package com.pelreza.escort.ui.record.dialog

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import app.ui.binding.TripleTextBinding2

/**
 * 录制相关权限拒绝弹窗
 */
class RecordPermissionDeniedDialog : BaseDialog() {

    private lateinit var mBinding: TripleTextBinding2
    /**
     * Kept only in memory, not in the arguments bundle, so an instance the system recreates has a
     * null callback and its taps just dismiss.
     */
    private var callback: ((confirm: Boolean) -> Unit)? = null

    override fun getDialogSize(): Size {
        return Size(resources.getDimensionPixelSize(R.dimen.dialog_normal_width), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = TripleTextBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.thirdText.text = resources.getString(R.string.last_step)
        // In this dialog the second text confirms and the first cancels.
        mBinding.secondText.setOnClickListener {
            onConfirmClick(it)
        }
        mBinding.firstText.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss, while the dialog is still attached.
        callback?.invoke(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callback?.invoke(false)
        dismiss()
    }

    companion object {
        /**
         * A private extension inside the companion, so only show can assign the callback.
         */
        private fun RecordPermissionDeniedDialog.setCallback(callback: ((confirm: Boolean) -> Unit)?) {
            this.callback = callback
        }

        /**
         * Here the callback is non-null, unlike in the permission description dialog.
         */
        fun show(fm: FragmentManager, callback: (confirm: Boolean) -> Unit) {
            val transaction = fm.beginTransaction()
            val prevFragment = fm.findFragmentByTag("RecordPermissionDeniedDialog") as? RecordPermissionDeniedDialog
            prevFragment?.let {
                transaction.remove(it)
            }

            // The callback is attached before show, so it is in place before any click can arrive.
            val dialog = RecordPermissionDeniedDialog().apply {
                setCallback(callback)
            }
            dialog.show(transaction, "RecordPermissionDeniedDialog")
        }
    }
}
