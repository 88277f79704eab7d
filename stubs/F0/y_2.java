// Stand-in for AndroidX ViewBindings.findChildViewById.
package F0;

import android.view.View;

public final class y_2 {
    public static View w(View root, int id) {
        return root.findViewById(id);
    }
}
