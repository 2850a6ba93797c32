/*
 * Single-field text editor that returns the entered text to its caller as an activity result. The
 * caller packs the title, hint, initial text, length limit and empty-input rule into an
 * EditorModel extra. Each edit is trimmed and pushed into TextEditViewModel, whose observer
 * redraws the counter. The confirm menu item returns the content as RESULT_OK, and the navigation
 * button returns RESULT_CANCELED.
 */
package com.pelreza.escort.ui.mine.userinfo.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity
import app.ui.binding.SearchToolbarBinding
import app.editor.TextEditViewModel
import ext.setVisible
import java.io.Serializable
import app.util.ToastUtil

class EditorActivity : BaseActivity() {
    companion object {
        private const val KEY_EDITOR_ARGUMENT = "KEY_EDITOR_ARGUMENT"

        fun createIntent(context: Context, data: EditorModel): Intent {
            return Intent(context, EditorActivity::class.java).apply {
                putExtra(KEY_EDITOR_ARGUMENT, data)
            }
        }
    }


    /**
     * A blank title or hint falls back to built-in text. A maxLength of zero or less hides the
     * counter and sets no length filter. Blank input is rejected unless allowEmpty is true.
     */
    data class EditorModel(
            val toolbarTitle: String = "",
            val maxLength: Int = -1,
            val hintStr: String = "",
            val inputStr: String = "",
            val allowEmpty: Boolean = false,
    ): Serializable

    private val mBinding: SearchToolbarBinding by lazy {
        SearchToolbarBinding.inflate(layoutInflater)
    }

    private val argument: EditorModel by lazy {
        // The cast throws if the activity was started without this extra, so it must be launched
        // through createIntent.
        intent.getSerializableExtra(KEY_EDITOR_ARGUMENT) as EditorModel
    }

    private val viewModel: TextEditViewModel by lazy {
        ViewModelProvider(this)[TextEditViewModel::class.java]
    }

    private fun updateInputText(s: String) {
        // Only call setText when the trimmed text differs. Otherwise setText fires afterTextChanged, which
        // updates the content and triggers this observer again, looping forever.
        if (this.mBinding.etInput.text.toString().trim() != s) {
            this.mBinding.etInput.setText(s)
        }
        // The counter counts the trimmed text. Example: typing "ab " with maxLength 20 sends "ab"
        // to the view model, the field keeps its trailing space because the trimmed texts match,
        // and the counter shows 2/20.
        this.mBinding.tvInputCounter.text = "${s.length}/${argument.maxLength}"
    }

    private fun onCancelClick(view: View?) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        var ret = false
        when (item.itemId) {
            2131362206 -> {
                // The text is read from the view model rather than the field, so it is already
                // trimmed, and a null value counts as empty.
                val str = viewModel.content.value ?: ""
                // Returning false after the toast keeps the activity open so the user can go on
                // editing.
                if (!argument.allowEmpty && str.isBlank()) {
                    ToastUtil.showText("请输入内容")
                    return false
                }
                val intent = Intent()
                intent.putExtra("RESULT_KEY_INPUT_CONTENT", str)
                setResult(Activity.RESULT_OK, intent)
                finish()
                ret = true
            }
        }
        return ret
    }

    private fun observeInput() {
        viewModel.content.observe(this) { updateInputText(it) }
    }

    private fun setupViews() {
        val toolbar = mBinding.toolbar
            toolbar.setNavigationOnClickListener(this::onCancelClick)
            toolbar.inflateMenu(R.menu.menu_editor_text)
            toolbar.setOnMenuItemClickListener(this::onMenuItemClick)
        mBinding.etInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                viewModel.setContent(mBinding.etInput.text.toString().trim())
            }
        })
        toolbar.title = if (!argument.toolbarTitle.isBlank()) argument.toolbarTitle else "编辑"
        mBinding.etInput.hint =  if (!argument.hintStr.isBlank()) argument.hintStr else "请输入内容"
        // The watcher is already installed at this point, so the initial text reaches the view
        // model too, and the observer registered later in onCreate then receives it.
        mBinding.etInput.setText(argument.inputStr)
        if (argument.maxLength > 0) {
            mBinding.tvInputCounter.setVisible(true)
            mBinding.etInput.filters = arrayOf(
                (InputFilter.LengthFilter(argument.maxLength))
            )
        } else mBinding.tvInputCounter.setVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setupViews()
        observeInput()
    }
}
