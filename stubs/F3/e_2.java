// Stands in for the User Messaging Platform's consent-info request (merged runnable; tag 1); with no consent server it answers "not required".
package F3;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;

public final class e_2 implements Runnable {
    private final I1.b_2 platform;
    private final OnConsentInfoUpdateSuccessListener success;

    public e_2(I1.b_2 platform, Activity activity, ConsentRequestParameters parameters, OnConsentInfoUpdateSuccessListener success,
            OnConsentInfoUpdateFailureListener failure, int tag) {
        this.platform = platform;
        this.success = success;
    }

    @Override
    public void run() {
        ((I1.U_2) platform.t.a_4()).c = ConsentInformation.NOT_REQUIRED;
        success.onConsentInfoUpdateSuccess();
    }
}
