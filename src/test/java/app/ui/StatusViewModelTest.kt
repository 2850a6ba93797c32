package app.ui

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What a list screen observing a StatusViewModel sees while a page loads, fails and reloads. */
@RunWith(RobolectricTestRunner::class)
class StatusViewModelTest {

    private class ListViewModel : StatusViewModel() {
        fun loadPage(refresh: Boolean, error: Throwable? = null) {
            val tag = if (refresh) 1 else 0
            setProgress(tag)
            if (error == null) setDone(tag) else setError(tag, error)
            setIdle()
        }
    }

    @Test
    fun observerSeesEveryStepOfEachLoadInOrder() {
        val viewModel = ListViewModel()
        val seen = mutableListOf<LoadState>()
        val observer = Observer<LoadState> { seen += it }
        viewModel.state.observeForever(observer)

        val failure = IllegalStateException("timeout")
        viewModel.loadPage(refresh = true)
        viewModel.loadPage(refresh = false, error = failure)

        assertEquals(
            listOf(
                LoadState.Idle,
                LoadState.Progress(1), LoadState.Done(1), LoadState.Idle,
                LoadState.Progress(0), LoadState.Failure(0, failure), LoadState.Idle
            ),
            seen
        )
        // Only the Progress steps keep the loading indicator up.
        assertEquals(listOf(false, true, false, false, true, false, false), seen.map { it.isProgress })
        viewModel.state.removeObserver(observer)
    }

    @Test
    fun failureKeepsTheLoadTagAndTheCause() {
        val viewModel = ListViewModel()
        val failure = RuntimeException("no network")
        viewModel.setProgress(2)
        assertTrue(viewModel.state.value!!.isProgress)
        viewModel.setError(2, failure)
        val state = viewModel.state.value as LoadState.Failure
        assertFalse(state.isProgress)
        assertEquals(2, state.code)
        assertEquals(failure, state.error)
    }
}
