/*
 * Serves the list, launches one activity, waits for the server list and then for both ping rows to
 * fill, and prints four lines of screen state. The finally block stops the host even when
 * launching or reading a view throws.
 */
package com.drabelia.xqvpn;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: opens MainActivity under Robolectric with the server list served from 127.0.0.1
 * and prints what the screen shows. Run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.serve();
        try {
            MainActivity activity = AppHost.launch().get();
            // The results of both waits are ignored, so the lines are printed even if a wait gave
            // up.
            AppHost.await(() -> activity.serverList.getServers() != null);
            // A ping line starting with "0 " counts as not yet measured.
            AppHost.await(() -> !text(activity, R.id.tvDate).isEmpty() && !text(activity, R.id.tvPing).startsWith("0 "));
            System.out.println("Server:  " + text(activity, R.id.tvServerName) + " | " + text(activity, R.id.tvPing) + " | " + text(activity, R.id.tvDate));
            System.out.println("Network: " + text(activity, R.id.tvNetworkName) + " | " + text(activity, R.id.tvInfo));
            System.out.println("Status:  " + activity.binding.status.getText() + " | " + activity.binding.actionButton.getText());
            System.out.println("Timer:   " + activity.binding.timerText.getText() + " | " + activity.binding.versionText.getText());
        } finally {
            AppHost.stop();
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
