// Stands in for TedPermission's preference helper's context (set by TedPermissionProvider).
package V2;

import android.content.Context;

public final class d_2 {
    public static Context a;
}
