// Stands in for Play Core's AppUpdateInfo (availability only: 1 UPDATE_NOT_AVAILABLE, 2 UPDATE_AVAILABLE).
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int availability;

    public AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }
}
