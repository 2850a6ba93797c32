/*
 * Contract for deciding whether one frame's bytes count as a match.
 */
package camera

import okio.ByteString

interface FrameMatcher {
    /** 当前帧是否匹配 */
    fun matches(frame: ByteString): Boolean
}
