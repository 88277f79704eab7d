// Stands in for Play Core's TaskExecutors.
package O1;

public final class h_2 {
    public static final l_2 a = new l_2();
}
