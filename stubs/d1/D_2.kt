// Stands in for the ads SDK's debug logger: m logs a message.
package d1

import android.util.Log

object D_2 {
    fun m(message: String) {
        Log.d("Ads", message)
    }
}
