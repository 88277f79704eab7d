// Stands in for the OpenVPN 3 core's client (ClientAPI_OpenVPNClient): no native engine here, so it moves no traffic and its counters stay zero.
package net.openvpn.openvpn;

public class ClientAPI_OpenVPNClient {
    private ClientAPI_TransportStats stats = new ClientAPI_TransportStats();

    public void connect() {
        stats = new ClientAPI_TransportStats();
    }

    public void stop() {
    }

    public ClientAPI_TransportStats transport_stats() {
        return stats;
    }
}
