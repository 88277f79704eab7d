package status;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PingTask {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    private final TextView view;
    private final int position;
    private final String host;

    public PingTask(TextView view, int position, String host) {
        this.view = view;
        this.position = position;
        this.host = host;
    }

    public void run() {
        String text = "timeout";
        try {
            long start = System.nanoTime();
            if (InetAddress.getByName(host).isReachable(3000)) {
                text = (System.nanoTime() - start) / 1000000 + " ms";
            }
        } catch (Exception ignored) {
        }
        show(view, position, text);
    }

    /** Writes text on the main thread, only while the view still shows the row at position. */
    static void show(TextView view, int position, String text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Integer.valueOf(position).equals(view.getTag())) {
                view.setText(text);
            }
        });
    }
}
