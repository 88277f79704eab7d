// Stand-in for AndroidX Lifecycle's LifecycleCoroutineScope: a coroutine scope cancelled when its lifecycle is destroyed.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

public final class p_2 implements CoroutineScope, LifecycleObserver {
    private final CompletableJob job = SupervisorKt.SupervisorJob(null);

    public p_2(w_2 lifecycle) {
        lifecycle.a(this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return job;
    }

    @Override
    public void onStateChanged(n_2 state) {
        if (state == n_2.DESTROYED) {
            job.cancel(null);
        }
    }
}
