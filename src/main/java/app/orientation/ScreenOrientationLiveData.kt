/*
 * Publishes the device rotation as a singleton LiveData fed by an OrientationEventListener that
 * runs only while the LiveData has active observers. Each sensor angle is bucketed into a Surface
 * rotation constant, and a value is published only after repeated matching readings, with a short
 * coroutine lock after each accepted reading. The history list, last reading and lock flag live in
 * the companion and are shared by every reading.
 */
package app.orientation

import android.content.Context
import android.content.res.Resources
import android.view.OrientationEventListener
import android.view.Surface.ROTATION_0
import android.view.Surface.ROTATION_180
import android.view.Surface.ROTATION_270
import android.view.Surface.ROTATION_90
import androidx.lifecycle.LiveData
import app.context.AppContextHolder
import app.util.ThreadUtil
import ext.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenOrientationLiveData : LiveData<Int> {

    private constructor() // singleton

    /**
     * Created lazily, on the first onActive call.
     */
    private val listener by lazy {
        OrientationListener(AppContextHolder.getAppContext())
    }

    /**
     * ROTATION_0 and ROTATION_180 count as landscape, matching the listener's angle mapping; a
     * null value gives false.
     */
    fun isLandscape() = value?.let {
        it == ROTATION_0 || it == ROTATION_180
    } ?: false

    public override fun postValue(value: Int?) {
        super.postValue(value)
    }

    public override fun setValue(value: Int?) {
        // Null and unchanged values are dropped, so repeated identical readings neither log nor
        // notify observers.
        if (value != null && this.value != value) {
            when {
                ThreadUtil.isMainThread() -> {
                    val orientation = when (value) {
                        ROTATION_0 -> "LANDSCAPE"
                        ROTATION_180 -> "REVERSE_LANDSCAPE"
                        ROTATION_90 -> "PORTRAIT"
                        ROTATION_270 -> "REVERSE_PORTRAIT"
                        else -> "UNKNOWN"
                    }
                    log("ScreenOrientationLD", "orientation is Changed : $orientation")
                    super.setValue(value)
                }
                else -> {
                    super.postValue(value)
                }
            }
        }
    }

    // ignores sensor updates for a short while after each accepted reading
    fun startLock() {
        // The flag is set and cleared inside a coroutine launched on MainScope, so it turns on
        // when that coroutine starts and off 200 ms later.
        with(scope) {
            launch {
                locked = true
                delay(200L)
                locked = false
            }
        }
    }

    /**
     * Sensor listening runs only while the LiveData is observed; onInactive turns it off again.
     */
    override fun onActive() {
        super.onActive()
        listener.enable()
    }

    override fun onInactive() {
        super.onInactive()
        listener.disable()
    }

    private class OrientationListener(context: Context) : OrientationEventListener(context) {
        override fun onOrientationChanged(angle: Int) {
            if (angle == UNKNOWN_ANGLE) {
                return // ignore unknown state
            }

            // Angles 240..300 give ROTATION_0, 301..360 and 0..30 give ROTATION_90, 60..120 give
            // ROTATION_180 and 150..180 give ROTATION_270; any other angle, such as 45, gives
            // UNKNOWN_ORIENTATION and is ignored below.
            val orientation =
                if (angle <= 300 && 240 <= angle) { // 60도
                    ROTATION_0
                } else if ((300 <= angle && angle < 361) || (0 <= angle && angle < 31)) {
                    ROTATION_90
                } else if (angle <= 120 && 60 <= angle) { // 60도
                    ROTATION_180
                } else if (150 <= angle && angle < 181) { // 30도
                    ROTATION_270
                } else {
                    UNKNOWN_ORIENTATION
                }

            val first = orientation
            val second = currentOrientation

            if (first != UNKNOWN_ORIENTATION && !locked) {
                // A new orientation needs three accepted readings in a row: at 270, 275 and 280
                // degrees the first differs from currentOrientation and clears the history, and
                // the next two match and raise its size to 2, which publishes ROTATION_0.
                if (second == first)
                    orientationHistory.add(first)
                else
                    orientationHistory.clear()

                if (orientationHistory.size >= 2) {
                    instance.value = first
                    orientationHistory.clear()
                }

                currentOrientation = first

                // Every accepted reading, published or not, starts the lock, so readings that
                // arrive while locked are dropped without touching the history.
                launchLock(instance)
            }
        }
    }

    companion object {
        @JvmStatic
        val instance = ScreenOrientationLiveData()

        private val scope: CoroutineScope = MainScope()

        private val orientationHistory = ArrayList<Int>()
        private var currentOrientation: Int = 0
        private var locked = false

        private const val UNKNOWN_ANGLE = -1
        private const val UNKNOWN_ORIENTATION = -1

        /**
         * Seeds the LiveData with UNKNOWN_ORIENTATION and starts currentOrientation from it, so
         * the first real reading differs and clears the history.
         */
        init {
            instance.value = UNKNOWN_ORIENTATION
            currentOrientation = instance.value ?: UNKNOWN_ORIENTATION
            val resources = Resources.getSystem()
            val orientation = resources.configuration.orientation
        }

        private fun launchLock(liveData: ScreenOrientationLiveData) {
            liveData.startLock()
        }
    }
}
