/*
 * Shows an app-update prompt built from a VersionResp passed in the fragment arguments, and
 * downloads and installs the APK when the user taps upgrade. bindVersionInfo fills the views and
 * hides the ignore action for forced updates. The upgrade tap calls startDownload, whose Rx chain
 * calls onDownloadStart, then onDownloadProgress for each emission, then either installs the APK
 * or shows an error toast, and finally restores the action row. The download disposable and the
 * cached APK path are shared state, and onDestroy cancels the download and deletes the file. The
 * companion's show replaces any AppUpgradeDialog already under TAG before showing a new one.
 */
package com.pelreza.escort.ui.main.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import app.api.ApiRepository
import app.ui.binding.ProgressItemBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.VersionResp
import com.pelreza.escort.ui.base.BaseDialog
import app.core.ApiSubscriber
import ext.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.media2.FileUtil
import app.util.ToastUtil
import java.io.File

class AppUpgradeDialog : BaseDialog() {
    lateinit var mBinding: ProgressItemBinding
    /**
     * Read lazily so the arguments are only touched after show has set them; a missing or
     * non-VersionResp value gives null, which makes bindVersionInfo dismiss.
     */
    private val versionInfo by lazy {
        requireArguments().getSerializable(KEY_VERSION_INFO) as? VersionResp
    }
    /**
     * Fixed cache location, so each download overwrites the previous APK and onDestroy can delete
     * it by path alone.
     */
    private val apkPath = FileUtil.cacheDir + File.separator + "apk-latest.apk"
    private val downloader = ApiRepository()
    /**
     * Assigned in doOnSubscribe so onDestroy can cancel a download that is still running.
     */
    private var downloadDisposable: Disposable? = null

    override fun getDialogSize(): Size {
        val width: Int = resources.getDimensionPixelSize(R.dimen.dlg_size_width)
        val height: Int = WindowManager.LayoutParams.WRAP_CONTENT
        return Size(width, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ProgressItemBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindVersionInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing before the delete stops the download from writing to apkPath while or after
        // the file is removed.
        downloadDisposable?.dispose()
        downloadDisposable = null
        FileUtil.deleteRecursive(apkPath)
    }

    /**
     * Above M means API 24 and up, which get a content URI from FileProvider under this authority
     * string; for example, API 23 gets a plain file URI.
     */
    fun getApkUri(activity: Activity, file: File): Uri {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FileProvider.getUriForFile(activity, "com.pelreza.escort.provider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    fun bindVersionInfo() {
        versionInfo?.let { info ->
            mBinding.titleTv.text = "发现新版本 V${info.verName}"
            mBinding.pauseDownload.text = info.updateInfo
            mBinding.pauseDownload.movementMethod = ScrollingMovementMethod.getInstance()
            mBinding.downloadInfoRight.setVisible(true)
            // Forced updates hide the ignore view, leaving upgrade as the only action; with
            // isForce false, downloadText is visible and wired to onIgnoreClick.
            val visibility = !info.isForce()
            mBinding.downloadText.setVisible(visibility)
            mBinding.downloadTotal.setOnClickListener {
                onUpgradeClick(info, it)
            }
            if (visibility) {
                mBinding.downloadText.setOnClickListener {
                    onIgnoreClick(it)
                }
            } else {
                // With the ignore view hidden, the upgrade view gets a bottom margin of
                // common_spacing and keeps its other margins; the cast assumes its parent is a
                // LinearLayoutCompat.
                val layoutParams = mBinding.downloadTotal.layoutParams as LinearLayoutCompat.LayoutParams
                val margin: Int = resources.getDimensionPixelSize(R.dimen.common_spacing)
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    margin
                )
            }
            // This expression is the result of the let, so a null dialog makes the let yield null
            // and sends control to the run branch.
            dialog?.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        } ?: run {
            // No version info or no dialog window to show it in
            dismiss()
        }
    }

    private fun onUpgradeClick(versionInfo: VersionResp, view: View) {
        startDownload(versionInfo.fileUrl)
    }

    private fun onIgnoreClick(view: View) {
        dismiss()
    }

    fun startDownload(downloadUrl: String) {
        // Each emission is an Int percentage shown both as text and as the progress bar value.
        downloader.downloadFileObservable(downloadUrl, apkPath)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                downloadDisposable = it
                onDownloadStart()
            }.doOnNext {
                onDownloadProgress(it)
            }.doOnComplete {
                onDownloadSuccess()
            }.doOnError {
                onDownloadError(it)
            }.doFinally {
                // doFinally runs after completion, error or disposal, bringing back the upgrade
                // buttons so the user can retry after a failure.
                showUpgradeState()
            }.subscribe(ApiSubscriber.create())
    }

    /**
     * Swaps the action row for the progress row and resets the text and the bar to zero, so a
     * retry starts from a clean state.
     */
    private fun onDownloadStart() {
        mBinding.downloadInfoLeft.setVisible(true)
        mBinding.downloadInfoRight.setVisible(false)
        mBinding.textTv.text = ""
        mBinding.downloadProgress.progress = 0
    }

    private fun onDownloadProgress(integer: Int) {
        mBinding.textTv.text = "$integer%"
        mBinding.downloadProgress.progress = integer
    }

    private fun onDownloadSuccess() {
        installApk()
    }

    private fun onDownloadError(throwable: Throwable) {
        ToastUtil.showText("下载失败，请稍后重试")
    }

    private fun showUpgradeState() {
        mBinding.downloadInfoRight.setVisible(true)
        mBinding.downloadInfoLeft.setVisible(false)
    }

    fun installApk() {
        // Does nothing when the fragment has no activity; the URI grants are added on API 24 and
        // up, where getApkUri returns a content URI, and the package-archive MIME type routes the
        // intent to the system installer.
        activity?.let { activity ->
            val apkFile = File(apkPath)
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(
                getApkUri(activity, apkFile),
                "application/vnd.android.package-archive"
            )
            startActivity(intent)
        }
    }

    companion object {
        private const val KEY_VERSION_INFO = "KEY_VERSION_INFO"
        private const val TAG = "AppUpgradeDialog"
        fun show(fm: FragmentManager, data: VersionResp) {
            // Removing the old instance and showing the new one happen in the same transaction, so
            // a second call replaces the dialog instead of stacking another.
            fm.beginTransaction().apply {
                fm.findFragmentByTag(TAG)?.let {
                    if (it is AppUpgradeDialog) {
                        remove(it)
                    }
                }
            }.let { trans ->
                AppUpgradeDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable(KEY_VERSION_INFO, data)
                    }
                }.show(trans, TAG)
            }
        }
    }
}
