/*
 * Reads and writes the cached server list text through the preference holder, parsing it again on
 * each call instead of keeping a parsed copy.
 */
package ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The downloaded server list document, cached in the app's preferences under "server_list". */
public final class ServerList {
    private final ValueHolder prefs;

    public ServerList(ValueHolder prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns null when nothing is cached or the text is not valid JSON, so callers treat a
     * corrupt cache like an empty one.
     */
    public JSONObject getConfig() {
        String json = ((AppPreferences) prefs.value).getString("server_list", null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getServers() {
        JSONObject config = getConfig();
        return config == null ? null : config.optJSONArray("Servers");
    }

    public void store(JSONObject document) {
        prefs.putString("server_list", document.toString());
    }
}
