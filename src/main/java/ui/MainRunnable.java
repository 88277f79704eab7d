/*
 * Runs a ping task once, or refreshes the traffic figures and repeats every second while the
 * tunnel is connected.
 */
package ui;

import com.drabelia.xqvpn.MainActivity;
import status.PingTask;
import vpn.VpnStatus;

public final class MainRunnable implements Runnable {
    private final Object target;
    private final int tag;

    public MainRunnable(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == 16) {
            ((PingTask) target).run();
            return;
        }
        MainActivity activity = (MainActivity) target;
        activity.updateTrafficStats();
        // Once the tunnel is disconnected, the chain ends with this last update.
        if (VpnStatus.isConnected()) {
            activity.mainHandler.postDelayed(this, 1000L);
        }
    }
}
