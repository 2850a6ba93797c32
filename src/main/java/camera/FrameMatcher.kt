package camera

import frame.Frame

/**
 * Tests whether a single Frame meets a condition.
 */
interface FrameMatcher {
    /** 当前帧是否匹配 */
    fun matches(frame: Frame): Boolean
}
