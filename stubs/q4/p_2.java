// Stands in for OkHttp's Dispatcher under its generated name; hands on to okhttp3.Dispatcher.
package q4;

public final class p_2 {
    public final okhttp3.Dispatcher a = new okhttp3.Dispatcher();
}
