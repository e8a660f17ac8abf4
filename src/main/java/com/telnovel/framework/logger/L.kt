/*
 * Logs any value at debug level through Timber.
 */
package com.telnovel.framework.logger

import timber.log.Timber

/**
 * +说明：日志（经 Timber 输出），任意值
</br> */
object L {
    fun d(msg: Any?) {
        // A Throwable goes to the overload that logs its stack trace; null logs the text "null".
        if (msg is Throwable) {
            Timber.d(msg)
        } else {
            Timber.d(msg.toString())
        }
    }
}
