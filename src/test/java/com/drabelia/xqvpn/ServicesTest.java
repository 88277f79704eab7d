/*
 * Robolectric tests for what launching MainActivity starts: the notification permission request,
 * the consent check, interstitial and banner ad loads, the store update check and the battery
 * optimization prompt. Results are read from started activity intents and from log messages
 * grouped by tag. tearDown stops the host and sets s2.d_2.availability back to 1, so a test that
 * changes it does not affect later tests.
 */
package com.drabelia.xqvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gun0912.tedpermission.TedPermissionActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import ui.AdLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.serve();
    }

    @After
    public void tearDown() {
        AppHost.stop();
        s2.d_2.availability = 1;
    }

    /**
     * Each getNextStartedActivity call removes one intent, so this drains the queue. A second call
     * sees only intents started after the first one. Prepending puts the list in the reverse of
     * the order the intents were taken out.
     */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            intents.add(0, intent);
        }
        return intents;
    }

    /**
     * Filters a fresh drain by action, so intents with other actions are consumed and lost.
     */
    private List<Intent> started(String action) {
        return started().stream().filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }

    private List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void notificationPermissionRequestReportsToListenerAndRecordsFirstRequest() {
        // The permission is already granted, yet launch still opens TedPermissionActivity with
        // these extras. It also records false under the IS_FIRST_REQUEST_ key for the permission.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AppHost.launch();
        Intent request = started().get(0);
        assertEquals(TedPermissionActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(Arrays.asList("android.permission.POST_NOTIFICATIONS"), Arrays.asList(request.getStringArrayExtra("permissions")));
        assertEquals(app.getString(R.string.permission_denied_close), request.getStringExtra("denied_dialog_close_text"));
        assertEquals(app.getString(R.string.permission_setting), request.getStringExtra("rationale_confirm_text"));
        assertTrue(request.getBooleanExtra("setting_button", false));
        assertEquals("com.drabelia.xqvpn", request.getStringExtra("package_name"));
        assertTrue((request.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(app.getSharedPreferences("PREFS_NAME_PERMISSION", 0)
                .getBoolean("IS_FIRST_REQUEST_android.permission.POST_NOTIFICATIONS", true));

        // Built from the request intent, the permission activity finishes during create, and the
        // listener logs granted.
        assertTrue(Robolectric.buildActivity(TedPermissionActivity.class, request).create().get().isFinishing());
        assertEquals(Arrays.asList("granted"), logs("NotificationPermission"));
    }

    @Test
    public void consentRequestAnswersNotRequiredThroughSuccessListener() {
        AppHost.launch();
        assertEquals(Arrays.asList("status 1"), logs("Consent"));
    }

    @Test
    public void adLoadsReachTheirCallbacksAndTheBannerListener() {
        MainActivity activity = AppHost.launch().get();
        // Both interstitial slots, 0 and 1, and the banner each report error code 3 with No fill.
        assertEquals(Arrays.asList("0: 3 No fill.", "1: 3 No fill."), logs("AdLoadCallback"));
        assertEquals(Arrays.asList("3 No fill."), logs("BannerAdListener"));

        InterstitialAd first = new InterstitialAd();
        InterstitialAd second = new InterstitialAd();
        // The slot index chooses the field: 0 fills interstitialAd and 1 fills
        // secondaryInterstitialAd. A failed load on slot 1 clears only that slot.
        new AdLoadCallback(activity, 0).onAdLoaded(first);
        new AdLoadCallback(activity, 1).onAdLoaded(second);
        assertSame(first, activity.interstitialAd);
        assertSame(second, activity.secondaryInterstitialAd);
        new AdLoadCallback(activity, 1).onAdFailedToLoad(com.google.android.gms.ads.LoadAdError.NO_FILL);
        assertSame(first, activity.interstitialAd);
        assertNull(activity.secondaryInterstitialAd);
    }

    @Test
    public void updateCheckRunsInOnCreateAndInEveryOnResume() {
        // With availability 2, launch opens the store page twice, once from onCreate and once from
        // the first onResume. Each later resume opens it once more.
        s2.d_2.availability = 2;
        ActivityController<MainActivity> controller = AppHost.launch();
        List<Intent> store = started(Intent.ACTION_VIEW);
        assertEquals(2, store.size());
        assertEquals("market://details?id=com.drabelia.xqvpn", store.get(0).getDataString());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, started(Intent.ACTION_VIEW).size());
    }

    @Test
    public void noUpdateOpensNoStorePage() {
        AppHost.launch();
        assertTrue(started(Intent.ACTION_VIEW).isEmpty());
    }

    @Test
    public void batteryScreenIsAskedForOnlyWhenNotExempt() {
        // The prompt is opened once, with package data, while the app is not exempt. It is not
        // opened once the PowerManager shadow reports the package as ignoring optimizations.
        String action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
        AppHost.launch();
        List<Intent> asked = started(action);
        assertEquals(1, asked.size());
        assertEquals("package:com.drabelia.xqvpn", asked.get(0).getDataString());

        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("com.drabelia.xqvpn", true);
        AppHost.launch();
        assertTrue(started(action).isEmpty());
    }
}
