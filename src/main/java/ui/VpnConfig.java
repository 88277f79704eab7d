/*
 * Builds the app's preference holder over the private "xqvpn" file and uses it to derive the
 * tunnel type from the cached server list.
 */
package ui;

import android.content.Context;
import java.util.Locale;

/** The tunnel settings: the selected server's type and the user's preferences. */
public final class VpnConfig {
    public final ValueHolder userPrefs;
    private final ServerList serverList;

    public VpnConfig(Context context) {
        ValueHolder prefs = new ValueHolder(0);
        prefs.value = new AppPreferences(context.getSharedPreferences("xqvpn", 0));
        userPrefs = prefs;
        // This ServerList reads the same preferences as the activity's ServerList, so both see one
        // cached list.
        serverList = new ServerList(prefs);
    }

    private AppPreferences preferences() {
        return (AppPreferences) userPrefs.value;
    }

    /** "SERVER_TYPE_…" for the selected server, or "" when there is none. */
    public String getServerType() {
        try {
            // A missing list, an out-of-range position or a missing SelectType throws and gives
            // ""; for example, "V2Ray2 x" folds to V2Ray2 and gives SERVER_TYPE_V2RAY, and "ssh"
            // gives SERVER_TYPE_SSH.
            String type = MainBaseActivity.normalizeType(serverList.getServers()
                    .getJSONObject(preferences().getInt("SERVER_POSITION", 0)).getString("SelectType"));
            switch (type) {
                case "V2Ray":
                case "V2Ray2":
                    return "SERVER_TYPE_V2RAY";
                case "UDP":
                    return "SERVER_TYPE_UDP_HYSTERIA_V1";
                default:
                    // Locale.ROOT keeps the uppercasing the same in every device language, so
                    // "OpenVPN" becomes SERVER_TYPE_OPENVPN.
                    return "SERVER_TYPE_" + type.toUpperCase(Locale.ROOT);
            }
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isGoogleDnsFallback() {
        return preferences().getBoolean("google_dns_fallback", true);
    }

    public String getClientCertAlias() {
        return preferences().getString("client_cert_alias", "");
    }
}
