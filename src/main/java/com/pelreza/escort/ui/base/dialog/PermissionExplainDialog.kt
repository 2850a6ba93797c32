/*
 * Shows a permission rationale dialog on top of PermissionX's RationaleDialogFragment. The
 * fragment inflates a ConstraintTextBinding and returns its agree and refuse views as the positive
 * and negative buttons. The denied permissions passed at construction are what it reports as the
 * permissions to request. mBinding is assigned in onCreateView, so the button getters and the text
 * setup in onViewCreated rely on the view having been created first.
 */
package com.pelreza.escort.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ConstraintTextBinding
import com.permissionx.guolindev.dialog.RationaleDialogFragment

/**
 * explainType 1 and 2 pick the text pair; any other value leaves both views with the layout's own
 * text. The defaults give the no-argument constructor that the fragment manager restores it with.
 */
class PermissionExplainDialog(
    private val explainType: Int = 0,
    private val deniedList: List<String> = emptyList()
) : RationaleDialogFragment() {
    companion object

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ConstraintTextBinding

    override fun getPermissionsToRequest(): List<String> {
        return deniedList
    }

    override fun getPositiveButton(): View {
        return mBinding.btnAgree
    }

    override fun getNegativeButton(): View {
        return mBinding.btnRefuse
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ConstraintTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies only while the fragment is shown as a dialog: it clears the window's default
        // background, takes the width from the dialog_width dimension and lets the height follow
        // the content.
        dialog?.run {
			window?.setBackgroundDrawableResource(android.R.color.transparent)
			 window?.setLayout(
				 resources.getDimensionPixelSize(com.pelreza.escort.R.dimen.dialog_width),
				 ViewGroup.LayoutParams.WRAP_CONTENT
			 )
        }

        when (explainType) {
            1 -> {
                mBinding.statusText.text = getString(2132017746)
                mBinding.captionText.text = getString(2132017747)
            }
            2 -> {
                mBinding.statusText.text = getString(2132017761)
                mBinding.captionText.text = getString(2132017762)
            }
        }
    }


}
