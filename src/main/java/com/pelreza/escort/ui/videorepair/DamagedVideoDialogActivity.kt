/*
 * Hosts the damaged-video repair flow as a sequence of dialogs. It builds MediaRepairViewModel
 * from the MediaEntity passed in the intent. It observes repairStep to choose which dialog is
 * shown, and observes state to show error toasts and to return the repaired media. Back presses
 * and outside touches do nothing, so the activity ends only through step 0 or a successful repair.
 * When it is destroyed, mp4 files in the repair directory are deleted.
 */
package com.pelreza.escort.ui.videorepair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.ViewStateError
import app.ui.LoadState
import app.media2.FileUtil
import app.util.ToastUtil
import app.media.MediaRepairViewModel
import app.media.MediaRepairViewModelFactory
import java.io.File

/**
 * 损坏文件修复弹框容器
 */
class DamagedVideoDialogActivity : BaseActivity() {

    /**
     * The factory reads the extra on first access. The activity must be started with the intent
     * from createIntent, because without the extra the cast fails.
     */
    val viewModel: MediaRepairViewModel by viewModels {
        @Suppress("DEPRECATION") val damagedMedia =
            intent.getSerializableExtra(KEY_DAMAGED_MEDIA) as MediaEntity
        MediaRepairViewModelFactory(damagedMedia)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(false)
        viewModel.state.observe(this, ::handleState)
        viewModel.repairStep.observe(this, ::handleRepairStep)
    }

    private fun handleState(state: LoadState?) {
        // Every state except Progress with percent 2 dismisses all dialogs, including null. For
        // example, Progress with percent 50 closes the open dialog.
        if (state is LoadState.Progress && state.percent == 2) {
            applyImmersionBar()
        } else {
            dismissDialogs()
        }
        if (state is LoadState.Failure && state.error is ViewStateError) {
            state.error.message?.let {
                ToastUtil.showText(it, true)
            }
        }
        // Only Done with code 2 counts as success. It returns selectedMedia under
        // KEY_REPAIRED_MEDIA with RESULT_OK and closes the activity.
        if (state is LoadState.Done && state.code == 2) {
            ToastUtil.showResource(R.string.repair_check_success)
            val intent = Intent().apply {
                putExtra(KEY_REPAIRED_MEDIA, viewModel.selectedMedia)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun handleRepairStep(step: Int?) {
        // Steps 0 to 3 dismiss the current dialogs first. Step 4 shows the save dialog on top of
        // the preview without dismissing it. Null and other values are ignored.
        when (step) {
            0 -> {
                dismissDialogs()
                finish()
            }
            1 -> {
                dismissDialogs()
                DamagedVideoDialog.show(supportFragmentManager)
            }
            2 -> {
                dismissDialogs()
                VideoRepairingDialog.show(supportFragmentManager)
            }
            3 -> {
                dismissDialogs()
                RepairedVideoPreviewDialog.show(supportFragmentManager)
            }
            4 -> {
                RepairedVideoSaveDialog.show(supportFragmentManager)
            }
        }
    }

    override fun onBackPressed() {
        // Back press is ignored
    }

    override fun onDestroy() {
        dismissDialogs()
        super.onDestroy()
        // Delete the mp4 files left in the repair directory
        val files = File(FileUtil.repairVideoDir).listFiles()
        // Any file whose name ends in "mp4" is deleted. listFiles returns null when the directory
        // is missing, and then nothing is deleted.
        files?.filter { it.name.endsWith("mp4") }?.forEach { it.delete() }
    }

    fun dismissDialogs() {
        // This dismisses every DialogFragment attached to the activity's fragment manager, not
        // only the repair dialogs.
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dismiss()
        }
    }

    companion object {

        private const val KEY_DAMAGED_MEDIA = "key.damaged.media"

        private const val KEY_REPAIRED_MEDIA = "key.repaired.media"

        fun createIntent(context: Context, media: MediaEntity): Intent {
            val intent = Intent(context, DamagedVideoDialogActivity::class.java)
            intent.putExtra(KEY_DAMAGED_MEDIA, media)
            return intent
        }
    }
}
