/*
 * Lists the background permissions the app still lacks. The background-location row and the
 * battery-optimization row each appear only when PermissionUtils reports that permission as
 * missing. The dialog cannot be cancelled. titleText passes false to the callback and subtitleText
 * passes true, then each dismisses. The companion's show sets the callback before display and
 * replaces any dialog already under the tag. The callback lives only in this instance's field;
 * when it is null, taps just dismiss.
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
import app.core.PermissionUtils
import app.ui.binding.DetailPanelBinding
import ext.setVisible

class BackstagePermissionRequestDialog : BaseDialog() {

    private lateinit var mBinding: DetailPanelBinding

    /**
     * false from titleText, true from subtitleText; it may be null.
     */
    private var clickCallback: ((Boolean) -> Unit)? = null

    override fun getDialogSize(): Size = Size(
        resources.getDimensionPixelSize(2131165583),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DetailPanelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility is checked once when the view is created, so granting a permission while the
        // dialog is open does not hide its row. If the context is null, both rows keep their
        // layout visibility.
        context?.apply {
            mBinding.clBackgroundLocation.setVisible(!PermissionUtils.hasBackgroundLocationPermission(this))
            mBinding.clIgnoreBatteryOptimizeContainer.setVisible(!PermissionUtils.isIgnoringBatteryOptimizations(this))
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        mBinding.run {
            titleText.setOnClickListener {
                clickCallback?.invoke(false)
                dismiss()
            }
            subtitleText.setOnClickListener {
                clickCallback?.invoke(true)
                dismiss()
            }
        }
    }

    companion object {

        private const val tag: String = "BackstagePermissionRequ"

        /**
         * Removes an earlier instance and adds the new one in one transaction. The callback is
         * attached before show so that it is set before any click is possible.
         */
        fun show(fm: FragmentManager, clickCallback: (Boolean) -> Unit) {
            val dialogFt: FragmentTransaction = fm.beginTransaction()
            (fm.findFragmentByTag(tag) as? BackstagePermissionRequestDialog)?.also(dialogFt::remove)
            BackstagePermissionRequestDialog().also { fragment ->
                fragment.clickCallback = clickCallback
            }.show(dialogFt, tag)
        }
    }
}
