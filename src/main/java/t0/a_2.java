package t0;

import android.content.SharedPreferences;
import java.util.Set;

/** SharedPreferences.Editor delegating to the platform's. */
public final class a_2 implements SharedPreferences.Editor {
    private final SharedPreferences.Editor a;

    public a_2(SharedPreferences.Editor a) {
        this.a = a;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        a.putString(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        a.putStringSet(key, values);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        a.putInt(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        a.putLong(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        a.putFloat(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        a.putBoolean(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        a.remove(key);
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        a.clear();
        return this;
    }

    @Override
    public boolean commit() {
        return a.commit();
    }

    @Override
    public void apply() {
        a.apply();
    }
}
