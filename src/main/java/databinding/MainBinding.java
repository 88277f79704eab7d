package databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

/** The views of activity_main, in the order MainActivity.onCreate finds them. */
public final class MainBinding {
    public final ConstraintLayout root;
    public final AdView adView;
    public final AppBarLayout appBarLayout;
    public final BottomNavigationView bottomNavigation;
    public final MaterialButton actionButton;
    public final TextView timerText;
    public final TextView versionText;
    public final LinearLayout contentLayout;
    public final LinearLayout emptyLayout;
    public final LinearLayout loginBox;
    public final LinearLayout uuidBox;
    public final CheckBox lockLoginCheck;
    public final CheckBox lockUuidCheck;
    public final EditText usernameInput;
    public final LinearLayout networkBox;
    public final LinearLayout timerBox;
    public final RadioButton defaultFilterRadio;
    public final RadioGroup filterGroup;
    public final LinearLayout primaryPanel;
    public final LinearLayout secondaryPanel;
    public final MaterialButton reloadButton;
    public final TextView download;
    public final TextView upload;
    public final TextView status;
    public final MaterialToolbar toolbar;
    public final EditText passwordInput;
    public final EditText uuidInput;

    public MainBinding(ConstraintLayout root, AdView adView, AppBarLayout appBarLayout,
            BottomNavigationView bottomNavigation, MaterialButton actionButton, TextView timerText,
            TextView versionText, LinearLayout contentLayout, LinearLayout emptyLayout, LinearLayout loginBox,
            LinearLayout uuidBox, CheckBox lockLoginCheck, CheckBox lockUuidCheck, EditText usernameInput,
            LinearLayout networkBox, LinearLayout timerBox, RadioButton defaultFilterRadio,
            RadioButton v2rayFilterRadio, RadioGroup filterGroup, RadioButton normalFilterRadio,
            LinearLayout primaryPanel, LinearLayout secondaryPanel, MaterialButton reloadButton, TextView download,
            TextView upload, TextView status, MaterialToolbar toolbar, EditText passwordInput, EditText uuidInput) {
        this.root = root;
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.actionButton = actionButton;
        this.timerText = timerText;
        this.versionText = versionText;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.loginBox = loginBox;
        this.uuidBox = uuidBox;
        this.lockLoginCheck = lockLoginCheck;
        this.lockUuidCheck = lockUuidCheck;
        this.usernameInput = usernameInput;
        this.networkBox = networkBox;
        this.timerBox = timerBox;
        this.defaultFilterRadio = defaultFilterRadio;
        this.filterGroup = filterGroup;
        this.primaryPanel = primaryPanel;
        this.secondaryPanel = secondaryPanel;
        this.reloadButton = reloadButton;
        this.download = download;
        this.upload = upload;
        this.status = status;
        this.toolbar = toolbar;
        this.passwordInput = passwordInput;
        this.uuidInput = uuidInput;
    }
}
