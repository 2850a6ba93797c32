package app.agent

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaFormat
import android.util.Size
import android.view.View
import android.view.WindowManager
import com.pelreza.escort.camera.widget.CameraSurfaceView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.lang.ref.WeakReference

/** The device's part of recording, shared by the engine and screen tests: a back camera, frames, an H.264 codec. */
object CameraStandIn {

    /** A back camera, with the camera and overlay permissions granted. */
    fun addBackCamera(app: Application) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowSettings.setCanDrawOverlays(true)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadowCharacteristics = shadowOf(characteristics)
        shadowCharacteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowCharacteristics.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowCharacteristics.set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, Size(1280, 720))
                .addOutputSize(ImageFormat.PRIVATE, Size(640, 360))
                .build()
        )
        val cameraManager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(cameraManager).addCamera("0", characteristics)
    }

    /** The H.264 codec: passes each picture through as one sample. */
    fun addEncoder() {
        val size = 1920 * 1080 * 3 / 2
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(size, size) { input, output -> output.put(input) })
    }

    fun cameraSurface(app: Application): View? {
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filterIsInstance<CameraSurfaceView>().singleOrNull()
    }

    /** One frame arrives in the camera texture of the engine's surface. */
    fun deliverFrame(app: Application) {
        val surface = cameraSurface(app) ?: return
        val texture = CameraSurfaceView::class.java.getDeclaredField("surfaceTexture")
            .apply { isAccessible = true }.get(surface) as SurfaceTexture? ?: return
        SurfaceTexture::class.java.getDeclaredMethod("postEventFromNative", WeakReference::class.java)
            .apply { isAccessible = true }.invoke(null, WeakReference(texture))
    }
}
