package handler

import com.drabelia.xqvpn.v2ray.dto.ProfileItem
import com.drabelia.xqvpn.v2ray.dto.SubscriptionItem
import com.tencent.mmkv.MMKV
import util.JsonUtil
import util.Utils

object MmkvManager {
    private const val KEY_SERVER_IDS = "SERVER_IDS"
    private const val KEY_SUB_IDS = "SUB_IDS"
    private const val KEY_SELECTED_SERVER = "SELECTED_SERVER"

    private val mainStorage by lazy { MMKV.mmkvWithID("MAIN") }
    private val profileStorage by lazy { MMKV.mmkvWithID("PROFILE") }
    private val rawStorage by lazy { MMKV.mmkvWithID("SERVER_RAW") }
    private val settingsStorage by lazy { MMKV.mmkvWithID("SETTING") }
    val subStorage: Lazy<MMKV> = lazy { MMKV.mmkvWithID("SUB") }

    fun mainStorage(): MMKV = mainStorage

    fun settingsStorage(): MMKV = settingsStorage

    fun getSelectedServer(): String? = mainStorage.decodeString(KEY_SELECTED_SERVER)

    /** Stores the profile under guid, or under a new id when guid is blank; new ids go first in the server list. */
    fun encodeServerConfig(guid: String, config: ProfileItem): String {
        val key = guid.ifBlank { Utils.getUuid() }
        profileStorage.encode(key, JsonUtil.toJson(config))
        val ids = decodeIds(KEY_SERVER_IDS)
        if (key !in ids) {
            ids.add(0, key)
            mainStorage.encode(KEY_SERVER_IDS, JsonUtil.toJson(ids))
        }
        return key
    }

    fun decodeServerConfig(guid: String): ProfileItem? =
        profileStorage.decodeString(guid)?.let { JsonUtil.fromJson(ProfileItem::class.java, it) }

    fun encodeServerRaw(guid: String, raw: String) {
        rawStorage.encode(guid, raw)
    }

    fun removeServersBySubscription(subid: String) {
        if (subid.isBlank()) return
        val ids = decodeIds(KEY_SERVER_IDS)
        ids.removeAll { guid ->
            (decodeServerConfig(guid)?.subscriptionId == subid).also {
                if (it) {
                    profileStorage.removeValueForKey(guid)
                    rawStorage.removeValueForKey(guid)
                }
            }
        }
        mainStorage.encode(KEY_SERVER_IDS, JsonUtil.toJson(ids))
    }

    fun decodeSubscriptionIds(): MutableList<String> = decodeIds(KEY_SUB_IDS)

    fun decodeSubscriptions(): List<Pair<String, SubscriptionItem>> = decodeSubscriptionIds().mapNotNull { id ->
        subStorage.value.decodeString(id)?.let { JsonUtil.fromJson(SubscriptionItem::class.java, it) }?.let { id to it }
    }

    private fun decodeIds(key: String): MutableList<String> =
        mainStorage.decodeString(key)?.let { JsonUtil.fromJson(Array<String>::class.java, it) }?.toMutableList()
            ?: mutableListOf()
}
