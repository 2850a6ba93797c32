/*
 * Shows a permission rationale dialog that hands deniedList to PermissionX as the permissions to
 * request and exposes the layout's confirm and cancel buttons as its positive and negative
 * buttons. All views come from one lazily inflated binding. onClick posts a different PermitEvent
 * code for each of the two buttons through EventDispatcher.
 */
package com.pelreza.escort.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EventDispatcher
import app.ui.binding.PermissionItemBinding
import com.permissionx.guolindev.dialog.RationaleDialogFragment

/**
 * Rationale dialog for the permissions in deniedList; each button posts its own PermitEvent code.
 * The empty default gives the no-argument constructor that the fragment manager restores it with.
 */
class RequestOverlayPermissionDialog(
    private val deniedList: List<String> = emptyList()
) : RationaleDialogFragment(), View.OnClickListener {


    /**
     * Inflated once on first access, so onCreateView and both button getters hand out views from
     * the same layout instance.
     */
    private val binding by lazy { PermissionItemBinding.inflate(layoutInflater) }

    /**
     * Empty when the fragment was recreated through the default constructor.
     */
    override fun getPermissionsToRequest(): List<String> = deniedList

    override fun getPositiveButton(): View = binding.btnPsConfirm

    override fun getNegativeButton(): View = binding.btnPsCancel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.btnPsConfirm.setOnPermissionListener(this)
        binding.btnPsCancel.setOnPermissionListener(this)
    }

    override fun onClick(v: View?) {
        // Matches by view equality, so clicks from any other view post nothing.
        when (v) {
            binding.btnPsConfirm -> {
                analytics.EventDispatcher.postEvent(analytics.EventDispatcher.TrackEvent.PermitEvent(17))
            }
            binding.btnPsCancel -> {
                analytics.EventDispatcher.postEvent(analytics.EventDispatcher.TrackEvent.PermitEvent(18))
            }
        }
    }
}
