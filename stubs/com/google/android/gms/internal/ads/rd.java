// Stands in for a merged library internal: tag 3 is a network-state monitor over the platform ConnectivityManager.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class rd {
    public Context b;
    public Object d;
    public Object f_2;
    public boolean h;

    public rd(int tag) {
    }

    public boolean d() {
        ConnectivityManager manager = e();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public ConnectivityManager e() {
        return (ConnectivityManager) b.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
