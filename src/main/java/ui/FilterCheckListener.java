package ui;

import android.widget.RadioGroup;
import com.drabelia.xqvpn.MainActivity;

public final class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity a;

    public FilterCheckListener(MainActivity activity) {
        a = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        a.prefs.putInt(checkedId, "radioGroupFilter");
        if (!a.firstLaunch && a.serverList.getServers() != null) {
            a.filterServersByType(String.valueOf(group.findViewById(checkedId).getTag()));
        }
        a.updateViews();
    }
}
