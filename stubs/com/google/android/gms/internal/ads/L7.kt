// Stands in for the ads SDK's flag definitions: every flag starts off (false, 0 or "").
package com.google.android.gms.internal.ads

class L7<T>(@JvmField var value: T) {
    companion object {
        @JvmField val F7 = L7(0)
        @JvmField val A7 = L7(false)
        @JvmField val B7 = L7(false)
        @JvmField val C7 = L7(false)
        @JvmField val D7 = L7(false)
        @JvmField val G7_2 = L7(false)
        @JvmField val z7 = L7(false)
        @JvmField val s3 = L7(false)
        @JvmField val t3 = L7(false)
        @JvmField val E7 = L7("")
    }
}
