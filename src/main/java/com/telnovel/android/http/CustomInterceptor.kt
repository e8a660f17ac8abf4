/*
 * Rewrites each request before it is sent: a non-empty Server header picks a base address from
 * HttpUrlManager, the request's path and query are placed after it, and access_token is appended
 * unless the key is Base or IgnoreToken is "true".
 */
package com.telnovel.android.http

import com.telnovel.android.cache.BfCache

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 类的作用：参数拦截集合
 */
class CustomInterceptor :Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val headers = request.headers()
        val builder = request.newBuilder()

        //获取url
        var url = request.url().toString()
        //检查是否含有包含项
        val server = headers["Server"]
        server?.let {
            if (it.isNotEmpty()) {
                val path = url.substringAfter("://").substringAfter("/")
                val newUrl = HttpUrlManager.get(it) + path
                //Base 服务器及声明 IgnoreToken 的请求不附加 access_token
                url = newUrl + if (it == "Base" || headers["IgnoreToken"] == "true") "" else {
                    (if (newUrl.contains("?")) "&" else "?") + "access_token=${BfCache.get("access_token")}"
                }
            }
        }

        //url拦截后
        builder.url(url)

        // The header only drives the rewrite above, so it is removed before the request goes out.
        builder.removeHeader("Server")

        builder.addHeader("x-be-product", "com.telnovel.android:{1.1}-{14}")

        //请求
        return chain.proceed(builder.build())
    }


}
