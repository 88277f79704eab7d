/*
 * Handles the main screen's buttons by tag: pick a server or a network from the cached list,
 * reload the list, or toggle the tunnel.
 */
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
    private final MainActivity activity;
    private final int tag;

    public MainClickListener(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        JSONArray servers = activity.serverList.getServers();
        if (tag == 0) {
            choose(servers, "SERVER_POSITION");
        } else if (tag == 1) {
            JSONObject config = activity.serverList.getConfig();
            choose(config == null ? null : config.optJSONArray("Networks"), "NETWORK_POSITION");
        } else if (tag == 2) {
            activity.fetchServerList(true);
        } else if (VpnStatus.isConnected()) {
            activity.startService(new Intent(activity, VPNService.class).setAction(VPNService.ACTION_STOP));
        } else {
            // The saved position defaults to 0; with no list or a position past its end,
            // optJSONObject gives null and an empty "V2" is stored before the tunnel starts.
            JSONObject server = servers == null ? null : servers.optJSONObject(((AppPreferences) activity.prefs.value).getInt("SERVER_POSITION", 0));
            activity.prefs.putString("V2", server == null ? "" : server.optString("V2"));
            activity.startVpn();
        }
    }

    /**
     * Shows the item names in a dialog and saves the tapped index under the key; a null array
     * shows nothing, and entries that are not objects become blank rows.
     */
    private void choose(JSONArray items, String key) {
        if (items == null) {
            return;
        }
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            JSONObject item = items.optJSONObject(i);
            names[i] = item == null ? "" : item.optString("Name");
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            activity.prefs.putInt(which, key);
            activity.updateViews();
        }).show();
    }
}
