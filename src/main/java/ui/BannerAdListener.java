/*
 * Logs a failed banner ad load's code and message; other ad events keep the base listener's
 * behavior.
 */
package ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("BannerAdListener", error.getCode() + " " + error.getMessage());
    }
}
