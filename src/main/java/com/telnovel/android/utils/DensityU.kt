package com.telnovel.android.utils

import android.content.Context

object DensityU {
    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 pixel
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest for non-negative input: 10dp at density
        // 2.75 gives 27.5 + 0.5, so 28px.
        return (dpValue * scale + 0.5f).toInt()

    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 sp(像素) 的单位 转成为 px(像素)
     */
    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity also follows the user's font size setting, so sp results change with it
        // while dp results do not.
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return (spValue * scaledDensity + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 sp
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return (pxValue / scaledDensity + 0.5f).toInt()
    }
}
