/*
 * Confirmation dialog that shows the corrupt file's size and the repaired file's size in megabytes
 * and lets the user cancel or start saving. Both sizes come from LiveData on the activity-scoped
 * MediaRepairViewModel, observed with the view lifecycle, so each update rewrites its own text
 * line. textOne dismisses the dialog and textTwo calls startInsertMedia. Back and outside touches
 * cannot cancel it.
 */
package com.pelreza.escort.ui.videorepair

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.LinearTextsBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.ui.base.BaseDialog
import app.media.MediaRepairViewModel
import app.util.ToastUtil
import java.io.File

/**
 * 保存修复后的视频对话框
 */
class RepairedVideoSaveDialog : BaseDialog() {
  private val viewModel by lazy {
    ViewModelProvider(requireActivity()).get(MediaRepairViewModel::class.java)
  }

  /**
   * Set in onCreateView, which runs before onViewCreated uses it.
   */
  private lateinit var binding: LinearTextsBinding

  /**
   * Fixed common dialog width; the height wraps its content.
   */
  override fun getDialogSize() = Size(
      resources.getDimensionPixelSize(R.dimen.dialog_common_width), ViewGroup.LayoutParams.WRAP_CONTENT)

  /**
   * With null media or no context, it shows an error toast and leaves textThree unchanged.
   */
  private fun showCorruptSize(media: MediaEntity?) {
    val context = context
    if (media == null || context == null) {
      ToastUtil.showText("数据异常，请稍后重试")
      return
    }

    // The size is the byte count divided by 1,048,576 and shown with two decimals, so 3,145,728
    // bytes gives "3.00MB"; only the number and unit are colored blue.
    binding.textThree.text = SpannableStringBuilder()
        .append("损坏文件:")
        .append("${String.format("%.2f", File(media.filePath).length() / (1024.0 * 1024))}MB",
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  }

  /**
   * Same format as the corrupt size, written to textFour from the repaired file path.
   */
  private fun showFileSize(filePath: String?) {
    val context = context
    if (filePath == null || context == null) {
      ToastUtil.showText("数据异常，请稍后重试")
      return
    }

    binding.textFour.text = SpannableStringBuilder()
        .append("修复文件:")
        .append("${String.format("%.2f", File(filePath).length() / (1024.0 * 1024))}MB",
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun onRepairClick(view: View) {
    // The dialog does not dismiss itself here.
    viewModel.startInsertMedia()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.apply {
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }

    binding.textOne.setOnClickListener { onCancelClick(it) }
    binding.textTwo.setOnClickListener { onRepairClick(it) }

    // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
    // are added again with a new view.
    viewModel.filePathLive.observe(viewLifecycleOwner) { showFileSize(it) }
    viewModel.mediaLive.observe(viewLifecycleOwner) { showCorruptSize(it) }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = LinearTextsBinding.inflate(inflater, container, false)
    return binding.root
  }

  companion object {
    /**
     * Any existing instance under this tag is removed in the same transaction before the new one
     * is shown.
     */
    fun show(fm: FragmentManager) {
      val tag = "RepairedVideoSaveDialog"
      val ft = fm.beginTransaction()
      val prev = fm.findFragmentByTag(tag) as? RepairedVideoSaveDialog
      if (prev != null) {
        ft.remove(prev)
      }
      RepairedVideoSaveDialog().show(ft, tag)
    }
  }
}
