package ui;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;
import com.drabelia.xqvpn.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import vpn.VpnStatus;

/**
 * MainActivity's callbacks, chosen by tag: 0 and 1 the update check from onResume and onCreate (an available
 * update opens the store page), 2 the answer to a client-certificate request, 4 the VPN-permission result.
 */
public final class MainCallback implements ActivityResultCallback<Instrumentation.ActivityResult>, OnSuccessListener<Object> {
    private final MainActivity activity;
    private final int tag;

    public MainCallback(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onActivityResult(Instrumentation.ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.startVpn();
        }
    }

    public void respond(String alias) {
        VpnStatus.certificateAlias = alias;
    }

    @Override
    public void onSuccess(Object info) {
        if (((AppUpdateInfo) info).updateAvailability() == 2) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
