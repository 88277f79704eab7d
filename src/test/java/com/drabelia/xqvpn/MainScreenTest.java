/*
 * Robolectric tests of the main screen against the local fixture: each test starts a fresh HTTP
 * server first and stops it afterwards. They cover default preferences, service and
 * network-callback binding, the VPN permission flow, menu and toolbar actions, the progress dialog
 * and teardown on destroy.
 */
package com.drabelia.xqvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ProgressBar;
import com.drabelia.xqvpn.service.VPNService;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;
import ui.AppPreferences;
import web.WebDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.serve();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private void open() {
        controller = AppHost.launch();
        activity = controller.get();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void openingTheScreenBindsViewsServicesAndKeepsChosenDefaults() throws Exception {
        // Written before launch, so the check below shows that the screen keeps an existing "udp"
        // instead of overwriting it.
        RuntimeEnvironment.getApplication().getSharedPreferences("xqvpn", 0).edit().putString("vpn_proto", "udp").apply();
        open();
        assertNotNull(activity.binding.root.findViewById(R.id.tvServerName));
        assertNotNull(activity.getActionBar());
        assertFalse((activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_SHOW_TITLE) != 0);
        AppPreferences prefs = (AppPreferences) activity.prefs.value;
        assertEquals("udp", prefs.getString("vpn_proto", null));
        // These keys were never set, so their values show the defaults the screen fills in on
        // first start.
        assertEquals("yes", prefs.getString("compression_mode", null));
        assertEquals("default", prefs.getString("tls_version_min_override", null));
        assertTrue(prefs.getBoolean("autostart_finish_on_connect", false));
        assertNotNull(activity.openVpnService);
        assertNotNull(activity.vpnService);
        // The object held in networkMonitor.d must be among the callbacks registered with
        // ConnectivityManager.
        assertTrue(shadowOf(connectivity()).getNetworkCallbacks().contains(activity.networkMonitor.d));
        // The list arrives from the local server on a worker thread, so the test waits until it is
        // cached.
        assertTrue(AppHost.await(() -> activity.serverList.getServers() != null));
        // The layout is checked after a pause and a resume, with the list already cached.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.binding.contentLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.emptyLayout.getVisibility());
    }

    @Test
    public void vpnConsentResultStartsTheTunnelAndEachActivityRegistersItsOwnKey() {
        open();
        // A non-null prepare result means permission is still needed, so startVpn must ask for it
        // through an activity result.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETUP"));
        activity.startVpn();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals("android.net.vpn.SETUP", request.intent.getAction());
        assertFalse(tunnelStarted());
        // A cancelled result must not start the tunnel.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(tunnelStarted());
        activity.startVpn();
        request = shadow.getNextStartedActivityForResult();
        // Cleared before the OK result, so from here on VpnService.prepare reports permission as
        // granted.
        ShadowVpnService.setPrepareResult(null);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(tunnelStarted());
        MainActivity recreated = AppHost.launch().get();
        // A second activity must register different result keys from the first, so two live
        // instances don't share a registration.
        assertNotEquals(activity.mActivityResultRegistry.mKeyToLifecycleContainers.keySet(), recreated.mActivityResultRegistry.mKeyToLifecycleContainers.keySet());
    }

    /**
     * Drains every started-service intent, so a later call sees only starts made after this one;
     * |= keeps looping after a match so the queue is fully drained.
     */
    private static boolean tunnelStarted() {
        boolean started = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= i.getComponent().getClassName().equals(VPNService.class.getName())
                    && "com.drabelia.xqvpn:startTunnel".equals(i.getAction());
        }
        return started;
    }

    @Test
    public void menuItemSendsTaskBackFromMenuAndBottomNavigation() {
        open();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_background));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // The home item isn't handled, so the options handler returns false.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // A second activity checks the bottom navigation route on its own, since the first task
        // has already been moved to the back.
        MainActivity other = AppHost.launch().get();
        other.binding.bottomNavigation.findViewById(R.id.action_background).performClick();
        assertTrue(shadowOf(other).isTaskMovedToBack());
    }

    @Test
    public void toolbarActionsOpenTheirPages() {
        open();
        // Pending transactions are executed so the added dialog fragment can be read back at once.
        activity.toolbarFast(null);
        activity.getFragmentManager().executePendingTransactions();
        List<android.app.Fragment> fragments = activity.getFragmentManager().getFragments();
        assertEquals("http://speedtest.example/", ((WebDialogFragment) fragments.get(0)).getArguments().getString("url"));
        activity.toolbarWebsite(null);
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(2, activity.getFragmentManager().getFragments().size());
        activity.toolbarMessenger(null);
        // The messenger action leaves the app through a VIEW intent instead of opening an in-app
        // dialog.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.me/examplepage", view.getDataString());
    }

    @Test
    public void progressDialogShowsCustomLayout() {
        open();
        // The progress dialog is already showing once it is created, and the latest shown dialog
        // holds the custom ProgressBar.
        ProgressDialog dialog = activity.createProgressDialog(activity);
        assertTrue(dialog.isShowing());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest.findViewById(R.id.progressBar) instanceof ProgressBar);
    }

    @Test
    public void destroyDropsRefreshAndUnbindsOnlyWhatIsBound() {
        open();
        // A pending refresh is posted first, so destroy has one to remove.
        activity.mainHandler.postDelayed(activity.refreshRunnable, 1000);
        Object callback = activity.networkMonitor.d;
        // Clearing the field makes the OpenVPN service look unbound, so destroy must skip its
        // connection while still unbinding the other one.
        activity.openVpnService = null;
        controller.pause().stop().destroy();
        assertFalse(activity.mainHandler.hasCallbacks(activity.refreshRunnable));
        List<android.content.ServiceConnection> unbound = shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections();
        assertTrue(unbound.contains(activity.vpnConnection));
        assertFalse(unbound.contains(activity.openVpnConnection));
        assertFalse(shadowOf(connectivity()).getNetworkCallbacks().contains(callback));
    }
}
