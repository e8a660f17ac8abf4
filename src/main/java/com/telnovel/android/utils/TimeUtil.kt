/*
 * Formats a Date as text with a pattern the caller gives.
 */
package com.telnovel.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    /**
     * 时间按 pattern 格式化，如 "yyyy-MM-dd"
     */
    fun dateToString(date: Date, pattern: String): String {
        // A pattern that SimpleDateFormat cannot parse throws IllegalArgumentException.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
