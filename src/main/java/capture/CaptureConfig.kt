package capture

/**
 * The capture settings of the current camera configuration that the recording service
 * publishes: the encoder width of the chosen video quality.
 */
object CaptureConfig {

    @Volatile
    var encoderWidth: Int = 0
        private set

    fun setEncoderWidth(width: Int) {
        encoderWidth = width
    }
}
