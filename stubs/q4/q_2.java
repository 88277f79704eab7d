// Stands in for OkHttp's OkHttpClient under its generated name; hands on to okhttp3.OkHttpClient.
package q4;

import okhttp3.OkHttpClient;

public final class q_2 {
    public final OkHttpClient a;

    public q_2(p_2 dispatcher) {
        a = new OkHttpClient.Builder().dispatcher(dispatcher.a).build();
    }
}
