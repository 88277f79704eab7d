// Stand-in for AndroidX Activity's result contracts; tag 2 is StartActivityForResult (an intent in, an activity result out).
package a0;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;

public final class D_2 {
    public final int a;

    public D_2(int a) {
        this.a = a;
    }

    public Intent a(Context context, Object input) {
        return (Intent) input;
    }

    public Object c(int resultCode, Intent data) {
        return new Instrumentation.ActivityResult(resultCode, data);
    }
}
