package capture

/**
 * The part of the screen that the record preview leaves uncovered: the offset on the left or the
 * top when the preview is letterboxed, and the notch height.
 */
object CaptureManager {

    @Volatile
    var paddingLeft: Int = 0
        private set

    @Volatile
    var paddingTop: Int = 0
        private set

    @Volatile
    var navigationBar: Int = 0
        private set

    fun applyPadding(left: Int = 0, top: Int = 0, navigationBar: Int = 0) {
        paddingLeft = left
        paddingTop = top
        this.navigationBar = navigationBar
    }
}
