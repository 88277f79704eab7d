// Stands in for a Google Mobile Ads internal ad type (only held in a field).
package com.google.android.gms.internal.ads;

public final class bd {
}
