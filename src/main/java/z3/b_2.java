package z3;

/**
 * Traffic counter of the SSH/DNS tunnel path. Guarded by its own lock.
 */
public final class b_2 {
    /** Active since the last start. */
    public boolean a;
    /** Start time (elapsedRealtime). */
    public long b;
    /** Bytes in. */
    public long d;
    /** Bytes out. */
    public long c;

    public synchronized long b() {
        return c;
    }
}
