package ui;

import android.widget.CompoundButton;
import com.drabelia.xqvpn.MainActivity;

public final class LockCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity a;
    private final int b;

    public LockCheckListener(MainActivity activity, int tag) {
        a = activity;
        b = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (b == 0) {
            a.prefs.putBoolean("Locked", checked);
            a.binding.usernameInput.setEnabled(!checked);
            a.binding.passwordInput.setEnabled(!checked);
        } else {
            a.prefs.putBoolean("LockedUuid", checked);
            a.binding.uuidInput.setEnabled(!checked);
        }
    }
}
