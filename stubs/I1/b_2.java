// Stands in for the User Messaging Platform's process-wide component: the consent information and its request executor.
package I1;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;
    public final N_2 t = new N_2(new U_2(this));
    public final z_2 d = new z_2();

    public static synchronized b_2 c(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
