/*
 * Logging backend contract: write a record, report level, flush synchronously or not, close.
 */
package com.telnovel.framework.logger

import com.tencent.mars.xlog.Xlog

interface ILog {
    fun log(info: Xlog.XLoggerInfo)
    fun getLogLevel(): Int
    fun appenderFlush(isSync: Boolean)
    fun appenderClose()
}
