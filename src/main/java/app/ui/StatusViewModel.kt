package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the view models whose screens follow one load state. Each setter replaces the state
 * with setValue, so it must be called on the main thread.
 */
open class StatusViewModel : ViewModel() {

    /**
     * Starts Idle, so an observer gets a state as soon as it subscribes.
     */
    val state = MutableLiveData<LoadState>(LoadState.Idle)

    fun setProgress(code: Int) {
        state.value = LoadState.Progress(code)
    }

    fun setDone(code: Int) {
        state.value = LoadState.Done(code)
    }

    fun setError(code: Int, error: Throwable?) {
        state.value = LoadState.Failure(code, error)
    }

    fun setIdle() {
        state.value = LoadState.Idle
    }
}
