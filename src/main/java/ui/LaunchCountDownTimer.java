/*
 * Counts down in one-second ticks, showing the time left as hours:minutes:seconds, and stops a
 * connected tunnel when the time runs out.
 */
package ui;

import android.content.Intent;
import android.os.CountDownTimer;
import com.drabelia.xqvpn.MainActivity;
import com.drabelia.xqvpn.R;
import com.drabelia.xqvpn.service.VPNService;
import java.util.Locale;
import vpn.VpnStatus;

public final class LaunchCountDownTimer extends CountDownTimer {
    private final MainActivity activity;

    public LaunchCountDownTimer(MainActivity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisLeft) {
        // Rounds up to whole seconds, so 59001 ms shows 00:01:00 and 3661000 ms shows 01:01:01;
        // hours are not capped at 24.
        long s = (millisLeft + 999) / 1000;
        show(String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    public void onFinish() {
        if (VpnStatus.isConnected()) {
            // Only a connected tunnel gets the stop action, and the clock is set to zero either
            // way.
            activity.startService(new Intent(activity, VPNService.class).setAction(VPNService.ACTION_STOP));
        }
        show("00:00:00");
    }

    private void show(String time) {
        activity.binding.timerText.setText(String.format(Locale.ENGLISH, activity.getString(R.string.timer_prefix), time));
    }
}
