// Stands in for Play Core's success-listener entry: hands a task's result to the listener on its executor.
package O1;

import com.google.android.play.core.tasks.OnSuccessListener;
import java.util.concurrent.Executor;

public final class i {
    private final Executor executor;
    private final OnSuccessListener<Object> listener;

    public i(Executor executor, OnSuccessListener<Object> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(Object result) {
        executor.execute(() -> listener.onSuccess(result));
    }
}
