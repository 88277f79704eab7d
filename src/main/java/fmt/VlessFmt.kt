package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import model.ConfigType

object VlessFmt {
    /** vless://uuid@host:port?params#remarks */
    fun parse(str: String): ProfileItem? = parseStandard(ConfigType.VLESS, str) { id, params ->
        password = id
        readStream(params)
        method = params["encryption"] ?: "none"
    }
}
