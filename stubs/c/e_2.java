// Stand-in for AndroidX Activity's ActivityResultRegistry: keys get request codes (d), c maps key to its
// lifecycle container, launches go through the activity and results reach the callback bound for their key.
package c;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import java.util.HashMap;

public final class e_2 {
    public final HashMap<String, e.g_2> c = new HashMap<>();
    private final Activity activity;
    private final HashMap<String, Integer> codes = new HashMap<>();
    private final HashMap<Integer, String> keys = new HashMap<>();
    private final HashMap<String, Object[]> bound = new HashMap<>();
    private final HashMap<String, Object[]> pending = new HashMap<>();
    private int nextCode = 0x10000;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    public void d(String key) {
        if (!codes.containsKey(key)) {
            codes.put(key, nextCode);
            keys.put(nextCode++, key);
        }
    }

    public void launch(String key, a0.D_2 contract, Object input) {
        activity.startActivityForResult(contract.a(activity, input), codes.get(key));
    }

    public void bind(String key, ActivityResultCallback callback, a0.D_2 contract) {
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
        c.remove(key);
    }

    /** Hands an activity result to its key's callback, or keeps it until one is bound. */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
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
        ((ActivityResultCallback) entry[0]).onActivityResult(((a0.D_2) entry[1]).c(resultCode, data));
    }
}
