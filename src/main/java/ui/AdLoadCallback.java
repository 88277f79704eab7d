package ui;

import android.util.Log;

import com.drabelia.xqvpn.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Receives an interstitial load: tag 0 keeps the ad in interstitialAd, tag 1 in
 * secondaryInterstitialAd; a failed load clears that field.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    private final MainActivity activity;
    private final int tag;

    public AdLoadCallback(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        store(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("AdLoadCallback", tag + ": " + error.getCode() + " " + error.getMessage());
        store(null);
    }

    private void store(InterstitialAd ad) {
        if (tag == 0) {
            activity.interstitialAd = ad;
        } else {
            activity.secondaryInterstitialAd = ad;
        }
    }
}
