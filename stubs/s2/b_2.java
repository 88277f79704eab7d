// Stands in for Play Core's AppUpdateManagerFactory holder (the lazily created component).
package s2;

public final class b_2 {
    public static e_2 a;
}
