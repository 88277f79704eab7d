/*
 * Carries ready-made download and upload strings in a Runnable that writes them to the two text
 * views, since views may only be touched on the UI thread.
 */
package ui;

import com.drabelia.xqvpn.MainActivity;

/**
 * Shows the formatted traffic on the screen.
 */
public final class TrafficUpdater implements Runnable {
    private final MainActivity activity;
    private final String download;
    private final String upload;

    public TrafficUpdater(MainActivity activity, String download, String upload, int tag) {
        this.activity = activity;
        this.download = download;
        this.upload = upload;
    }

    @Override
    public void run() {
        activity.binding.download.setText(download);
        activity.binding.upload.setText(upload);
    }
}
