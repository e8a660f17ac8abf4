/*
 * Key-value contract for the memory and disk layers; nullable getters let a memory miss fall
 * through to disk.
 */
package com.telnovel.android.cache

interface ICache {
    fun put(key: String, value: Any)

    fun getInt(key: String, def: Int): Int?

    fun getLong(key: String, def: Long): Long?

    fun getBoolean(key: String, def: Boolean): Boolean?

    fun getBytes(key: String): ByteArray?

    fun getDouble(key: String, def: Double): Double?

    fun get(key: String): String?

    fun remove(key: String)
}
