// Stand-in for AndroidX Activity's ActivityResultLauncher.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/**
 * Unlike AndroidX's generic launcher, this stub has no unregister.
 */
public final class ActivityResultLauncher {
    private final ActivityResultRegistry registry;
    private final String key;
    private final StartActivityForResult contract;

    public ActivityResultLauncher(ActivityResultRegistry registry, String key, StartActivityForResult contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public void launch(Object input) {
        registry.launch(key, contract, input);
    }
}
