/*
 * Describes one playback speed option: a position index, a display label and the multiplier. The
 * default list holds the six presets in index order.
 */
package com.pelreza.escort.common.widget

class SpeedData(val index: Int, val desc: String, val speedValue: Float) {

    companion object {
        val SPEED_0_5 = SpeedData(0, "0.5x", 0.5f)
        val SPEED_NORMAL = SpeedData(1, "正常", 1.0f)
        val SPEED_1_25 = SpeedData(2, "1.25x", 1.25f)
        val SPEED_1_5 = SpeedData(3, "1.5x", 1.5f)
        val SPEED_2 = SpeedData(4, "2x", 2.0f)
        val SPEED_3 = SpeedData(5, "3x", 3.0f)

        val DEFAULT_SPEED_DATA_LIST = arrayListOf(
            SPEED_0_5,
            SPEED_NORMAL,
            SPEED_1_25,
            SPEED_1_5,
            SPEED_2,
            SPEED_3,
        )
    }
}
