// Stand-in for AndroidX AppCompat's activity base (with ComponentActivity's members under the names the app calls):
// x request-key counter, y result registry, f_2 lifecycle, p() fragment manager, y(toolbar) action bar, o() the action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toolbar;
import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;
import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity {
    public static final AtomicInteger x = new AtomicInteger();
    public final c.e_2 y = new c.e_2(this);
    public final w_2 f_2 = new w_2();

    public FragmentManager p() {
        return getFragmentManager();
    }

    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public y4.d_2 o() {
        return getActionBar() == null ? null : new y4.d_2(getActionBar());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f_2.moveTo(n_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        f_2.moveTo(n_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        f_2.moveTo(n_2.RESUMED);
    }

    @Override
    protected void onPause() {
        f_2.moveTo(n_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        f_2.moveTo(n_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        f_2.moveTo(n_2.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!y.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
