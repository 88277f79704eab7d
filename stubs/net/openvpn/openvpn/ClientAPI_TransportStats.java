// Stands in for the OpenVPN 3 core's transport counters (ClientAPI_TransportStats): values only, fed by whoever runs the engine.
package net.openvpn.openvpn;

public class ClientAPI_TransportStats {
    private long bytesIn;
    private long bytesOut;

    public long getBytesIn() {
        return bytesIn;
    }

    public void setBytesIn(long value) {
        bytesIn = value;
    }

    public long getBytesOut() {
        return bytesOut;
    }

    public void setBytesOut(long value) {
        bytesOut = value;
    }
}
