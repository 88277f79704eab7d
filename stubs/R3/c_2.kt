// Stands in for the Kotlin stdlib's ContinuationImpl (internal there): d is the cached intercepted continuation.
package R3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class c_2(override val context: CoroutineContext) : Continuation<Any?> {
    @JvmField var d: Continuation<Any?>? = null
}
