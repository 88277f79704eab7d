// Stands in for Play Core's task listener queue.
package O1;

import java.util.ArrayDeque;

public final class k {
    private final ArrayDeque<i> queue = new ArrayDeque<>();

    public synchronized void h(i listener) {
        queue.add(listener);
    }

    synchronized void a(Object result) {
        for (i listener; (listener = queue.poll()) != null; ) {
            listener.a(result);
        }
    }
}
