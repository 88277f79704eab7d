// Stands in for Google Mobile Ads' LoadAdError.
package com.google.android.gms.ads;

/**
 * Holds an ad-load error's code and message. It also offers a ready NO_FILL error with code 3,
 * which the Mobile Ads class lacks.
 */
public final class LoadAdError {
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
