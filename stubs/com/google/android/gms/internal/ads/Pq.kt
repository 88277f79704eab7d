// Stands in for the ads SDK's ad configuration: N tells whether package content may be read.
package com.google.android.gms.internal.ads

class Pq(@JvmField val N: Boolean)
