/*
 * Starts an activity by class, with optional extras and an optional finish of the caller; the
 * shorter overloads pass null extras and false, and the reified one takes the class from its type
 * argument.
 */
package com.telnovel.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * 打开界面 T
 */
inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(T::class.java)
}

fun Activity.startActivity(clazz: Class<*>) {
    startActivity(clazz, null)
}

fun Activity.startActivity(clazz: Class<*>, bundle: Bundle?) {
    startActivity(clazz, bundle, false)
}

/**
 * 打开界面 clazz，bundle 作为其参数；finish 为真时关闭当前界面
 */
fun Activity.startActivity(clazz: Class<*>, bundle: Bundle?, finish: Boolean) {
    val intent = Intent(this, clazz)
    // A null bundle adds no extras.
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
    // The caller finishes only after the new screen has been requested.
    if (finish) finish()
}
