/*
 * Logs the outcome of the notification permission request, listing the denied permissions when it
 * is refused; neither outcome changes app state.
 */
package ui;

import android.util.Log;

import com.gun0912.tedpermission.PermissionListener;
import java.util.List;

public final class NotificationPermissionListener implements PermissionListener {
    @Override
    public void onPermissionGranted() {
        Log.d("NotificationPermission", "granted");
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        Log.d("NotificationPermission", "denied " + deniedPermissions);
    }
}
