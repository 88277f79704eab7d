// Stands in for Google Mobile Ads' InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(f1.a_2 ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
