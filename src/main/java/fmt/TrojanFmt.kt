package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import model.ConfigType

object TrojanFmt {
    /** trojan://password@host:port?params#remarks; TLS unless security says otherwise. */
    fun parse(str: String): ProfileItem? = parseStandard(ConfigType.TROJAN, str) { pass, params ->
        password = pass
        readStream(params)
        security = security ?: "tls"
    }
}
