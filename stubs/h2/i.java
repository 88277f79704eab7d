// Stand-in for Material's NavigationBarView.OnItemSelectedListener.
package h2;

import android.view.MenuItem;

public interface i {
    boolean onNavigationItemSelected(MenuItem item);
}
