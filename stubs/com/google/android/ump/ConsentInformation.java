// Stands in for the User Messaging Platform's ConsentInformation and its listener interfaces.
package com.google.android.ump;

public interface ConsentInformation {
    int NOT_REQUIRED = 1;

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
