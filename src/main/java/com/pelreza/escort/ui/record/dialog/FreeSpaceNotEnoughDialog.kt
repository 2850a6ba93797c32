/*
 * Shows a fixed-width dialog with a single text view, and tapping that text opens the file manager
 * screen and closes the dialog. Callers go through the companion show method. It removes any
 * dialog already held under the same tag in the same transaction before adding a new one, so a
 * repeat call replaces the earlier dialog rather than stacking a second one.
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
import com.pelreza.escort.ui.filemanager.FileManagerActivity
import app.ui.binding.LinearTextBinding

/**
 * @purpose 显示存储空间不足的文字弹窗
 */
class FreeSpaceNotEnoughDialog : BaseDialog() {

    private lateinit var mBinding: LinearTextBinding

    /**
     * Width comes from the shared dialog width dimension. Height is WRAP_CONTENT, so the dialog
     * grows to fit its text.
     */
    override fun getDialogSize(): Size {
        return Size(resources.getDimensionPixelSize(R.dimen.dialog_normal_width), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, and the binding exists only after this
        // runs, which is why click setup waits for onViewCreated.
        mBinding = LinearTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.textView.setOnClickListener {
            openFileManagerAndDismiss(it)
        }
    }

    /**
     * 【打开文件管理】
     */
    private fun openFileManagerAndDismiss(view: View) {
        // The activity is started from the dialog's context before dismissing, because
        // requireContext throws once the fragment is detached.
        FileManagerActivity.start(requireContext())
        dismiss()
    }

    companion object {
        fun show(fm: FragmentManager) {
            val transaction = fm.beginTransaction()
            // This tag must match the one passed to show below, or the earlier dialog is not found
            // and removed.
            val prevFragment = fm.findFragmentByTag("FreeSpaceNotEnoughDialog") as? FreeSpaceNotEnoughDialog
            prevFragment?.let {
                transaction.remove(it)
            }

            val dialog = FreeSpaceNotEnoughDialog()
            // Removing the old dialog and adding this one take effect together in the same
            // transaction.
            dialog.show(transaction, "FreeSpaceNotEnoughDialog")
        }
    }
}
