/*
 * Imports VPN server profiles and subscriptions into storage reached through MmkvManager, and also
 * holds unrelated static helpers for JSON parsing, file copying, network address selection,
 * process killing, permission checks, view-geometry JSON signals and tracing. Pasted or downloaded
 * text goes through importConfigs or updateSubscription into importBatchConfigs, which splits it
 * into lines and hands each line to importConfigLine to be parsed by its scheme prefix and stored.
 * When no line parses, importCustomConfig tries the same text as v2ray JSON or as a WireGuard conf
 * file. The imports share persistent state: the server list, the selected-server key and the
 * subscription id list. Because of that, a subscription refresh removes that subscription's
 * servers before adding them again. The view-signal builders each return a JSONObject and swallow
 * most JSON failures, so keys are left out rather than exceptions thrown.
 */
package vpn.config.util

import android.app.AppOpsManager
import android.app.KeyguardManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Uri
import android.net.VpnService
import android.os.Binder
import android.os.Build
import android.os.StrictMode
import android.os.Trace
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.gms.internal.ads.L7
import com.google.android.gms.internal.ads.Pq
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.drabelia.xqvpn.R
import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import com.drabelia.xqvpn.v2ray.dto.SubscriptionItem
import com.drabelia.xqvpn.v2ray.dto.V2rayConfig

import d1.D_2
import d1.H_2

import fmt.Hysteria2Fmt
import fmt.ShadowsocksFmt
import fmt.SocksFmt
import fmt.TrojanFmt
import fmt.VlessFmt
import fmt.VmessFmt
import fmt.WireguardFmt
import handler.MmkvManager
import model.ConfigType
import network.HttpUtil
import tunnel.PrivateAddress
import util.JsonUtil
import util.Utils

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URI
import java.net.URISyntaxException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Objects
import java.util.regex.Pattern

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.min

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.TlsVersion
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must supply the position-clamping, capture, scroll, release and text-filter hooks.
 * getStatus, getViewCode and onViewStateChanged have defaults that return 0 or do nothing.
 * Everything in the companion is static and reads no instance state of VpnUtils.
 */
abstract class VpnUtils {

