// Stand-in for AndroidX Activity's registry observer: the callback is bound while STARTED and dropped on destroy.
package e;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.n_2;

public final class c_2 implements LifecycleObserver {
    private final c.e_2 registry;
    private final String key;
    private final ActivityResultCallback callback;
    private final a0.D_2 contract;

    public c_2(c.e_2 registry, String key, ActivityResultCallback callback, a0.D_2 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(n_2 state) {
        if (state.compareTo(n_2.STARTED) >= 0) {
            registry.bind(key, callback, contract);
        } else if (state == n_2.DESTROYED) {
            registry.unregister(key);
        } else {
            registry.unbind(key);
        }
    }
}
