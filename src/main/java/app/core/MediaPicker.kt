/*
 * Opens a gallery picker for several images or for a single video, hosted by either an activity or
 * a fragment, once storage read permission is held. Each public select call first goes through
 * checkStoragePermission. That step either continues at once, requests the permissions with an
 * explanation dialog, or, on denial, shows a snackbar linking to the app's settings. Only after a
 * grant is a PictureSelector built and launched. The result callback receives the picked list, or
 * null on denial or cancel. When both hosts are given, the activity is preferred for permission
 * checks and for the selector.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.context.AppContextHolder
import app.picture.AppPictureSelectorStyle
import app.picture.PictureCompressEngine
import app.picture.PictureImageEngine
import app.util.Manufacturer
import app.util.ToastUtil
import com.google.android.material.snackbar.Snackbar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionConfig
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.dialog.PermissionExplainDialog
import permission.PermissionRequester

class MediaPicker(private val activity: FragmentActivity?, private val fragment: Fragment?) {

    companion object {
        /**
         * Throws IllegalArgumentException when both hosts are null, so a picker built here always
         * has a host to attach to.
         */
        fun create(activity: FragmentActivity? = null, fragment: Fragment? = null): MediaPicker {
            if (activity != null || fragment != null) {
                return MediaPicker(activity, fragment)
            } else {
                throw IllegalArgumentException("act & frag cant be null at the same time")
            }

        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun selectImages(
        minSelectNum: Int,
        maxSelectNum: Int,
        selectedData: List<LocalMedia> = emptyList(),
        loader: IBridgeMediaLoader? = null,
        resultCallback: (List<LocalMedia>?) -> Unit
    ) {

        // The permission result decides the path: granted opens the image gallery, while refused
        // reports null to the caller without opening anything.
        checkStoragePermission(SelectMimeType.ofImage()) { isGranted ->
            if (isGranted) {
                callPickImages(minSelectNum, maxSelectNum, selectedData, loader, resultCallback)
            } else {
                resultCallback.invoke(null)
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun selectVideos(
        loader: IBridgeMediaLoader? = null,
        resultCallback: (List<LocalMedia>?) -> Unit
    ) {

        checkStoragePermission(SelectMimeType.ofVideo()) { isGranted ->
            if (isGranted) {
                callPickVideo(loader, resultCallback)
            } else {
                resultCallback.invoke(null)
            }
        }

    }

    private fun callPickImages(
        minSelectNum: Int,
        maxSelectNum: Int,
        selectedData: List<LocalMedia>,
        loader: IBridgeMediaLoader?,
        resultCallback: (List<LocalMedia>?) -> Unit
    ) {

        // Multiple selection between minSelectNum and maxSelectNum, with selectedData preselected
        // so earlier picks stay ticked; GIF, WebP and BMP files are hidden and the camera entry is
        // off.
        val selector = createPictureSelector()
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(AppPictureSelectorStyle(AppContextHolder.getAppContext()))
            // 必须设置用于加载图片的引擎
            .setImageEngine(PictureImageEngine)
            // 设置多选成功最小的图片张数
            .setMinSelectNum(minSelectNum)
            // 设置多选成功总共能选的最大数量
            .setMaxSelectNum(maxSelectNum)
            // 设置图片选择模式 multiple or single
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            // 是否开启图片预览
            .isPreviewImage(true)
            // 是否显示拍照按钮
            .isDisplayCamera(false)
            // 是否启用动画效果 true or false
            .isSelectZoomAnim(true)
            .setCompressEngine(PictureCompressEngine(0))
            // 是否显示GIF资源 true or false
            .isGif(false)
            // 是否显示WEBP资源 true or false
            .isWebp(false)
            // 是否显示BMP资源 true or false
            .isBmp(false)
            // 关联用户之前选择图片
            .setSelectedData(selectedData)
        // A custom loader replaces the library's default media loading only when one is given; the
        // factory returns that same loader instance every time it is asked.
        if (loader != null) {
            selector.setLoaderFactoryEngine { loader }
        }
        // Both a confirmed selection and a cancel are funnelled into resultCallback, with null
        // standing for cancel.
        selector.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    resultCallback.invoke(result)
                }

                override fun onCancel() {
                    resultCallback.invoke(null)
                }
            })
    }

    private fun callPickVideo(
        loader: IBridgeMediaLoader?,
        resultCallback: (List<LocalMedia>?) -> Unit
    ) {

        // Single-mode video selection that returns as soon as one item is chosen, limited to
        // videos of at least 3 seconds; isEmptyResultReturn lets the picker deliver a result even
        // when nothing is chosen.
        val selector = createPictureSelector()
            .openGallery(SelectMimeType.ofVideo())
            // 必须设置用于加载图片的引擎
            .setImageEngine(PictureImageEngine)
            // 设置图片选择模式 multiple or single
            .setSelectionMode(SelectModeConfig.SINGLE)

            // 直接返回视频
            .isDirectReturnSingle(true)
            .setSelectorUIStyle(AppPictureSelectorStyle(AppContextHolder.getAppContext()))
            // 是否显示拍照按钮 true or false
            .isDisplayCamera(false)
            // 是否启用动画效果 true or false
            .isSelectZoomAnim(true)
            // 设置最短视频播放时间，单位秒
            .setSelectMinDurationSecond(3)
            // 设置最大视频选择数量
            .setMaxVideoSelectNum(1)
            // 设置视频最小选择数量
            .setMinVideoSelectNum(0)
            // 是否可以预览视频
            .isPreviewVideo(true)
            // 未选择时也返回结果
            .isEmptyResultReturn(true)
            // 设置相册Activity方向
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        if (loader != null) {
            selector.setLoaderFactoryEngine({
                loader
            })
        }
        // As in the image path, a cancel arrives as null, so callers cannot tell it apart from a
        // permission refusal.
        selector.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                resultCallback.invoke(result)
            }

            override fun onCancel() {
                resultCallback.invoke(null)
            }
        })
    }

    private fun checkStoragePermission(chooseMode: Int, onCheckResult: (Boolean) -> Unit) {
        // Uses the activity if one was given, else the fragment's host activity, which is null
        // while the fragment is detached; in that case the user sees a toast and onCheckResult is
        // never called, so the select callback never fires.
        val targetActivity = activity ?: fragment?.activity
        if (targetActivity == null) {
            ToastUtil.showText("页面异常，请退出重试")
            return
        }
        // 判断是否已有读取存储权限
        val readStorage = PermissionChecker.isCheckReadStorage(chooseMode, targetActivity)
        // If the permission is already granted for this media type, no request is made and true is
        // reported immediately.
        if (readStorage) {
            onCheckResult.invoke(true)
            return
        }

        // Requests the read permissions the picture library lists for this media type; before
        // asking again for refused ones, an explanation dialog is shown with the denied list.
        PermissionRequester(targetActivity)
            .createRequest(PermissionConfig.getReadPermissionArray(targetActivity, chooseMode).toList())
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    PermissionExplainDialog(
                        2,
                        deniedList
                    )
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    // Any refusal, even a partial one, counts as failure: a long snackbar with a
                    // settings action appears on the content view, and false is reported right
                    // away rather than after the user returns from settings.
                    val snackbar = Snackbar.make(
                        targetActivity.findViewById(android.R.id.content),
                        "获取权限失败，请到设置页面授予权限",
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(R.string.app_settings) {
                            openAppSettings(targetActivity)
                        }
                    snackbar.show()
                    onCheckResult.invoke(false)
                } else {
                    onCheckResult.invoke(true)
                }
            }
    }

    private fun openAppSettings(activity: Activity) {
        // Standard app-details settings screen, used whenever no manufacturer-specific screen
        // applies or one cannot be started.
        val getDetailIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        getDetailIntent.data = Uri.parse("package:" + activity.packageName)
        // 最终转跳到权限设置页面
        var jumpAppDetailSettingIntent: Intent? = null
        // Some manufacturers get their own permission-editor intent; for all others the intent
        // stays null and the standard screen is used.
        when (Manufacturer.detect()) {
            Manufacturer.MI, Manufacturer.REDMI -> {
                jumpAppDetailSettingIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
                jumpAppDetailSettingIntent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                jumpAppDetailSettingIntent.putExtra("extra_pkgname", activity.packageName)
            }
            Manufacturer.MEIZU -> {
                jumpAppDetailSettingIntent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                jumpAppDetailSettingIntent.addCategory(Intent.CATEGORY_DEFAULT)
                jumpAppDetailSettingIntent.putExtra("packageName", activity.packageName)
            }
            else -> {

            }
        }
        // If the manufacturer screen cannot be started, the standard screen is tried next; if that
        // fails too, a toast asks the user to open the settings manually.
        try {
            activity.startActivity(jumpAppDetailSettingIntent ?: getDetailIntent)
        } catch (e: Exception) {
            try {
                activity.startActivity(getDetailIntent)
            } catch (e: Exception) {
                ToastUtil.showText("请手动进入设置页面给app进行授权")
            }
        }
    }


    private fun createPictureSelector(): PictureSelector {
        // Uses the same host order as the permission check, activity first and then fragment; it
        // throws only if both are null, which create() rules out.
        return when {
            activity != null -> PictureSelector.create(activity)
            fragment != null -> PictureSelector.create(fragment)
            else -> {
                throw IllegalArgumentException("act & frag cant be null at the same time")
            }
        }
    }
}
