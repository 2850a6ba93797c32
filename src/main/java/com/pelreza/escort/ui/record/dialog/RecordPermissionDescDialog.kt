/*
 * Shows a fixed-width dialog explaining recording permissions, which cannot be closed with the
 * back key or an outside tap, so the user has to pick one of its two texts. The first text
 * confirms and the second cancels. Each passes a Boolean to the caller's callback and then
 * dismisses. The companion show method takes a nullable callback, removes any earlier dialog under
 * the same tag and shows the new one in one transaction.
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
import app.ui.binding.StatsPanelBinding2

/**
 * 录制相关权限说明弹窗
 */
class RecordPermissionDescDialog : BaseDialog() {

    private lateinit var mBinding: StatsPanelBinding2
    /**
     * Null when show was given null, and also on an instance the system recreates, since it is not
     * saved in arguments.
     */
    private var callback: ((confirm: Boolean) -> Unit)? = null

    override fun getDialogSize(): Size {
        return Size(resources.getDimensionPixelSize(R.dimen.dialog_normal_width), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = StatsPanelBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 不需要支持返回键，点击外部
        dialog?.let {
            // isCancelable blocks the back key and setCanceledOnTouchOutside blocks outside taps.
            // Both are set only when the dialog object is non-null.
            isCancelable = false
            it.setCanceledOnTouchOutside(false)
        }

        // The first text confirms and the second cancels, which is the reverse of the mapping in
        // the denied dialog.
        mBinding.firstText.setOnClickListener {
            onConfirmClick(it)
        }
        mBinding.secondText.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        // With a null callback, both texts only dismiss the dialog.
        callback?.invoke(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callback?.invoke(false)
        dismiss()
    }

    companion object {
        private fun RecordPermissionDescDialog.setCallback(callback: ((confirm: Boolean) -> Unit)?) {
            this.callback = callback
        }

        fun show(fm: FragmentManager, callback: ((confirm: Boolean) -> Unit)?) {
            val transaction = fm.beginTransaction()
            val prevFragment = fm.findFragmentByTag("RecordPermissionDescDialog") as? RecordPermissionDescDialog
            prevFragment?.let {
                transaction.remove(it)
            }

            // The callback is attached before show, so it is in place before any click can arrive.
            val dialog = RecordPermissionDescDialog().apply {
                setCallback(callback)
            }
            dialog.show(transaction, "RecordPermissionDescDialog")
        }
    }
}
