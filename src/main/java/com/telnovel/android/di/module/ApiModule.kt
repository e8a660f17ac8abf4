/*
 * Provides one instance each, per component, of Gson, a body-level logging interceptor, a disk
 * cache, the custom interceptor, an OkHttpClient combining them, Retrofit over that client, and
 * UserService. Dagger builds these in dependency order: the client needs the cache and both
 * interceptors, Retrofit needs the client, and UserService needs Retrofit.
 */
package com.telnovel.android.di.module

import android.app.Application
import com.google.gson.Gson
import com.telnovel.android.http.CustomInterceptor
import com.telnovel.android.http.HttpUrlManager
import com.telnovel.android.http.UserService
import com.telnovel.framework.logger.L
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * +说明：网络请求：Gson、OkHttp（缓存、参数拦截、日志）、Retrofit 与接口
</br> */
@Module
class ApiModule {

    @Singleton
    @Provides
    internal fun provideGson(): Gson = Gson()

    @Singleton
    @Provides
    fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { L.d(it) })
        // At BODY level, headers and full bodies of every request and response go to L.d.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    @Singleton
    @Provides
    internal fun provideOkhttpCache(application: Application): Cache =
        Cache(File(application.cacheDir, "http"), 10L * 1024 * 1024)

    @Singleton
    @Provides
    internal fun provideCustomInterceptor(): CustomInterceptor = CustomInterceptor()

    @Singleton
    @Provides
    internal fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        cache: Cache,
        interceptor: CustomInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .addInterceptor(interceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * 基础地址为 API 服务器（HttpUrlManager 的 "Api"）
     */
    @Singleton
    @Provides
    internal fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(HttpUrlManager.get("Api"))
        .client(okHttpClient)
        .build()

    @Singleton
    @Provides
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)
}
