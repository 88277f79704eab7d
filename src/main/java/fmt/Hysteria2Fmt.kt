package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import model.ConfigType

object Hysteria2Fmt {
    /** hysteria2://auth@host:port/?sni=&insecure=1&alpn=&obfs-password=#remarks (or hy2://) */
    fun parse(str: String): ProfileItem? = parseStandard(ConfigType.HYSTERIA2, str) { auth, params ->
        password = auth
        security = "tls"
        sni = params["sni"]
        alpn = params["alpn"]
        insecure = params["insecure"] == "1"
        obfsPassword = params["obfs-password"]
    }
}
