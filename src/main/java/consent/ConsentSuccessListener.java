package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import ui.ValueHolder;

/** Logs the consent status once it is known; there is no consent form to show here. */
public final class ConsentSuccessListener implements OnConsentInfoUpdateSuccessListener {
    private final ValueHolder holder;

    public ConsentSuccessListener(ValueHolder holder, Activity activity) {
        this.holder = holder;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Log.d("Consent", "status " + ((ConsentInformation) holder.value).getConsentStatus());
    }
}
