/*
 * Callback and control contract for a camera preview: surface lifecycle events, preview start and
 * stop notices, and commands to pause, release, snapshot, zoom and set focus mode.
 */
package camera

import android.graphics.SurfaceTexture
import com.pelreza.escort.entity.local.CameraSettingConfig

interface CameraPreviewListener {

    fun onSurfaceAvailable(surface: SurfaceTexture)

    fun onSurfaceSizeChanged(surface: SurfaceTexture, width: Int, height: Int)

    fun onPreviewStart()

    fun onPreviewStop()

    /** 暂停预览 */
    fun pausePreview()

    /** 释放摄像头资源 */
    fun release()

    /** 抓拍 */
    fun snapshot()

    /** 设置变焦倍率 */
    fun setZoom(zoom: Float)

    /** 设置对焦模式 */
    fun setFocusMode(mode: CameraSettingConfig.CameraFocusMode)
}
