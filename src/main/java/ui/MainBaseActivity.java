package ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.drabelia.xqvpn.R;
import com.drabelia.xqvpn.service.OpenVPNService;
import com.drabelia.xqvpn.service.VPNService;
import com.drabelia.xqvpn.v2ray.V2rayHelper;
import com.google.android.gms.internal.ads.rd;
import vpn.TrafficCounter;
import vpn.TrafficMonitor;
import vpn.VpnStatus;

/** Base of the main screen: preferences, the cached server list, the tunnel settings and the service bindings. */
public abstract class MainBaseActivity extends AppCompatActivity {
    public ValueHolder prefs;
    public ServerList serverList;
    public VpnConfig vpnConfig;
    public V2rayHelper v2rayHelper;
    public TrafficCounter trafficCounter;
    public OpenVPNService openVpnService;
    public VPNService vpnService;
    public rd networkMonitor;

    public final ServiceConnection openVpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            openVpnService = ((OpenVPNService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openVpnService = null;
        }
    };

    public final ServiceConnection vpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            vpnService = ((VPNService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpnService = null;
        }
    };

    /** Folds a server's SelectType into "V2Ray2", "V2Ray", "OpenVPN" or "UDP" by its prefix; other types stay as they are. */
    public static String normalizeType(String type) {
        for (String prefix : new String[] {"V2Ray2", "V2Ray", "OpenVPN", "UDP"}) {
            if (type.startsWith(prefix)) {
                return prefix;
            }
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpnConfig = new VpnConfig(this);
        prefs = vpnConfig.userPrefs;
        serverList = new ServerList(prefs);
        v2rayHelper = new V2rayHelper(new androidx.lifecycle.LifecycleCoroutineScope(mLifecycleRegistry));
        trafficCounter = TrafficMonitor.getInstance().getCounter();
    }

    /** Shows on the action button whether pressing it connects or disconnects. */
    public void updateSubscriptionViews() {
        ((TextView) findViewById(R.id.btnAutoConfig)).setText(VpnStatus.isConnected() ? R.string.disconnect : R.string.connect);
    }

    /** A bottom navigation item is handled like the options menu's. */
    public boolean onNavigationItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }
}
