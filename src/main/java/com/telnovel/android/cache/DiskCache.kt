package com.telnovel.android.cache

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.Serializable

class DiskCache : ICache {
    /**
     * Branch order matters: Int, Double and String are also Serializable, so they must be matched first or
     * they'd be stored as JSON. Parcelable, Serializable, List and Map go in as Gson JSON strings,
     * which get() returns raw. Anything else throws IllegalStateException.
     */
    override fun put(key: String, value: Any) {
        when (value) {
            is Int -> MMKV.defaultMMKV().encode(key, value)
            is Long -> MMKV.defaultMMKV().encode(key, value)
            is Float -> MMKV.defaultMMKV().encode(key, value)
            is Double -> MMKV.defaultMMKV().encode(key, value)
            is Boolean -> MMKV.defaultMMKV().encode(key, value)
            is String -> MMKV.defaultMMKV().encode(key, value)
            is Parcelable -> MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            is Serializable -> MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            is List<*> -> MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            is Map<*, *> -> MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            else -> throw IllegalStateException("now yet not support this")
        }
    }

    override fun getInt(key: String, def: Int): Int {
        return MMKV.defaultMMKV().decodeInt(key, def)
    }

    override fun getLong(key: String, def: Long): Long {
        return MMKV.defaultMMKV().decodeLong(key, def)
    }

    override fun getBoolean(key: String, def: Boolean): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, def)
    }

    override fun getBytes(key: String): ByteArray? {
        return MMKV.defaultMMKV().decodeBytes(key)
    }

    override fun getDouble(key: String, def: Double): Double {
        return MMKV.defaultMMKV().decodeDouble(key, def)
    }

    override fun get(key: String): String? {
        return MMKV.defaultMMKV().decodeString(key)
    }

    override fun remove(key: String) {
        MMKV.defaultMMKV().remove(key)
    }
}
