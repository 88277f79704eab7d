package network

import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

object HttpUtil {
    private const val TIMEOUT_MS = 15_000

    /** Fetches url as text, through the local SOCKS proxy on port when port > 0. */
    fun getUrlContent(port: Int, url: String): String? {
        val proxy = if (port > 0) Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port)) else Proxy.NO_PROXY
        val conn = URL(url).openConnection(proxy) as HttpURLConnection
        conn.connectTimeout = TIMEOUT_MS
        conn.readTimeout = TIMEOUT_MS
        try {
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
    }
}
