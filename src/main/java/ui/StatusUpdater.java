package ui;

import com.drabelia.xqvpn.MainActivity;

/**
 * Shows a tunnel state and refreshes the panel, whose login and UUID boxes depend on it.
 */
public final class StatusUpdater implements Runnable {
    private final MainActivity activity;
    private final String status;

    public StatusUpdater(MainActivity activity, int tag, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        activity.binding.status.setText(status);
        activity.updateViews();
    }
}
