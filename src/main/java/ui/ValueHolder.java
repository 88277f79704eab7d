package ui;

/**
 * Merged holder: value is what it holds. As the preference wrapper value is an AppPreferences, and
 * contains and the put methods read and write through it. Tag 19 holds the consent information.
 */
public final class ValueHolder {
    public final int tag;
    public Object value;

    public ValueHolder(int tag) {
        this.tag = tag;
    }

    public boolean contains(String key) {
        return ((AppPreferences) this.value).contains(key);
    }

    public void putBoolean(String key, boolean value) {
        ((AppPreferences) this.value).edit().putBoolean(key, value).apply();
    }

    public void putInt(int value, String key) {
        ((AppPreferences) this.value).edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        ((AppPreferences) this.value).edit().putString(key, value).apply();
    }
}
