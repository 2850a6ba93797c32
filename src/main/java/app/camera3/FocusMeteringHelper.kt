/*
 * Turns a point on the preview into camera2 autofocus and auto-exposure metering regions.
 * configure must run first: it builds a SensorMapper whose matrix maps preview coordinates into
 * the sensor's active array, using lens facing and sensor orientation. applyMeteringRegions then
 * builds squares around the point, one fifth of the preview width for focus and one quarter for
 * exposure. It keeps them inside the preview, maps and rounds them to sensor pixels, and writes
 * them into the capture request builder. Until configure has run, applyMeteringRegions returns
 * false without touching the builder.
 */
package app.camera3

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.util.Size

class FocusMeteringHelper {
    /**
     * The matrix is fixed at construction, so a new mapper is needed whenever the camera or the
     * preview size changes.
     */
    private class SensorMapper(cc: CameraCharacteristics, previewRect: RectF) {
        private val activeArea: RectF
        private val transform: Matrix

        init {
            // A zero width or height would leave setRectToRect nothing to scale from, so
            // construction fails here with IllegalArgumentException instead.
            require(isValidRect(previewRect)) { "previewRect" }
            val rect = cc.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            // Falls back to 90 degrees when the characteristic is absent.
            val orientation = cc.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
            // activeArea has to be set before buildMatrix runs, because buildMatrix reads it as
            // the scaling target.
            activeArea = RectF(rect)

            val hasLensFront = cc.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
            transform = buildMatrix(hasLensFront, orientation, previewRect)
        }

        private fun isValidRect(rect: RectF): Boolean {
            return rect.width() != 0.0F && rect.height() != 0.0F
        }

        /**
         * Flips for the front lens, rotates by the sensor orientation and then
         * scales the transformed preview rect into the sensor active area.
         */
        private fun buildMatrix(
            hasLensFront: Boolean,
            sensorOrientation: Int,
            previewRect: RectF
        ): Matrix {
            val matrix = Matrix()
            val xRatio = if (hasLensFront) -1f else 1f
            val yRatio = 1f
            matrix.setScale(xRatio, yRatio)
            // Example with a back lens, orientation 90 and preview (0,0,1080,1920): rotating by
            // -90 sends (x,y) to (y,-x), so the rect becomes (0,-1080,1920,0), which setRectToRect
            // then stretches onto the active array.
            matrix.postRotate(-sensorOrientation.toFloat())
            // mapRect overwrites previewRect in place with the rotated bounds, which then serve as
            // the source rect for the scale step.
            matrix.mapRect(previewRect)
            val matrixScale = Matrix()
            matrixScale.setRectToRect(
                previewRect,
                activeArea,
                Matrix.ScaleToFit.FILL
            )
            // setConcat(matrixScale, matrix) applies the flip and rotation first and the scale
            // second.
            matrix.setConcat(matrixScale, matrix)
            return matrix
        }

        fun mapToSensor(rect: RectF): RectF {
            val resultRect = RectF()
            transform.mapRect(resultRect, rect)
            return resultRect
        }
    }

    /**
     * Null until configure runs.
     */
    private var sensorMapper: SensorMapper? = null


