/*
 * Bottom sheet that lists string options as radio buttons and reports the chosen position. show()
 * puts the title, items and preselected position into the arguments and stores the callback;
 * onViewCreated then rebuilds the radio group from those arguments. Each radio's id is its list
 * index, so the checked id is passed back as the position. The first label reports null and the
 * second reports the checked index, and both then dismiss.
 */
package com.pelreza.escort.common.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelreza.escort.R
import app.util.ToastUtil
import app.ui.binding.RadioGroupBinding
import java.io.Serializable

/**
 * A selector bottom sheet dialog
 *
 */
class SelectorBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var mBinding: RadioGroupBinding
    /**
     * Receives null when the first label is pressed, otherwise the index of the checked item.
     */
    private var resultCallback: ((selIndex: Int?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RadioGroupBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports null and closes without checking any selection.
        mBinding.firstLabel.setOnClickListener {
            resultCallback?.invoke(null)
            dismiss()
        }
        mBinding.secondLabel.setOnClickListener {
            // Because createRadio gives each button its item index as id, this id is the item's
            // position; RadioGroup returns -1 when nothing is checked.
            val selIndex = mBinding.optionGroup.checkedRadioButtonId
            if (selIndex == -1) {
                // To tip the user slect first
                ToastUtil.showText("请先进行选中")
                return@setOnClickListener
            }
            resultCallback?.invoke(selIndex)
            dismiss()
        }

        // requireArguments throws when no arguments were set, so the dialog expects to be opened
        // through show().
        val model = requireArguments().getSerializable(KEY_MODEL) as SelectorDialogModel
        // title
        mBinding.messageText.text = model.title

        // title items
        mBinding.optionGroup.removeAllViews()
        val items = model.items.mapIndexed { index, item ->
            createRadio(index, item)
        }
        items.forEach {
            mBinding.optionGroup.addView(it, createLP())
        }
        val childCount = mBinding.optionGroup.childCount
        // Preselects only a valid position; with three items, a selIndex of -1 or 3 leaves nothing
        // checked.
        if (model.selIndex in 0 until childCount) {
            mBinding.optionGroup.check(model.selIndex)
        }
    }

    /**
     * Full-width row with equal side margins from the horizontal dimension and equal top and
     * bottom margins.
     */
    private fun createLP(): RadioGroup.LayoutParams {
        val lp = RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val btmMargin = resources.getDimensionPixelSize(R.dimen.item_margin_4)
        val hrzMargin = resources.getDimensionPixelSize(R.dimen.common_horizontal_margin)
        lp.setMargins(hrzMargin, btmMargin, hrzMargin, btmMargin)
        return lp
    }

    private fun createRadio(index: Int, title: String) = AppCompatRadioButton(requireContext()).apply {
        // The id doubles as the position reported to the callback, so it must stay equal to the
        // item's index.
        id = index
        // We style the radio by ourself
        buttonDrawable = null
        minHeight = resources.getDimensionPixelSize(R.dimen.touch_min_width_height)
        val padding = resources.getDimensionPixelSize(R.dimen.item_margin_12)
        setPadding(paddingLeft, padding, paddingRight, padding)
        gravity = Gravity.CENTER
        textSize = 16f
        setBackgroundResource(R.drawable.selector_common)
        text = title
    }

    companion object {
        const val TAG = "ItemSelectorBottomDialog"
        const val KEY_MODEL = "KEY_MODEL"

        fun show(fm: FragmentManager, model: SelectorDialogModel, resultCallback: (selIndex: Int?) -> Unit) {

            // An instance registered under TAG but not added is reused and given the new model and
            // callback; one that is still added is dismissed and replaced.
            var dialog = fm.findFragmentByTag(TAG) as? SelectorBottomSheetDialog
            if (dialog == null || dialog.isAdded) {
                dialog?.dismiss()
                dialog = SelectorBottomSheetDialog()
            }
            val arg = Bundle().apply {
                putSerializable(KEY_MODEL, model)
            }
            // Arguments must be set before show so onViewCreated can read the model.
            dialog.arguments = arg

            dialog.resultCallback = resultCallback
            dialog.show(fm, TAG)
        }
    }

    /**
     * Serializable so it can be stored in the argument Bundle under KEY_MODEL; selIndex is a
     * position in items.
     */
    data class SelectorDialogModel(
        val title: String,
        val items: List<String>,
        val selIndex: Int,
    ) : Serializable
}
