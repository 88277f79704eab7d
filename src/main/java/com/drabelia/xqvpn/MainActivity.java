/*
 * Drives the main VPN screen. onCreate builds the view binding, writes preference defaults, binds
 * OpenVPNService and VPNService, registers a network callback, and starts consent, ad, update and
 * server-list loading. onResume redraws the screen from the stored server and network positions
 * through updateViews and subscribes to VpnStatus, whose status and byte-count callbacks are
 * applied on the UI thread. startVpn asks for VPN consent through a launcher registered in the
 * constructor before it starts the tunnel service, and updateTrafficStats turns per-protocol
 * counters into VpnStatus byte counts. A countdown expiry stored under timer_launch is shared by
 * updateViews and startCountDown, and onDestroy undoes the bindings and callbacks.
 */
package com.drabelia.xqvpn;

import vpn.ByteCountListener;
import vpn.ByteCounts;
import vpn.ConsentFailureListener;
import vpn.SessionEntries;
import vpn.StatusListener;
import vpn.TrafficCounter;
import vpn.TrafficMonitor;
import vpn.VpnStatus;

import I1.N_2;
import I1.U_2;
import I1.z_2;

import O1.h_2;
import O1.l_2;
import O1.m_2;

import ui.AdLoadCallback;
import ui.AppPreferences;
import ui.AppPreferencesEditor;
import ui.BannerAdListener;
import ui.CredentialWatcher;
import ui.FilterCheckListener;
import ui.LaunchCountDownTimer;
import ui.LockCheckListener;
import ui.MainBaseActivity;
import ui.MainCallback;
import ui.MainClickListener;
import ui.MainRunnable;
import ui.NetworkMonitorCallback;
import ui.NotificationPermissionListener;
import ui.ServerListCallback;
import ui.SizeFormatter;
import ui.StatusUpdater;
import ui.TrafficUpdater;
import ui.ValueHolder;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistry.CallbackObserver;
import androidx.activity.result.ActivityResultRegistry.LifecycleContainer;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.rd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.ump.ConsentRequestParameters;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.drabelia.xqvpn.service.HysteriaBaseline;
import com.drabelia.xqvpn.service.OpenVPNService;
import com.drabelia.xqvpn.service.VPNService;
import com.drabelia.xqvpn.v2ray.V2rayConfigBlock;
import com.drabelia.xqvpn.v2ray.V2rayHelper;

import consent.ConsentSuccessListener;

import databinding.MainBinding;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import net.openvpn.openvpn.ClientAPI_TransportStats;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import status.OnlineStatusLoader;
import status.PingTask;

import web.WebDialogFragment;

/**
 * Acts as a VpnStatus status and byte-count listener, added in onResume and removed in
 * unbindServices. It is also the bottom-navigation item listener set in onCreate.
 */
