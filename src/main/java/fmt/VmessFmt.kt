package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import model.ConfigType
import util.Utils

object VmessFmt {
    /** vmess://base64(JSON with add, port, id, ps, scy, net, type, host, path, tls, sni, alpn, fp), or vmess://uuid@host:port?params#remarks */
    fun parse(str: String): ProfileItem? {
        val body = str.removePrefix("vmess://")
        if ('@' in body) {
            return parseStandard(ConfigType.VMESS, str) { id, params ->
                password = id
                readStream(params)
                method = params["encryption"] ?: "auto"
            }
        }
        val json = try {
            JsonParser.parseString(Utils.decodeBase64(body) ?: return null).asJsonObject
        } catch (e: RuntimeException) {
            return null
        }
        val address = json.text("add") ?: return null
        return ProfileItem.create(ConfigType.VMESS).withEndpoint("$address:${json.text("port")}")?.apply {
            password = json.text("id") ?: return null
            remarks = json.text("ps").orEmpty()
            method = json.text("scy") ?: "auto"
            network = json.text("net") ?: "tcp"
            headerType = json.text("type")
            host = json.text("host")
            path = json.text("path")
            security = json.text("tls")
            sni = json.text("sni")
            alpn = json.text("alpn")
            fingerPrint = json.text("fp")
        }
    }

    private fun JsonObject.text(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.ifEmpty { null }
}
