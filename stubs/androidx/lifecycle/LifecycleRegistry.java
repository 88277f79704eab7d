// Stand-in for AndroidX Lifecycle's LifecycleRegistry: its state is moved by the activity base on each lifecycle step.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleRegistry extends Lifecycle {
    private State state = State.INITIALIZED;
    private final List<LifecycleObserver> observers = new ArrayList<>();

    public State getCurrentState() {
        return state;
    }

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        if (state != State.INITIALIZED) {
            observer.onStateChanged(state);
        }
    }

    public void setCurrentState(State state) {
        this.state = state;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(state);
        }
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }
}
