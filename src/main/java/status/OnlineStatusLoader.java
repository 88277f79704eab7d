package status;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import com.drabelia.xqvpn.R;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class OnlineStatusLoader {
    public static void load(Context ctx, SharedPreferences prefs, String ip, String port, TextView view, int position) {
        PingTask.executor.execute(() -> {
            String ms = "-";
            String count;
            try {
                long start = System.nanoTime();
                HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ip + ":" + port + "/").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    count = String.valueOf(Integer.parseInt(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim()));
                }
                ms = String.valueOf((System.nanoTime() - start) / 1000000);
                prefs.edit().putString(ip, count).apply();
            } catch (Exception e) {
                count = prefs.getString(ip, null);
                if (count == null) {
                    return;
                }
            }
            String text = String.format(Locale.ENGLISH, ctx.getString(R.string.ping_and_online_format), ms, count);
            PingTask.show(view, position, text);
        });
    }
}
