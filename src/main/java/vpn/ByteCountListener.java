/*
 * Receives byte counts for the tunnel, incoming first and outgoing second.
 */
package vpn;

public interface ByteCountListener {
    void onTrafficUpdate(long bytesIn, long bytesOut);
}
