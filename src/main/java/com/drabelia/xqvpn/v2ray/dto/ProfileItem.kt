package com.drabelia.xqvpn.v2ray.dto

import model.ConfigType

class ProfileItem private constructor(val configType: ConfigType) {
    var subscriptionId: String = ""
    var remarks: String = ""
    var server: String? = null
    var serverPort: String? = null

    var password: String? = null
    var method: String? = null
    var username: String? = null
    var flow: String? = null

    var network: String? = null
    var headerType: String? = null
    var host: String? = null
    var path: String? = null
    var security: String? = null
    var sni: String? = null
    var alpn: String? = null
    var fingerPrint: String? = null
    var insecure: Boolean? = null
    var publicKey: String? = null
    var shortId: String? = null

    var secretKey: String? = null
    var preSharedKey: String? = null
    var localAddress: String? = null
    var reserved: String? = null
    var mtu: Int? = null
    var obfsPassword: String? = null

    companion object {
        @JvmStatic
        fun create(configType: ConfigType) = ProfileItem(configType)
    }
}
