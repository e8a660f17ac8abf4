/*
 * Maps any throwable from a request to an ApiException with a code, a message for the user and a
 * type that says who handles it.
 */
package com.telnovel.framework.http

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * +说明：把请求中的异常转换成 ApiException。
 * exType：0 未知错误、1 服务器返回的业务错误（由调用处处理）、2 网络/HTTP/解析错误（交给页面统一处理）
</br> */
object ExceptionEngine {
    /**
     * Codes for errors that have no HTTP status; they lie outside the HTTP range 100–599.
     */
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002

    const val TYPE_UNKNOWN = 0
    const val TYPE_SERVER = 1
    const val TYPE_COMMON = 2

    fun handleException(e: Throwable): ApiException {
        // Branches are tested in order and the first match wins. For example, a retrofit
        // HttpException with status 500 gives code 500, TYPE_COMMON and the status in msg. A
        // timeout gives NETWORK_ERROR. Any throwable not listed gives UNKNOWN with TYPE_UNKNOWN
        // and no msg set here.
        return when (e) {
            is ServerException -> ApiException(e.code, e.msg, TYPE_SERVER)
            is HttpException -> ApiException(e, e.code(), TYPE_COMMON).apply { msg = "网络错误(${e.code()})" }
            is JsonParseException, is JSONException, is ParseException ->
                ApiException(e, PARSE_ERROR, TYPE_COMMON).apply { msg = "数据解析错误" }
            is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                ApiException(e, NETWORK_ERROR, TYPE_COMMON).apply { msg = "网络连接失败，请检查网络" }
            else -> ApiException(e, UNKNOWN, TYPE_UNKNOWN)
        }
    }
}
