// Stands in for the Kotlin stdlib's ContinuationInterceptor.Key under its generated name: a is the key.
package P3

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

object e_2 {
    @JvmField val a: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}
