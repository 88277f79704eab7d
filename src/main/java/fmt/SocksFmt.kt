package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import model.ConfigType

object SocksFmt {
    /** socks://[base64(user:pass)@]host:port#remarks; the user part may also be plain */
    fun parse(str: String): ProfileItem? {
        val parts = ShareLink(str)
        val cred = parts.user?.let { credentials(it) ?: return null }
        return ProfileItem.create(ConfigType.SOCKS).withEndpoint(parts.hostPort)?.apply {
            remarks = parts.remarks
            username = cred?.substringBefore(':')
            password = cred?.substringAfter(':')
        }
    }
}
