// Stands in for MMKV, whose native store cannot load here: one in-memory map per ID.
package com.tencent.mmkv

import java.util.concurrent.ConcurrentHashMap

class MMKV private constructor() {
    private val values = ConcurrentHashMap<String, String>()

    fun encode(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values[key] = value
        return true
    }

    fun decodeString(key: String): String? = values[key]

    fun removeValueForKey(key: String) {
        values.remove(key)
    }

    companion object {
        private val stores = ConcurrentHashMap<String, MMKV>()

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = stores.getOrPut(id) { MMKV() }
    }
}
