/*
 * Shows a bottom sheet where the user picks a product spec from a row of tag buttons, sharing the
 * activity-scoped ProductDetailViewModel with its host screen. When product details arrive, the
 * image is loaded and the buttons are rebuilt. When the selected spec changes, the image, the
 * selected label, the price text and the highlighted button are updated. Tapping a button only
 * writes the spec into productSpec, and the observer then redraws the sheet. Confirming calls
 * checkStock and dismisses. Observers are registered in onViewCreated, so mBinding must already be
 * inflated in onCreateView.
 */
package com.pelreza.escort.ui.mall.detail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductDetailResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductSpecResp
import com.pelreza.escort.ui.base.BaseBottomSheetDialog
import app.ui.binding.FlowTagBinding
import ext.loadImageWithPlaceholder
import app.mall.ProductDetailViewModel

class SpecSelectorDialog : BaseBottomSheetDialog() {
    /**
     * Scoped to the activity, so the chosen spec stays in the view model after the dialog is
     * dismissed and reopened.
     */
    val viewModel by activityViewModels<ProductDetailViewModel>()
    lateinit var mBinding: FlowTagBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FlowTagBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume because the dialog window and its bottom-sheet view exist by then; each
        // resume expands the sheet again and locks dragging.
        setupBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        mBinding.titleText.setOnClickListener(::onConfirmClicked)
    }

    fun setupBottomSheet() {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight =
                resources.getDimensionPixelSize(2131165688)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }

    private fun onDetailLoaded(detail: BrivoTiaProductDetailResp?) {
        detail ?: return
        // Fall back to the first banner image when there is no main image
        val image = (detail.mainImage ?: "").ifBlank { detail.bannerImages?.firstOrNull() }
        mBinding.ivProductImage.loadImageWithPlaceholder(
            image,
            resources.getDimensionPixelSize(2131165730)
        )
        bindSpecList(detail.specList ?: emptyList())
        // The buttons were just recreated with no activated state, so the current selection is
        // applied again.
        updateSelection(viewModel.productSpec.value)
    }

    private fun onSpecLoaded(spec: BrivoTiaProductSpecResp?) {
        spec ?: return
        mBinding.ivProductImage.loadImageWithPlaceholder(
            spec.image,
            resources.getDimensionPixelSize(2131165730)
        )
        mBinding.actionText.text = "已选：${spec.name}"
        // Price and unit get separate absolute size spans; EXCLUSIVE_EXCLUSIVE keeps each span
        // from stretching over text appended after it.
        mBinding.descriptionText.text = SpannableStringBuilder()
            .append(
                spec.price.toString(),
                AbsoluteSizeSpan(resources.getDimensionPixelSize(2131166485)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .append(
                "积分",
                AbsoluteSizeSpan(resources.getDimensionPixelSize(2131166475)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        updateSelection(spec)
    }

    private fun onSpecClicked(view: View) {
        // The tag is set in bindSpecList; a view without a spec tag is ignored.
        val spec = view.tag as? BrivoTiaProductSpecResp
        if (spec != null) {
            // Setting the value triggers onSpecLoaded through the observer, which redraws the
            // labels and the highlight.
            viewModel.productSpec.value = spec
        }
    }

    private fun onConfirmClicked(view: View) {
        viewModel.checkStock()
        dismiss()
    }

    fun bindSpecList(data: List<BrivoTiaProductSpecResp>) {
        // Clears the old buttons so that repeated detail updates do not stack duplicates.
        mBinding.flSpecList.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        for (info in data) {
            val btn =
                inflater.inflate(2131558638, mBinding.flSpecList, false) as TextView
            btn.text = info.name
            btn.tag = info
            btn.setOnClickListener(::onSpecClicked)
            mBinding.flSpecList.addView(btn)
        }
    }

    fun updateSelection(selected: BrivoTiaProductSpecResp?) {
        mBinding.flSpecList.children.forEach {
            // The null check stops untagged children from matching when the selection is null; the
            // match uses the spec type's equals.
            it.isActivated = (it.tag != null && it.tag == selected)
        }
    }

    fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observers detach when the view is destroyed; a value
        // already held is delivered when they start.
        viewModel.productDetail.observe(viewLifecycleOwner, ::onDetailLoaded)
        viewModel.productSpec.observe(viewLifecycleOwner, ::onSpecLoaded)
    }

    companion object {

        fun show(fm: FragmentManager) {
            val transaction = fm.beginTransaction()
            // Removes any earlier instance under the same tag in the same transaction, so only one
            // sheet is shown.
            val prev = fm.findFragmentByTag("SpecSelectorDialog")
            if (prev is SpecSelectorDialog) transaction.remove(prev)
            SpecSelectorDialog().show(transaction, "SpecSelectorDialog")
        }
    }
}
