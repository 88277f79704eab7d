// Stand-in for Material's NavigationBarView, the base of BottomNavigationView.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

/**
 * Extends LinearLayout here, while Material's NavigationBarView extends FrameLayout.
 */
public abstract class NavigationBarView extends LinearLayout {
    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
