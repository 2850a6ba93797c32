package callback

/**
 * Description: Generic Callback
 */
interface GenericCallback<IT, SL> {
    /**
     * Called once when the work completes; it carries no result or error.
     */
    fun onDone()
}
