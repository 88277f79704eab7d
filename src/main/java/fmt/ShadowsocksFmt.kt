package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import model.ConfigType
import util.Utils

object ShadowsocksFmt {
    /** ss://base64(method:password)@host:port#remarks (SIP002, userinfo may also be plain), or ss://base64(method:password@host:port)#remarks */
    fun parse(str: String): ProfileItem? {
        var parts = ShareLink(str)
        if (parts.user == null) {
            val decoded = Utils.decodeBase64(str.removePrefix("ss://").substringBefore('#')) ?: return null
            parts = ShareLink("ss://$decoded#${str.substringAfter('#', "")}")
        }
        val cred = credentials(parts.user ?: return null) ?: return null
        return ProfileItem.create(ConfigType.SHADOWSOCKS).withEndpoint(parts.hostPort)?.apply {
            remarks = parts.remarks
            method = cred.substringBefore(':')
            password = cred.substringAfter(':')
        }
    }
}
