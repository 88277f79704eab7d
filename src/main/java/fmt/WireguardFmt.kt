package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import model.ConfigType

object WireguardFmt {
    /** wireguard://privateKey@host:port?publickey=&presharedkey=&address=&reserved=&mtu=#remarks */
    fun parse(str: String): ProfileItem? = parseStandard(ConfigType.WIREGUARD, str) { key, params ->
        secretKey = key
        publicKey = params["publickey"] ?: return null
        preSharedKey = params["presharedkey"]
        localAddress = params["address"]
        reserved = params["reserved"]
        mtu = params["mtu"]?.toIntOrNull()
    }

    /** A wg-quick file: [Interface] PrivateKey, Address, MTU; [Peer] PublicKey, PresharedKey, Endpoint. Throws when a key or the endpoint is missing. */
    fun parseConfFile(text: String): ProfileItem {
        val values = HashMap<String, String>()
        var section = ""
        for (line in text.lineSequence().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }) {
            if (line.startsWith("[")) {
                section = line.trim('[', ']').lowercase()
            } else {
                values["$section.${line.substringBefore('=').trim().lowercase()}"] = line.substringAfter('=').trim()
            }
        }
        val item = ProfileItem.create(ConfigType.WIREGUARD).withEndpoint(values["peer.endpoint"].orEmpty())
            ?: throw IllegalArgumentException("WireGuard peer has no endpoint")
        return item.apply {
            remarks = System.currentTimeMillis().toString()
            secretKey = requireNotNull(values["interface.privatekey"]) { "WireGuard interface has no private key" }
            publicKey = requireNotNull(values["peer.publickey"]) { "WireGuard peer has no public key" }
            preSharedKey = values["peer.presharedkey"]
            localAddress = values["interface.address"]
            mtu = values["interface.mtu"]?.toIntOrNull()
        }
    }
}
