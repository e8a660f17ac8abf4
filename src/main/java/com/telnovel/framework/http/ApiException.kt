/*
 * Exception carrying a numeric code and type; it either wraps a cause and leaves msg null, or
 * holds a message without a cause.
 */
package com.telnovel.framework.http

class ApiException : Exception {
    var code: Int = 0
    var msg: String? = null
    var exType: Int = 0

    constructor(throwable: Throwable, code: Int, exType: Int = 0) : super(throwable) {
        this.code = code
        this.exType = exType
    }

    constructor(code: Int, msg: String, exType: Int = 0) {
        this.code = code
        this.msg = msg
        this.exType = exType
    }
}
