// Stand-in for AndroidX Lifecycle's LifecycleEventObserver: told each new state.
package androidx.lifecycle;

public interface LifecycleObserver {
    void onStateChanged(Lifecycle.State state);
}
