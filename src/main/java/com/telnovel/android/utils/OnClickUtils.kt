/*
 * Each read of isOnDoubleClick shifts a shared two-slot click-time array and stores the current
 * uptime.
 */
package com.telnovel.android.utils

import android.os.SystemClock

object OnClickUtils {
    /**
     * 防抖动
     * 不能快速点击
     */
    private val ONCLICK_TIME = LongArray(2)

    /**
     * 两次点击间隔时间
     */
    private var INTERVAL_TIME = 1500

    val isOnDoubleClick: Boolean
        get() {
            System.arraycopy(ONCLICK_TIME, 1, ONCLICK_TIME, 0, ONCLICK_TIME.size - 1)
            ONCLICK_TIME[ONCLICK_TIME.size - 1] = SystemClock.uptimeMillis()
            // True when the previous read was within 1500 ms, for example reads at 10000 and
            // 11000.
            return ONCLICK_TIME[0] >= SystemClock.uptimeMillis() - INTERVAL_TIME
        }
}
