package C;

import com.drabelia.xqvpn.MainActivity;
import status.PingTask;
import vpn.VpnStatus;

public final class a_2 implements Runnable {
    private final Object a;
    private final int b;

    public a_2(Object target, int tag) {
        a = target;
        b = tag;
    }

    @Override
    public void run() {
        if (b == 16) {
            ((PingTask) a).run();
            return;
        }
        MainActivity activity = (MainActivity) a;
        activity.updateTrafficStats();
        if (VpnStatus.isConnected()) {
            activity.mainHandler.postDelayed(this, 1000L);
        }
    }
}
