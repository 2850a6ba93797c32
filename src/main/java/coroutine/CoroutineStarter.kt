/*
 * Starts coroutines through the interceptor of their continuation's context, so they run on its
 * dispatcher rather than in the caller. startCoroutine creates an unintercepted coroutine for a
 * receiver-bound block and resumes it with Unit. resumeUnit does the same for an already created
 * continuation. A throw while starting is passed to the completion as a failure and then rethrown.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter {

    /**
     * Starts [block] through the completion's dispatcher; a failure while starting goes to [completion].
     */
    @JvmStatic
    public fun <R, T> startCoroutine(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((Throwable) -> Unit)? = null
    ) {
        try {
            block.createCoroutineUnintercepted(receiver, completion)
                .intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }

    /**
     * Resumes with the failure and then rethrows it.
     */
    @JvmStatic
    fun Continuation<*>.resumeWithException(exception: Throwable) {
        resumeWith(Result.failure(exception))
        // Rethrowing after the failure is delivered means the caller of the starter sees the error
        // as well.
        throw exception
    }

    @JvmStatic
    fun Continuation<Unit>.resumeUnit(completion: Continuation<*>) {
        try {
            intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (t: Throwable) {
            completion.resumeWithException(t)
        }
    }
}
