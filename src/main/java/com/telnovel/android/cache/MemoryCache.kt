/*
 * In-memory ICache over an Android LruCache; each getter casts the stored object to the requested
 * type, returns null when the key is absent and ignores def.
 */
package com.telnovel.android.cache

import android.util.LruCache

class MemoryCache : ICache {
    /**
     * With sizeOf not overridden, each entry counts as 1, so this caps the entry count at
     * 31,457,280 rather than bytes.
     */
    private val lruCache: LruCache<String, Any> = LruCache(30 * 1024 * 1024)

    override fun put(key: String, value: Any) {
        lruCache.put(key, value)
    }

    override fun remove(key: String) {
        lruCache.remove(key)
    }

    override fun getInt(key: String, def: Int): Int? {
        return lruCache.get(key) as Int?
    }

    override fun getLong(key: String, def: Long): Long? {
        return lruCache.get(key) as Long?
    }

    override fun getBoolean(key: String, def: Boolean): Boolean? {
        return lruCache.get(key) as Boolean?
    }

    override fun getBytes(key: String): ByteArray? {
        return lruCache.get(key) as ByteArray?
    }

    override fun getDouble(key: String, def: Double): Double? {
        return lruCache.get(key) as Double?
    }

    override fun get(key: String): String? {
        return lruCache.get(key) as String?
    }
}
