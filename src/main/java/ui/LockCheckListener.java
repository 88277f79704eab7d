/*
 * Saves a lock switch's state and disables the matching input fields while it is on, enabling them
 * again when it is turned off.
 */
package ui;

import android.widget.CompoundButton;
import com.drabelia.xqvpn.MainActivity;

public final class LockCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;
    private final int tag;

    public LockCheckListener(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Tag 0 covers the username and password pair under "Locked"; every other tag covers the
        // UUID field under "LockedUuid".
        if (tag == 0) {
            activity.prefs.putBoolean("Locked", checked);
            activity.binding.usernameInput.setEnabled(!checked);
            activity.binding.passwordInput.setEnabled(!checked);
        } else {
            activity.prefs.putBoolean("LockedUuid", checked);
            activity.binding.uuidInput.setEnabled(!checked);
        }
    }
}
