// Stand-in for AndroidX Activity's ActivityResultRegistry: keys get request codes (registerKey), mKeyToLifecycleContainers
// maps key to its lifecycle container, launches go through the activity and results reach the callback bound for their key.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityResultRegistry {
    public final HashMap<String, LifecycleContainer> mKeyToLifecycleContainers = new HashMap<>();
    private final Activity activity;
    private final HashMap<String, Integer> codes = new HashMap<>();
    private final HashMap<Integer, String> keys = new HashMap<>();
    private final HashMap<String, Object[]> bound = new HashMap<>();
    private final HashMap<String, Object[]> pending = new HashMap<>();
    /**
     * Codes count up by one from 0x10000 here, whereas AndroidX picks random unused codes from
     * 0x10000 upward.
     */
    private int nextCode = 0x10000;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public void registerKey(String key) {
        if (!codes.containsKey(key)) {
            codes.put(key, nextCode);
            keys.put(nextCode++, key);
        }
    }

    public void launch(String key, StartActivityForResult contract, Object input) {
        // An unregistered key unboxes null and throws NullPointerException here, where AndroidX
        // throws IllegalStateException; launch options are not supported.
        activity.startActivityForResult(contract.createIntent(activity, input), codes.get(key));
    }

    public void bind(String key, ActivityResultCallback callback, StartActivityForResult contract) {
        bound.put(key, new Object[] {callback, contract});
        Object[] result = pending.remove(key);
        if (result != null) {
            deliver(key, (Integer) result[0], (Intent) result[1]);
        }
    }

    public void unbind(String key) {
        bound.remove(key);
    }

    public void unregister(String key) {
        bound.remove(key);
        pending.remove(key);
        keys.remove(codes.remove(key));
        // AndroidX also removes the container's observers from its lifecycle here; this stub only
        // drops the map entry.
        mKeyToLifecycleContainers.remove(key);
    }

    /** Hands an activity result to its key's callback, or keeps it until one is bound. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keys.get(requestCode);
        if (key == null) {
            return false;
        }
        if (bound.containsKey(key)) {
            deliver(key, resultCode, data);
        } else {
            pending.put(key, new Object[] {resultCode, data});
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void deliver(String key, int resultCode, Intent data) {
        Object[] entry = bound.get(key);
        ((ActivityResultCallback) entry[0]).onActivityResult(((StartActivityForResult) entry[1]).parseResult(resultCode, data));
    }

    /** A key's lifecycle and the observers added to it. */
    public static final class LifecycleContainer {
        public final LifecycleRegistry mLifecycle;
        public final ArrayList<LifecycleObserver> mObservers = new ArrayList<>();

        public LifecycleContainer(LifecycleRegistry lifecycle) {
            mLifecycle = lifecycle;
        }
    }

    /** Binds a key's callback while its lifecycle is STARTED and drops the key when it is destroyed. */
    public static final class CallbackObserver implements LifecycleObserver {
        private final ActivityResultRegistry registry;
        private final String key;
        private final ActivityResultCallback callback;
        private final StartActivityForResult contract;

        public CallbackObserver(ActivityResultRegistry registry, String key, ActivityResultCallback callback, StartActivityForResult contract) {
            this.registry = registry;
            this.key = key;
            this.callback = callback;
            this.contract = contract;
        }

        @Override
        public void onStateChanged(Lifecycle.State state) {
            if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
                registry.bind(key, callback, contract);
            } else if (state == Lifecycle.State.DESTROYED) {
                registry.unregister(key);
            } else {
                registry.unbind(key);
            }
        }
    }
}
