/*
 * Robolectric tests for VpnUtils helpers. They cover importing share links, JSON and WireGuard
 * text into MMKV storage, and refreshing subscriptions from a local HTTP server. They also cover
 * text and number helpers, files, DNS, private addresses, processes, permissions, coroutines, task
 * logging, and the builders of ad-view signal JSON. Stored servers are read back through servers,
 * which walks the SERVER_IDS list and keeps entries of one subscription id. raw reads the original
 * text kept for JSON and WireGuard configs. Each import test works under its own subscription id.
 */
package vpn.config.util

import android.Manifest
import android.app.*
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.*
import android.os.*
import android.view.*
import android.view.WindowManager.LayoutParams as WLP
import android.widget.*
import com.drabelia.xqvpn.R
import com.drabelia.xqvpn.v2ray.dto.*
import com.google.android.gms.internal.ads.*
import com.google.gson.JsonSyntaxException
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import handler.MmkvManager
import java.lang.ref.WeakReference
import java.net.*
import java.util.Base64
import java.util.logging.Filter
import java.util.logging.Level
import kotlin.coroutines.*
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.produce
import model.ConfigType
import okhttp3.TlsVersion
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import util.JsonUtil

@RunWith(RobolectricTestRunner::class)
class VpnUtilsTest {
    /**
     * A getter, so each use asks RuntimeEnvironment for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())

    /**
     * A missing SERVER_IDS reads as an empty list. Ids whose config is missing or belongs to
     * another subscription are dropped, and the rest keep SERVER_IDS order.
     */
    private fun servers(subid: String): List<Pair<String, ProfileItem>> =
        JsonUtil.fromJson(Array<String>::class.java, MmkvManager.mainStorage().decodeString("SERVER_IDS") ?: "[]")!!
            .mapNotNull { id -> MmkvManager.decodeServerConfig(id)?.takeIf { it.subscriptionId == subid }?.let { id to it } }

    private fun raw(id: String) = MMKV.mmkvWithID("SERVER_RAW").decodeString(id)

    /**
     * One link per protocol. The vless host is a bracketed IPv6 address, and the wireguard private
     * key is percent-encoded.
     */
    private val links = listOf(
        "vmess://" + b64("""{"ps":"vm","add":"h1","port":"443","id":"u1","net":"ws","path":"/p"}"""),
        "ss://" + b64("aes-256-gcm:pw") + "@h2:8388#ss%20one",
        "socks://" + b64("user:pass") + "@h3:1080#so",
        "trojan://pw@h4:443?sni=s.example#tr",
        "vless://u5@[2001:db8::1]:443?security=reality&pbk=PK&type=grpc&serviceName=svc#vl",
        "wireguard://priv%2Fkey=@h6:51820?publickey=pub+key=&address=10.0.0.2/32#wg",
        "hy2://auth@h7:8443/?obfs-password=ob&insecure=1#hy",
    )

    @Test
    fun importConfigsStoresEachLink() {
        // Eight lines with the trojan link twice give 7 to 0, and seven servers are listed, so the
        // repeated link is not stored again.
        val text = (links + links[3]).joinToString("\n")
        assertEquals(7 to 0, VpnUtils.importConfigs(text, "plain"))
        // listOfNotNull drops fields a protocol leaves null. For example, the remark ss%20one
        // decodes to ss one, and %2F becomes / in the wireguard key while + stays +. For vless,
        // pbk lands in publicKey and serviceName in path. A vmess link without security gets
        // method auto.
        assertEquals(
            listOf(
                "VMESS h1 443 vm u1 auto /p", "SHADOWSOCKS h2 8388 ss one pw aes-256-gcm", "SOCKS h3 1080 so pass user",
                "TROJAN h4 443 tr pw", "VLESS 2001:db8::1 443 vl u5 none PK svc", "WIREGUARD h6 51820 wg pub+key= priv/key=",
                "HYSTERIA2 h7 8443 hy auth ob",
            ),
            servers("plain").map { (_, p) ->
                listOfNotNull(p.configType, p.server, p.serverPort, p.remarks, p.password, p.method, p.username, p.publicKey, p.path, p.secretKey, p.obfsPassword)
                    .joinToString(" ")
            },
        )
        // The same text base64-encoded as a whole is decoded and imported with the same count.
        assertEquals(7 to 0, VpnUtils.importConfigs(b64(text), "encoded"))
    }

