/*
 * String helpers for null-safe emptiness and equality, detecting characters that take two chars
 * (treated as emoji), and a display length where Chinese characters count double; length relies on
 * containChinese for each character.
 */
package com.telnovel.android.utils

import java.util.regex.Pattern

object StringU {
    /**
     * 检验字符串为空
     * @return 为空：true 非空：false
     */
    fun isEmpty(cs: String?): Boolean {
        return cs == null || cs.isEmpty()
    }

    /**
     * 检验字符串非空
     */
    fun isNotEmpty(cs: String?): Boolean {
        return !isEmpty(cs)
    }

    /**
     * String和String比较
     */
    fun equals(cs1: String?, cs2: String?): Boolean {
        // Kotlin == on nullable strings compares content and is true when both are null.
        return cs1 == cs2
    }

    /**
     * 检验字符串中是否包含emoji
     * @return 包含emoji：true 为空或不包含Emoji：false
     */
    fun containEmoji(text: String): Boolean {
        if (isEmpty(text)) {
            return false
        }
        val sb = StringBuilder()
        val len = Character.codePointCount(text, 0, text.length)
        for (i in 0 until len) {
            // Returns true at the first code point needing two chars, so "a😀" yields true and
            // "abc" false.
            val cp = Character.codePointAt(text, i)
            val charCount = Character.charCount(cp)
            if (charCount > 1) { //大于1即为emoji
                return true
            } else {
                sb.appendCodePoint(cp)
            }
        }

        return false
    }

    /**
     * 获取字符串的长度，如果有中文，则每个中文字符计为2位
     *
     * @param value 指定的字符串
     * @return 字符串的长度
     */
    fun length(value: String): Int {
        if (isEmpty(value)) {
            return 0
        }
        var valueLength = 0
        val length = value.length
        // Each UTF-16 char counts 2 if containChinese matches it, else 1, so "中a" gives 3.
        for (i in 0..length - 1) {
            /* 获取一个字符 */
            val temp = value.substring(i, i + 1)
            valueLength += if (containChinese(temp)) {
                /* 判断是否为中文字符 */
                2
            } else {
                1
            }
        }
        return valueLength
    }

    /**
     * 校验字符串里面是否含有中文
     * @param text
     * @return 是否含有中文
     */
    fun containChinese(text: String): Boolean {
        if (isEmpty(text)) {
            return false
        }
        // 根据编码值判断是否是中文
        val pattern = Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$")
        val lens = text.length
        for (i in 0..lens - 1) {
            // Each char is matched alone against the pattern's ranges, so one matching char
            // anywhere makes the whole text count as containing Chinese.
            if (pattern.matcher(text[i] + "").find()) {
                return true
            }
        }
        return false
    }
}
