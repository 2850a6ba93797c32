/*
 * Shows a non-cancelable dialog with three tappable texts. textOne simply closes it. textTwo opens
 * PermissionSettingActivity with "TYPE_BACKGROUND_PERMISSION" and then closes it. textFour toggles
 * its activated state as a "don't show again" mark. Closing through textOne or textTwo while
 * textFour is activated sets AppSettings.isNoLongerShowRecordAbnormalDialog. Closing also clears
 * the companion's shouldShow flag, which is shared by every instance. After that, show() returns
 * at once for as long as the class stays loaded.
 */
package com.pelreza.escort.ui.record.dialog

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelreza.escort.ui.base.BaseDialog
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import app.core.AppSettings
import app.ui.binding.FourTextRowBinding

class AbnormalRecordDialog : BaseDialog(), View.OnClickListener {

    private lateinit var mBinding: FourTextRowBinding

    /**
     * Width comes from a dimension resource; height wraps the content.
     */
    override fun getDialogSize(): Size = Size(
        resources.getDimensionPixelSize(2131165583),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FourTextRowBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Routes taps by comparing the view with the binding's texts. Any other view is ignored.
     */
    override fun onClick(view: View?) {
        if (view == mBinding.textOne) {
            if (mBinding.textFour.isActivated) {
                AppSettings.isNoLongerShowRecordAbnormalDialog = true
            }
            // Nothing shown sets this back to true, so later show() calls do nothing.
            shouldShow = false
            dismiss()
        } else if (view == mBinding.textTwo) {
            PermissionSettingActivity.start(requireActivity(), "TYPE_BACKGROUND_PERMISSION")
            if (mBinding.textFour.isActivated) {
                AppSettings.isNoLongerShowRecordAbnormalDialog = true
            }
            shouldShow = false
            dismiss()
        } else if (view == mBinding.textFour) {
            // The activated state is the only place the choice is kept. It is read when textOne or
            // textTwo is tapped.
            view.isActivated = !view.isActivated
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so only textOne or textTwo
        // can.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        // Only these three texts get the listener.
        mBinding.run {
            textOne.setOnClickListener(this@AbnormalRecordDialog)
            textTwo.setOnClickListener(this@AbnormalRecordDialog)
            textFour.setOnClickListener(this@AbnormalRecordDialog)
        }
    }

    companion object {

        private const val tag: String = "AbnormalRecordDialog"

        /**
         * 当前是否应该展示
         */
        private var shouldShow: Boolean = true

        /**
         * Once shouldShow is false this is a no-op. Otherwise it removes any earlier dialog under
         * the tag and adds the new one in the same transaction, so at most one is present.
         */
        fun show(fm: FragmentManager) {
            if (!shouldShow) return
            val dialogFt: FragmentTransaction = fm.beginTransaction()
            (fm.findFragmentByTag(tag) as? AbnormalRecordDialog)?.also(dialogFt::remove)
            AbnormalRecordDialog().show(dialogFt, tag)
        }
    }
}
