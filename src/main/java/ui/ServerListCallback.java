/*
 * Turns a server list download into a cache update and a screen refresh or, on any failure, an
 * optional toast.
 */
package ui;

import android.widget.Toast;
import com.drabelia.xqvpn.MainActivity;
import com.drabelia.xqvpn.R;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONObject;

public final class ServerListCallback implements Callback {
    private final MainActivity activity;
    private final boolean showError;

    public ServerListCallback(MainActivity activity, boolean showError) {
        this.activity = activity;
        this.showError = showError;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (showError) {
            // OkHttp calls back off the UI thread, so the toast goes through runOnUiThread.
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.load_servers_failed, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (response) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JSONObject document = new JSONObject(response.body().string());
            // Parsed only to check that "Servers" is an array; without one, a JSONException skips
            // the store and the old cache stays.
            document.getJSONArray("Servers");
            activity.runOnUiThread(() -> {
                activity.serverList.store(document);
                activity.prefs.putString("update", document.optString("Version", "0.0"));
                activity.updateViews();
            });
        } catch (Exception e) {
            // HTTP errors, bad JSON and a null body all end here and are reported with a null
            // exception.
            onFailure(call, null);
        }
    }
}
