// Stands in for TedPermission's request screen: without dialogs it reports the permissions' current state to the latest listener.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Only checks current grants and never requests, unlike TedPermission, which asks the system
 * before reporting.
 */
public class TedPermissionActivity extends Activity {
    public static Deque<PermissionListener> Y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> denied = new ArrayList<>();
        for (String permission : getIntent().getStringArrayExtra("permissions")) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        PermissionListener listener = Y.pop();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
        finish();
    }
}
