/*
 * Keeps the monitor's h field current: on each network gain, loss or capability change it assigns
 * h the value returned by d(), and reads it again on every event.
 */
package ui;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import com.google.android.gms.internal.ads.rd;

public final class NetworkMonitorCallback extends ConnectivityManager.NetworkCallback {
    private final rd monitor;

    public NetworkMonitorCallback(rd monitor, int tag) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        monitor.h = monitor.d();
    }

    @Override
    public void onLost(Network network) {
        monitor.h = monitor.d();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        monitor.h = monitor.d();
    }
}