public class MainActivity extends MainBaseActivity implements StatusListener, ByteCountListener, NavigationBarView.OnItemSelectedListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Together with sessionRxBytes, holds running Hysteria v1 totals across calls of
     * updateTrafficStats. Being static, both outlive this activity instance, and the shown code
     * only ever adds to them.
     */
    public static long sessionTxBytes = 0;
    public static long sessionRxBytes = 0;
    public MainBinding binding;
    /**
     * Created in onCreate, and onStatusUpdate posts through it. Status callbacks can only arrive
     * after onCreate because the listener is added in onResume.
     */
    public Handler uiHandler;
    public double lastReading;
    public bd loadedAd;
    public InterstitialAd interstitialAd;
    public InterstitialAd secondaryInterstitialAd;
    /**
     * Set by checkForUpdate in onCreate and reused by onResume for each later update check.
     */
    public s2.d_2 appUpdateManager;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity. It
     * schedules refreshRunnable one second ahead in startVpn and onResume, and onDestroy clears
     * it.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Stays true until onCreate has restored the saved filter radio button, and is false for the
     * rest of the activity's life.
     */
    public boolean firstLaunch = true;
    /**
     * Holds the running launch countdown, or null when none runs. startCountDown and updateViews
     * cancel it before replacing or hiding it, so at most one countdown held here ticks at a time.
     */
    public LaunchCountDownTimer countDownTimer = null;
    public final long halfDayMs = 43200000;
    /**
     * A cap of 72 hours (259200000 ms) past now for the timer_launch expiry, applied when
     * updateViews adds the one-time bonus.
     */
    public final long maxTimerMs = 259200000;
    /**
     * A one-hour bonus (3600000 ms) added once to timer_launch, guarded by the firstCounDown flag.
     */
    public final long launchBonusMs = 3600000;
    /**
     * Five minutes (300000 ms), used by startCountDown when the stored expiry has already passed.
     */
    public final long defaultTimerMs = 300000;
    /**
     * Launches the system VPN consent activity from startVpn, and the constructor routes its
     * result to MainCallback 4.
     */
    public final ActivityResultLauncher vpnPermissionLauncher;
    /**
     * Refresh task that startVpn and onResume post one second ahead. Each post first removes any
     * queued copy, so only one is ever pending.
     */
    public final MainRunnable refreshRunnable = new MainRunnable(this, 5);
    /**
     * One watcher each for the username, password and UUID fields, attached by updateViews.
     */
    public final CredentialWatcher[] credentialWatchers = {new CredentialWatcher(this, 0), new CredentialWatcher(this, 1), new CredentialWatcher(this, 2)};

    public MainActivity() {
        // Registers the launcher for the VPN permission activity result.
        StartActivityForResult contract = new StartActivityForResult();
        MainCallback callback = new MainCallback(this, 4);
        // The request-code counter is incremented on each use, so two registrations in this
        // activity never share a key.
        String key = "activity_rq#" + mNextLocalRequestCode.getAndIncrement();
        ActivityResultRegistry registry = this.mActivityResultRegistry;
        LifecycleRegistry lifecycle = this.mLifecycleRegistry;
        // Registration is only allowed before the lifecycle reaches STARTED. During construction
        // the registry is still in its initial state, so this call passes the check; moving it to
        // a later point would throw.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + lifecycle.getCurrentState()
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        registry.registerKey(key);
        HashMap<String, LifecycleContainer> containers = registry.mKeyToLifecycleContainers;
        // An existing container for this key is reused so its earlier observers are kept;
        // otherwise a new one is bound to this activity's lifecycle.
        LifecycleContainer container = containers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        // The observer links the callback and contract to the key as lifecycle events arrive, and
        // the registry delivers the consent result to MainCallback 4 through it.
        CallbackObserver observer = new CallbackObserver(registry, key, callback, contract);
        container.mLifecycle.addObserver(observer);
        container.mObservers.add(observer);
        containers.put(key, container);
        // The launcher keeps only the registry, key and contract, so launch in startVpn goes
        // through the key registered above.
        this.vpnPermissionLauncher = new ActivityResultLauncher(registry, key, contract);
    }

    /**
     * Opens a speed-test page inside the app as a WebDialogFragment rather than sending the user
     * to a browser.
     */
    public void toolbarFast(View view) {
        WebDialogFragment fragment = WebDialogFragment.newInstance("http://speedtest.example/");
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    public void toolbarMessenger(View view) {
        // Hands the page link to whichever app handles a VIEW intent for it, which takes the user
        // out of this activity.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://m.me/examplepage")));
    }

    /**
     * Shows the app's site in the same in-app WebDialogFragment that toolbarFast uses.
     */
    public void toolbarWebsite(View view) {
        WebDialogFragment fragment = WebDialogFragment.newInstance("https://www.app-site.example");
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Builds the in-app update manager and starts its first update check. The result goes to
     * MainCallback 1 on the executor from h_2.
     */
    public final void checkForUpdate() {
        s2.e_2 factory;
        // The update-manager factory is a lazily created singleton stored in s2.b_2.a. The class
        // lock ensures concurrent first calls build it only once.
        synchronized (s2.b_2.class) {
            if (s2.b_2.a == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself when no application context is available.
                if (applicationContext == null) {
                    applicationContext = this;
                }
                s2.b_2.a = new s2.e_2(new B1.c_2(applicationContext));
            }
            factory = s2.b_2.a;
        }
        // The manager is kept in a field so onResume can start further checks from the same
        // instance.
        s2.d_2 manager = (s2.d_2) factory.a.a_4();
        this.appUpdateManager = manager;
        m_2 task = manager.a();
        MainCallback callback = new MainCallback(this, 1);
        l_2 executor = h_2.a;
        O1.i listener = new O1.i(executor, callback);
        task.b.h(listener);
        task.i();
    }

    /**
     * Restores the two lock switches, but only for boxes that are VISIBLE.
     */
    public final void restoreLockSwitches() {
        // Each switch gets its listener before the saved value is applied, so setChecked notifies
        // that listener whenever the saved value differs from the current state. Switches in
        // hidden boxes are left untouched.
        if (this.binding.loginBox.getVisibility() == View.VISIBLE) {
            this.binding.lockLoginCheck.setOnCheckedChangeListener(new LockCheckListener(this, 0));
            // Missing keys read as false, so a fresh install shows both switches unlocked.
            this.binding.lockLoginCheck.setChecked(((AppPreferences) prefs.value).getBoolean("Locked", false));
        }
        if (this.binding.uuidBox.getVisibility() == View.VISIBLE) {
            this.binding.lockUuidCheck.setOnCheckedChangeListener(new LockCheckListener(this, 1));
            this.binding.lockUuidCheck.setChecked(((AppPreferences) prefs.value).getBoolean("LockedUuid", false));
        }
    }

    /**
     * Stores in SERVER_POSITION where the first server of the chosen kind sits. A V2Ray-prefixed
     * filter looks for a SelectType starting with V2Ray, the filter Nomal looks for any other
     * type, and an empty filter resets the position to 0.
     */
    public final void filterServersByType(String filter) {
        JSONArray servers = serverList.getServers();
        // On the empty-filter path the servers array is never read, so the position becomes 0
        // whatever the list holds.
        if (filter.isEmpty()) {
            prefs.putInt(0, "SERVER_POSITION");
            return;
        }
        if (filter.startsWith("V2Ray")) {
            // position counts only non-null entries. For entries [OpenVPN, null, V2Ray], the
            // OpenVPN entry raises position to 1, the null is skipped, and the V2Ray server is
            // stored as 1. When no entry matches, the stored position is left unchanged.
            int position = 0;
            for (int i = 0; i < servers.length(); i++) {
                JSONObject server = servers.optJSONObject(i);
                if (server != null) {
                    if (server.optString("SelectType").startsWith("V2Ray")) {
                        prefs.putInt(position, "SERVER_POSITION");
                        Log.d("FilterV2Ray", "ลำดับของ Server V2Ray: " + position);
                        return;
                    }
                    position++;
                }
            }
            return;
        }
        // This branch is taken only for exactly Nomal. Any other filter that is neither empty nor
        // V2Ray-prefixed changes nothing.
        if (filter.equals("Nomal")) {
            int position = 0;
            for (int i = 0; i < servers.length(); i++) {
                JSONObject server = servers.optJSONObject(i);
                if (server != null) {
                    if (!server.optString("SelectType").startsWith("V2Ray")) {
                        prefs.putInt(position, "SERVER_POSITION");
                        Log.d("FilterV2Ray", "ลำดับของ Server V2Ray: " + position);
                        return;
                    }
                    position++;
                }
            }
        }
    }

    /**
     * Login fields are needed for every selected type except V2Ray, unless auto login is on in the
     * user preferences. An out-of-range SERVER_POSITION, a missing SelectType or a missing list
     * makes it return false.
     */
    public final boolean isLoginRequired() {
        try {
            String type = MainBaseActivity.normalizeType(serverList.getServers().getJSONObject(((AppPreferences) prefs.value).getInt("SERVER_POSITION", 0)).getString("SelectType"));
            if (type.equals("V2Ray")) {
                return false;
            }
            return !((AppPreferences) vpnConfig.userPrefs.value).getBoolean("isAutoLogIn", false);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * True only when the selected type normalizes to something other than V2Ray, OpenVPN or UDP.
     * updateViews then shows the network box and the network's Info. Any lookup failure gives
     * false, which keeps the network box hidden.
     */
    public final boolean isSelectedServerNonStandard() {
        try {
            String type = MainBaseActivity.normalizeType(serverList.getServers().getJSONObject(((AppPreferences) prefs.value).getInt("SERVER_POSITION", 0)).getString("SelectType"));
            if (!type.equals("V2Ray")) {
                if (!type.equals("OpenVPN")) {
                    return !type.equals("UDP");
                }
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * UUID entry is offered for a V2Ray server flagged with V2RayAllowUuid or a V2Ray2 server
     * flagged with V2RayAllowUuid2. Absent flags read as false, so the server list must opt in
     * explicitly.
     */
    public final boolean isUuidAllowed() {
        try {
            JSONObject server = serverList.getServers().getJSONObject(((AppPreferences) prefs.value).getInt("SERVER_POSITION", 0));
            String type = MainBaseActivity.normalizeType(server.getString("SelectType"));
            boolean allowUuid = server.optBoolean("V2RayAllowUuid", false);
            boolean allowUuid2 = server.optBoolean("V2RayAllowUuid2", false);
            if (type.equals("V2Ray")) {
                if (allowUuid) {
                    return true;
                }
            }
            return type.equals("V2Ray2") && allowUuid2;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Loads the first interstitial ad unit, and AdLoadCallback 0 handles the loaded ad or the
     * failure.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new AdLoadCallback(this, 0));
    }

    /**
     * Loads a second interstitial unit through the same InterstitialAd.load call, handled by
     * AdLoadCallback 1.
     */
    public final void loadRewardedAd() {
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/SECOND_AD_UNIT_ID", new AdRequest.Builder().build(), new AdLoadCallback(this, 1));
    }

    /**
     * Requests the server list asynchronously with OkHttp, and ServerListCallback receives the
     * response on an OkHttp dispatcher thread along with showError. Only errors thrown while
     * building or queuing the request reach the catch below. onCreate passes false, so the first
     * load never shows a toast.
     */
    public final void fetchServerList(boolean showError) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(MainDetail.getServerListUrl());
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(new ServerListCallback(this, showError));
        } catch (Exception e) {
            if (showError) {
                Toast.makeText(this, R.string.load_servers_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a borderless loading dialog from custom_dialog and returns it already showing, so the
     * caller owns it and must dismiss it.
     */
    public final ProgressDialog createProgressDialog(Context context) {
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RelativeLayout relativeLayout = (RelativeLayout) view;
        ProgressDialog progressDialog = new ProgressDialog(context);
        // show() comes before setContentView because the dialog installs its own content when
        // first shown, which would replace a layout set earlier.
        progressDialog.show();
        progressDialog.setContentView(relativeLayout);
        Window window = progressDialog.getWindow();
        Objects.requireNonNull(window);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return progressDialog;
    }

    /**
     * Redraws the whole screen from the stored positions and preferences; with a null server list
     * only the empty layout is shown. It runs on every onResume and reattaches the watchers and
     * restarts or cancels the countdown, so repeated calls still leave one watcher per field and
     * at most one countdown.
     */
    public final void updateViews() {
        String info;
        if (serverList.getServers() != null) {
            this.binding.contentLayout.setVisibility(View.VISIBLE);
            this.binding.emptyLayout.setVisibility(View.GONE);
            TextView tvServerName = (TextView) findViewById(R.id.tvServerName);
            TextView tvPing = (TextView) findViewById(R.id.tvPing);
            TextView tvDate = (TextView) findViewById(R.id.tvDate);
            ImageView ivFlag = (ImageView) findViewById(R.id.ivFlag);
            ImageView ivStatusOnline = (ImageView) findViewById(R.id.ivStatusOnline);
            // Any exception in this block, such as a missing Name or an out-of-range position,
            // silently skips the remaining server views. The network block below still runs
            // because it has its own try.
            try {
                int serverPosition = ((AppPreferences) prefs.value).getInt("SERVER_POSITION", 0);
                JSONObject server = serverList.getServers().getJSONObject(serverPosition);
                String name = server.getString("Name");
                String serverIp = server.getString("ServerIP");
                // OnlinePort is optional and falls back to 82.
                String onlinePort = server.optString("OnlinePort", "82");
                String flag = server.getString("Flag");
                tvServerName.setText(name);
                ivStatusOnline.setImageResource(R.drawable.status_online);
                tvPing.setTag(Integer.valueOf(serverPosition));
                // The ping text is reset to zeros in the secondary color before the loader for
                // this server starts, so values shown for a previously selected server are
                // replaced.
                tvPing.setText(String.format(Locale.ENGLISH, getString(R.string.ping_and_online_format), "0", "0"));
                tvPing.setTextColor(ContextCompat.getColor(this, R.color.secondary_text_color));
                OnlineStatusLoader.load(this, getSharedPreferences("OnlineStatus", Context.MODE_PRIVATE), serverIp, onlinePort, tvPing, serverPosition);
                tvDate.setTag(Integer.valueOf(serverPosition));
                // The server IP is trimmed before it is handed to PingTask, and the task runs
                // through its own executor rather than inline.
                PingTask pingTask = new PingTask(tvDate, serverPosition, StringsKt.trim(serverIp).toString());
                MainRunnable runnable = new MainRunnable(pingTask, 16);
                pingTask.executor.execute(runnable);
                // An empty or null Flag hides the icon. Otherwise the PNG is read from
                // assets/flags and try-with-resources closes the stream; a missing file throws
                // into the outer catch.
                if (TextUtils.isEmpty(flag)) {
                    ivFlag.setVisibility(View.GONE);
                } else {
                    ivFlag.setVisibility(View.VISIBLE);
                    try (InputStream inputStream = getAssets().open("flags/" + flag + ".png")) {
                        ivFlag.setImageDrawable(Drawable.createFromStream(inputStream, flag));
                    }
                }
            } catch (Exception unused) {
            }
            TextView tvNetworkName = (TextView) findViewById(R.id.tvNetworkName);
            TextView tvInfo = (TextView) findViewById(R.id.tvInfo);
            ImageView ivNetworkFlag = (ImageView) findViewById(R.id.ivNetworkFlag);
            ImageView ivNetworkStatusOnline = (ImageView) findViewById(R.id.ivNetworkStatusOnline);
            try {
                // The network entry comes from the Networks array of the config object, indexed by
                // NETWORK_POSITION, which defaults to 0.
                int networkPosition = ((AppPreferences) prefs.value).getInt("NETWORK_POSITION", 0);
                JSONObject config = serverList.getConfig();
                JSONArray networks = null;
                if (config != null) {
                    try {
                        networks = config.getJSONArray("Networks");
                    } catch (Exception unused) {
                    }
                }
                JSONObject network = networks.getJSONObject(networkPosition);
                String networkName = network.getString("Name");
                String networkFlag = network.getString("Flag");
                String networkInfo = network.getString("Info");
                tvNetworkName.setText(networkName);
                ivNetworkStatusOnline.setImageResource(R.drawable.status_online);
                // Non-standard servers show the selected network's Info, and others show the
                // server's own Info. The server's Info defaults to an empty string, which hides
                // tvInfo.
                if (isSelectedServerNonStandard()) {
                    info = networkInfo;
                } else {
                    info = serverList.getServers().getJSONObject(((AppPreferences) prefs.value).getInt("SERVER_POSITION", 0)).optString("Info", "");
                }
                // Visibility follows the Info text that is shown.
                tvInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
                // Html.fromHtml with a mode flag exists from API 24; older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvInfo.setText(Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvInfo.setText(Html.fromHtml(info));
                }
                // LinkMovementMethod makes links in the rendered Info tappable.
                tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                if (TextUtils.isEmpty(networkFlag)) {
                    ivNetworkFlag.setVisibility(View.GONE);
                } else {
                    ivNetworkFlag.setVisibility(View.VISIBLE);
                    // Network icons come from assets/network, named by the network's Flag value.
                    try (InputStream inputStream = getAssets().open("network/" + networkFlag + ".png")) {
                        ivNetworkFlag.setImageDrawable(Drawable.createFromStream(inputStream, networkFlag));
                    }
                }
            } catch (Exception unused) {
            }
            updateSubscriptionViews();
            // The network chooser is shown only for non-standard server types, matching the Info
            // choice above.
            if (isSelectedServerNonStandard()) {
                this.binding.networkBox.setVisibility(View.VISIBLE);
            } else {
                this.binding.networkBox.setVisibility(View.GONE);
            }
            // One-time launch bonus: the new expiry is the later of the stored expiry and now,
            // plus one hour, but never beyond now plus 72 hours. With no stored value (0) it
            // becomes now + 1 h. A stored expiry at now + 71.5 h gives now + 72.5 h, which is
            // capped at now + 72 h.
            if (!((AppPreferences) prefs.value).getBoolean("firstCounDown", false)) {
                long storedExpiry = ((AppPreferences) prefs.value).getLong("timer_launch", 0L);
                long currentTimeMillis = System.currentTimeMillis();
                long newExpiry = Math.min(Math.max(storedExpiry, currentTimeMillis) + this.launchBonusMs, currentTimeMillis + this.maxTimerMs);
                AppPreferencesEditor editor = ((AppPreferences) prefs.value).edit();
                editor.putLong("timer_launch", newExpiry);
                editor.apply();
                // The flag is written after the new expiry, so later calls never grant the bonus
                // again.
                prefs.putBoolean("firstCounDown", true);
            }
            // The login box shows only while login is needed and no VPN is connected, so the
            // credential fields are hidden during a session.
            if (isLoginRequired() && !VpnStatus.isConnected()) {
                this.binding.loginBox.setVisibility(View.VISIBLE);
            } else {
                this.binding.loginBox.setVisibility(View.GONE);
            }
            // Servers that need login or allow a UUID get no countdown: the timer box is hidden
            // and any running timer is cancelled and cleared. All other servers show the box and
            // start a fresh countdown through startCountDown.
            if (isLoginRequired() || isUuidAllowed()) {
                this.binding.timerBox.setVisibility(View.GONE);
                CountDownTimer timer = this.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                    this.countDownTimer = null;
                }
            } else {
                this.binding.timerBox.setVisibility(View.VISIBLE);
                startCountDown();
            }
            // The watchers are detached and the saved values set before they are attached again,
            // so filling the fields does not trigger them and each field keeps one watcher.
            this.binding.usernameInput.removeTextChangedListener(this.credentialWatchers[0]);
            this.binding.passwordInput.removeTextChangedListener(this.credentialWatchers[1]);
            this.binding.uuidInput.removeTextChangedListener(this.credentialWatchers[2]);
            this.binding.usernameInput.setText(((AppPreferences) prefs.value).getString("username_key", ""));
            this.binding.passwordInput.setText(((AppPreferences) prefs.value).getString("password_key", ""));
            this.binding.usernameInput.addTextChangedListener(this.credentialWatchers[0]);
            this.binding.passwordInput.addTextChangedListener(this.credentialWatchers[1]);
            // The UUID box follows isUuidAllowed and, like the login box, hides while connected.
            if (isUuidAllowed() && !VpnStatus.isConnected()) {
                this.binding.uuidBox.setVisibility(View.VISIBLE);
            } else {
                this.binding.uuidBox.setVisibility(View.GONE);
            }
            this.binding.uuidInput.setText(((AppPreferences) prefs.value).getString("uuid_key", ""));
            this.binding.uuidInput.addTextChangedListener(this.credentialWatchers[2]);
            // The version label shows the update preference, or 0.0 when it is unset.
            this.binding.versionText.setText(String.format(Locale.ENGLISH, getString(R.string.version_format), ((AppPreferences) prefs.value).getString("update", "0.0")));
            // Lock switches are restored last, after box visibility is decided, because
            // restoreLockSwitches only touches visible boxes.
            restoreLockSwitches();
            return;
        }
        // With no server list, only the empty layout is made visible and nothing else on the
        // screen is updated.
        this.binding.contentLayout.setVisibility(View.GONE);
        this.binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Feeds VpnStatus with byte counts chosen by server type. Nothing is sent while disconnected
     * or for server types not listed here.
     */
    public final void updateTrafficStats() {
        if (VpnStatus.isConnected()) {
            String serverType = vpnConfig.getServerType();
            // OpenVPN counts come from the transport statistics of the static OpenVPNService
            // client. They are reported as zero while the bound service is not connected.
            if ("SERVER_TYPE_OVPN".equals(serverType) || "SERVER_TYPE_OPENVPN".equals(serverType)) {
                try {
                    OpenVPNService service = this.openVpnService;
                    ByteCounts stats;
                    if (service != null) {
                        stats = new ByteCounts(0);
                        ClientAPI_TransportStats transportStats = OpenVPNService.client.transport_stats();
                        if (service.connected) {
                            stats.bytesIn = transportStats.getBytesIn();
                            stats.bytesOut = transportStats.getBytesOut();
                        } else {
                            stats.bytesIn = 0L;
                            stats.bytesOut = 0L;
                        }
                    } else {
                        stats = null;
                    }
                    VpnStatus.updateByteCount(stats.bytesIn, stats.bytesOut);
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            // SSH and DNS tunnels use the shared TrafficCounter. bytesIn is read under the
            // counter's lock, the same lock startVpn takes when it activates the counter.
            if ("SERVER_TYPE_SSH".equals(serverType) || "SERVER_TYPE_DNS".equals(serverType)) {
                TrafficCounter counter = this.trafficCounter;
                long bytesIn;
                synchronized (counter) {
                    bytesIn = counter.bytesIn;
                }
                VpnStatus.updateByteCount(bytesIn, this.trafficCounter.getBytesOut());
                return;
            }
            // Hysteria v1 uses device-wide TrafficStats totals. The first call stores the current
            // totals as a baseline, giving a delta of 0. Each later call adds the growth since the
            // previous call to the static session totals and moves the baseline forward.
            if ("SERVER_TYPE_UDP_HYSTERIA_V1".equals(serverType)) {
                if (HysteriaBaseline.rxBytes == 0L) {
                    HysteriaBaseline.rxBytes = TrafficStats.getTotalRxBytes();
                }
                if (HysteriaBaseline.txBytes == 0L) {
                    HysteriaBaseline.txBytes = TrafficStats.getTotalTxBytes();
                }
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                // Example: a baseline rx of 1000 and a current total of 1500 give rxDelta 500.
                // sessionRxBytes grows by 500 and the baseline becomes 1500, so the same bytes are
                // not counted twice.
                long rxDelta = totalRxBytes - HysteriaBaseline.rxBytes;
                long totalTxBytes = TrafficStats.getTotalTxBytes();
                long txDelta = totalTxBytes - HysteriaBaseline.txBytes;
                HysteriaBaseline.rxBytes = totalRxBytes;
                HysteriaBaseline.txBytes = totalTxBytes;
                sessionTxBytes += txDelta;
                long rxTotal = rxDelta + sessionRxBytes;
                sessionRxBytes = rxTotal;
                // VpnStatus receives the running session totals, not the per-call deltas.
                VpnStatus.updateByteCount(rxTotal, sessionTxBytes);
            }
        }
    }

    /**
     * Restarts the launch countdown from the stored timer_launch expiry, cancelling any running
     * countdown first so two timers never tick together.
     */
    public final void startCountDown() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
        long remainingMs = ((AppPreferences) prefs.value).getLong("timer_launch", 0L) - System.currentTimeMillis();
        // An expiry at or before now starts a fresh five-minute period. For example, an expiry 10
        // s ago gives -10000 ms, which is replaced by 300000 ms and a new stored expiry of now +
        // 300000.
        if (remainingMs <= 0) {
            ValueHolder preferences = prefs;
            long currentTimeMillis = System.currentTimeMillis();
            remainingMs = defaultTimerMs;
            AppPreferencesEditor editor = ((AppPreferences) preferences.value).edit();
            editor.putLong("timer_launch", currentTimeMillis + remainingMs);
            editor.apply();
        }
        // LaunchCountDownTimer gets the remaining milliseconds. The reference is stored before
        // start so later calls can cancel it.
        LaunchCountDownTimer launchTimer = new LaunchCountDownTimer(this, remainingMs);
        this.countDownTimer = launchTimer;
        launchTimer.start();
    }

    /**
     * Starts the tunnel only once VPN consent exists. VpnService.prepare returns an Intent while
     * the user still has to approve; it goes to the consent launcher and this call ends there. If
     * no activity can handle that Intent, the exception is swallowed and nothing starts.
     */
    public final void startVpn() {
        Intent prepareIntent = VpnService.prepare(this);
        if (prepareIntent != null) {
            try {
                this.vpnPermissionLauncher.launch(prepareIntent);
            } catch (ActivityNotFoundException unused) {
            }
            return;
        }
        // Session entries from an earlier run are cleared before the new session begins.
        SessionEntries.entries.clear();
        Handler handler = this.mainHandler;
        MainRunnable runnable = this.refreshRunnable;
        // Removing before posting keeps a single pending refresh, due one second from now.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
        TrafficCounter counter = TrafficMonitor.getInstance().getCounter();
        // The counter's active flag and start time are set under its lock, the same lock
        // updateTrafficStats reads under.
        synchronized (counter) {
            counter.active = true;
            counter.startTime = SystemClock.elapsedRealtime();
        }
        // The V2Ray helper runs only for the V2Ray server type, and only when isIdle() allows it. It
        // receives the V2 config text after trimming.
        if (vpnConfig.getServerType().equals("SERVER_TYPE_V2RAY") && v2rayHelper.isIdle()) {
            V2rayHelper helper = this.v2rayHelper;
            String config = StringsKt.trim(((AppPreferences) vpnConfig.userPrefs.value).getString("V2", "")).toString();
            V2rayConfigBlock block = new V2rayConfigBlock(config, helper, null);
            BuildersKt.launch(helper.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
        }
        // The tunnel service is started with the startTunnel action as a started service, separate
        // from the binding made in onCreate.
        startService(new Intent(this, VPNService.class).setAction("com.drabelia.xqvpn:startTunnel"));
    }

    /**
     * Undoes what onCreate and onResume set up: both VpnStatus listeners, the two service bindings
     * and the network callback. Each service is unbound only while its reference is set, and the
     * reference is then cleared, because unbinding a connection that is no longer bound throws
     * IllegalArgumentException.
     */
    public final void unbindServices() {
        LinkedList log = VpnStatus.logEntries;
        // Status listeners are removed under the VpnStatus class lock, which guards the shared
        // listener list.
        synchronized (VpnStatus.class) {
            VpnStatus.statusListeners.remove(this);
        }
        VpnStatus.removeByteCountListener(this);
        Log.d("MainBaseActivity", "CLIBASE: doUnbindService");
        if (this.openVpnService != null) {
            unbindService(this.openVpnConnection);
            this.openVpnService = null;
        }
        if (this.vpnService != null) {
            unbindService(this.vpnConnection);
            this.vpnService = null;
        }
        rd monitor = this.networkMonitor;
        // The callback stored in monitor.d during onCreate is the one unregistered here, so that
        // field must keep the registered instance.
        monitor.e().unregisterNetworkCallback((NetworkMonitorCallback) monitor.d);
    }

    @Override
    public final void onTrafficUpdate(long bytesIn, long bytesOut) {
        // Formats both counts with the activity's resources on the calling thread, then hands the
        // strings to TrafficUpdater via runOnUiThread, which runs it at once when already on the
        // UI thread.
        Resources resources = getResources();
        String downloaded = SizeFormatter.formatBytes(bytesIn, resources);
        String uploaded = SizeFormatter.formatBytes(bytesOut, resources);
        runOnUiThread(new TrafficUpdater(this, downloaded, uploaded, 3));
    }

    @Override
    public final void onStatusUpdate(String state) {
        // Status strings are applied through uiHandler, on the looper it was created on in
        // onCreate.
        this.uiHandler.post(new StatusUpdater(this, 8, state));
    }

    @Override
    public final void onCertificateRequest() {
        // Answers the certificate request through MainCallback 2: null when no client-certificate
        // alias is configured, and DISABLE_CLIENT_CERT otherwise.
        MainCallback callback = new MainCallback(this, 2);
        new Handler();
        if (vpnConfig.getClientCertAlias().isEmpty()) {
            callback.respond(null);
            return;
        }
        callback.respond("DISABLE_CLIENT_CERT");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Inflates the layout and checks every required view, then sets up preferences, services,
        // network monitoring, permissions, consent, ads, the update check, listeners and the first
        // server-list load. If any required view is absent, the chain of checks falls through to
        // the exception at the end of the method.
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId always holds the id being looked up, so the exception at the end names the first view
        // the layout lacks.
        int missingId = R.id.adView;
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, R.id.adView);
        if (adView != null) {
            missingId = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
            if (appBarLayout != null) {
                missingId = R.id.bgVpnStatus;
                // bgVpnStatus, boxServerNetwork, tvInfo and tvToolbarTitle are only checked for
                // presence and are not passed to MainBinding.
                if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bgVpnStatus)) != null) {
                    missingId = R.id.bottomNavigation;
                    BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.bottomNavigation);
                    if (bottomNavigation != null) {
                        missingId = R.id.btnAutoConfig;
                        MaterialButton btnAutoConfig = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnAutoConfig);
                        if (btnAutoConfig != null) {
                            missingId = R.id.btnBooster;
                            TextView btnBooster = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnBooster);
                            if (btnBooster != null) {
                                missingId = R.id.btnUpgradePremium;
                                TextView btnUpgradePremium = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnUpgradePremium);
                                if (btnUpgradePremium != null) {
                                    missingId = R.id.boxDL;
                                    LinearLayout boxDL = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.boxDL);
                                    if (boxDL != null) {
                                        missingId = R.id.boxServerNetwork;
                                        if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.boxServerNetwork)) != null) {
                                            missingId = R.id.boxUL;
                                            LinearLayout boxUL = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.boxUL);
                                            if (boxUL != null) {
                                                missingId = R.id.btnAutoConfigDeviceSelection;
                                                LinearLayout btnAutoConfigDeviceSelection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnAutoConfigDeviceSelection);
                                                if (btnAutoConfigDeviceSelection != null) {
                                                    missingId = R.id.btnUpgradePremiumOnAutoConfigDeviceSelection;
                                                    LinearLayout btnUpgradePremiumOnAutoConfigDeviceSelection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnUpgradePremiumOnAutoConfigDeviceSelection);
                                                    if (btnUpgradePremiumOnAutoConfigDeviceSelection != null) {
                                                        missingId = R.id.checkBoxMyDevice;
                                                        CheckBox checkBoxMyDevice = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkBoxMyDevice);
                                                        if (checkBoxMyDevice != null) {
                                                            missingId = R.id.checkBoxSgv1;
                                                            CheckBox checkBoxSgv1 = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkBoxSgv1);
                                                            if (checkBoxSgv1 != null) {
                                                                // The root itself is the ConstraintLayout that is
                                                                // given to MainBinding and set as content.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                                missingId = R.id.tvInfo;
                                                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvInfo)) != null) {
                                                                    missingId = R.id.etSubCustomUrl;
                                                                    EditText etSubCustomUrl = (EditText) ViewBindings.findChildViewById(rootView, R.id.etSubCustomUrl);
                                                                    if (etSubCustomUrl != null) {
                                                                        missingId = R.id.layoutVmess;
                                                                        LinearLayout layoutVmess = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutVmess);
                                                                        if (layoutVmess != null) {
                                                                            missingId = R.id.llAuthVmessFields;
                                                                            LinearLayout llAuthVmessFields = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llAuthVmessFields);
                                                                            if (llAuthVmessFields != null) {
                                                                                missingId = R.id.radioCustomUrl;
                                                                                RadioButton radioCustomUrl = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioCustomUrl);
                                                                                if (radioCustomUrl != null) {
                                                                                    missingId = R.id.radioServer;
                                                                                    RadioButton radioServer = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioServer);
                                                                                    if (radioServer != null) {
                                                                                        missingId = R.id.radioSubType;
                                                                                        RadioGroup radioSubType = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.radioSubType);
                                                                                        if (radioSubType != null) {
                                                                                            missingId = R.id.radioV1;
                                                                                            RadioButton radioV1 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioV1);
                                                                                            if (radioV1 != null) {
                                                                                                missingId = R.id.subManagerLayout;
                                                                                                LinearLayout subManagerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.subManagerLayout);
                                                                                                if (subManagerLayout != null) {
                                                                                                    missingId = R.id.subModeLayout;
                                                                                                    LinearLayout subModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.subModeLayout);
                                                                                                    if (subModeLayout != null) {
                                                                                                        missingId = R.id.tabReload;
                                                                                                        MaterialButton tabReload = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.tabReload);
                                                                                                        if (tabReload != null) {
                                                                                                            missingId = R.id.tvDownloaded;
                                                                                                            TextView tvDownloaded = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDownloaded);
                                                                                                            if (tvDownloaded != null) {
                                                                                                                missingId = R.id.tvDownloadedUnit;
                                                                                                                TextView tvDownloadedUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDownloadedUnit);
                                                                                                                if (tvDownloadedUnit != null) {
                                                                                                                    missingId = R.id.tvStatusOnline;
                                                                                                                    TextView tvStatusOnline = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStatusOnline);
                                                                                                                    if (tvStatusOnline != null) {
                                                                                                                        missingId = R.id.toolbar;
                                                                                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                                        if (toolbar != null) {
                                                                                                                            missingId = R.id.tvToolbarTitle;
                                                                                                                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvToolbarTitle)) != null) {
                                                                                                                                missingId = R.id.txtAutoConfigDeviceSelection;
                                                                                                                                EditText txtAutoConfigDeviceSelection = (EditText) ViewBindings.findChildViewById(rootView, R.id.txtAutoConfigDeviceSelection);
                                                                                                                                if (txtAutoConfigDeviceSelection != null) {
                                                                                                                                    missingId = R.id.txtAuthPassword;
                                                                                                                                    EditText txtAuthPassword = (EditText) ViewBindings.findChildViewById(rootView, R.id.txtAuthPassword);
                                                                                                                                    if (txtAuthPassword != null) {
                                                                                                                                        // MainBinding is built from the found views, and the
                                                                                                                                        // rest of onCreate and every other method reach
                                                                                                                                        // views through this.binding.
                                                                                                                                        this.binding = new MainBinding(constraintLayout, adView, appBarLayout, bottomNavigation, btnAutoConfig, btnBooster, btnUpgradePremium, boxDL, boxUL, btnAutoConfigDeviceSelection, btnUpgradePremiumOnAutoConfigDeviceSelection, checkBoxMyDevice, checkBoxSgv1, etSubCustomUrl, layoutVmess, llAuthVmessFields, radioCustomUrl, radioServer, radioSubType, radioV1, subManagerLayout, subModeLayout, tabReload, tvDownloaded, tvDownloadedUnit, tvStatusOnline, toolbar, txtAutoConfigDeviceSelection, txtAuthPassword);
                                                                                                                                        setContentView(constraintLayout);
                                                                                                                                        // The toolbar becomes the action bar, and the app
                                                                                                                                        // bar is brought to the front so sibling views in
                                                                                                                                        // the ConstraintLayout do not draw over it.
                                                                                                                                        setSupportActionBar(this.binding.toolbar);
                                                                                                                                        this.binding.appBarLayout.bringToFront();
                                                                                                                                        ActionBar actionBar = getSupportActionBar();
                                                                                                                                        Objects.requireNonNull(actionBar);
                                                                                                                                        // The built-in title is hidden. requireNonNull makes
                                                                                                                                        // a missing action bar fail here instead of at a
                                                                                                                                        // later use.
                                                                                                                                        actionBar.setDisplayShowTitleEnabled(false);
                                                                                                                                        this.uiHandler = new Handler();
                                                                                                                                        ValueHolder preferences = prefs;
                                                                                                                                        // Each default is written only when its key is
                                                                                                                                        // absent, so values the user has already changed
                                                                                                                                        // survive every launch. Two defaults copy existing
                                                                                                                                        // config: the DNS fallback flag, and
                                                                                                                                        // data_compression mapped to yes or no, with
                                                                                                                                        // compression defaulting to yes.
                                                                                                                                        if (!preferences.contains("google_dns_fallback")) {
                                                                                                                                            preferences.putBoolean("google_dns_fallback", vpnConfig.isGoogleDnsFallback());
                                                                                                                                        }
                                                                                                                                        if (!preferences.contains("compression_mode")) {
                                                                                                                                            preferences.putString("compression_mode", ((AppPreferences) vpnConfig.userPrefs.value).getBoolean("data_compression", true) ? "yes" : "no");
                                                                                                                                        }
                                                                                                                                        if (!preferences.contains("vpn_proto")) {
                                                                                                                                            preferences.putString("vpn_proto", "adaptive");
                                                                                                                                        }
                                                                                                                                        if (!preferences.contains("ipv6")) {
                                                                                                                                            preferences.putString("ipv6", "default");
                                                                                                                                        }
                                                                                                                                        if (!preferences.contains("conn_timeout")) {
                                                                                                                                            preferences.putString("conn_timeout", "0");
                                                                                                                                        }
                                                                                                                                        if (!preferences.contains("tls_version_min_override")) {
                                                                                                                                            preferences.putString("tls_version_min_override", "default");
                                                                                                                                        }
                                                                                                                                        if (!preferences.contains("autostart_finish_on_connect")) {
                                                                                                                                            preferences.putBoolean("autostart_finish_on_connect", true);
                                                                                                                                        }
                                                                                                                                        // Both services stay bound for the activity's
                                                                                                                                        // lifetime, and unbindServices in onDestroy releases
                                                                                                                                        // them.
                                                                                                                                        bindService(new Intent(this, OpenVPNService.class).setAction("net.openvpn.openvpn.BIND"), this.openVpnConnection, 1);
                                                                                                                                        bindService(new Intent(this, VPNService.class), this.vpnConnection, 1);
                                                                                                                                        // The network monitor receives this activity as its
                                                                                                                                        // context before the ConnectivityManager is fetched
                                                                                                                                        // from it.
                                                                                                                                        rd monitor = new rd(3);
                                                                                                                                        monitor.f_2 = null;
                                                                                                                                        monitor.b = this;
                                                                                                                                        monitor.h = monitor.d();
                                                                                                                                        this.networkMonitor = monitor;
                                                                                                                                        ConnectivityManager connectivityManager = monitor.e();
                                                                                                                                        NetworkRequest networkRequest = new NetworkRequest.Builder().addCapability(15).build();
                                                                                                                                        // The callback is kept in monitor.d so
                                                                                                                                        // unbindServices can unregister this exact instance.
                                                                                                                                        NetworkMonitorCallback networkCallback = new NetworkMonitorCallback(monitor, 1);
                                                                                                                                        monitor.d = networkCallback;
                                                                                                                                        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
                                                                                                                                        // On API 33 and later, notification permission is
                                                                                                                                        // requested through TedPermissionActivity. It is
                                                                                                                                        // started as a new task, with the permission list
                                                                                                                                        // and dialog texts passed as extras.
                                                                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                                                                                            Context context = TedPermissionProvider.a;
                                                                                                                                            String deniedCloseText = context.getString(R.string.permission_denied_close);
                                                                                                                                            String settingText = context.getString(R.string.permission_setting);
                                                                                                                                            NotificationPermissionListener permissionListener = new NotificationPermissionListener();
                                                                                                                                            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                                                                                                                                            if (B1.b_2.n(permissions)) {
                                                                                                                                                throw new IllegalArgumentException("You must setPermissions() on TedPermission");
                                                                                                                                            }
                                                                                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                                                                                Intent intent = new Intent(context, TedPermissionActivity.class);
                                                                                                                                                intent.putExtra("permissions", permissions);
                                                                                                                                                intent.putExtra("rationale_title", (CharSequence) null);
                                                                                                                                                intent.putExtra("rationale_message", (CharSequence) null);
                                                                                                                                                intent.putExtra("deny_title", (CharSequence) null);
                                                                                                                                                intent.putExtra("deny_message", (CharSequence) null);
                                                                                                                                                intent.putExtra("package_name", context.getPackageName());
                                                                                                                                                intent.putExtra("setting_button", true);
                                                                                                                                                intent.putExtra("denied_dialog_close_text", (CharSequence) deniedCloseText);
                                                                                                                                                intent.putExtra("rationale_confirm_text", (CharSequence) settingText);
                                                                                                                                                intent.putExtra("setting_button_text", (CharSequence) null);
                                                                                                                                                intent.putExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                                                                                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                                                                                                                                if (TedPermissionActivity.Y == null) {
                                                                                                                                                    TedPermissionActivity.Y = new ArrayDeque<>();
                                                                                                                                                }
                                                                                                                                                // The listener is pushed onto the static deque,
                                                                                                                                                // created on first use, before the activity is
                                                                                                                                                // started, so it is already queued when that
                                                                                                                                                // activity runs.
                                                                                                                                                TedPermissionActivity.Y.push(permissionListener);
                                                                                                                                                context.startActivity(intent);
                                                                                                                                                String permission = permissions[0];
                                                                                                                                                // Records in PREFS_NAME_PERMISSION that the first
                                                                                                                                                // request for this permission has been made.
                                                                                                                                                V2.d_2.a.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        // The consent information object is held in a
                                                                                                                                        // ValueHolder shared by the success and failure
                                                                                                                                        // listeners. A flag is set under its lock d, and the
                                                                                                                                        // request is then handed to the platform's executor.
                                                                                                                                        ValueHolder consentHolder = new ValueHolder(19);
                                                                                                                                        U_2 consentInformation = (U_2) ((N_2) I1.b_2.c(this).t).a_4();
                                                                                                                                        consentHolder.value = consentInformation;
                                                                                                                                        ConsentRequestParameters requestParameters = new ConsentRequestParameters();
                                                                                                                                        ConsentSuccessListener successListener = new ConsentSuccessListener(consentHolder, this);
                                                                                                                                        ConsentFailureListener failureListener = new ConsentFailureListener(consentHolder);
                                                                                                                                        synchronized (consentInformation.d) {
                                                                                                                                            consentInformation.e = true;
                                                                                                                                        }
                                                                                                                                        I1.b_2 platform = consentInformation.b;
                                                                                                                                        F3.e_2 consentRequest = new F3.e_2(platform, this, requestParameters, successListener, failureListener, 1);
                                                                                                                                        ((z_2) platform.d).execute(consentRequest);
                                                                                                                                        // Both interstitial units are requested right after
                                                                                                                                        // the consent request is handed to its executor;
                                                                                                                                        // this method does not wait for that request's
                                                                                                                                        // result.
                                                                                                                                        loadInterstitialAd();
                                                                                                                                        loadRewardedAd();
                                                                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                                                                            Intent batteryIntent = new Intent();
                                                                                                                                            String packageName = getPackageName();
                                                                                                                                            // The battery-optimization exemption screen opens
                                                                                                                                            // only when the app is not already exempt.
                                                                                                                                            if (!((PowerManager) getSystemService("power")).isIgnoringBatteryOptimizations(packageName)) {
                                                                                                                                                batteryIntent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                                                                                                                                                batteryIntent.setData(Uri.parse("package:" + packageName));
                                                                                                                                                startActivity(batteryIntent);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        checkForUpdate();
                                                                                                                                        // Click handlers are MainClickListener instances
                                                                                                                                        // told apart by their index, 0 to 3.
                                                                                                                                        this.binding.primaryPanel.setOnClickListener(new MainClickListener(this, 0));
                                                                                                                                        this.binding.secondaryPanel.setOnClickListener(new MainClickListener(this, 1));
                                                                                                                                        this.binding.reloadButton.setOnClickListener(new MainClickListener(this, 2));
                                                                                                                                        this.binding.bottomNavigation.setOnItemSelectedListener(this);
                                                                                                                                        this.binding.timerText.setText(String.format(Locale.ENGLISH, getString(R.string.timer_prefix), "00:00:00"));
                                                                                                                                        this.binding.actionButton.setOnClickListener(new MainClickListener(this, 3));
                                                                                                                                        this.binding.adView.loadAd(new AdRequest.Builder().build());
                                                                                                                                        this.binding.adView.setAdListener(new BannerAdListener());
                                                                                                                                        // First server-list load, which stays silent if
                                                                                                                                        // building or queuing the request fails.
                                                                                                                                        fetchServerList(false);
                                                                                                                                        // The filter listener is attached before the saved
                                                                                                                                        // radio id is checked, so RadioGroup.check notifies
                                                                                                                                        // it with the restored choice while firstLaunch is
                                                                                                                                        // still true. The default radio's id is used when
                                                                                                                                        // nothing was saved.
                                                                                                                                        this.binding.filterGroup.setOnCheckedChangeListener(new FilterCheckListener(this));
                                                                                                                                        this.binding.filterGroup.check(((AppPreferences) prefs.value).getInt("radioGroupFilter", this.binding.defaultFilterRadio.getId()));
                                                                                                                                        // Cleared only after the restore above, so filter
                                                                                                                                        // changes the user makes later see false.
                                                                                                                                        this.firstLaunch = false;
                                                                                                                                        // Runs again from updateViews once box visibility is
                                                                                                                                        // decided; here it acts on the visibility the layout
                                                                                                                                        // starts with.
                                                                                                                                        restoreLockSwitches();
                                                                                                                                        return;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, and the message names the resource held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // After super.onDestroy, the pending refresh is removed so it cannot run after
        // destruction, and then services and listeners are released.
        super.onDestroy();
        mainHandler.removeCallbacks(this.refreshRunnable);
        unbindServices();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // One menu item sends the whole task to the background instead of finishing the activity;
        // every other item gets the default handling.
        if (item.getItemId() == 2131296314) {
            moveTaskToBack(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Redraws the screen, subscribes to status and byte counts, and restarts the one-second
        // refresh while a session is connected.
        super.onResume();
        updateViews();
        VpnStatus.addStatusListener(this);
        VpnStatus.addByteCountListener(this);
        if (VpnStatus.isConnected()) {
            Handler handler = mainHandler;
            MainRunnable runnable = this.refreshRunnable;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000L);
        }
        // While disconnected on a V2Ray server with the helper idle, the trimmed V2 config is
        // prepared on the IO dispatcher, the same step startVpn performs before connecting.
        if (vpnConfig.getServerType().equals("SERVER_TYPE_V2RAY") && !VpnStatus.isConnected() && v2rayHelper.isIdle()) {
            V2rayHelper helper = this.v2rayHelper;
            String config = StringsKt.trim(((AppPreferences) vpnConfig.userPrefs.value).getString("V2", "")).toString();
            V2rayConfigBlock block = new V2rayConfigBlock(config, helper, null);
            BuildersKt.launch(helper.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
        }
        // Repeats the update check started in checkForUpdate, with MainCallback 0 instead of 1.
        // appUpdateManager must already be set by checkForUpdate in onCreate.
        m_2 task = this.appUpdateManager.a();
        MainCallback callback = new MainCallback(this, 0);
        l_2 executor = h_2.a;
        O1.i listener = new O1.i(executor, callback);
        task.b.h(listener);
        task.i();
    }
}
