// Stands in for a merged library internal: tag 16 OkHttp's Request.Builder (hands on to okhttp3),
// tag 3 a network-state monitor over the platform ConnectivityManager.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import okhttp3.Request;

public final class rd {
    public Context b;
    public Object d;
    public Object f_2;
    public boolean h;
    private final Request.Builder a;

    public rd(int tag) {
        a = tag == 16 ? new Request.Builder() : null;
    }

    public void p(String url) {
        a.url(url);
    }

    public a1.o_2 b() {
        return new a1.o_2(a.build());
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
