/*
 * Sets a click listener that runs action and ignores the clicked view.
 */
package com.telnovel.framework.utils

import android.view.View

/**
 * 点击事件
 */
fun View.doOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}
