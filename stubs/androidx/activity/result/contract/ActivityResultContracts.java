// Stand-in for AndroidX Activity's result contracts: StartActivityForResult takes an intent and gives an activity result.
package androidx.activity.result.contract;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
        public Intent createIntent(Context context, Object input) {
            return (Intent) input;
        }

        public Object parseResult(int resultCode, Intent data) {
            return new Instrumentation.ActivityResult(resultCode, data);
        }
    }
}
