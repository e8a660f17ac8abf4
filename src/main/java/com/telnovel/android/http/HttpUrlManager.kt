/*
 * Keeps a mutable map from name to base address, seeded with "Api" from the app's server config,
 * which CustomInterceptor reads by Server header key.
 */
package com.telnovel.android.http

import com.telnovel.android.App

object HttpUrlManager {

    /**
     *  API 服务器 http请求
     */
    private val urlMap = mutableMapOf("Api" to App.instance.serverConfig.apiServer)

    /**
     * 重置全部地址
     */
    fun resetUrls(urls: Map<String,String>) {
        urlMap.clear()
        urlMap.putAll(urls)
    }

    fun add(key:String,value:String):String{
        urlMap[key]?:run{
            urlMap[key] = value
            return value
        }
        return urlMap.getValue(key)
    }

    /**
     * getValue throws when the key is absent, including after resetUrls drops "Api".
     */
    fun get(key:String):String{
        return urlMap.getValue(key)
    }

    fun update(key:String,value:String){
        urlMap[key] = value
    }


}
