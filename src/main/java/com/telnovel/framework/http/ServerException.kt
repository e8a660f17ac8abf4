/*
 * Internal runtime exception holding a mutable code and message, with no cause.
 */
package com.telnovel.framework.http

internal class ServerException(var code: Int, var msg: String) : RuntimeException()
