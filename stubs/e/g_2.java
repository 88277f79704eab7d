// Stand-in for AndroidX Activity's ActivityResultRegistry.LifecycleContainer: a lifecycle and the observers added to it.
package e;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.w_2;
import java.util.ArrayList;

public final class g_2 {
    public final w_2 a;
    public final ArrayList<LifecycleObserver> b = new ArrayList<>();

    public g_2(w_2 a) {
        this.a = a;
    }
}
