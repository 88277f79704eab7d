// Stands in for TedPermission's array helper.
package B1;

public final class b_2 {
    public static boolean n(Object[] array) {
        return array == null || array.length == 0;
    }
}
