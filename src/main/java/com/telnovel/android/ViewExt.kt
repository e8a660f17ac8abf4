/*
 * Small view helpers. The visible property maps true to VISIBLE and false to GONE. Two setVisible
 * wrappers with distinct JVM names let Java call it, and loadUrl loads an image URL with Glide.
 */
package com.telnovel.android

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 是否可见（不可见为 GONE）
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

@JvmName("setViewVisible")
fun View.setVisible(shown: Boolean) {
    visible = shown
}

@JvmName("setVisibleOf")
fun setVisible(view: View, shown: Boolean) {
    view.visible = shown
}

/**
 * 用 Glide 加载网络图片
 */
fun ImageView.loadUrl(url: String?) {
    Glide.with(context).load(url).into(this)
}
