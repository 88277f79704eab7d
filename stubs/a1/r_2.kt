// Stands in for the ads SDK's client singleton (d) and its flag reader (c): a(flag) gives the flag's value.
package a1

import com.google.android.gms.internal.ads.L7

object r_2 {
    object d {
        object c {
            fun a(flag: L7<*>): Any? = flag.value
        }
    }
}
