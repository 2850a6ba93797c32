/*
 * Non-cancelable progress dialog for the repair. Creating its view calls startFindRepair on the
 * activity-scoped MediaRepairViewModel. Tapping its single text resets the repair step to 0, and
 * show replaces any instance under the same tag.
 */
package com.pelreza.escort.ui.videorepair

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SingleTextBinding2
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import app.media.MediaRepairViewModel

/**
 * 修复中 dialog
 */
class VideoRepairingDialog : BaseDialog() {
  private val viewModel by lazy {
    ViewModelProvider(requireActivity()).get(MediaRepairViewModel::class.java)
  }

  override fun getDialogSize() = Size(
      resources.getDimensionPixelSize(R.dimen.dialog_common_width), ViewGroup.LayoutParams.WRAP_CONTENT)

  /**
   * Set in onCreateView, which runs before onViewCreated reads it.
   */
  private lateinit var binding: SingleTextBinding2

  private fun onCloseClick(view: View) {
    // Only resets the shared step to 0; the dialog does not dismiss itself here.
    viewModel.setRepairStep(0)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.apply {
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }

    binding.textView.setOnClickListener { onCloseClick(it) }

    // Runs on every view creation, so a recreated view calls it again.
    viewModel.startFindRepair()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SingleTextBinding2.inflate(inflater, container, false)
    return binding.root
  }

  companion object {
    /**
     * Any earlier instance with this tag is removed in the same transaction first.
     */
    fun show(fm: FragmentManager) {
      val tag = "RepairingVideoDialog"
      val ft = fm.beginTransaction()
      val prev = fm.findFragmentByTag(tag) as? VideoRepairingDialog
      if (prev != null) {
        ft.remove(prev)
      }
      VideoRepairingDialog().show(ft, tag)
    }
  }
}
