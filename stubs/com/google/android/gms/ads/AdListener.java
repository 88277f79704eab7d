// Stands in for Google Mobile Ads' AdListener (only the load failure the stand-in reports).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
