/*
 * Binds the post title and body fields both ways to the draft in the activity-scoped
 * PublishPostViewModel. Text watchers push each edit into the view model. A draft observer tied to
 * the view lifecycle writes values back into the fields and refreshes the count/max labels. The
 * write-back calls setText only when the draft differs from the field, so an edit that returns
 * through the draft does not reset the text or the cursor. A touch listener keeps the focused body
 * field's gestures from being taken by the parent.
 */
package com.pelreza.escort.ui.community.posts.new_

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.R
import app.media3.PostDraft
import app.media3.PublishPostViewModel
import app.ui.binding.EditTextFormBinding
import com.pelreza.escort.ui.base.BaseFragment

class InputFragment : BaseFragment() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(PublishPostViewModel::class.java)
    }
    private val accentSpan by lazy { ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.primary, null)) }
    private val normalSpan by lazy { ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.path_accent, null)) }

    private lateinit var mBinding: EditTextFormBinding

    private fun applyState(state: PostDraft) {

        this.mBinding.helperText.text = buildCounter(state.title.length, 20)
        // The field is compared trimmed because the watcher stores the trimmed title. Typing "Hi "
        // stores "Hi", which matches, so the trailing space and the cursor survive.
        if (state.title != this.mBinding.etTitle.text.toString().trim()) {
            this.mBinding.etTitle.setText(state.title)
        }
        this.mBinding.labelText.text = buildCounter(state.content.length, 2000)
        // Content is stored untrimmed, so the raw text is compared.
        if (state.content != this.mBinding.etContent.text.toString()) {
            this.mBinding.etContent.setText(state.content)
        }
    }

    /**
     * Renders cnt in the accent color followed by "/max" in the second color, so a 5-character
     * title gives "5/20". Flag 33 keeps either span from spreading onto text inserted at its
     * edges.
     */
    private fun buildCounter(cnt: Int, max: Int): SpannableStringBuilder {
        return SpannableStringBuilder()
            .append(cnt.toString(), this.accentSpan, 33) // 或者 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            .append("/$max", this.normalSpan, 33)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = EditTextFormBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before observing, so the first draft emission already passes
        // through applyState's guards; any setText there fires the watchers.
        this.bindListeners()
        this.observeState()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        this.mBinding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                this@InputFragment.viewModel.setTitle(
                    this@InputFragment.mBinding.etTitle.text.toString().trim()
                )
            }
        })
        this.mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                this@InputFragment.viewModel.setContent(this@InputFragment.mBinding.etContent.text.toString())
            }
        })
        // keep the parent from intercepting touches while the focused content field scrolls
        this.mBinding.etContent.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            val editText = view as? EditText
            // The field asks its parent not to intercept only while it has focus; an unfocused
            // field returns false and leaves gestures to the parent.
            return@setOnTouchListener if (editText?.hasFocus() == true) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                // Masking with 255, the value of MotionEvent.ACTION_MASK, drops the pointer index.
                // Only ACTION_SCROLL is consumed, and other events return false so the EditText
                // still handles them.
                if (motionEvent.action and 255 == MotionEvent.ACTION_SCROLL) {
                    true
                } else
                    false
            } else
                false
        }
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner means applyState runs only while this fragment's view
        // exists.
        this.viewModel.draft.observe(viewLifecycleOwner) {
            this.applyState(it)
        }
    }
}
