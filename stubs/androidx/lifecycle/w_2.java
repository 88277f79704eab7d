// Stand-in for AndroidX Lifecycle's LifecycleRegistry: state d, moved by the activity base on each lifecycle step.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class w_2 {
    public n_2 d = n_2.INITIALIZED;
    private final List<LifecycleObserver> observers = new ArrayList<>();

    public void a(LifecycleObserver observer) {
        observers.add(observer);
        if (d != n_2.INITIALIZED) {
            observer.onStateChanged(d);
        }
    }

    public void moveTo(n_2 state) {
        d = state;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(state);
        }
        if (state == n_2.DESTROYED) {
            observers.clear();
        }
    }
}
