/*
 * Gives the app a device ID string that is read from private preferences if already saved, or
 * derived and saved on first use.
 */
package com.telnovel.framework.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * +说明：设备唯一值。首次由 ANDROID_ID 生成（缺失或为已知的重复值时随机），存入本应用的偏好文件，之后不变
</br> */
class DeviceUuidFactory(context: Context) {

    val deviceUuid: String

    init {
        val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        // A saved value always wins, so the ID stays the same while the preference file remains.
        deviceUuid = prefs.getString(PREFS_DEVICE_ID, null) ?: run {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // The same ANDROID_ID always gives the same name-based UUID, so clearing the app's
            // data yields the same ID again; a missing or shared ID falls back to a random UUID.
            val uuid = if (androidId.isNullOrEmpty() || androidId == BROKEN_ANDROID_ID) {
                UUID.randomUUID()
            } else {
                UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8))
            }
            // apply writes in the background; the value is returned at once either way.
            uuid.toString().also { prefs.edit().putString(PREFS_DEVICE_ID, it).apply() }
        }
    }

    companion object {
        private const val PREFS_FILE = "device_id"
        private const val PREFS_DEVICE_ID = "device_id"
        // Many devices of one early Android release share this ANDROID_ID.
        private const val BROKEN_ANDROID_ID = "9774d56d682e549c"
    }
}
