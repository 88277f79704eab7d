// Stand-in for AndroidX Lifecycle's LifecycleCoroutineScope: a coroutine scope cancelled when its lifecycle is destroyed.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

/**
 * Its context is the job alone, lacking the Dispatchers.Main.immediate that AndroidX's
 * lifecycleScope adds.
 */
public final class LifecycleCoroutineScope implements CoroutineScope, LifecycleObserver {
    private final CompletableJob job = SupervisorKt.SupervisorJob(null);

    public LifecycleCoroutineScope(LifecycleRegistry lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return job;
    }

    @Override
    public void onStateChanged(Lifecycle.State state) {
        if (state == Lifecycle.State.DESTROYED) {
            job.cancel(null);
        }
    }
}
