/*
 * Saves a text field's contents into preferences after every edit, picking the preference key from
 * the tag given at construction.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;
import com.drabelia.xqvpn.MainActivity;

public final class CredentialWatcher implements TextWatcher {
    /**
     * Tag 0 writes the username key, 1 the password key and 2 the UUID key; any other tag throws
     * ArrayIndexOutOfBoundsException on the first edit.
     */
    private static final String[] KEYS = {"username_key", "password_key", "uuid_key"};
    private final MainActivity activity;
    private final int tag;

    public CredentialWatcher(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.prefs.putString(KEYS[tag], s.toString());
    }
}