    @Test
    fun importConfigLineRejects() {
        val none = R.string.toast_none_data
        val bad = R.string.toast_incorrect_protocol
        // Empty text gives toast_none_data. An unknown scheme, or a vless link without a port,
        // gives toast_incorrect_protocol.
        assertEquals(listOf(none, bad, bad), listOf("", "ftp://h:21", "vless://u@no-port#x").map { VpnUtils.importConfigLine(it, "x", null, null) })
    }

    @Test
    fun filterKeepsMatchingAndUnnamed() {
        // Subscription f filters on HK. Of three links, HK-1 and the one with no remark are kept
        // and US-1 is dropped, so the count is 2.
        MmkvManager.subStorage.value.encode("f", JsonUtil.toJson(SubscriptionItem().apply { filter = "HK" }))
        assertEquals(2, VpnUtils.importBatchConfigs("trojan://p@a:1#HK-1\ntrojan://p@b:1#US-1\ntrojan://p@c:1", true, "f"))
        assertEquals(setOf("HK-1", ""), servers("f").map { it.second.remarks }.toSet())
    }

    @Test
    fun customJsonAndWireguardKeepRawText() {
        // Host and port come from the vless outbound rather than the freedom outbound before it,
        // and the exact text is kept as raw.
        val one = """{"remarks":"c1","inbounds":[],"routing":{},"outbounds":[{"protocol":"freedom"},""" +
            """{"protocol":"vless","settings":{"vnext":[{"address":"v.example","port":443}]}}]}"""
        assertEquals(1 to 0, VpnUtils.importConfigs(one, "one"))
        val (id, item) = servers("one").single()
        assertEquals("c1 v.example 443", "${item.remarks} ${item.server} ${item.serverPort}")
        assertEquals(one, raw(id))

        val wg2 = """{"inbounds":[],"routing":{},"outbounds":[{"protocol":"wireguard","settings":{"peers":[{"endpoint":"[2001:db8::2]:51820"}]}}]}"""
        // Each element of a JSON array is imported separately. Its raw text is written out again
        // pretty-printed, hence the "port": 443 line, and the bracketed wireguard endpoint is
        // stored without brackets.
        assertEquals(2 to 0, VpnUtils.importConfigs("[$one,$wg2]", "arr"))
        val arr = servers("arr").associate { it.second.server to raw(it.first)!! }
        assertEquals(setOf("v.example", "2001:db8::2"), arr.keys)
        assertTrue(arr["v.example"]!!.contains("\"port\": 443\n"))

        // From WireGuard text, the port and both keys are parsed and the whole text is kept as
        // raw.
        val conf = "[Interface]\nPrivateKey = cHJpdg==\nAddress = 10.0.0.2/32\n\n[Peer]\nPublicKey = cHVi\nEndpoint = wg.example:51820\n"
        assertEquals(1 to 0, VpnUtils.importConfigs(conf, "wg"))
        val (wgId, wg) = servers("wg").single()
        assertEquals("51820 cHJpdg== cHVi", "${wg.serverPort} ${wg.secretKey} ${wg.publicKey}")
        assertEquals(conf, raw(wgId))
    }

