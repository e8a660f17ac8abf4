/*
 * Loads an image URL into an ImageView with Glide in one of three shapes: a circle, a center crop
 * with rounded corners, or a plain center crop. Each call starts a new request tied to the given
 * context, so the load follows that context's lifecycle.
 */
package com.telnovel.android.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * +说明：Glide 加载网络图片
</br> */
object GlideUtils {

    /**
     * 圆形图片
     */
    fun loadCircleImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /**
     * 居中裁剪后的圆角图片，radius 单位 dp
     */
    fun loadUrlCorners(context: Context, url: String?, imageView: ImageView, radius: Float) {
        // The radius is turned from dp into pixels by DensityU before rounding, and CenterCrop
        // runs first, so the corners are cut on the cropped image.
        Glide.with(context).load(url)
            .transform(CenterCrop(), RoundedCorners(DensityU.dip2px(context, radius)))
            .into(imageView)
    }

    /**
     * 居中裁剪的封面图
     */
    fun loadCourseCoverUrlImageCenterCrop(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }
}
