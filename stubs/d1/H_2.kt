// Stands in for the ads SDK's view utility: D tells whether the view's window may show on the lock screen.
package d1

import android.app.Activity
import android.view.View
import android.view.WindowManager

object H_2 {
    fun D(view: View): Boolean {
        val params = view.rootView.layoutParams as? WindowManager.LayoutParams
            ?: (view.context as? Activity)?.window?.attributes
        return params != null && params.flags and WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED != 0
    }
}
