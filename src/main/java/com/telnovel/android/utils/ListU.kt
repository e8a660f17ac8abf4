/*
 * Null-safe emptiness checks for lists; notEmpty just negates isEmpty, so the two always give
 * opposite answers.
 */
package com.telnovel.android.utils

object ListU {
    /**
     * 判断集合对象是否为空
     * 即为Null或size等于0
     */
    fun <V> isEmpty(sourceList: List<out V>?): Boolean {
        return sourceList == null || sourceList.isEmpty()
    }

    /**
     * 判断集合对象是否非空
     * 即非Null且size大于0
     */
    fun <V> notEmpty(sourceList: List<V>): Boolean {
        return !isEmpty(sourceList)
    }
}
