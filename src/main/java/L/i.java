package L;

import android.widget.Toast;
import com.drabelia.xqvpn.MainActivity;
import com.drabelia.xqvpn.R;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONObject;

public final class i implements Callback {
    private final MainActivity a;
    private final boolean b;

    public i(MainActivity activity, boolean showError) {
        a = activity;
        b = showError;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (b) {
            a.runOnUiThread(() -> Toast.makeText(a, R.string.load_servers_failed, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (response) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JSONObject document = new JSONObject(response.body().string());
            document.getJSONArray("Servers");
            a.runOnUiThread(() -> {
                a.serverList.store(document);
                a.prefs.t("update", document.optString("Version", "0.0"));
                a.updateViews();
            });
        } catch (Exception e) {
            onFailure(call, null);
        }
    }
}
