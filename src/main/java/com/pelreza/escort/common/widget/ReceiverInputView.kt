/*
 * Labelled input field for payee details, configured once from styled attributes and read back
 * through trimmed getters. init reads a title, a hint, a text, an input-type code and an enabled
 * flag, recycles the array, and then bindView applies these values to the inflated
 * InputFieldBinding. Callers attach TextWatchers to follow edits and call getInput for the current
 * value.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InputFieldBinding
import com.pelreza.escort.R

/**
 * 收款人信息输入项.
 */
class ReceiverInputView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) :
    ConstraintLayout(ctx, set) {
    private val mBinding: InputFieldBinding = InputFieldBinding.inflate(LayoutInflater.from(ctx), this, true)
    private var titleStr = ""
    private var hintStr = ""
    private var textStr = ""
    private var inputType = TYPE_STRING
    private var enableInput = true

    init {
        val array = ctx.obtainStyledAttributes(set, R.styleable.ReceiverInputView)

        titleStr = array.getString(R.styleable.ReceiverInputView_riv_title) ?: ""
        hintStr = array.getString(R.styleable.ReceiverInputView_riv_hint) ?: ""
        textStr = array.getString(R.styleable.ReceiverInputView_riv_text) ?: ""
        inputType = array.getInt(2, TYPE_STRING)
        // When the attribute is absent, the field is disabled.
        enableInput = array.getBoolean(0, false)

        array.recycle()

        bindView()
    }

    private fun bindView() {
        with(mBinding) {
            labelText.setText(titleStr)
            inputEdit.hint = hintStr
            inputEdit.setText(textStr)
            // Codes other than the two constants match no branch, so the EditText keeps the input
            // type and line settings from its layout.
            when (inputType) {
                TYPE_STRING -> {
                    inputEdit.inputType = InputType.TYPE_CLASS_TEXT
                    inputEdit.setMaxLines(2)
                }
                TYPE_PHONE -> {
                    inputEdit.inputType = InputType.TYPE_CLASS_PHONE
                    // Phone mode limits input to 11 characters with a length filter; text mode
                    // sets no filter here.
                    inputEdit.filters = arrayOf(InputFilter.LengthFilter(11))
                    inputEdit.setMaxLines(1)
                }
            }
            inputEdit.isEnabled = enableInput
        }
    }

    fun addTextWatcher(watcher: TextWatcher) {
        mBinding.inputEdit.addTextChangedListener(watcher)
    }

    fun getHintStr(): String {
        return mBinding.inputEdit.hint.toString().trim()
    }

    fun getInput(): String {
        // Leading and trailing whitespace is removed, so an entry of only spaces returns an empty
        // string.
        return mBinding.inputEdit.text.toString().trim()
    }

    companion object {
        private const val TYPE_STRING = 1
        private const val TYPE_PHONE = 2
    }
}
