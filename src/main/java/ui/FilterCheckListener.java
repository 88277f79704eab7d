/*
 * Saves the checked filter button's id, filters the cached servers by that button's tag, then
 * refreshes the screen.
 */
package ui;

import android.widget.RadioGroup;
import com.drabelia.xqvpn.MainActivity;

public final class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    public FilterCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.prefs.putInt(checkedId, "radioGroupFilter");
        // Filtering is skipped on first launch or when no list is cached; the id is still saved
        // and the views still refreshed.
        if (!activity.firstLaunch && activity.serverList.getServers() != null) {
            activity.filterServersByType(String.valueOf(group.findViewById(checkedId).getTag()));
        }
        activity.updateViews();
    }
}
