/*
 * Shares an existing image or video file with other apps. It turns the path into a content URI
 * from the app's FileProvider and opens a system chooser with an ACTION_SEND intent. Both share
 * methods return silently when the file is missing, and any failure is logged instead of thrown.
 */
package app.media2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import ext.logInfo
import java.io.File

class FileShareUtil {
    fun sharePicture(context: Context, sharePath: String) {
        try {
            if (!File(sharePath).exists()) {
                return
            }

            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                // The authority built in toShareUri must match a provider declared for this
                // package, and the file must lie under a path that provider exposes; otherwise
                // getUriForFile throws and the catch logs it.
                putExtra(Intent.EXTRA_STREAM, toShareUri(context, sharePath))
                type = "image/*"
            }

            context.startActivity(Intent.createChooser(sendIntent, "分享至"))

        } catch (e: Exception) {
            logInfo(TAG, "sharePicture[$sharePath] fail.", e)
        }
    }

    fun shareVideo(context: Context, sharePath: String) {
        try {
            if (!File(sharePath).exists()) {
                return
            }

            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, toShareUri(context, sharePath))
                type = "video/*"
            }

            context.startActivity(Intent.createChooser(sendIntent, "分享至"))

        } catch (e: Exception) {
            logInfo(TAG, "shareVideo[$sharePath] fail.", e)
        }
    }

    private fun toShareUri(context: Context, path: String): Uri {
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", File(path))
    }

    companion object {
        private const val TAG = "FileShareUtil"
    }
}
