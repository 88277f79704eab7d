// Stands in for the ads SDK's client logger: g logs an error, i a warning.
package e1

import android.util.Log

object j_2 {
    fun g(message: String, e: Throwable?) {
        Log.e("Ads", message, e)
    }

    fun i(message: String) {
        Log.w("Ads", message)
    }
}
