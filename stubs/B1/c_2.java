// Stands in for Play Core's in-app update module: provides the update manager.
package B1;

import android.content.Context;

public final class c_2 {
    public c_2(Context context) {
    }

    public Object a_4() {
        return new s2.d_2();
    }
}
