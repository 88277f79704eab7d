package com.drabelia.xqvpn.v2ray.dto

class V2rayConfig(val remarks: String? = null, val outbounds: List<Outbound>? = null) {

    fun getProxyOutbound(): Outbound? = outbounds?.firstOrNull { it.protocol in PROXY_PROTOCOLS }

    class Outbound(val protocol: String? = null, val settings: Settings? = null) {
        private val endpoint get() = settings?.peers?.firstOrNull()?.endpoint
        private val first get() = (settings?.vnext ?: settings?.servers)?.firstOrNull()

        fun getServerAddress(): String? =
            first?.address ?: endpoint?.substringBeforeLast(':')?.removeSurrounding("[", "]")

        fun getServerPort(): Int? = first?.port ?: endpoint?.substringAfterLast(':')?.toIntOrNull()
    }

    class Settings(val vnext: List<Server>? = null, val servers: List<Server>? = null, val peers: List<Peer>? = null)

    class Server(val address: String? = null, val port: Int? = null)

    class Peer(val endpoint: String? = null)

    private companion object {
        val PROXY_PROTOCOLS = setOf("vmess", "vless", "shadowsocks", "socks", "http", "trojan", "wireguard", "hysteria2")
    }
}
