/*
 * Robolectric tests that follow a tunnel from the action button through the started service to the
 * status text and traffic figures, for the servers at positions 0 to 3. setUp allows VPN
 * preparation, serves the host, launches the activity and waits for the server list. tearDown
 * destroys the activity if it is still alive, resets VpnStatus and V2RayPoint's config text, then
 * stops the host. Started services do not run by themselves here, so runStartedService must be
 * called once for each start or stop intent a test expects.
 */
package com.drabelia.xqvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.drabelia.xqvpn.service.OpenVPNService;
import com.drabelia.xqvpn.service.VPNService;
import java.time.Duration;
import libv2ray.V2RayPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;
import vpn.TrafficCounter;
import vpn.TrafficMonitor;
import vpn.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class TunnelTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        AppHost.serve();
        controller = AppHost.launch();
        activity = controller.get();
        assertTrue(AppHost.await(() -> activity.serverList.getServers() != null));
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        VpnStatus.updateState("DISCONNECTED");
        V2RayPoint.configureFileContent = "";
        AppHost.stop();
    }

    /** Runs the next start or stop intent on a service of its class, as the system would; bindings are skipped. */
    private Intent runStartedService() {
        // Skips intents with no action or with an action outside the app's package prefix. If the
        // queue runs out, intent is null and getAction throws.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent.getAction() == null || !intent.getAction().startsWith("com.drabelia"));
        // OpenVPN intents go to the activity's own openVpnService, so the connected flag the test
        // reads belongs to the instance that handled them. Other intents get a freshly built
        // VPNService.
        if (intent.getComponent().getClassName().equals(OpenVPNService.class.getName())) {
            activity.openVpnService.onStartCommand(intent, 0, 1);
        } else {
            Robolectric.buildService(VPNService.class, intent).create().startCommand(0, 1);
        }
        return intent;
    }

    private void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void select(int position) {
        activity.prefs.putInt(position, "SERVER_POSITION");
    }

    private void clearShown() {
        // Writing "-" marks the fields as untouched, so a later check can tell whether an update
        // wrote to them.
        activity.binding.download.setText("-");
        activity.binding.upload.setText("-");
    }

    private String shown() {
        return activity.binding.download.getText() + " / " + activity.binding.upload.getText();
    }

    @Test
    public void actionButtonConnectsV2RayAndPressingAgainDisconnects() throws Exception {
        TrafficCounter counter = TrafficMonitor.getInstance().getCounter();
        // Set false first, so finding it true after the click shows that the click switched it on.
        counter.active = false;
        activity.binding.actionButton.performClick();
        assertTrue(counter.active);
        assertTrue(activity.mainHandler.hasCallbacks(activity.refreshRunnable));
        // The text handed to V2RayPoint has no surrounding spaces, unlike the stored V2
        // preference.
        assertTrue(AppHost.await(() -> V2RayPoint.configureFileContent.equals("{\"outbounds\": []}")));
        assertEquals(VPNService.ACTION_START, runStartedService().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VpnStatus.isConnected() && V2RayPoint.isRunning);
        assertEquals("CONNECTED", activity.binding.status.getText().toString());
        // One tick after connecting, the refresh is still scheduled. One tick after disconnecting,
        // none is.
        tick();
        assertTrue(activity.mainHandler.hasCallbacks(activity.refreshRunnable));

        activity.binding.actionButton.performClick();
        assertEquals(VPNService.ACTION_STOP, runStartedService().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DISCONNECTED", activity.binding.status.getText().toString());
        assertFalse(V2RayPoint.isRunning || counter.active);
        tick();
        assertFalse(activity.mainHandler.hasCallbacks(activity.refreshRunnable));
    }

    @Test
    public void connectedOpenVpnTrafficReachesTheScreenAndStopsWithTheTunnel() {
        select(1);
        activity.binding.actionButton.performClick();
        // This server's click queues two intents, and both run before the service reports
        // connected.
        runStartedService();
        runStartedService();
        assertTrue(activity.openVpnService.connected);
        // 1536 bytes show as 1.5 KB and 512 as 512 B, so units step every 1024.
        OpenVPNService.client.transport_stats().setBytesIn(1536);
        OpenVPNService.client.transport_stats().setBytesOut(512);
        tick();
        assertEquals("1.5 KB / 512 B", shown());

        activity.binding.actionButton.performClick();
        runStartedService();
        runStartedService();
        assertFalse(activity.openVpnService.connected);
        // Once the tunnel is down, a new byte count is not shown and the last figures stay on
        // screen.
        OpenVPNService.client.transport_stats().setBytesIn(4096);
        activity.updateTrafficStats();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.5 KB / 512 B", shown());
    }

    @Test
    public void statusAndCertificateRequestReachTheScreen() {
        VpnStatus.updateState("RECONNECTING");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RECONNECTING", activity.binding.status.getText().toString());
        // With no alias stored, requestCertificate clears certificateAlias to null. With
        // client_cert_alias stored, it sets DISABLE_CLIENT_CERT.
        VpnStatus.certificateAlias = "x";
        VpnStatus.requestCertificate();
        assertNull(VpnStatus.certificateAlias);
        activity.prefs.putString("client_cert_alias", "mine");
        VpnStatus.requestCertificate();
        assertEquals("DISABLE_CLIENT_CERT", VpnStatus.certificateAlias);
    }

    @Test
    public void openVpnCountsOnlyFromABoundConnectedService() {
        select(1);
        // The state is CONNECTED but the bound OpenVPN service never connected, so the figures
        // read 0 B / 0 B. With no service at all, nothing is written and the dashes remain.
        VpnStatus.updateState("CONNECTED");
        OpenVPNService.client.transport_stats().setBytesIn(2048);
        activity.updateTrafficStats();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 B / 0 B", shown());
        clearShown();
        activity.openVpnService = null;
        activity.updateTrafficStats();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("- / -", shown());
    }

    @Test
    public void sshCountsComeFromTheCounter() {
        select(3);
        VpnStatus.updateState("CONNECTED");
        TrafficCounter counter = TrafficMonitor.getInstance().getCounter();
        // 3 << 20 is 3145728 bytes, shown as 3.0 MB. 2048 bytes are shown as 2.0 KB.
        counter.bytesIn = 3 << 20;
        counter.bytesOut = 2048;
        activity.updateTrafficStats();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.0 MB / 2.0 KB", shown());
    }

    @Test
    public void hysteriaFirstCallOnlySetsTheBaseline() {
        select(2);
        activity.binding.actionButton.performClick();
        // The device totals at start become the baseline, so the first update shows zero. Raising
        // them by 1536 and 100 then shows 1.5 KB / 100 B.
        ShadowTrafficStats.setTotalRxBytes(10000);
        ShadowTrafficStats.setTotalTxBytes(5000);
        runStartedService();
        activity.updateTrafficStats();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 B / 0 B", shown());
        ShadowTrafficStats.setTotalRxBytes(11536);
        ShadowTrafficStats.setTotalTxBytes(5100);
        activity.updateTrafficStats();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.5 KB / 100 B", shown());
    }

    @Test
    public void destroyedScreenIsNoLongerTold() {
        // Destroying the activity removes it from statusListeners, so later state and byte updates
        // leave its views as they were.
        controller.pause().stop().destroy();
        activity.binding.status.setText("-");
        clearShown();
        VpnStatus.updateState("CONNECTED");
        VpnStatus.updateByteCount(1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VpnStatus.statusListeners.contains(activity));
        assertEquals("-", activity.binding.status.getText().toString());
        assertEquals("- / -", shown());
    }
}
