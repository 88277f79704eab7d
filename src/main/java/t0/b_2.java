package t0;

import android.content.SharedPreferences;
import java.util.Map;
import java.util.Set;

/** SharedPreferences delegating to the platform's; its editor is a t0.a_2. */
public final class b_2 implements SharedPreferences {
    private final SharedPreferences a;

    public b_2(SharedPreferences a) {
        this.a = a;
    }

    @Override
    public Map<String, ?> getAll() {
        return a.getAll();
    }

    @Override
    public String getString(String key, String defValue) {
        return a.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return a.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return a.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return a.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return a.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return a.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return a.contains(key);
    }

    @Override
    public Editor edit() {
        return new a_2(a.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        a.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        a.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
