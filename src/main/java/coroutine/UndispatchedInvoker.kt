/*
 * Runs suspend blocks straight in the calling thread instead of dispatching them.
 * startCoroutineUndispatched hands an immediate result or throw to the completion itself.
 * startUndispatchedResult instead returns the outcome to its caller, as COROUTINE_SUSPENDED, an
 * unboxed value or a thrown cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object UndispatchedInvoker {

    /**
     * Runs [block] in the calling thread with the completion's context installed.
     */
    @JvmStatic
    fun <R, T> startCoroutineUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val value = updateThreadContext(context, null)
            try {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
            } finally {
                // Restored in finally so the thread-local context elements are reset even when the
                // block throws.
                restoreThreadContext(context, value)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWithException(e)
            return
        }

        // On suspension the coroutine resumes the completion itself later, so resuming here as
        // well would complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            actualCompletion.resume(result as T)
        }
    }


    @JvmStatic
    fun <T, R> startUndispatchedResult(
        job: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, job)
        } catch (e: Throwable) {
            // A throw is wrapped so it goes through makeCompletingOnce like any other outcome.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val trial = job.makeCompletingOnce(result)
        // The job is still waiting for its children, so the caller suspends until they finish.
        if (trial === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (trial is CompletedExceptionally) throw trial.cause
        return trial.unboxState()
    }
}
