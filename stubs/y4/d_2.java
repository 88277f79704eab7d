// Stand-in for AndroidX AppCompat's ActionBar; O() hides the title.
package y4;

import android.app.ActionBar;

public final class d_2 {
    private final ActionBar actionBar;

    public d_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void O() {
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