    open fun getStatus(): Int { return 0 }
    open fun getViewCode(view: View): Int { return 0 }

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int
    abstract fun clampViewPositionVertical(child: View, top: Int): Int
    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean
    abstract fun onScrollStateChanged(state: Int)
    abstract fun onViewScrolled(changedView: View, left: Int, top: Int)
    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)
    abstract fun setCapturingEnabled(enabled: Boolean)
    abstract fun setEdgeTracking(enabled: Boolean)
    abstract fun isScrollable(): Boolean
    abstract fun wrapTransformationMethod(method: TransformationMethod): TransformationMethod
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>
    open fun onViewStateChanged(view: View, status: Int) {}

    companion object {

        @JvmField
        var firstStoredValue: Long = 0

        @JvmField
        var secondStoredValue: Long = 0

        /**
         * Cached value of Trace.TRACE_TAG_APP, read once by reflection in isTraceEnabled and
         * passed to isTagEnabled. It stays 0 until isTraceEnabled takes the reflection path.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached handle to Trace.isTagEnabled(long). Once it is non-null, isTraceEnabled skips
         * Trace.isEnabled and calls this method directly on every later call.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Parses one share line by its scheme prefix and stores it as a new server. It returns 0
         * on success, and only 0 counts as imported in importBatchConfigs. It returns -1 when the
         * subscription filter rejects the remarks or any exception is thrown. It returns a string
         * resource id for empty input or for an unknown or unparseable scheme. When lastItem has
         * the same server and port, the new guid becomes the selected server, so the selection
         * moves to the re-imported entry.
         */
        fun importConfigLine(line: String?, subid: String, subItem: SubscriptionItem?, lastItem: ProfileItem?): Int {
            try {
                // A null or empty line returns toast_none_data, which is non-zero, so batch
                // imports pass over blank lines without counting them.
                if (line.isNullOrEmpty()) return R.string.toast_none_data
                val config = when {
                    line.startsWith("vmess://") -> VmessFmt.parse(line)
                    line.startsWith("ss://") -> ShadowsocksFmt.parse(line)
                    line.startsWith("socks://") -> SocksFmt.parse(line)
                    line.startsWith("trojan://") -> TrojanFmt.parse(line)
                    line.startsWith("vless://") -> VlessFmt.parse(line)
                    line.startsWith("wireguard://") -> WireguardFmt.parse(line)
                    (line.startsWith("hysteria2://") || line.startsWith("hy2://")) -> Hysteria2Fmt.parse(line)
                    else -> { null }
                } ?: return R.string.toast_incorrect_protocol
                // Filter
                if (subItem != null && subItem.filter != null) {
                    val regex = subItem.filter
                    // The filter is a regex searched with find, not a full match. For example, the
                    // filter "HK|SG" keeps a remark "Fast HK 01". An empty filter or empty remarks
                    // skip filtering. An invalid regex throws PatternSyntaxException, which the
                    // catch below turns into -1.
                    if (regex != null && regex.isNotEmpty() && config.remarks.isNotEmpty()) {
                        val pattern = Pattern.compile(subItem.filter ?: "")
                        val matcher = pattern.matcher(config.remarks)
                        if (!matcher.find()) {
                            return -1
                        }
                    }
                }
                // The subscription id is set before encodeServerConfig, so the stored profile
                // carries it and removeServersBySubscription can find it on a later refresh.
                config.subscriptionId = subid
                val guid = MmkvManager.encodeServerConfig("", config)
                if (lastItem != null && config.server == lastItem.server && config.serverPort == lastItem.serverPort) {
                    // update current profile
                    MmkvManager.mainStorage().encode("SELECTED_SERVER", guid)
                }
                return 0
            } catch (e: Exception) {
                android.util.Log.e("com.drabelia.xqvpn", "Failed to parse config", e)
                return -1
            }
        }

        /**
         * Imports every distinct line of servers and returns how many were stored successfully.
         * With sync false, the selected server is remembered first if it belongs to subid, and
         * then the subscription's existing servers are removed. With sync true, nothing is removed
         * and no selection is carried over. A null servers throws inside the try and yields 0.
         */
        fun importBatchConfigs(servers: String?, sync: Boolean, subid: String): Int {
            try {
                var count = 0
                var currConfig: ProfileItem? = null
                // currConfig is kept only when the selected server belongs to this same
                // subscription. An empty subid never carries a selection.
                if (!subid.isNullOrEmpty() && !sync) {
                    currConfig = MmkvManager.decodeServerConfig(MmkvManager.getSelectedServer() ?: "")
                    if (currConfig?.subscriptionId != subid) currConfig = null
                }
                // Removal happens before any line is parsed, so an unsynced refresh whose content
                // yields no servers still leaves the subscription with no servers.
                if (!sync) {
                    MmkvManager.removeServersBySubscription(subid)
                }
                // The stored subscription record supplies the remarks filter. A missing record
                // leaves subItem null, which turns filtering off.
                val subItem = MmkvManager.subStorage.value.decodeString(subid)?.let {
                    JsonUtil.fromJson(SubscriptionItem::class.java, it)
                }
                // Duplicate lines are dropped before import. For example, lines A, B, A, C become
                // A, B, C. Because there is more than one line, they are then imported in reverse
                // order as C, B, A.
                val servList = servers!!.lines().distinct()
                val serversNew = if (servList.size <= 1) {
                    servList.toList()
                } else {
                    servList.toMutableList().apply {
                        reverse()
                    }
                }
                for (str in serversNew) {
                    // A failing line does not stop the loop. Only a result of exactly 0 adds to
                    // the count.
                    val resId = importConfigLine(str, subid, subItem, currConfig)
                    if (resId == 0) {
                        count++
                    }
                }
                return count
            } catch (e: Exception) {
                android.util.Log.e("com.drabelia.xqvpn", "Failed to parse batch config", e)
                return 0
            }
        }

        /**
         * Adds each line that passes Utils.isValidSubUrl as a new subscription and returns how
         * many were new; a URL that already exists adds 0. Any exception, including a
         * URISyntaxException from importSubscriptionUrl, ends the loop and returns 0, even when
         * earlier lines were already stored.
         */
        fun importBatchSubscriptions(subscriptions: String?): Int {
            try {
                var count = 0
                val servList = subscriptions!!.lines().distinct()
                for (str in servList) {
                    if (Utils.isValidSubUrl(str)) {
                        count += importSubscriptionUrl(str)
                    }
                }
                return count
            } catch (e: Exception) {
                android.util.Log.e("com.drabelia.xqvpn", "Failed to parse batch subscription", e)
                return 0
            }
        }

        /**
         * Stores text that is not a share link as a CUSTOM profile together with its raw text, and
         * returns the number of profiles added. The text is treated as v2ray JSON only when the
         * words inbounds, outbounds and routing each occur anywhere in it. It is treated as a
         * WireGuard conf when it starts with [Interface] and contains [Peer]. Anything else
         * returns 0 without storing.
         */
        fun importCustomConfig(config: String, subid: String): Int {
            val configType = ConfigType.CUSTOM
            if (config.contains("inbounds") &&
                config.contains("outbounds") &&
                config.contains("routing")
            ) {
                try {
                    // First tries the text as a JSON array of full configs. A single object or
                    // other non-array throws here, is logged, and control falls through to the
                    // single-config path below. An empty array also falls through to that path.
                    val servers = JsonUtil.fromJson(Array<Any>::class.java, config) as Array<Any>
                    if (servers.isNotEmpty()) {
                        // The array is reversed like batch lines, so the last element is stored
                        // first. Each element is serialized again, so the raw text saved for a
                        // profile is that element pretty-printed, not the matching slice of the
                        // input.
                        val reversedServers = servers.reversed()
                        var count = 0
                        reversedServers.forEach { any ->
                            val serverConfigString = JsonUtil.toJson(any)
                            val profileItem = ProfileItem.create(configType)
                            val v2rayConfig = JsonUtil.fromJson(V2rayConfig::class.java, serverConfigString) as V2rayConfig
                            val proxyOutbound = v2rayConfig.getProxyOutbound()
                            // Missing remarks fall back to the current epoch milliseconds written
                            // as text.
                            profileItem.remarks = v2rayConfig.remarks ?: System.currentTimeMillis().toString()
                            profileItem.server = proxyOutbound?.getServerAddress()
                            // A missing proxy outbound leaves server null, and the port becomes
                            // the string "null", because toString on a null receiver yields that
                            // text.
                            profileItem.serverPort = proxyOutbound?.getServerPort().toString()
                            profileItem.subscriptionId = subid
                            // The profile is stored first to obtain a guid, and the raw JSON is
                            // then saved under that same guid, pairing the two records.
                            val newGuid = MmkvManager.encodeServerConfig("", profileItem)
                            val result = JsonUtil.toPrettyJson(any)
                            MmkvManager.encodeServerRaw(newGuid, result)
                            count++
                        }
                        return count
                    }
                } catch (e: Exception) {
                    android.util.Log.e("com.drabelia.xqvpn", "Failed to parse custom config server JSON array", e)
                }
                // Fallback to single config parsing
                try {
                    val profileItem = ProfileItem.create(configType)
                    // A failure here is final: the method returns 0 and does not try the WireGuard
                    // branch.
                    val v2rayConfig = JsonUtil.fromJson(V2rayConfig::class.java, config) as V2rayConfig
                    val proxyOutbound = v2rayConfig.getProxyOutbound()
                    profileItem.remarks = v2rayConfig.remarks ?: System.currentTimeMillis().toString()
                    profileItem.server = proxyOutbound?.getServerAddress()
                    profileItem.serverPort = proxyOutbound?.getServerPort().toString()
                    profileItem.subscriptionId = subid
                    val newGuid = MmkvManager.encodeServerConfig("", profileItem)
                    MmkvManager.encodeServerRaw(newGuid, config) // Save the original config string
                    return 1
                } catch (e: Exception) {
                    android.util.Log.e("com.drabelia.xqvpn", "Failed to parse custom config server as single config", e)
                    return 0
                }
            } else if (config.startsWith("[Interface]") && config.contains("[Peer]")) {
                try {
                    // The profile is built from the conf text, and the whole conf is also kept as
                    // raw text under the new guid.
                    val profileItem = WireguardFmt.parseConfFile(config)
                    profileItem.subscriptionId = subid
                    val guid =
                        MmkvManager.encodeServerConfig("", profileItem)
                    MmkvManager.encodeServerRaw(guid, config)
                    return 1
                } catch (e: Exception) {
                    android.util.Log.e("com.drabelia.xqvpn", "Failed to parse WireGuard config file", e)
                    return 0
                }
            } else {
                return 0
            }
        }

        /**
         * Parses one JSON value from reader in lenient mode and then restores the reader's
         * previous leniency, even on failure, so a strict reader stays strict for the caller's
         * next reads. Nesting deep enough to overflow the stack, and running out of memory, are
         * rethrown as JsonParseException naming the reader. Other Gson exceptions pass through
         * unchanged.
         */
        fun parseJsonReader(reader: JsonReader): JsonElement {
            val lenient = reader.isLenient
            reader.isLenient = true
            try {
                return Streams.parse(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.isLenient = lenient
            }
        }

        /**
         * Parses a whole string into a JsonElement and rejects trailing content. Input such as "{}
         * {}" ends in JsonSyntaxException, either from the trailing-token check or from the
         * restored strict reader refusing a second top-level value. A JsonNull result skips the
         * trailing check. Malformed-input, I/O and number-format errors are all rewrapped as
         * JsonSyntaxException.
         */
        fun parseJsonString(json: String): JsonElement {
            val stringReader = StringReader(json)
            try {
                val reader = JsonReader(stringReader)
                val element = parseJsonReader(reader)
                if (element !is JsonNull && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                return element
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonSyntaxException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        /**
         * Imports user-supplied text both as servers and as subscription URLs, and returns
         * (servers added, subscriptions added). Servers are tried as Base64 first, then as plain
         * lines, then as a custom config. Subscriptions are tried as plain lines first, then as
         * Base64. All of these use sync true, so existing servers are kept. When any subscription
         * was added, every stored subscription is refreshed, not only the new ones, and a refresh
         * failure is logged without changing the returned counts.
         */
        fun importConfigs(str: String, subid: String): Pair<Int, Int> {
            var count = importBatchConfigs(Utils.decodeBase64(str), true, subid)
            if (count <= 0) {
                count = importBatchConfigs(str, true, subid)
            }
            if (count <= 0) {
                count = importCustomConfig(str, subid)
            }
            var countSub = importBatchSubscriptions(str)
            if (countSub <= 0) {
                countSub = importBatchSubscriptions(Utils.decodeBase64(str))
            }
            if (countSub > 0) {
                try {
                    val subscriptions = MmkvManager.decodeSubscriptions()
                    subscriptions.forEach {
                        updateSubscription(it)
                    }
                } catch (e: Exception) {
                    android.util.Log.e("com.drabelia.xqvpn", "Failed to update config via all subscriptions", e)
                }
            }
            return Pair(count, countSub)
        }

        /**
         * Update subscription
         */
        fun updateSubscription(it: Pair<String, SubscriptionItem>): Int {
            // Downloads one subscription and replaces its servers, returning the number imported
            // or 0. Records with no id, no remarks or no URL, and disabled records, return 0
            // before any network access.
            return try {
                val subid = it.first
                val subItem = it.second
                if (subid.isNullOrEmpty()) return 0
                if (subItem.remarks.isNullOrEmpty()) return 0
                if (subItem.url.isNullOrEmpty() || !subItem.enabled) return 0

                val originalUrl = subItem.url ?: return 0
                // A host with non-ASCII letters is converted to its ASCII (Punycode) form and
                // swapped into the URL string by plain text replacement; an ASCII host leaves the
                // URL unchanged. A malformed URL throws here, and the outer catch returns 0.
                val urlIDN = java.net.URL(originalUrl)
                val hostIDN = urlIDN.host
                val host = java.net.IDN.toASCII(urlIDN.host, java.net.IDN.ALLOW_UNASSIGNED)
                val url = if (hostIDN != host) originalUrl.replace(hostIDN, host) else originalUrl
                // allowInsecureUrl only lifts the isValidSubUrl check; isValidUrl must pass in
                // every case.
                if (!Utils.isValidUrl(url) || (!subItem.allowInsecureUrl && !Utils.isValidSubUrl(url))) return 0
                android.util.Log.i("com.drabelia.xqvpn", url)

                // With socks proxy
                val result = try {
                    // The first fetch passes the port read from the pref_socks_port setting to
                    // getUrlContent. Any failure, for example no local proxy listening, turns into
                    // an empty result instead of ending the update.
                    val socksPort = MmkvManager.settingsStorage().decodeString("pref_socks_port")
                    HttpUtil.getUrlContent(
                        Utils.parseInt(10808, socksPort),
                        url
                    )
                } catch (e: Exception) {
                    android.util.Log.e("com.drabelia.xqvpn", "Update subscription: proxy not ready or other error", e)
                    ""
                }

                // Without socks proxy
                val resultWithUserAgent = if (result.isNullOrEmpty()) {
                    // Runs only when the proxied fetch gave nothing, and passes port 0 instead of
                    // the SOCKS port.
                    try {
                        HttpUtil.getUrlContent(0, url)
                    } catch (e: Exception) {
                        android.util.Log.e("com.drabelia.xqvpn", "Update subscription: Failed to get URL content with user agent", e)
                        ""
                    }
                } else result

                if (resultWithUserAgent.isNullOrEmpty()) return 0
                // Uses the same fallback order as importConfigs but with sync false, so each batch
                // attempt first clears this subscription's servers. Content that parses in none of
                // the three forms leaves the subscription with no servers.
                var count = importBatchConfigs(Utils.decodeBase64(resultWithUserAgent), false, subid)
                if (count <= 0) {
                    count = importBatchConfigs(resultWithUserAgent, false, subid)
                }
                if (count <= 0) {
                    count = importCustomConfig(resultWithUserAgent, subid)
                }
                return count
            } catch (e: Exception) {
                android.util.Log.e("com.drabelia.xqvpn", "Failed to update config via subscription", e)
                0
            }
        }

        /**
         * Registers url as a new subscription and returns 1, or returns 0 when a subscription with
         * exactly the same URL string already exists. The fragment of the repaired URL becomes the
         * remarks; for example, ".../sub#Home" gives "Home", and "import sub" is used when there
         * is no fragment. The URL itself is stored unrepaired.
         */
        @Throws(URISyntaxException::class)
        fun importSubscriptionUrl(url: String): Int {
            val currentSubs = MmkvManager.decodeSubscriptions()
            if (currentSubs.any { it.second.url == url }) {
                return 0 // URL already exists
            }
            val uri = URI(Utils.fixIllegalUrl(url))
            val subItem = SubscriptionItem().apply {
                remarks = uri.fragment ?: "import sub"
                this.url = url
            }
            val id = Utils.getUuid()
            // The subscription JSON is written under a fresh UUID before the id is added to
            // SUB_IDS, and the id is appended only if it is absent.
            MmkvManager.subStorage.value.encode(id, JsonUtil.toJson(subItem))
            val subs = MmkvManager.decodeSubscriptionIds()
            if (!subs.contains(id)) {
                subs.add(id)
                MmkvManager.mainStorage().encode("SUB_IDS", JsonUtil.toJson(subs))
            }

            return 1
        }

        /**
         * Splits on a single character and, unlike String.split with a regex, keeps every empty
         * part. For "a,,b," with ',' there are three separators, so four parts: "a", "", "b", "".
         * An empty input gives one empty part.
         */
        fun splitString(sString: String, cSplit: Char): Array<String> {
            var iCount = 1

            // count the parts by counting the split characters
            for (aCharacter in sString.toCharArray()) {
                if (aCharacter == cSplit) {
                    iCount++
                }
            }

            val aStrings = Array(iCount) { "" }

            var iStart = 0

            // When iStart has moved past the end, the remaining slots get empty strings. This is
            // how trailing separators keep their empty parts.
            for (iIndex in 0 until iCount) {
                if (iStart >= sString.length) {
                    // past the end of the string: the remaining parts are empty
                    aStrings[iIndex] = ""
                } else {
                    var iEnd = sString.indexOf(cSplit, iStart)
                    if (iEnd == -1) iEnd = sString.length
                    aStrings[iIndex] = sString.substring(iStart, iEnd)
                    iStart = iEnd + 1
                }
            }

            return aStrings
        }

        /**
         * Strips IPv6 literal brackets, so a host of "[::1]" becomes "::1". A URI with no host
         * gives "".
         */
        fun getHostWithoutBrackets(uri: URI) = uri.host?.replace("[", "")?.replace("]", "") ?: ""

        /**
         * A null closeable is ignored. An IOException from close is swallowed, while other
         * exceptions propagate.
         */
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                // no-op
            }
        }

        /**
         * A toIndex equal to size is allowed; only larger values throw.
         */
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Copies stream into file and returns true, or returns false after logging an IOException.
         * Disk writes are allowed under StrictMode only for this copy. The old policy is restored
         * in finally, after the output stream is closed.
         */
        fun copyStreamToFile(file: File, stream: InputStream): Boolean {
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var out: FileOutputStream? = null
            try {
                try {
                    // append false truncates any existing content of file.
                    out = FileOutputStream(file, false)
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    while (stream.read(buffer).also { bytesRead = it } != -1) {
                        out.write(buffer, 0, bytesRead)
                    }
                    return true
                } catch (e: IOException) {
                    Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                    return false
                }
            } finally {
                // Only the output is closed here. The input stream belongs to the caller, which is
                // why copyRawResourceToFile closes it itself.
                closeQuietly(out)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /**
         * Opens the raw resource and closes it whatever the copy result. A missing id throws
         * Resources.NotFoundException out of this method, since there is no catch.
         */
        fun copyRawResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var ins: InputStream? = null
            try {
                ins = resources.openRawResource(id)
                return copyStreamToFile(file, ins)
            } finally {
                closeQuietly(ins)
            }
        }

        /**
         * Creates an empty, uniquely named file in the cache directory and returns it, or returns
         * null when there is no cache dir or all 100 candidate names fail. Names combine the pid,
         * the thread id and a suffix from 0 to 99. createNewFile returns false for a name that
         * already exists, and the next suffix is then tried.
         */
        fun createTempFontFile(applicationContext: Context): File? {
            val cacheDir = applicationContext.cacheDir ?: return null
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Failed, try again
                }
            }
            return null
        }

        /**
         * Maps the whole content at uri read-only into memory. It returns null if the resolver
         * gives no descriptor or any IOException occurs. The descriptor and stream are closed by
         * use before returning, and the buffer stays readable, since a MappedByteBuffer remains
         * valid after its channel is closed.
         */
        fun mapFileToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            return try {
                val contentResolver: ContentResolver = context.contentResolver
                contentResolver.openFileDescriptor(uri, "r", null)?.use { parcelFileDescriptor ->
                    FileInputStream(parcelFileDescriptor.fileDescriptor).use { fileInputStream ->
                        val fileChannel = fileInputStream.channel
                        fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        // getDnsResolvers returns up to two IPv4 DNS resolvers of the active network
        @Throws(Exception::class)
        fun getDnsResolvers(service: VpnService): ArrayList<String?> {
            val dnsList = ArrayList<InetAddress>()
            try {
                val cm = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                Class.forName("android.net.LinkProperties")
                // The hidden getActiveLinkProperties is called by reflection. A reflection
                // failure, or a null ConnectivityManager making invoke throw NullPointerException,
                // is rethrown as a single wrapped Exception.
                val linkProperties =
                    ConnectivityManager::class.java.getMethod("getActiveLinkProperties").invoke(cm)
                if (linkProperties != null) {
                    dnsList.addAll((linkProperties as LinkProperties).dnsServers)
                }
            } catch (e: ClassNotFoundException) {
                throw Exception("getActiveNetworkDnsResolvers failed", e)
            } catch (e: NoSuchMethodException) {
                throw Exception("getActiveNetworkDnsResolvers failed", e)
            } catch (e: IllegalArgumentException) {
                throw Exception("getActiveNetworkDnsResolvers failed", e)
            } catch (e: IllegalAccessException) {
                throw Exception("getActiveNetworkDnsResolvers failed", e)
            } catch (e: InvocationTargetException) {
                throw Exception("getActiveNetworkDnsResolvers failed", e)
            } catch (e: NullPointerException) {
                throw Exception("getActiveNetworkDnsResolvers failed", e)
            }
            // An empty resolver list throws. A list holding only IPv6 resolvers does not throw,
            // and the method returns an empty list.
            if (dnsList.isEmpty()) {
                throw Exception("no active network DNS resolver")
            }
            val dnsResolverPrv: ArrayList<String?> = ArrayList()
            // The counter starts at 2 and drops after each kept address, so at most the first two
            // IPv4 resolvers are returned, in the network's order.
            var i = 2

            for (resolver in dnsList) {
                var hint = resolver.toString()
                if (hint.startsWith("/")) {
                    hint = hint.substring(1)
                }
                if (hint.contains(":")) {
                    // do not use IPv6 dns
                    continue
                }
                dnsResolverPrv.add(hint)
                if (--i <= 0) { break }
            }

            return dnsResolverPrv
        }

        /**
         * Returns a private IPv4 range that is not in use on any local interface. Each candidate
         * pairs a prefix length with three addresses inside its range. The 10, 172.16 and 192.168
         * candidates are dropped when any non-loopback IPv4 interface address falls inside them. A
         * failure to list the interfaces is rethrown as a wrapped Exception.
         */
        @Throws(Exception::class)
        fun selectPrivateAddress(): PrivateAddress {
            // compile list of all private network addresses
            val m = HashMap<String, PrivateAddress>()
            m["10"] = PrivateAddress(8, "10.0.0.1", "10.0.0.0", "10.0.0.2")
            m["172"] = PrivateAddress(12, "172.16.0.1", "172.16.0.0", "172.16.0.2")
            m["192"] = PrivateAddress(16, "192.168.0.1", "192.168.0.0", "192.168.0.2")
            m["169"] = PrivateAddress(24, "169.254.1.1", "169.254.1.0", "169.254.1.2")

            // remove address spaces already used on any interface
            val interfaces = ArrayList<NetworkInterface>()
            try {
                Collections.list(NetworkInterface.getNetworkInterfaces()).forEach {
                    interfaces.add(it)
                }
            } catch (e: SocketException) {
                e.printStackTrace()
                throw Exception("selectPrivateAddress failed", e)
            }
            for (netint in interfaces) {
                val inetAddresses = ArrayList<InetAddress>()
                Collections.list(netint.inetAddresses).forEach {
                    inetAddresses.add(it)
                }
                for (inetAddress in inetAddresses) {
                    if (inetAddress.isLoopbackAddress || inetAddress !is Inet4Address) {
                        // ignore
                    } else {
                        val addr = inetAddress.hostAddress
                        if (addr.startsWith("10.")) {
                            m.remove("10")
                        } else if (addr.length >= 6 && addr.substring(0, 6)
                                .compareTo("172.16") >= 0 &&
                            addr.substring(0, 6).compareTo("172.31") <= 0
                        ) {
                            m.remove("172")
                        } else if (addr.startsWith("192.168")) {
                            m.remove("192")
                        }
                    }
                }
            }

            // return one of the remaining private address spaces
            if (m.isNotEmpty()) {
                // HashMap iteration order is unspecified, so when several ranges remain, insertion
                // order does not decide which one is returned.
                return m.values.iterator().next()
            } else {
                throw Exception("no private address available")
            }
        }

        /**
         * Force-kills the running process whose ps line contains file.name, and returns once no ps
         * variant lists it. Each round finds a pid with the first ps variant that prints a
         * matching line. It then runs killall -9 by name and by canonical path and kill -9 by pid,
         * each through three prefixes with IOException ignored, and sleeps one second. After the
         * fifth kill round it throws without listing processes again.
         */
        @Throws(Exception::class)
        fun killProcess(file: File) {
            var i = 0
            do {
                val procName = file.name
                var cmd = arrayOf("ps -ef", "ps -A", "toolbox ps")
                var pid = -1
                for (psCommand in cmd) {
                    val process = Runtime.getRuntime().exec(psCommand)
                    val reader = BufferedReader(InputStreamReader(process.inputStream))
                    var result: String? = null
                    var line = reader.readLine()

                    while (line != null) {
                        // Header lines containing PID are skipped, and the first other line
                        // containing the name wins. A different process whose line merely contains
                        // that text can therefore match.
                        if (!line.contains("PID")) {
                            if (line.contains(procName)) {
                                result = line
                                break
                            }
                        }
                        line = reader.readLine()
                    }
                    // No match in this command's output, so this ps is destroyed and the next
                    // variant is tried. If none match, pid stays -1 and the method returns.
                    if (result == null) {
                        process.destroy()
                        continue
                    }

                    // Columns are split on whitespace. A ps -ef style line such as "u0_a12 4321 1
                    // ..." has the pid 4321 in column 1. Column 0 is used when column 1 is not a
                    // number, and if column 0 is not numeric either, NumberFormatException leaves
                    // the method.
                    val columns = result.split("\\s+".toRegex())
                    try {
                        pid = columns[1].toInt()
                    } catch (e: NumberFormatException) {
                        pid = columns[0].toInt()
                    } finally {
                        try {
                            process.destroy()
                        } catch (exc: Exception) {
                        }
                    }
                    break
                }

                // No matching line in any ps variant means the process is gone, so the method
                // returns normally, including in the first round.
                if (pid == -1) return

                i++

                cmd = arrayOf("", "busybox ", "toolbox ")
                for (killCmd in cmd) {
                    try {
                        Runtime.getRuntime().exec(killCmd + "killall -9 " + file.name)
                    } catch (e: IOException) {
                    }

                    try {
                        Runtime.getRuntime()
                            .exec(killCmd + "killall -9 " + file.canonicalPath)
                    } catch (e: IOException) {
                    }
                }
                cmd = arrayOf("", "toolbox ", "busybox ")
                for (killCmd in cmd) {
                    try {
                        Runtime.getRuntime().exec(killCmd + "kill -9 " + pid)
                    } catch (e: IOException) {
                        Log.d("", "error killing process: $pid, " + e.message)
                    }

                }
                // An interrupt during the one-second wait is swallowed, and the thread's interrupt
                // status stays cleared.
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                }
            } while (i <= 4)
            throw Exception("Cannot kill: " + file.absolutePath)
        }

        /**
         * Returns PERMISSION_DENIED when the runtime permission itself is denied or no package is
         * found for the uid. Returns -2 when the permission is granted but its app op is not
         * MODE_ALLOWED. Otherwise returns PERMISSION_GRANTED. Permissions without an app op, and
         * every check before API 23, stop after the plain permission check.
         */
        fun checkAppPermission(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var pkg: String? = context.packageName
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            val sdk = Build.VERSION.SDK_INT
            val op: String? = if (sdk >= Build.VERSION_CODES.M) AppOpsManager.permissionToOp(permission) else null
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED
            }
            if (pkg == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return PackageManager.PERMISSION_DENIED
                }
                pkg = packages[0]
            }
            val callingUid = android.os.Process.myUid()
            val callingPkg = context.packageName
            var mode = AppOpsManager.MODE_IGNORED
            // Both uids here come from Process.myUid, so the branch taken depends on whether the
            // package names match. From API 29 the op is checked first for Binder.getCallingUid
            // and then, only if that is allowed, for this uid and opPackageName. On API 23 to 28
            // it is noted as a proxy op. A null AppOpsManager counts as MODE_IGNORED and so gives
            // -2.
            if (callingUid == uid && Objects.equals(callingPkg, pkg)) {
                if (sdk >= Build.VERSION_CODES.Q) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    mode = appOps?.checkOpNoThrow(op, Binder.getCallingUid(), pkg) ?: AppOpsManager.MODE_IGNORED
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        mode = appOps?.checkOpNoThrow(op, uid, context.opPackageName) ?: AppOpsManager.MODE_IGNORED
                    }
                } else if (sdk >= Build.VERSION_CODES.M) {
                    mode = context.getSystemService(AppOpsManager::class.java)?.noteProxyOpNoThrow(op, pkg) ?: AppOpsManager.MODE_IGNORED
                }
            } else if (sdk >= Build.VERSION_CODES.M) {
                mode = context.getSystemService(AppOpsManager::class.java)?.noteProxyOpNoThrow(op, pkg) ?: AppOpsManager.MODE_IGNORED
            }

            // -2: denied by the app op
            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
        }

        /**
         * Maps a LayoutParams size to a code: MATCH_PARENT gives 3, WRAP_CONTENT gives 4, and any
         * other value gives 2. Callers subtract 1, so the JSON carries 2, 3 or 1.
         */
        fun toLayoutType(dimensionValue: Int): Int {
            val layoutType = when (dimensionValue) {
                ViewGroup.LayoutParams.MATCH_PARENT -> 3
                ViewGroup.LayoutParams.WRAP_CONTENT -> 4
                else -> 2
            }
            return layoutType
        }

        /**
         * Maps Java SSL protocol names to okhttp TlsVersion constants. Names are case-sensitive,
         * so "tlsv1.2" throws IllegalArgumentException.
         */
        fun parseTlsVersion(javaName: String): TlsVersion
        {
            return when (javaName) {
                "TLSv1.3" -> TlsVersion.TLS_1_3
                "TLSv1.2" -> TlsVersion.TLS_1_2
                "TLSv1.1" -> TlsVersion.TLS_1_1
                "TLSv1" -> TlsVersion.TLS_1_0
                "SSLv3" -> TlsVersion.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }

        /** Formats a duration in nanoseconds as a right-aligned string in s, ms or µs */
        fun formatDuration(ns: Long): String {
            // Each unit rounds half away from zero. The unit changes at 999_500, so 999_600 ns
            // gives "1 ms" rather than "1000 µs". Negative values subtract the half unit: -1_500
            // ns becomes -2_000 / 1000, shown as "-2 µs". Seconds carry a trailing space so that
            // every unit suffix is two characters.
            val text = when {
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                ns < 999_500L -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            // Right-aligns to width 6, so "1 ms" becomes "  1 ms". Longer text is not truncated.
            return String.format("%6s", text)
        }

        /**
         * Builds wrap-content layout params at x 0, y 0 with a transparent pixel format, anchored
         * to the top-start corner. The flags are whatever a1.r_2.d.c.a(L7.F7) returns, cast to
         * Int, so a non-Int value throws ClassCastException.
         */
        fun createOverlayLayoutParams(): WindowManager.LayoutParams
        {
            val layoutParams = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                0,
                PixelFormat.TRANSPARENT
            )
            layoutParams.flags =
                a1.r_2.d.c
                    .a(L7.F7) as Int
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
            layoutParams.gravity = Gravity.TOP or Gravity.START
            return layoutParams
        }

        /**
         * Builds a JSON object with asset_id and a click_point. The click_point holds the last
         * touch as x and y and the first touch as start_x and start_y, each passed through
         * a1.q_2.f.a.e with the context. If building click_point fails, it stays null, and
         * JSONObject.put with a null value drops the key, so only asset_id remains. json is
         * created before anything can throw, so the outer catch returns the partly filled object.
         */
        fun createClickSignals(
            assetViewName: String,
            context: Context,
            firstTouchPoint: android.graphics.Point,
            lastTouchPoint: android.graphics.Point
        ): JSONObject? {
            var json: JSONObject? = null
            return try {
                json = JSONObject()
                var clickPointJson: JSONObject? = null
                try {
                    val pointJson = JSONObject()
                    pointJson.put(
                        "x",
                        a1.q_2.f.a.e(
                            context, lastTouchPoint.x
                        )
                    )
                    pointJson.put(
                        "y",
                        a1.q_2.f.a.e(
                            context, lastTouchPoint.y
                        )
                    )
                    pointJson.put(
                        "start_x",
                        a1.q_2.f.a.e(
                            context, firstTouchPoint.x
                        )
                    )
                    pointJson.put(
                        "start_y",
                        a1.q_2.f.a.e(
                            context, firstTouchPoint.y
                        )
                    )
                    clickPointJson = pointJson
                } catch (e: JSONException) {
                    e1.j_2.g(
                        "Error occurred while putting signals into JSON object.",
                        e
                    )
                }
                json.put("click_point", clickPointJson)
                json.put("asset_id", assetViewName)
                json
            } catch (e: Exception) {
                e1.j_2.g("Error occurred while grabbing click signals.", e)
                json
            }
        }

        /**
         * Returns one entry per asset name whose view is still referenced. Each entry has a frame
         * and visible_bounds positioned relative to rootView, plus text and clickability data.
         * Nothing is added when the map or rootView is null, and views already garbage-collected
         * are skipped. A JSONException skips only the asset being built.
         */
        fun createAssetViewsSignals(
            context: Context,
            weakViewMap: MutableMap<String?, WeakReference<View?>>?,
            clickableAssetsMap: Map<String?, *>?,
            rootView: View?,
            scaleType: ImageView.ScaleType?
        ): JSONObject {
            val json = JSONObject()
            if (weakViewMap != null && rootView != null) {
                val rootLocationOnScreen = IntArray(2)
                rootView.getLocationOnScreen(rootLocationOnScreen)
                for ((assetName, viewRef) in weakViewMap) {
                    val view = viewRef.get()
                    if (view != null) {
                        val assetViewLocationOnScreen = IntArray(2)
                        view.getLocationOnScreen(assetViewLocationOnScreen)
                        val assetJson = JSONObject()
                        val frame = JSONObject()
                        try {
                            // Screen positions are subtracted to get offsets inside rootView. For
                            // example, root at (100, 200) and asset at (130, 260) give x 30 and y
                            // 60 before conversion.
                            frame.put(
                                "width",
                                a1.q_2.f.a.e(context, view.measuredWidth)
                            )
                            frame.put(
                                "height",
                                a1.q_2.f.a.e(context, view.measuredHeight)
                            )
                            // The frame is relative to the containing ad view
                            frame.put(
                                "x",
                                a1.q_2.f.a.e(
                                    context,
                                    assetViewLocationOnScreen[0] - rootLocationOnScreen[0]
                                )
                            )
                            frame.put(
                                "y",
                                a1.q_2.f.a.e(
                                    context,
                                    assetViewLocationOnScreen[1] - rootLocationOnScreen[1]
                                )
                            )
                            frame.put("relative_to", "ad_view")
                            assetJson.put("frame", frame)
                            val visibleRect = Rect()
                            var visibleBounds: JSONObject? = null

                            // getLocalVisibleRect reports whether any part of the view is visible.
                            // A visible rect is in the view's own coordinates and is labeled self
                            // by createVisibleBoundsSignals, while the fallback below labels its
                            // rect ad_view.
                            if (view.getLocalVisibleRect(visibleRect)) {
                                visibleBounds = createVisibleBoundsSignals(context, visibleRect)
                            } else {
                                // Not visible: report an empty rect at the view's position in the ad view
                                visibleBounds = JSONObject()
                                visibleBounds.put("width", 0)
                                visibleBounds.put("height", 0)
                                visibleBounds.put(
                                    "x",
                                    a1.q_2.f.a.e(
                                        context,
                                        assetViewLocationOnScreen[0] - rootLocationOnScreen[0]
                                    )
                                )
                                visibleBounds.put(
                                    "y",
                                    a1.q_2.f.a.e(
                                        context,
                                        assetViewLocationOnScreen[1] - rootLocationOnScreen[1]
                                    )
                                )
                                visibleBounds.put("relative_to", "ad_view")
                            }
                            assetJson.put("visible_bounds", visibleBounds)
                            // Only the asset named "3010" gets the matrix, layout-type, view-path
                            // and scale-type extras. Each extra is switched on by its own Boolean
                            // from a1.r_2.d.c.
                            if ("3010" == assetName) {
                                val includeMatrix =
                                    a1.r_2.d.c
                                        .a(L7.A7)
                                        as Boolean
                                if (includeMatrix) {
                                    assetJson.put(
                                        "mediaview_graphics_matrix",
                                        view.matrix.toShortString()
                                    )
                                }
                                val includeLayoutTypes =
                                    a1.r_2.d.c
                                        .a(L7.B7)
                                        as Boolean
                                if (includeLayoutTypes) {
                                    val layoutParams = view.layoutParams
                                    val viewWidthLayoutType =
                                        toLayoutType(layoutParams.width)
                                    val viewHeightLayoutType =
                                        toLayoutType(layoutParams.height)
                                    assetJson.put("view_width_layout_type", viewWidthLayoutType - 1)
                                    assetJson.put("view_height_layout_type", viewHeightLayoutType - 1)
                                }
                                val includeViewPath =
                                    a1.r_2.d.c
                                        .a(L7.C7)
                                        as Boolean
                                if (includeViewPath) {
                                    // The path lists ids from the view upward through each View
                                    // ancestor and stops at the first parent that is not a View.
                                    // For example, ids 5, -1 and 7 join to "5/-1/7", where
                                    // View.NO_ID (-1) marks a view without an id.
                                    val viewIds = ArrayList<Int>()
                                    viewIds.add(view.id)
                                    var curParent: ViewParent? = view.parent
                                    while (curParent is View) {
                                        viewIds.add(curParent.id)
                                        curParent = curParent.parent
                                    }
                                    val viewHierarchyString =
                                        TextUtils.join("/", viewIds)
                                    assetJson.put("view_path", viewHierarchyString)
                                }
                                // The scale type is stored as its enum ordinal, not as its name.
                                if (scaleType != null) {
                                    assetJson.put(
                                        "mediaview_scale_type",
                                        scaleType.ordinal
                                    )
                                }
                            }
                            // A TextView asset adds its current color as an int, its text size in
                            // pixels as a double, and the text itself.
                            if (view is TextView) {
                                assetJson.put("text_color", view.currentTextColor)
                                assetJson.put(
                                    "font_size", view.textSize.toDouble()
                                )
                                assetJson.put("text", view.text)
                            }
                            // is_clickable needs both a key for the asset in clickableAssetsMap
                            // and view.isClickable; the map's values are never read.
                            val clickable = (clickableAssetsMap != null && clickableAssetsMap.containsKey(
                                assetName
                            ) && view.isClickable)
                            assetJson.put("is_clickable", clickable)
                            json.put(assetName, assetJson)
                        } catch (e: JSONException) {
                            e1.j_2.i("Unable to get asset views information")
                        }
                    }
                }
            }
            return json
        }

        /**
         * Turns a rect into width, height, x and y, each converted through a1.q_2.f.a.e, and
         * labels it relative_to self whatever coordinate space the caller's rect came from. Width
         * is right minus left, so left 10 and right 110 give 100 before conversion. A
         * JSONException propagates to the caller.
         */
        @Throws(JSONException::class)
        fun createVisibleBoundsSignals(context: Context, visibleRect: Rect): JSONObject
        {
            val visibleRectJson = JSONObject()
            visibleRectJson.put(
                "width",
                (a1.q_2.f.a.e(
                    context,
                    visibleRect.right - visibleRect.left
                ))
            )
            visibleRectJson.put(
                "height",
                (a1.q_2.f.a.e(
                    context,
                    visibleRect.bottom - visibleRect.top
                ))
            )
            visibleRectJson.put(
                "x", a1.q_2.f.a.e(context, visibleRect.left)
            )
            visibleRectJson.put("y", a1.q_2.f.a.e(context, visibleRect.top))
            visibleRectJson.put("relative_to", "self")
            return visibleRectJson
        }

        /**
         * Builds frame, visible_bounds, native_template_type and, optionally, layout types for
         * view, with positions in window terms. A null view gives an empty object. Geometry
         * failures at either nesting level set one flag and are logged once, and the template and
         * layout steps still run afterwards.
         */
        fun createNativeAdViewSignals(context: Context, view: View?): JSONObject
        {
            val nativeAdViewSignalsJson = JSONObject()
            if (view != null) {
                var shouldLogException = false
                try {
                    val viewLocationOnScreen = IntArray(2)
                    view.getLocationOnScreen(viewLocationOnScreen)
                    val maximumVisibleDimensions =
                        intArrayOf(view.measuredWidth, view.measuredHeight)
                    var curParent: ViewParent? = view.parent
                    // The maximum visible size is the view's measured size clipped by each
                    // ViewGroup ancestor. For example, a 1080x2000 view inside parents of
                    // 1080x1500 and 1000x2400 gives 1000x1500.
                    while (curParent is ViewGroup) {
                        maximumVisibleDimensions[0] = min(
                            curParent.measuredWidth,
                            maximumVisibleDimensions[0]
                        )
                        maximumVisibleDimensions[1] = min(
                            curParent.measuredHeight,
                            maximumVisibleDimensions[1]
                        )
                        curParent = curParent.parent
                    }
                    try {
                        val frameSignalsJson = JSONObject()
                        frameSignalsJson.put(
                            "width",
                            (a1.q_2.f.a
                                .e(context, view.measuredWidth))
                        )
                        frameSignalsJson.put(
                            "height",
                            (a1.q_2.f.a
                                .e(context, view.measuredHeight))
                        )
                        frameSignalsJson.put(
                            "x",
                            (a1.q_2.f.a.e(
                                context,
                                viewLocationOnScreen[0]
                            ))
                        )
                        frameSignalsJson.put(
                            "y", (a1.q_2.f.a.e(
                                context,
                                viewLocationOnScreen[1]
                            ))
                        )
                        frameSignalsJson.put(
                            "maximum_visible_width",
                            (a1.q_2.f.a
                                .e(context, maximumVisibleDimensions[0]))
                        )
                        frameSignalsJson.put(
                            "maximum_visible_height",
                            (a1.q_2.f.a
                                .e(context, maximumVisibleDimensions[1]))
                        )
                        frameSignalsJson.put("relative_to", "window")
                        nativeAdViewSignalsJson.put("frame", frameSignalsJson)
                        val visibleRect = Rect()
                        var visibleBounds: JSONObject? = null
                        // getGlobalVisibleRect fills the rect in root-view coordinates and returns
                        // false when no part is visible.
                        if (view.getGlobalVisibleRect(visibleRect)) {
                            visibleBounds = createVisibleBoundsSignals(context, visibleRect)
                        } else {
                            // Not visible: report an empty rect at the view's position in the window
                            visibleBounds = JSONObject()
                            visibleBounds.put("width", 0)
                            visibleBounds.put("height", 0)
                            visibleBounds.put(
                                "x", (a1.q_2.f.a.e(
                                    context,
                                    viewLocationOnScreen[0]
                                ))
                            )
                            visibleBounds.put(
                                "y", (a1.q_2.f.a.e(
                                    context,
                                    viewLocationOnScreen[1]
                                ))
                            )
                            visibleBounds.put("relative_to", "window")
                        }
                        nativeAdViewSignalsJson.put("visible_bounds", visibleBounds)
                    } catch (e: Exception) {
                        shouldLogException = true
                    }
                } catch (e: Exception) {
                    shouldLogException = true
                }
                if (shouldLogException) {
                    e1.j_2.i("Unable to get native ad view bounding box")
                }

                // Ad view parent could be null.
                val parent = view.parent
                // The template name comes from a getTemplateTypeName method looked up by
                // reflection on the parent. A parent without that method yields "" silently.
                // Access failures are logged and also yield "".
                val templateName: String = if (parent != null) {
                    try {
                        parent.javaClass.getMethod("getTemplateTypeName").invoke(parent) as String
                    } catch (e: NoSuchMethodException) {
                        ""
                    } catch (e: SecurityException) {
                        e1.j_2.g("Cannot access method getTemplateTypeName: ", e)
                        ""
                    } catch (e: IllegalAccessException) {
                        e1.j_2.g("Cannot access method getTemplateTypeName: ", e)
                        ""
                    } catch (e: InvocationTargetException) {
                        e1.j_2.g("Cannot access method getTemplateTypeName: ", e)
                        ""
                    }
                } else {
                    ""
                }

                // Only the exact names small_template and medium_template map to 1 and 2. Anything
                // else, including "", gives 0.
                val nativeTemplate = when (templateName) {
                    "small_template" -> 1
                    "medium_template" -> 2
                    else -> 0
                }

                try {
                    nativeAdViewSignalsJson.put(
                        "native_template_type",
                        nativeTemplate
                    )
                } catch (e: JSONException) {
                    e1.j_2.g("Could not log native template signal to JSON", e)
                }

                // Layout types use the same L7.B7 switch as the asset extras. A view without
                // layout params throws inside the try and is only logged.
                val isLayoutEnabled =
                    a1.r_2.d.c
                        .a(L7.B7) as Boolean

                if (isLayoutEnabled) {
                    try {
                        val layoutParams = view.layoutParams
                        nativeAdViewSignalsJson.put(
                            "view_width_layout_type",
                            toLayoutType(layoutParams.width) - 1
                        )
                        nativeAdViewSignalsJson.put(
                            "view_height_layout_type",
                            toLayoutType(layoutParams.height) - 1
                        )
                    } catch (e: Exception) {
                        D_2.m("Unable to get native ad view layout types")
                    }
                }
            }
            return nativeAdViewSignalsJson
        }

        /**
         * Returns can_show_on_lock_screen from H_2.D(view) together with whether the keyguard is
         * locked. A null view gives an empty object, and a null context or missing KeyguardManager
         * reports false for is_keyguard_locked.
         */
        fun createLockScreenSignals(context: Context?, view: View?): JSONObject
        {
            val json = JSONObject()
            if (view != null) {
                try {
                    json.put(
                        "can_show_on_lock_screen",
                        H_2.D(view)
                    )
                    var isLocked = false
                    if (context != null) {
                        val keyguardManager =
                            context.getSystemService(Context.KEYGUARD_SERVICE)
                                as? KeyguardManager
                        if (keyguardManager != null) {
                            isLocked = keyguardManager.isKeyguardLocked
                        }
                    }
                    json.put("is_keyguard_locked", isLocked)
                } catch (e: JSONException) {
                    e1.j_2.i("Unable to get lock screen information")
                }
            }
            return json
        }

        /**
         * Sets contained_in_scroll_view by one of two tests, chosen by the Boolean from a1.r_2.d.c
         * for L7.z7. The first test looks for any ScrollView ancestor. The other finds the nearest
         * AdapterView ancestor and checks that it returns a valid position for view. Any
         * exception, including a non-Boolean switch value, leaves the object empty, and a null
         * view also returns it empty.
         */
        fun createScrollViewSignals(view: View?): JSONObject
        {
            val json = JSONObject()
            if (view != null) {
                try {
                    if (a1.r_2.d.c
                            .a(L7.z7) as Boolean
                    ) {
                        var parent: ViewParent? = view.parent
                        while (parent != null && parent !is ScrollView) {
                            parent = parent.parent
                        }
                        val hasScrollViewAncestor = parent != null
                        json.put("contained_in_scroll_view", hasScrollViewAncestor)
                    } else {
                        var parent: ViewParent? = view.parent
                        while (parent != null && parent !is AdapterView<*>) {
                            parent = parent.parent
                        }
                        // getPositionForView returns INVALID_POSITION when view does not belong to
                        // a current adapter item, and that counts as not contained.
                        val position = if (parent == null) AdapterView.INVALID_POSITION else (parent as AdapterView<*>).getPositionForView(view)
                        val hasScrollViewAncestor = position != AdapterView.INVALID_POSITION
                        json.put("contained_in_scroll_view", hasScrollViewAncestor)
                    }
                } catch (e: Exception) {
                    // Ignore
                }
            }
            return json
        }

        /**
         * Returns the continuation wrapped by its context's interceptor. For an R3.c_2 instance
         * the result is computed once and stored in its d field, so later calls return the stored
         * value. Continuations of any other type come back unchanged, and when the context has no
         * interceptor the instance itself is stored and returned.
         */
        fun getIntercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            val impl = continuation as? R3.c_2 ?: return continuation
            return impl.d ?: run {
                // intercept through the context's interceptor, if any, and cache the result
                val interceptor = impl.context[ContinuationInterceptor]
                val intercepted: Continuation<Any?> = if (interceptor != null) {
                    (interceptor as CoroutineDispatcher).interceptContinuation(impl)
                } else {
                    impl
                }
                impl.d = intercepted
                intercepted
            }
        }

        /** Logs a message for a task on its queue */
        fun logFormatted(task: Task, queue: t4.c_2, key: String) {
            // Logs at FINE the value of queue.b, then the key left-aligned and padded to 22
            // characters, then the task name. For example, "scheduled" is followed by 13 spaces.
            // The message string is built even when FINE logging is off.
            TaskRunner.logger.fine("${queue.b} ${String.format("%-22s", key)}: ${task.name}")
        }

        /**
         * A transform, when given, decides the text for every element, including null. Without
         * one, a CharSequence or null is appended directly, and StringBuilder writes null as
         * "null". A Char is appended as a single character, and anything else through toString.
         */
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        /**
         * Returns whether app tracing is on, preferring Trace.isEnabled. On platforms without that
         * method, the NoSuchMethodError or NoClassDefFoundError is swallowed and
         * isTagEnabled(TRACE_TAG_APP) is called by reflection. The field and method are cached in
         * the companion, so the lookup runs once. An exception thrown inside isTagEnabled is
         * rethrown unwrapped, while other reflection failures are logged at verbose level and give
         * false.
         */
        fun isTraceEnabled(): Boolean {
            var enabled = false
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
            } catch (e: NoClassDefFoundError) {
            }

            try {
                if (isTagEnabledMethod == null) {
                    val traceTagAppField = Trace::class.java.getField("TRACE_TAG_APP")
                    traceTagApp = traceTagAppField.getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                } else {
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                }
            }
            return enabled
        }

        /**
         * Returns false only when the L7.s3 switch is true, the L7.t3 switch is false and version
         * is above 15299999. With those switches, 15300000 fails and 15299999 passes. Every other
         * case, including s3 off, returns true.
         */
        fun isSupportedVersion(version: Int): Boolean {
            var ret = true
            if (a1.r_2.d
                    .c
                    .a(L7.s3) as Boolean
            ) {
                val anyVersionAllowed =
                    a1.r_2.d
                        .c
                        .a(L7.t3) as Boolean
                if (!anyVersionAllowed && version > 15299999) ret = false
            }
            return ret
        }

        /**
         * Returns false at once when pq.N is false. When the L7.D7 switch is true, the L7.G7_2
         * switch alone decides. Otherwise the L7.E7 string is split on ';' and must contain this
         * app's package name exactly. For example, "a.b;c.d" allows "c.d", but "a.b; c.d" does
         * not, because the space is kept in the part. An empty list or a null context gives false.
         */
        fun isAllowedPackage(
            context: Context?,
            pq: Pq
        ): Boolean {
            if (!pq.N) {
                return false
            }

            if (a1.r_2.d.c
                    .a(L7.D7) as Boolean
            ) {
                return a1.r_2.d.c
                    .a(L7.G7_2) as Boolean
            }

            val packageContentAllowList =
                a1.r_2.d.c
                    .a(L7.E7) as String
            if (packageContentAllowList.isEmpty() || context == null) {
                return false
            }

            val packageName =
                context.packageName

            return packageContentAllowList
                .split(';')
                .any { p ->
                    p == packageName
                }
        }

        /**
         * Suspends the producer until its channel is closed and then runs block. Because block
         * sits in finally, it also runs when the waiting coroutine is cancelled. The check
         * compares the current Job with the scope itself, so calling from any other coroutine,
         * even a child launched inside the producer, throws IllegalStateException.
         */
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    scope.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                block()
            }
        }
    }

}
