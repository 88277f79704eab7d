// Stands in for Play Core's main-thread executor.
package O1;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class l_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
