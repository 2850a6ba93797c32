/*
 * Builds and shows a two-button alert dialog fragment. The nested Builder collects the title,
 * content, button labels, click actions and cancelable flag, taking each text from a string or a
 * string resource. show puts the texts and the flag into the arguments bundle and hands the
 * actions directly to the new instance. The dialog reads those arguments lazily, binds them to the
 * inflated views in onViewCreated, and on either button click runs the matching action before
 * dismissing.
 */
package com.pelreza.escort.ui.base

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.pelreza.escort.R
import app.ui.binding.ItemStatsBinding
import ext.setVisible

class CommonAlertDialog : BaseDialog() {

    companion object {

        /**
         * Runs the action first and then dismisses; when no action is set, the click only
         * dismisses.
         */
        private fun onPositiveClick(dialog: CommonAlertDialog, view: View) {
            dialog.positiveAction?.invoke()
            dialog.dismiss()
        }

        private fun onNegativeClick(dialog: CommonAlertDialog, view: View) {
            dialog.negativeAction?.invoke()
            dialog.dismiss()
        }

        class Builder(private val act: AppCompatActivity) {

            private var hasTitle = false
            private var hasContent = false
            private var title: String = ""
            private var content: String = ""
            /**
             * Button labels default to the confirm and cancel strings set in init and are always
             * written to the arguments, unlike the title and content.
             */
            private var positiveButtonTitle: String
            private var negativeButtonTitle: String
            private var positiveAction: (() -> Unit)? = null
            private var negativeAction: (() -> Unit)? = null
            private var cancelable: Boolean = true

            init {
                positiveButtonTitle = act.resources.getString(R.string.str_confirm)
                negativeButtonTitle = act.resources.getString(R.string.str_cancel)
            }

            /**
             * Marks the title as present; without this call no title key is stored and the title
             * view stays hidden.
             */
            fun setTitle(str: String? = null, @StringRes res: Int? = null): Builder {
                title = resolveText(str, res)
                hasTitle = true
                return this
            }

            fun setContent(str: String? = null, @StringRes res: Int? = null): Builder {
                content = resolveText(str, res)
                hasContent = true
                return this
            }

            fun setCancelable(cancelable: Boolean): Builder {
                this.cancelable = cancelable
                return this
            }

            /**
             * Passing neither text nor resource makes resolveText throw; a null action leaves the
             * button dismiss-only.
             */
            fun setPositiveButton(
                str: String? = null,
                @StringRes res: Int? = null,
                action: (() -> Unit)? = null
            ): Builder {
                positiveButtonTitle = resolveText(str, res)
                positiveAction = action
                return this
            }

            fun setNegativeButton(
                str: String? = null,
                @StringRes res: Int? = null,
                action: (() -> Unit)? = null
            ): Builder {
                negativeButtonTitle = resolveText(str, res)
                negativeAction = action
                return this
            }

            // Uses the given text, falling back to the string resource when the text is null
            fun resolveText(str: String?, @StringRes res: Int?): String {
                return if (str == null) {
                    // A non-null str wins even when res is also given, so setTitle("A", res) shows
                    // "A"; setTitle() with no arguments throws here instead of showing an empty
                    // title.
                    if (res == null) throw IllegalArgumentException("str and res all null")
                    act.resources.getString(res)
                } else {
                    str
                }
            }

            fun show() {
                // A dialog already added under the same tag is removed in the same transaction
                // that adds the new one, so showing again replaces it rather than stacking a
                // second dialog.
                val transaction = act.supportFragmentManager.beginTransaction()
                (act.supportFragmentManager.findFragmentByTag("CommonAlertDialog") as? CommonAlertDialog)?.let {
                    transaction.remove(it)
                }
                val args = Bundle().apply {
                    if (hasTitle) {
                        putString("KEY_DIALOG_TITLE", title)
                    }
                    if (hasContent) {
                        putString("KEY_DIALOG_CONTENT", content)
                    }
                    putString("KEY_DIALOG_POSITIVE_BTN_TITLE", positiveButtonTitle)
                    putString("KEY_DIALOG_NEGATIVE_BTN_TITLE", negativeButtonTitle)
                    putBoolean("KEY_DIALOG_CANCELABLE", cancelable)
                }
                // The actions are not put in the bundle; they are assigned only to this instance's
                // fields.
                val dialog = CommonAlertDialog().apply {
                    arguments = args
                    positiveAction = this@Builder.positiveAction
                    negativeAction = this@Builder.negativeAction
                }
                dialog.show(transaction, "CommonAlertDialog")
            }
        }
    }

    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null
    private lateinit var mBinding: ItemStatsBinding

    /**
     * A missing key yields null here, which onViewCreated uses to hide the title or content view.
     */
    private val title by lazy { requireArguments().getString("KEY_DIALOG_TITLE") }
    private val content by lazy { requireArguments().getString("KEY_DIALOG_CONTENT") }
    private val cancelable by lazy { requireArguments().getBoolean("KEY_DIALOG_CANCELABLE", true) }
    private val positiveButtonTitle by lazy { requireArguments().getString("KEY_DIALOG_POSITIVE_BTN_TITLE") }
    private val negativeButtonTitle by lazy { requireArguments().getString("KEY_DIALOG_NEGATIVE_BTN_TITLE") }

    override fun getDialogSize(): Size {
        // Width is a dimension resource converted to pixels; height wraps the content.
        return Size(resources.getDimensionPixelSize(2131165576), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ItemStatsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back-press cancellation and outside-touch cancellation follow the same flag, so false
        // blocks both and only the buttons close the dialog.
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        mBinding.countView.setVisible(title != null)
        mBinding.countView.text = title ?: ""
        mBinding.labelView.setVisible(content != null)
        // Content is parsed as HTML in legacy mode, so tags such as <b> render as styling; missing
        // content becomes an empty string.
        mBinding.labelView.text = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // titleView acts as the negative button and valueView as the positive button, matching the
        // click handlers below.
        mBinding.titleView.text = negativeButtonTitle
        mBinding.valueView.text = positiveButtonTitle
        mBinding.titleView.setOnClickListener { onNegativeClick(this, it) }
        mBinding.valueView.setOnClickListener { onPositiveClick(this, it) }
    }
}
