// Stands in for OkHttp's RealCall under its generated name; hands on to okhttp3.Call.enqueue.
package u4;

import a1.o_2;
import okhttp3.Callback;
import q4.q_2;

public final class h_2 {
    private final okhttp3.Call a;

    public h_2(q_2 client, o_2 request) {
        a = client.a.newCall(request.a);
    }

    public void e(Callback callback) {
        a.enqueue(callback);
    }
}
