package vpn;

/**
 * A pair of byte counts: a in, b out.
 */
public final class ByteCounts {
    public long bytesIn;
    public long bytesOut;

    public ByteCounts(int tag) {
    }
}
