package sensor

import kotlin.math.floor

/**
 * Turns an acceleration into the whole-g level that the collision thresholds are given in.
 */
object AccelerationUtil {

    /**
     * @param g acceleration in multiples of the earth's gravity
     * @return the number of whole g reached, e.g. 7.9 g is level 7
     */
    fun toLevel(g: Float): Int {
        if (g.isNaN() || g <= 0f) return 0
        return floor(g).toInt()
    }
}
