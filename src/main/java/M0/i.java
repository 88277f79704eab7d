package M0;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import com.google.android.gms.internal.ads.rd;

public final class i extends ConnectivityManager.NetworkCallback {
    private final rd a;

    public i(rd monitor, int tag) {
        a = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        a.h = a.d();
    }

    @Override
    public void onLost(Network network) {
        a.h = a.d();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        a.h = a.d();
    }
}
