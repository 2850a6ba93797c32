package recorder

/**
 * onFileSaved receives the prepare path; onRecordFailed replaces it when stopping the muxer fails.
 */
interface RecordListener {
    fun onRecordStopped()

    fun onRecordFailed(e: Exception)

    fun onFileSaved(path: String)
}
