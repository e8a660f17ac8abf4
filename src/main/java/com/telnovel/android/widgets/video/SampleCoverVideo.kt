package com.telnovel.android.widgets.video

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 带封面的列表播放器: the cover lies under the player's controls.
 */
class SampleCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    private val coverImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(coverImage, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows a frame of the video at url as the cover, with res while loading or when it fails.
     */
    fun loadCoverImage(url: String?, res: Int) {
        Glide.with(context.applicationContext)
            .load(url)
            .apply(RequestOptions.frameOf(1000000).centerCrop().placeholder(res).error(res))
            .into(coverImage)
    }
}
