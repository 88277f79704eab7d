package com.drabelia.xqvpn.v2ray.dto

class SubscriptionItem {
    var remarks: String = ""
    var url: String = ""
    var enabled: Boolean = true
    var filter: String? = null
    var allowInsecureUrl: Boolean = false
}
