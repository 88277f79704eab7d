package fmt

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import model.ConfigType
import util.Utils
import java.net.URLDecoder

/** A share link split as scheme://[user@]host:port[/path][?params][#remarks]. */
internal class ShareLink(link: String) {
    val remarks = urlDecode(link.substringAfter('#', ""))
    val params: Map<String, String>
    val user: String?
    val hostPort: String

    init {
        val body = link.substringBefore('#').substringAfter("://")
        params = body.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.associate {
            urlDecode(it.substringBefore('=')) to urlDecode(it.substringAfter('=', ""))
        }
        val main = body.substringBefore('?')
        user = main.substringBeforeLast('@', "").ifEmpty { null }?.let(::urlDecode)
        hostPort = main.substringAfterLast('@').substringBefore('/')
    }
}

/** Percent-decodes text, keeping '+' (common in base64 keys) as is. */
internal fun urlDecode(text: String): String = try {
    URLDecoder.decode(text.replace("+", "%2B"), "UTF-8")
} catch (e: IllegalArgumentException) {
    text
}

/** "user:pass" as given, or base64-encoded; null when neither. */
internal fun credentials(user: String): String? =
    (if (':' in user) user else Utils.decodeBase64(user))?.takeIf { ':' in it }

/** Sets server and serverPort from "host:port" or "[v6]:port"; null when either is missing. */
internal fun ProfileItem.withEndpoint(hostPort: String): ProfileItem? {
    val port = hostPort.substringAfterLast(':', "").toIntOrNull()?.takeIf { it in 1..65535 } ?: return null
    server = hostPort.substringBeforeLast(':').removeSurrounding("[", "]").ifEmpty { return null }
    serverPort = port.toString()
    return this
}

/** Parses scheme://user@host:port?params#remarks; fill reads the user part and params. */
internal inline fun parseStandard(
    type: ConfigType,
    link: String,
    fill: ProfileItem.(user: String, params: Map<String, String>) -> Unit,
): ProfileItem? {
    val parts = ShareLink(link)
    val user = parts.user ?: return null
    return ProfileItem.create(type).withEndpoint(parts.hostPort)?.apply {
        remarks = parts.remarks
        fill(user, parts.params)
    }
}

/** The transport and TLS settings shared by the V2Ray link formats. */
internal fun ProfileItem.readStream(params: Map<String, String>) {
    network = params["type"] ?: "tcp"
    headerType = params["headerType"]
    host = params["host"]
    path = params["path"] ?: params["serviceName"]
    security = params["security"]
    sni = params["sni"]
    alpn = params["alpn"]
    fingerPrint = params["fp"]
    insecure = params["allowInsecure"]?.let { it == "1" || it == "true" }
    publicKey = params["pbk"]
    shortId = params["sid"]
    flow = params["flow"]
}
