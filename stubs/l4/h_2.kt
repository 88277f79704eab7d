// Stands in for kotlinx-coroutines' DispatchedContinuation (internal there): resumes the continuation through the dispatcher.
package l4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class h_2(private val dispatcher: CoroutineDispatcher, private val continuation: Continuation<Any?>) : Continuation<Any?> {
    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<Any?>) {
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }
}
