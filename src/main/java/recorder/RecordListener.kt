package recorder

/**
 * onFileSaved receives the prepare path; onError3 replaces it when stopping the muxer fails.
 */
interface RecordListener {
    fun onRecordStopped()

    fun onError3(e: Exception)

    fun onFileSaved(path: String)
}
