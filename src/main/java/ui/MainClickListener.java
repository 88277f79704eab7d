package ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import com.drabelia.xqvpn.MainActivity;
import com.drabelia.xqvpn.service.VPNService;
import org.json.JSONArray;
import org.json.JSONObject;
import vpn.VpnStatus;

public final class MainClickListener implements View.OnClickListener {
    private final MainActivity a;
    private final int b;

    public MainClickListener(MainActivity activity, int tag) {
        a = activity;
        b = tag;
    }

    @Override
    public void onClick(View view) {
        JSONArray servers = a.serverList.getServers();
        if (b == 0) {
            choose(servers, "SERVER_POSITION");
        } else if (b == 1) {
            JSONObject config = a.serverList.getConfig();
            choose(config == null ? null : config.optJSONArray("Networks"), "NETWORK_POSITION");
        } else if (b == 2) {
            a.fetchServerList(true);
        } else if (VpnStatus.isConnected()) {
            a.startService(new Intent(a, VPNService.class).setAction(VPNService.ACTION_STOP));
        } else {
            JSONObject server = servers == null ? null : servers.optJSONObject(((AppPreferences) a.prefs.value).getInt("SERVER_POSITION", 0));
            a.prefs.putString("V2", server == null ? "" : server.optString("V2"));
            a.startVpn();
        }
    }

    private void choose(JSONArray items, String key) {
        if (items == null) {
            return;
        }
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            JSONObject item = items.optJSONObject(i);
            names[i] = item == null ? "" : item.optString("Name");
        }
        new AlertDialog.Builder(a).setItems(names, (dialog, which) -> {
            a.prefs.putInt(which, key);
            a.updateViews();
        }).show();
    }
}
