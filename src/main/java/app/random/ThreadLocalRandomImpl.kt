package app.random

import java.util.Random

/**
 * Backing [Random] instance stored as a thread-local variable.
 */
internal class ThreadLocalRandomImpl : RandomBase() {
    private val storage = RandomStorage()

    /**
     * Returns the Random held in storage for the calling thread.
     */
    override fun implRandom(): Random = storage.get()
}