    @Test
    fun subscriptionUpdateReplacesServersKeepingSelection() {
        // A var, so the handler sends whatever body holds at the time of each request.
        var body = b64("trojan://p@new.example:443#n1\ntrojan://p@kept.example:443#n2").toByteArray()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/s") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
        http.start()
        try {
            // The URL fragment My%20Sub becomes the remark My Sub. The first import returns 1 and
            // a repeat of the same URL returns 0.
            val url = "http://127.0.0.1:${http.address.port}/s#My%20Sub"
            assertEquals(1, VpnUtils.importSubscriptionUrl(url))
            assertEquals(0, VpnUtils.importSubscriptionUrl(url))
            val sub = MmkvManager.decodeSubscriptions().single { it.second.url == url }
            assertEquals("My Sub", sub.second.remarks)
            // Stores a trojan profile under the subscription and returns the id it was saved
            // under, which is then used as SELECTED_SERVER.
            fun stored(host: String) = MmkvManager.encodeServerConfig("", ProfileItem.create(ConfigType.TROJAN).apply {
                subscriptionId = sub.first; server = host; serverPort = "443"
            })
            stored("old.example")
            MmkvManager.mainStorage().encode("SELECTED_SERVER", stored("kept.example"))

            // The update returns 2. old.example is gone, and the selection now resolves to the
            // kept.example entry from the feed, with remark n2.
            assertEquals(2, VpnUtils.updateSubscription(sub))
            assertEquals(listOf("new.example", "kept.example"), servers(sub.first).map { it.second.server })
            assertEquals("n2", MmkvManager.decodeServerConfig(MmkvManager.getSelectedServer()!!)!!.remarks)

            // With a WireGuard body, two updates in a row each return 1 and leave a single server,
            // so an update replaces rather than adds.
            body = "[Interface]\nPrivateKey = k\n[Peer]\nPublicKey = p\nEndpoint = wg.example:51820\n".toByteArray()
            assertEquals(listOf(1, 1), List(2) { VpnUtils.updateSubscription(sub) })
            assertEquals(listOf("wg.example"), servers(sub.first).map { it.second.server })
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun updateSubscriptionIdnAndPlainHttp() {
        // Neither unreachable host yields servers. Only the https URL, with its host converted to
        // punycode, is logged at INFO (type 4).
        val idn = SubscriptionItem().apply { remarks = "i"; url = "https://bücher.invalid/s" }
        val plain = SubscriptionItem().apply { remarks = "p"; url = "http://sub.invalid/s" }
        assertEquals(0, VpnUtils.updateSubscription("i" to idn))
        assertEquals(0, VpnUtils.updateSubscription("p" to plain))
        assertEquals(listOf("https://xn--bcher-kva.invalid/s"), ShadowLog.getLogsForTag("com.drabelia.xqvpn").filter { it.type == 4 }.map { it.msg })
    }

    @Test
    fun parseJsonStringWholeDocument() {
        // Trailing content after the value and a truncated value both throw JsonSyntaxException.
        assertEquals(2, VpnUtils.parseJsonString("""{"a":[1,2]}""").asJsonObject["a"].asJsonArray.size())
        assertThrows(JsonSyntaxException::class.java) { VpnUtils.parseJsonString("{} x") }
        assertThrows(JsonSyntaxException::class.java) { VpnUtils.parseJsonString("""{"a":""") }
    }

    @Test
    fun textHelpers() {
        // The trailing empty field is kept, unlike String.split.
        assertArrayEquals(arrayOf("a", "", "b", ""), VpnUtils.splitString("a,,b,", ','))
        assertEquals("::1", VpnUtils.getHostWithoutBrackets(URI("http://[::1]:80/")))
        assertEquals("", VpnUtils.getHostWithoutBrackets(URI("mailto:a@b")))
        assertEquals(TlsVersion.TLS_1_2, VpnUtils.parseTlsVersion("TLSv1.2"))
        assertThrows(IllegalArgumentException::class.java) { VpnUtils.parseTlsVersion("TLSv9") }
        // -1 (MATCH_PARENT) maps to 3, -2 (WRAP_CONTENT) to 4, and a fixed size such as 50 to 2. A
        // toIndex equal to the size passes, and a larger one throws.
        assertEquals(listOf(3, 4, 2), listOf(-1, -2, 50).map(VpnUtils::toLayoutType))
        VpnUtils.checkToIndex(3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { VpnUtils.checkToIndex(4, 3) }
        val sb = StringBuilder()
        // null is appended as the text null, and characters and numbers as their text. A
        // transform, when given, is applied first.
        listOf(null, 'c', 5).forEach { VpnUtils.appendElement(sb, it, null) }
        VpnUtils.appendElement(sb, 1) { "<$it>" }
        assertEquals("nullc5<1>", sb.toString())
        assertEquals(Trace.isEnabled(), VpnUtils.isTraceEnabled())
    }

    @Test
    fun formatDurationCutOffs() {
        // Halves round away from zero: 999_499 ns stays 999 µs, 999_500 becomes 1 ms and -1_500
        // becomes -2 µs. Every result is padded to the same width.
        assertEquals(
            listOf("999 µs", "  1 ms", " -2 µs", "999 ms", "  1 s ", " -1 s "),
            listOf(999_499L, 999_500L, -1_500L, 999_499_999L, 999_500_000L, -999_500_000L).map(VpnUtils::formatDuration),
        )
    }

    @Test
    fun fileHelpersCopyAndCreate() {
        // Each call makes a distinct file in cacheDir. Copying replaces the longer old content
        // entirely, mapping a file Uri returns its bytes, and an unresolvable content Uri returns
        // null.
        val a = VpnUtils.createTempFontFile(app)!!
        assertNotEquals(a, VpnUtils.createTempFontFile(app))
        assertEquals(app.cacheDir, a.parentFile)
        a.writeText("old and longer")
        assertTrue(VpnUtils.copyStreamToFile(a, "font".byteInputStream()))
        assertEquals("font", a.readText())
        val mapped = VpnUtils.mapFileToBuffer(app, Uri.fromFile(a))!!
        assertEquals("font", ByteArray(mapped.remaining()).also { mapped.get(it) }.decodeToString())
        assertEquals(null, VpnUtils.mapFileToBuffer(app, Uri.parse("content://missing/font")))
    }

    /**
     * Routes getActiveLinkProperties to the link properties of the active network, so the
     * properties the DNS test sets are the ones read.
     */
    @Implements(ConnectivityManager::class)
    class ActiveLinkShadow : ShadowConnectivityManager() {
        @Implementation
        protected fun getActiveLinkProperties(): LinkProperties? = getLinkProperties(getActiveNetwork())
    }

    @Test
    @Config(shadows = [ActiveLinkShadow::class])
    fun dnsResolversKeepTwoIpv4Servers() {
        val service = Robolectric.setupService(VpnService::class.java)
        val cm = service.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        // The IPv6 entry is skipped and only the first two of the three IPv4 resolvers are kept.
        listOf("fe80::1", "8.8.8.8", "1.1.1.1", "9.9.9.9").forEach { link.addDnsServer(InetAddress.getByName(it)) }
        shadowOf(cm).setLinkProperties(cm.activeNetwork, link)
        assertEquals(listOf("8.8.8.8", "1.1.1.1"), VpnUtils.getDnsResolvers(service))
    }

    @Test
    fun privateAddressAvoidsUsedRanges() {
        // Turns a dotted IPv4 address into a number, so masking with the picked prefix shows that
        // no local, non-loopback address lies in the chosen subnet.
        fun num(ip: String) = ip.split('.').fold(0L) { acc, part -> acc * 256 + part.toInt() }
        val picked = VpnUtils.selectPrivateAddress()
        val mask = -1L shl (32 - picked.prefixLength)
        val used = NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .filter { it is Inet4Address && !it.isLoopbackAddress }.map { num(it.hostAddress!!) }
        assertTrue(used.none { it and mask == num(picked.subnet) })
    }

    @Test
    fun killProcessEndsTheNamedProcess() {
        // A uniquely named copy of sleep lets killProcess find just this process by its path.
        // waitFor returning within 5 s shows that it ended.
        val file = java.io.File(app.cacheDir, "xqkill" + System.nanoTime())
        java.io.File("/bin/sleep").copyTo(file).setExecutable(true)
        val process = ProcessBuilder(file.path, "30").start()
        // The follow-up lookup ends in "toolbox ps", which a device has and this host lacks.
        runCatching { VpnUtils.killProcess(file) }
        assertTrue(process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS))
    }

    @Test
    fun appPermissionNeedsGrantAndOp() {
        val perm = Manifest.permission.ACCESS_FINE_LOCATION
        // Without a grant the result is DENIED. After granting it is GRANTED. With the app op set
        // to IGNORED, the grant is overridden and the result is -2.
        assertEquals(PackageManager.PERMISSION_DENIED, VpnUtils.checkAppPermission(app, perm))
        shadowOf(app).grantPermissions(perm)
        assertEquals(PackageManager.PERMISSION_GRANTED, VpnUtils.checkAppPermission(app, perm))
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(-2, VpnUtils.checkAppPermission(app, perm))
    }

    @Test
    @OptIn(ExperimentalCoroutinesApi::class)
    fun awaitCloseRunsBlockOnCancel() = runBlocking {
        var closed = false
        // The producer suspends in awaitClose. The first yield lets it start, and after cancel the
        // second yield lets the close block run.
        val channel = produce<Int> { VpnUtils.awaitClose(this) { closed = true } }
        yield()
        channel.cancel()
        yield()
        assertTrue(closed)
    }

    @Test
    fun interceptedIsCachedAndDispatches() {
        val events = mutableListOf<String>()
        val dispatcher = object : CoroutineDispatcher() {
            // Runs the block inline before recording dispatch, so resume 1 is logged before
            // dispatch.
            override fun dispatch(context: CoroutineContext, block: Runnable) = block.run().also { events += "dispatch" }
        }
        fun impl(context: CoroutineContext) = object : R3.c_2(context) {
            override fun resumeWith(result: Result<Any?>) { events += "resume ${result.getOrNull()}" }
        }
        val withDispatcher = impl(dispatcher)
        // With a dispatcher, the intercepted continuation is made once and returned again. Without
        // an interceptor, or for a plain Continuation, the argument itself comes back.
        val intercepted = VpnUtils.getIntercepted(withDispatcher)
        assertSame(intercepted, VpnUtils.getIntercepted(withDispatcher))
        intercepted.resume(1)
        assertEquals(listOf("resume 1", "dispatch"), events)
        val plain = impl(EmptyCoroutineContext)
        val other = Continuation<Any?>(EmptyCoroutineContext) {}
        assertEquals(listOf(plain, other), listOf(plain, other).map(VpnUtils::getIntercepted))
    }

    @Test
    fun logFormattedPadsKey() {
        val messages = mutableListOf<String>()
        // FINE lets the messages reach the filter. The filter returns false, so they are only
        // captured, and it is removed again afterwards.
        TaskRunner.logger.level = Level.FINE
        TaskRunner.logger.filter = Filter { messages += it.message; false }
        VpnUtils.logFormatted(object : Task("task") { override fun runOnce() = -1L }, t4.c_2("Q1"), "scheduled")
        TaskRunner.logger.filter = null
        // The message is padded to 22 characters before the colon, then followed by the task name.
        assertEquals(listOf("Q1 scheduled             : task"), messages)
    }

    /**
     * getTemplateTypeName returns medium_template, and the native signals then report
     * native_template_type 2.
     */
    class Template(context: Context) : FrameLayout(context) {
        fun getTemplateTypeName() = "medium_template"
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-xhdpi")
    fun adSignalsOfRealViews() {
        L7.A7.value = false
        L7.B7.value = true.also { L7.C7.value = it }
        // At xhdpi one dp is two pixels, so the 800 px wide text reports a frame width of 400,
        // while its visible width is cut to the 320 dp screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.window.addFlags(WLP.FLAG_SHOW_WHEN_LOCKED)
        val root = Template(activity)
        val text = TextView(activity).apply { id = 7; text = "Ad"; isClickable = true }
        root.addView(text, FrameLayout.LayoutParams(800, -2))
        activity.setContentView(root)
        shadowOf(activity.mainLooper).idle()

        val click = VpnUtils.createClickSignals("a", activity, Point(10, 20), Point(30, 40))!!
        // Both points are halved to dp: the click at (30, 40) gives x 15 and y 20, and the start
        // at (10, 20) gives start_x 5 and start_y 10.
        assertEquals("""{"x":15,"y":20,"start_x":5,"start_y":10}""", click.getJSONObject("click_point").toString())

        val views = mutableMapOf<String?, WeakReference<View?>>("3010" to WeakReference(text))
        val asset = VpnUtils.createAssetViewsSignals(activity, views, mapOf("3010" to 1), root, ImageView.ScaleType.CENTER)
            .getJSONObject("3010")
        val visible = asset.getJSONObject("visible_bounds")
        assertEquals(
            listOf(400, 320, "self", 1, 3, ImageView.ScaleType.CENTER.ordinal, "Ad", true, false),
            listOf(asset.getJSONObject("frame")["width"], visible["width"], visible["relative_to"], asset["view_width_layout_type"],
                asset["view_height_layout_type"], asset["mediaview_scale_type"], asset["text"].toString(), asset["is_clickable"],
                asset.has("mediaview_graphics_matrix")),
        )
        assertTrue(asset.getString("view_path").startsWith("7/-1/16908290/"))

        val native = VpnUtils.createNativeAdViewSignals(activity, text)
        assertEquals(listOf(320, 2, 1), listOf(native.getJSONObject("frame")["maximum_visible_width"], native["native_template_type"], native["view_width_layout_type"]))

        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // can_show_on_lock_screen follows the FLAG_SHOW_WHEN_LOCKED window flag, and
        // is_keyguard_locked follows the shadow keyguard.
        assertEquals("""{"can_show_on_lock_screen":true,"is_keyguard_locked":true}""",
            VpnUtils.createLockScreenSignals(activity, text).toString())
    }

    @Test
    fun flagGatedSignals() {
        val inner = View(app)
        ScrollView(app).addView(inner)
        // A view inside a ScrollView is reported as contained only while L7.z7 is true.
        L7.z7.value = true
        assertTrue(VpnUtils.createScrollViewSignals(inner).getBoolean("contained_in_scroll_view"))
        L7.z7.value = false
        assertFalse(VpnUtils.createScrollViewSignals(inner).getBoolean("contained_in_scroll_view"))

        // The overlay takes its flags from L7.F7, with TYPE_APPLICATION and top-start gravity.
        L7.F7.value = WLP.FLAG_NOT_FOCUSABLE
        val overlay = VpnUtils.createOverlayLayoutParams()
        assertEquals(listOf(WLP.FLAG_NOT_FOCUSABLE, WLP.TYPE_APPLICATION, Gravity.TOP or Gravity.START), listOf(overlay.flags, overlay.type, overlay.gravity))

        // With L7.s3 false any version passes. With s3 true and t3 false, 15_299_999 passes and
        // 15_300_000 does not.
        L7.s3.value = false
        assertTrue(VpnUtils.isSupportedVersion(99_999_999))
        L7.s3.value = true
        L7.t3.value = false
        assertEquals(listOf(true, false), listOf(15_299_999, 15_300_000).map(VpnUtils::isSupportedVersion))

        // Pq(false) gives false. With D7 and G7_2 true, even a null context passes. Otherwise the
        // package must match a whole entry of the semicolon list in E7, so a name with an added
        // suffix does not match.
        assertFalse(VpnUtils.isAllowedPackage(app, Pq(false)))
        L7.D7.value = true.also { L7.G7_2.value = it }
        assertTrue(VpnUtils.isAllowedPackage(null, Pq(true)))
        L7.D7.value = false
        L7.E7.value = "x.y;" + app.packageName
        assertTrue(VpnUtils.isAllowedPackage(app, Pq(true)))
        L7.E7.value = app.packageName + ".x"
        assertFalse(VpnUtils.isAllowedPackage(app, Pq(true)))
    }
}
