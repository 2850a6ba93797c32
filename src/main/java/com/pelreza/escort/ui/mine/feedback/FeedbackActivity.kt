package com.pelreza.escort.ui.mine.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.core.MediaPicker
import app.ui.LoadState
import app.ui.binding.ToolbarListBinding2
import app.util.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.ViewStateError
import media.picker.FeedbackViewModel
import media.picker.MediaPickerAdapter

/**
 * 意见反馈: the text, a contact and up to 3 screenshots; submit uploads the screenshots, sends the
 * feedback and then the zipped logs.
 */
class FeedbackActivity : BaseActivity(), MediaPickerAdapter.MediaActionListener {

    /** firstEdit is the contact, secondEdit the text, titleText the submit button. */
    private val binding by lazy { ToolbarListBinding2.inflate(layoutInflater) }

    private val viewModel by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }

    private val mediaAdapter = MediaPickerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerList.layoutManager = GridLayoutManager(this, MAX_IMAGES)
        binding.recyclerList.adapter = mediaAdapter
        binding.secondEdit.doAfterTextChanged {
            viewModel.updateForm(inputText = it?.toString() ?: "")
        }
        binding.firstEdit.doAfterTextChanged {
            viewModel.updateForm(contactStr = it?.toString() ?: "")
        }
        binding.titleText.setOnClickListener { viewModel.submit() }
        viewModel.formState.observe(this, ::bindForm)
        viewModel.state.observe(this, ::onStateChanged)
    }

    override fun getToolbarTitle(): String = "feedbackActivity"

    private fun bindForm(form: FeedbackViewModel.FeedbackModel) {
        binding.counterText.text = form.inputText.length.toString()
        mediaAdapter.setData(form.selectedImg.map { it.localMedia })
    }

    private fun onStateChanged(state: LoadState) {
        if (state.isProgress) applyImmersionBar() else resetImmersionBar()
        if (state is LoadState.Failure) {
            val error = state.error
            if (error is ViewStateError && error.msg.isNotBlank()) {
                ToastUtil.showText(error.msg, true)
            }
        }
        if (state is LoadState.Done) {
            ToastUtil.showText("提交成功")
            finish()
        }
    }

    override fun onAddClick() {
        val selected = viewModel.formState.value?.selectedImg?.map { it.localMedia } ?: emptyList()
        MediaPicker.create(activity = this).selectImages(1, MAX_IMAGES, selected) { list ->
            if (list != null) viewModel.updateForm(list = list)
        }
    }

    override fun onDeleteClick(media: LocalMedia) {
        viewModel.removeImage(media)
    }

    override fun onItemClick(media: LocalMedia) {
    }

    companion object {
        private const val MAX_IMAGES = 3

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
