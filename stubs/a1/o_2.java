// Stands in for OkHttp's Request under its generated name; wraps okhttp3.Request.
package a1;

public final class o_2 {
    public final okhttp3.Request a;

    public o_2(okhttp3.Request request) {
        a = request;
    }
}
