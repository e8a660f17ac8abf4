/*
 * Two-level cache: set writes each non-null value to an in-memory LRU and to MMKV disk storage,
 * and the getters read memory first, then disk. init must run before any other call, because both
 * layers are lateinit.
 */
package com.telnovel.android.cache

import android.content.Context
import com.tencent.mmkv.MMKV

object BfCache {
    lateinit var memoryCache: MemoryCache
    lateinit var diskCache: DiskCache

    fun init(context: Context) {
        memoryCache = MemoryCache()

        // init disk cache
        MMKV.initialize(context)
        diskCache = DiskCache()
    }

    fun set(key: String, value: Any?) {
        // Null values are dropped, so set cannot clear a key; remove does that.
        if (value == null) {
            return
        }

        memoryCache.put(key, value)
        diskCache.put(key, value)
    }

    fun getInt(key: String, def: Int = 0): Int {
        // MemoryCache ignores def and returns null on a miss, so def only applies through the disk
        // read.
        return memoryCache.getInt(key, def) ?: diskCache.getInt(key, def)
    }

    fun getLong(key: String, def: Long = 0L): Long {
        return memoryCache.getLong(key, def) ?: diskCache.getLong(key, def)
    }

    fun getBoolean(key: String, def: Boolean = false): Boolean {
        return memoryCache.getBoolean(key, def) ?: diskCache.getBoolean(key, def)
    }

    fun getDouble(key: String, def: Double = 0.0): Double {
        return memoryCache.getDouble(key, def) ?: diskCache.getDouble(key, def)
    }

    fun get(key: String, def: String = ""): String {
        return memoryCache.get(key) ?: diskCache.get(key) ?: def
    }

    fun remove(key: String) {
        memoryCache.remove(key)
        diskCache.remove(key)
    }
}
