/*
 * String helpers: lenient Base64 decoding, URL checks, integer parsing with a fallback and random
 * UUIDs without dashes.
 */
package util

import java.net.URI
import java.util.Base64
import java.util.UUID

object Utils {
    private val LOOPBACK_HOSTS = setOf("127.0.0.1", "localhost", "[::1]")

    fun decodeBase64(text: String?): String? {
        // Whitespace and padding are dropped and URL-safe "-" and "_" become "+" and "/", so both
        // alphabets decode; the decoder accepts unpadded input, and null input gives null.
        val compact = text?.filterNot { it.isWhitespace() }?.trimEnd('=')?.replace('-', '+')?.replace('_', '/') ?: return null
        return try {
            String(Base64.getDecoder().decode(compact), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * A null or unparsable value throws inside URI and gives false.
     */
    fun isValidUrl(value: String?): Boolean = try {
        val uri = URI(value)
        (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
    } catch (e: Exception) {
        false
    }

    /** A subscription URL must be https, or http to this device only. */
    fun isValidSubUrl(value: String?): Boolean =
        isValidUrl(value) && URI(value).let { it.scheme == "https" || it.host in LOOPBACK_HOSTS }

    /**
     * " 12 " gives 12; null, blank or non-integer text gives the default.
     */
    fun parseInt(default: Int, text: String?): Int = text?.trim()?.toIntOrNull() ?: default

    fun fixIllegalUrl(url: String): String = url.replace(" ", "%20").replace("|", "%7C")

    fun getUuid(): String = UUID.randomUUID().toString().replace("-", "")
}
