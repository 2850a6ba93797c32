package com.pelreza.escort.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The record buttons draw their recording state: the progress arc, and the turning square mid-transition. */
@RunWith(RobolectricTestRunner::class)
class RecordButtonsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Keeps the sweep of each arc and the angle of each turn drawn onto it. */
    private class RecordingCanvas : Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
        val sweeps = mutableListOf<Float>()
        val turns = mutableListOf<Float>()
        override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            sweeps += sweepAngle
        }
        override fun rotate(degrees: Float) {
            turns += degrees
        }
    }

    @Test
    fun cameraRecordButtonDrawsItsProgressArcInALayout() {
        val button = CameraRecordButton(context)
        val parent = FrameLayout(context).apply { addView(button, 200, 200) }
        parent.measure(200, 200)
        parent.layout(0, 0, 200, 200)
        button.setRecording(true)
        button.progress = 25
        val canvas = RecordingCanvas()
        parent.draw(canvas)
        assertEquals(listOf(90f), canvas.sweeps)
    }

    @Test
    fun recordButtonTurnsItsSquareWhileStartingToRecord() {
        val button = RecordButton(context)
        button.layout(0, 0, 200, 200)
        ShadowChoreographer.setPaused(true) // frames come only as the clock is moved on
        button.setRecording(true)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        val canvas = RecordingCanvas()
        button.draw(canvas)
        assertTrue(canvas.turns.toString(), canvas.turns.single() > 0f && canvas.turns.single() < 90f)
    }
}