    /**
     * create metering rectangle
     * @param point the center point of metering rectangle, based on preview resolution.
     * @param regionSize the size of metering rectangle
     * @param previewSize the size of output preview resolution
     * @param cutSize the cut size of preview frame
     * @param weight the weight of metering rectangle, must not be negative.
     */
    private fun createMeteringRectangle(
        point: Point,
        regionSize: Int,
        previewSize: Size,
        cutSize: Size,
        weight: Int = MeteringRectangle.METERING_WEIGHT_MAX
    ): MeteringRectangle? {
        // preview area offset by the cut size
        val previewRect = Rect(
            cutSize.width,
            cutSize.height,
            cutSize.width + previewSize.width,
            cutSize.height + previewSize.height
        )

        // shift the center point to the top left corner of the region, kept inside the preview area
        val width = (point.x - regionSize / 2)
            .coerceIn(previewRect.left, previewRect.right - regionSize)
        // Example with preview 1080x1920, no cut and a focus region of 216: point (50,50) gives
        // 50-108 = -58 on each axis, coerced up to 0, so the region is (0,0,216,216). coerceIn
        // throws if regionSize exceeds the preview height, since the range would then be empty.
        val height = (point.y - regionSize / 2)
            .coerceIn(previewRect.top, previewRect.bottom - regionSize)
        val regionRect = RectF(
            width.toFloat(),
            height.toFloat(),
            (width + regionSize).toFloat(),
            (height + regionSize).toFloat()
        )

        // Yields null when configure has not run yet.
        val mapRect = sensorMapper
            ?.mapToSensor(regionRect)
            ?: return null

        // roundOut grows the rect to whole pixels, so the integer region fully covers the mapped
        // float rect.
        val sensorRect = Rect()
        mapRect.roundOut(sensorRect)

        // A region that lands at negative coordinates or with negative size after mapping, or a
        // negative weight, gives null instead of a MeteringRectangle.
        return if (
            sensorRect.top >= 0
            && sensorRect.left >= 0
            && sensorRect.bottom >= 0
            && sensorRect.width() >= 0
            && sensorRect.height() >= 0
            && weight >= 0
        ) {
            MeteringRectangle(sensorRect, weight)
        } else {
            null
        }
    }

    private fun createFocusRectangle(
        point: Point,
        previewSize: Size,
        cutSize: Size,
        isSmall: Boolean
    ): MeteringRectangle? {
        // The smaller square is used for focus regions and the larger one for exposure regions in
        // applyMeteringRegions.
        if (isSmall) {
            return createMeteringRectangle(
                point = point,
                regionSize = previewSize.width / 5,
                previewSize = previewSize,
                cutSize = cutSize
            )
        }

        return createMeteringRectangle(
            point = point,
            regionSize = previewSize.width / 4,
            previewSize = previewSize,
            cutSize = cutSize
        )
    }

    fun applyMeteringRegions(
        cc: CameraCharacteristics,
        builder: CaptureRequest.Builder,
        point: Point,
        previewSize: Size,
        cutSize: Size,
    ): Boolean {
        // Both rectangles are built before anything is written, so if either fails the builder
        // stays unchanged and the caller sees false.
        val focusSmallRectangle = createFocusRectangle(
            point = point,
            previewSize = previewSize,
            cutSize = cutSize,
            isSmall = true
        ) ?: return false
        val focusLargeRectangle = createFocusRectangle(
            point = point,
            previewSize = previewSize,
            cutSize = cutSize,
            isSmall = false
        ) ?: return false

        // AF mode AUTO with the idle trigger sets the regions without starting a focus scan; each
        // region is set only when the device reports at least one region of that kind.
        builder.apply {
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO)

            if (isMeteringSupported(cc, true)) {
                set(CaptureRequest.CONTROL_AF_REGIONS, arrayOf(focusSmallRectangle))
            }
            if (isMeteringSupported(cc, false)) {
                set(CaptureRequest.CONTROL_AE_REGIONS, arrayOf(focusLargeRectangle))
            }
            set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
        }

        return true
    }

    private fun isMeteringSupported(characteristics: CameraCharacteristics, isAF: Boolean): Boolean {
        val meteringMax = if (isAF) {
            characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)
        } else {
            characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)
        }
        // compareValues orders null below any value, so a missing key counts as unsupported; the
        // result is 1 only when the maximum is above 0.
        return compareValues(meteringMax, 0) == 1
    }

    fun configure(cc: CameraCharacteristics, previewSize: Size) {
        val previewRect = RectF(
            0f, 0f,
            previewSize.width.toFloat(), previewSize.height.toFloat()
        )
        // Replaces any earlier mapper, so later calls use this camera's characteristics and
        // preview size.
        sensorMapper = SensorMapper(cc, previewRect)
    }
}
