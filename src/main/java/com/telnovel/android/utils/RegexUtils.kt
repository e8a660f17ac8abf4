/*
 * Tests strings against a mainland mobile-number pattern that is compiled once.
 */
package com.telnovel.android.utils

import java.util.regex.Pattern

object RegexUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private val MOBILE = Pattern.compile("^1[3-9]\\d{9}$")

    fun isMobileNO(mobiles: String?): Boolean {
        // Null gives false, and matches() needs the whole string, so extra characters fail.
        return mobiles != null && MOBILE.matcher(mobiles).matches()
    }
}
