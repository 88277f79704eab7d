// Stands in for the Kotlin stdlib's ContinuationImpl (internal there): b is its context, d the cached intercepted continuation.
package R3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class c_2(context: CoroutineContext) : Continuation<Any?> {
    @JvmField val b = Context(context)
    @JvmField var d: Continuation<Any?>? = null

    override val context: CoroutineContext get() = b

    class Context(context: CoroutineContext) : CoroutineContext by context {
        fun <E : CoroutineContext.Element> h(key: CoroutineContext.Key<E>): E? = get(key)
    }
}
