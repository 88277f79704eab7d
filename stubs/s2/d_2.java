// Stands in for Play Core's AppUpdateManager; with no store to ask it answers "no update available" (1), unless a test sets availability.
package s2;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class d_2 {
    public static int availability = 1;

    public O1.m_2 a() {
        return new O1.m_2(new AppUpdateInfo(availability));
    }
}
