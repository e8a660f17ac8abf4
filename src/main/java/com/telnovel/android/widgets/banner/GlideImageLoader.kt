/*
 * Banner image loader passing each path, cast to String, to the ImageView's loadUrl extension; a
 * null view or non-String path throws.
 */
package com.telnovel.android.widgets.banner

import android.content.Context
import android.widget.ImageView

import com.telnovel.android.loadUrl
import com.youth.banner.loader.ImageLoader

/**
 * 自定义图片加载器
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        imageView!!.loadUrl(path as String)
    }
}
