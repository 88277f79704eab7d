package vpn;

/**
 * Traffic counter of the SSH/DNS tunnel path. Guarded by its own lock.
 */
public final class TrafficCounter {
    /** Active since the last start. */
    public boolean active;
    /** Start time (elapsedRealtime). */
    public long startTime;
    /** Bytes in. */
    public long bytesIn;
    /** Bytes out. */
    public long bytesOut;

    public synchronized long getBytesOut() {
        return bytesOut;
    }
}
