// Stands in for the User Messaging Platform's request executor; the stand-in makes no network call, so it runs requests on the main looper.
package I1;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class z_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
