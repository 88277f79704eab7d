package E0;

/**
 * Merged holder: b is what it holds. As the preference wrapper b is a t0.b_2, and o, q, r and t
 * read and write through it. Tag 19 holds the consent information.
 */
public final class l_2 {
    public final int a;
    public Object b;

    public l_2(int a) {
        this.a = a;
    }

    public boolean o(String key) {
        return ((t0.b_2) b).contains(key);
    }

    public void q(String key, boolean value) {
        ((t0.b_2) b).edit().putBoolean(key, value).apply();
    }

    public void r(int value, String key) {
        ((t0.b_2) b).edit().putInt(key, value).apply();
    }

    public void t(String key, String value) {
        ((t0.b_2) b).edit().putString(key, value).apply();
    }
}
