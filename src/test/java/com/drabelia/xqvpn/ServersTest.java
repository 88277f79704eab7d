/*
 * Robolectric tests that drive MainActivity against the server list served by AppHost. They check
 * how the server and network panels, the type filter, the credential boxes, the countdown and the
 * action button react to stored preferences and list contents. setUp starts the host before each
 * test. tearDown stops it and puts VpnStatus back to DISCONNECTED, so connection state set in one
 * test does not carry into the next. Preferences are written through a.prefs and read back through
 * p, the AppPreferences taken from a.prefs.value.
 */
package com.drabelia.xqvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.drabelia.xqvpn.service.VPNService;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import status.PingTask;
import ui.AppPreferences;
import ui.MainRunnable;
import ui.NetworkMonitorCallback;
import vpn.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    /**
     * Reassigned on every open, so after a relaunch inside a test the helpers point at the newest
     * activity and its preferences.
     */
    private MainActivity a;
    private AppPreferences p;

    @Before
    public void setUp() throws Exception {
        AppHost.serve();
    }

    @After
    public void tearDown() {
        AppHost.stop();
        VpnStatus.updateState("DISCONNECTED");
    }

    /**
     * Passing true blocks until the background fetch has produced a server list. Passing false
     * suits tests whose fetch is made to fail, or that only check state restored after a relaunch.
     */
    private void open(boolean awaitList) throws Exception {
        a = AppHost.launch().get();
        p = (AppPreferences) a.prefs.value;
        if (awaitList) {
            assertTrue(AppHost.await(() -> a.serverList.getServers() != null));
        }
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void select(int server) {
        // putInt takes the value first and the key second. updateViews then redraws the panel from
        // the new position.
        a.prefs.putInt(server, "SERVER_POSITION");
        a.updateViews();
    }

    private void useList(String servers) {
        // Wraps the array in the {"Servers": ...} object stored under server_list, so a test can
        // swap the cached list without fetching anything.
        a.prefs.putString("server_list", "{\"Servers\":" + servers + "}");
    }

    private String timer() {
        // Drains the main looper first, so any countdown tick already posted is drawn before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a.binding.timerText.getText().toString();
    }

    private String lastServiceAction() {
        Intent last = null;
        // Each call to getNextStartedService removes one intent. Draining the queue leaves the
        // last one taken out in last.
        for (Intent next; (next = shadowOf(a).getNextStartedService()) != null; ) {
            last = next;
        }
        // If no service was started, last stays null and this line throws, which fails the test.
        return last.getAction();
    }

    @Test
    public void launchLoadFillsThePanelAndReloadFetchesAgain() throws Exception {
        open(true);
        assertEquals(View.VISIBLE, a.binding.contentLayout.getVisibility());
        assertEquals("Singapore V2Ray", text(R.id.tvServerName));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivFlag).getVisibility());
        assertEquals("Network One", text(R.id.tvNetworkName));
        assertEquals("V2Ray server", text(R.id.tvInfo));
        assertEquals("Version 2.1", a.binding.versionText.getText().toString());
        // Clearing the cached list makes the reload button fetch again. The absence of any toast
        // shows that a successful reload gives no message.
        a.prefs.putString("server_list", null);
        a.binding.reloadButton.performClick();
        assertTrue(AppHost.await(() -> a.serverList.getServers() != null));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedLoadIsSilentAtLaunchAndToastsOnReload() throws Exception {
        // Points the list URL at a path the host does not serve, by replacing servers.json with x,
        // so the fetch fails.
        System.setProperty("xqvpn.server_list_url", System.getProperty("xqvpn.server_list_url").replace("servers.json", "x"));
        open(false);
        // The failing fetch runs on a real background thread. The test sleeps, then drains the
        // main looper so any toast it posted would already be counted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, a.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, a.binding.contentLayout.getVisibility());
        a.binding.reloadButton.performClick();
        assertTrue(AppHost.await(() -> ShadowToast.shownToastCount() == 1));
        assertEquals(a.getString(R.string.load_servers_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pingAndOnlineCountFillOnlyTheirOwnRow() throws Exception {
        open(true);
        // The primary row shows ping and online count together, such as "12 ms · 42 online". The
        // secondary row shows only a ping.
        assertTrue(AppHost.await(() -> text(R.id.tvPing).matches("\\d+ ms · 42 online") && text(R.id.tvDate).matches("\\d+ ms")));
        TextView view = new TextView(a);
        // The tag 1 differs from the 0 handed to PingTask, and the view's text stays empty
        // afterwards. This is how the test shows a ping result lands only on its own row.
        view.setTag(1);
        new MainRunnable(new PingTask(view, 0, "127.0.0.1"), 16).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", view.getText().toString());
    }

    @Test
    public void panelsChooseServerAndNetworkAndFilterPicksFirstOfType() throws Exception {
        open(true);
        a.binding.primaryPanel.performClick();
        // Item 2 is the third entry. Choosing it stores SERVER_POSITION 2 and shows Japan UDP.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(2, p.getInt("SERVER_POSITION", -1));
        assertEquals("Japan UDP", text(R.id.tvServerName));
        a.binding.secondaryPanel.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, p.getInt("NETWORK_POSITION", -1));
        assertEquals("Network Two", text(R.id.tvNetworkName));
        // Checking radioV1 stores the radio id under radioGroupFilter and moves the selection to
        // the first matching server, US OpenVPN here.
        a.binding.filterGroup.check(R.id.radioV1);
        assertEquals(R.id.radioV1, p.getInt("radioGroupFilter", 0));
        assertEquals("US OpenVPN", text(R.id.tvServerName));
        a.binding.filterGroup.check(R.id.radioServer);
        assertEquals(0, p.getInt("SERVER_POSITION", -1));
        // Even after position 3 is chosen, switching to radioCustomUrl puts the selection back at
        // 0.
        select(3);
        a.binding.filterGroup.check(R.id.radioCustomUrl);
        assertEquals(0, p.getInt("SERVER_POSITION", -1));
    }

    @Test
    public void filterSkipsNullEntriesAndKeepsPositionWithoutMatch() throws Exception {
        open(true);
        // Nulls sit at indexes 0 and 2. Filtering for V2Ray stores 1 and filtering for Nomal
        // stores 0, so null entries are passed over without throwing.
        useList("[null,{\"SelectType\":\"SSH\"},null,{\"SelectType\":\"V2Ray2\"}]");
        a.filterServersByType("V2Ray");
        assertEquals(1, p.getInt("SERVER_POSITION", -1));
        a.filterServersByType("Nomal");
        assertEquals(0, p.getInt("SERVER_POSITION", -1));
        // A one-entry SSH list has no match for V2Ray or Other. Position 5, written just before,
        // is left as it was even though it lies past the list's end.
        useList("[{\"SelectType\":\"SSH\"}]");
        a.prefs.putInt(5, "SERVER_POSITION");
        a.filterServersByType("V2Ray");
        a.filterServersByType("Other");
        assertEquals(5, p.getInt("SERVER_POSITION", -1));
    }

    @Test
    public void boxesFollowTheServerTypeAndCredentialsLocksAndChosenServerAreRestored() throws Exception {
        open(true);
        // The launch server shows the UUID box and hides the login box. Position 3 instead shows
        // the network box.
        assertEquals(View.VISIBLE, a.binding.uuidBox.getVisibility());
        assertEquals(View.GONE, a.binding.loginBox.getVisibility());
        select(3);
        assertEquals(View.VISIBLE, a.binding.networkBox.getVisibility());
        assertEquals(View.GONE, a.binding.uuidBox.getVisibility());
        // radioV1 moves the selection to position 1. That server needs a login, so the login box
        // appears and the network box hides.
        a.binding.filterGroup.check(R.id.radioV1);
        assertEquals(View.VISIBLE, a.binding.loginBox.getVisibility());
        assertEquals(View.GONE, a.binding.networkBox.getVisibility());
        a.binding.usernameInput.setText("ann");
        a.binding.passwordInput.setText("pw");
        a.binding.uuidInput.setText("u-1");
        a.binding.lockLoginCheck.setChecked(true);
        // Relaunching reads the fields back. The password is checked in preferences under
        // password_key, and a checked lock disables the username field.
        open(false);
        assertEquals("ann", a.binding.usernameInput.getText().toString());
        assertEquals("pw", p.getString("password_key", ""));
        assertEquals("u-1", a.binding.uuidInput.getText().toString());
        assertTrue(a.binding.lockLoginCheck.isChecked());
        assertFalse(a.binding.usernameInput.isEnabled());
        // Each pair is a filter id and the position that filter jumps to. After each one,
        // selecting 2 and relaunching must bring back Japan UDP whichever filter is checked.
        int[][] filterAndFirst = {{R.id.radioCustomUrl, 0}, {R.id.radioServer, 0}, {R.id.radioV1, 1}};
        for (int[] filter : filterAndFirst) {
            a.binding.filterGroup.check(filter[0]);
            assertEquals(filter[1], p.getInt("SERVER_POSITION", -1));
            select(2);
            open(false);
            assertEquals("Japan UDP", text(R.id.tvServerName));
        }
    }

    @Test
    public void typeRulesPerServerAndOnBadData() throws Exception {
        open(true);
        // Seven entries. The loop also reads index 7, which lies past the end of the list.
        useList("[{\"SelectType\":\"V2Ray\",\"V2RayAllowUuid\":true},{\"SelectType\":\"V2Ray2\",\"V2RayAllowUuid\":true},"
                + "{\"SelectType\":\"V2Ray2\",\"V2RayAllowUuid2\":true},{\"SelectType\":\"OpenVPN\"},{\"SelectType\":\"UDP\"},"
                + "{\"SelectType\":\"SSH\"},{}]");
        // Each triple is l for login required, u for UUID allowed and n for non-standard. Entry 1
        // (V2Ray2 with V2RayAllowUuid) gives l-n, while entry 2 (V2Ray2 with V2RayAllowUuid2)
        // gives lun. The empty object and the missing index 7 both give ---.
        String expected = "-u- l-n lun l-- l-- l-n --- ---";
        StringBuilder actual = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            a.prefs.putInt(i, "SERVER_POSITION");
            actual.append(a.isLoginRequired() ? 'l' : '-').append(a.isUuidAllowed() ? 'u' : '-')
                    .append(a.isSelectedServerNonStandard() ? 'n' : '-').append(i < 7 ? " " : "");
        }
        assertEquals(expected, actual.toString());
        // With isAutoLogIn set, the OpenVPN entry at position 3 no longer needs a login.
        a.prefs.putBoolean("isAutoLogIn", true);
        a.prefs.putInt(3, "SERVER_POSITION");
        assertFalse(a.isLoginRequired());
    }

    @Test
    public void countdownGetsBonusOnceFallsBackToFiveMinutesTicksAndStopsForLoginServers() throws Exception {
        // now is taken before launch, so the expiry can be bracketed: launch adds one hour
        // (3600000 ms) to timer_launch, stored as epoch milliseconds.
        long now = System.currentTimeMillis();
        open(true);
        long expiry = p.getLong("timer_launch", 0);
        assertTrue(expiry >= now + 3600000 && expiry <= System.currentTimeMillis() + 3600000);
        // A second updateViews leaves the expiry unchanged, so the launch hour is added only once.
        a.updateViews();
        assertEquals(expiry, p.getLong("timer_launch", 0));
        assertNull(a.countDownTimer);
        assertEquals(View.GONE, a.binding.timerBox.getVisibility());
        // With isAutoLogIn set, position 1 shows the timer. The first reading is 01:00:00 or a few
        // seconds below it.
        a.prefs.putBoolean("isAutoLogIn", true);
        select(1);
        assertEquals(View.VISIBLE, a.binding.timerBox.getVisibility());
        assertTrue(timer().matches("Time left: (00:59:5\\d|01:00:00)"));
        // Removing timer_launch makes the next update fall back to five minutes. After 61 seconds
        // of idling, 05:00 has dropped to 03:59.
        a.prefs.putString("timer_launch", null);
        select(1);
        assertEquals("Time left: 00:05:00", timer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Time left: 00:03:59", timer());
        // The expiry is set 1.5 s ahead while the tunnel is CONNECTED. After 3 s the display reads
        // 00:00:00 and the last service action is ACTION_STOP.
        p.edit().putLong("timer_launch", System.currentTimeMillis() + 1500).apply();
        VpnStatus.updateState("CONNECTED");
        select(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Time left: 00:00:00", timer());
        assertEquals(VPNService.ACTION_STOP, lastServiceAction());
        // Going back to position 0 drops the countdown.
        select(0);
        assertNull(a.countDownTimer);
    }

    @Test
    public void launchBonusIsCappedAtSeventyTwoHours() throws Exception {
        open(true);
        long now = System.currentTimeMillis();
        // firstCounDown is false and 71.5 hours are left. The next update adds an hour, but the
        // expiry ends no later than 72 hours from now, not at 72.5.
        a.prefs.putBoolean("firstCounDown", false);
        p.edit().putLong("timer_launch", now + 71 * 3600000L + 1800000).apply();
        a.updateViews();
        long expiry = p.getLong("timer_launch", 0);
        assertTrue(expiry >= now + 72 * 3600000L && expiry <= System.currentTimeMillis() + 72 * 3600000L);
    }

    @Test
    public void networkCallbackKeepsMonitorStateCurrent() throws Exception {
        open(false);
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network net = cm.getActiveNetwork();
        // Capabilities without NET_CAPABILITY_INTERNET leave networkMonitor.h false. Adding that
        // capability and reporting onAvailable makes it true.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(cm).setNetworkCapabilities(net, caps);
        NetworkMonitorCallback callback = (NetworkMonitorCallback) a.networkMonitor.d;
        callback.onCapabilitiesChanged(net, caps);
        assertFalse(a.networkMonitor.h);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        callback.onAvailable(net);
        assertTrue(a.networkMonitor.h);
    }

    @Test
    public void actionButtonStoresV2AndConnectsOrStopsAndRefreshRepeatsWhileConnected() throws Exception {
        open(true);
        // A null prepare result means VPN consent is already given, so the click goes straight to
        // starting the tunnel.
        ShadowVpnService.setPrepareResult(null);
        a.binding.actionButton.performClick();
        // The stored V2 value is the served outbounds JSON with one space on each side.
        assertEquals(" {\"outbounds\": []} ", p.getString("V2", null));
        assertEquals("com.drabelia.xqvpn:startTunnel", lastServiceAction());
        VpnStatus.updateState("CONNECTED");
        a.binding.actionButton.performClick();
        assertEquals(VPNService.ACTION_STOP, lastServiceAction());
        // Pending callbacks are removed before running refreshRunnable by hand. It then reposts
        // itself while CONNECTED and not while DISCONNECTED.
        a.mainHandler.removeCallbacks(a.refreshRunnable);
        a.refreshRunnable.run();
        assertTrue(a.mainHandler.hasCallbacks(a.refreshRunnable));
        VpnStatus.updateState("DISCONNECTED");
        a.mainHandler.removeCallbacks(a.refreshRunnable);
        a.refreshRunnable.run();
        assertFalse(a.mainHandler.hasCallbacks(a.refreshRunnable));
    }
}
