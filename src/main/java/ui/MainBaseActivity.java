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
import com.google.android.gms.internal.ads.rd;
import vpn.VpnStatus;

/** Base of the main screen: preferences, the cached server list, the tunnel settings and the service bindings. */
public abstract class MainBaseActivity extends AppCompatActivity {
    public E0.l_2 prefs;
    public ServerList serverList;
    public VpnConfig vpnConfig;
    public O0.e_2 v2rayHelper;
    public z3.b_2 trafficCounter;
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
        prefs = (E0.l_2) vpnConfig.userPrefs;
        serverList = new ServerList(prefs);
        v2rayHelper = new O0.e_2(new androidx.lifecycle.LifecycleCoroutineScope(mLifecycleRegistry));
        trafficCounter = z3.c_2.w().s();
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
