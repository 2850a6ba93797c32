package app.ui

/**
 * What a screen shows for a view model's loads. The Int on Progress, Done and Failure is the tag
 * of the load it belongs to, so one screen can tell its requests apart (refresh, more, submit...).
 */
sealed class LoadState {

    /**
     * Only Progress counts as loading; every other state ends the loading indicator.
     */
    val isProgress: Boolean
        get() = this is Progress

    object Idle : LoadState()

    object Complete : LoadState()

    data class Progress(val percent: Int) : LoadState()

    data class Done(val code: Int) : LoadState()

    /**
     * error may be null when the failure carries no cause.
     */
    data class Failure(val code: Int, val error: Throwable? = null) : LoadState()
}
