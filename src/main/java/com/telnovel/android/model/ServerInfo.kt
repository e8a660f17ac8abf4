/*
 * Carries the API server address, and equality and hashing depend on apiServer alone.
 */
package com.telnovel.android.model

/**
 * 类的作用：API服务器信息
 */
data class ServerInfo(
    var apiServer: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerInfo) return false

        if (apiServer != other.apiServer) return false

        return true
    }

    override fun hashCode(): Int {
        return apiServer.hashCode()
    }
}
