/*
 * Logs a warning with the error code and message when consent information fails to update; the
 * given holder is not kept.
 */
package vpn;

import android.util.Log;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.FormError;
import ui.ValueHolder;

public final class ConsentFailureListener implements OnConsentInfoUpdateFailureListener {
    public ConsentFailureListener(ValueHolder holder) {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("Consent", error.getErrorCode() + " " + error.getMessage());
    }
}
