// Stands in for the ads SDK's client singleton (f) and its display utility (a): e converts pixels to dp.
package a1

import android.content.Context
import kotlin.math.roundToInt

object q_2 {
    object f {
        object a {
            fun e(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()
        }
    }
}
