/*
 * Turns video records into item_video rows, each holding one SampleCoverVideo player. setData
 * gives the player its cover and a lazy setup for the URL, or a blank setup when there is no
 * video. It then hides the title and back button, wires the fullscreen button, and passes a tag
 * shared by all rows along with this row's position and display options. Because each call looks
 * the player up again by id, every step acts on the same view of the current holder.
 */
package com.telnovel.android.mvp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.VideoModel
import com.telnovel.android.widgets.video.SampleCoverVideo
import com.telnovel.framework.logger.L
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class VideoAdapter(context: Context) : RecyclerArrayAdapter<VideoModel>(context) {

    companion object {
        /**
         * One tag is shared by all rows. setPlayPosition tells the rows apart.
         */
        val TAG = "RecyclerView2List"
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<VideoModel>(viewGroup, R.layout.item_video) {

        override fun setData(data: VideoModel?) {
            L.d(data)
            // A null record returns before any reset, so a recycled player keeps the previous
            // row's cover, URL and listener.
            if (data == null) {
                return
            }
            // 防止错位常用代码
            if (data.video != null) {
                itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).loadCoverImage(data.video?.url, R.mipmap.ic_launcher)
                // The player is set up with the video when one exists. The controls below are
                // configured either way.
                itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setUpLazy(data.video?.url, true, null, null, "这是title")
            } else {
                // No video: a reused player drops the previous row's cover and address.
                itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).loadCoverImage(null, R.mipmap.ic_launcher)
                itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setUpLazy("", true, null, null, "这是title")
            }
            //隐藏title
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).titleTextView.visibility = View.GONE
            //隐藏返回按键
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).backButton.visibility = View.GONE

            //设置全屏按键功能
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).fullscreenButton.setOnClickListener {
                // The listener is set again on each bind and refers to this holder's own player,
                // so fullscreen always opens the video the row shows now.
                itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).startWindowFullscreen(context, false, true)
            }
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setPlayTag(TAG)
            // The position is read at bind time. It becomes out of date if rows move without being
            // bound again.
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setPlayPosition(adapterPosition)
            // 全屏时根据视频尺寸自动横竖屏
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setAutoFullWithSize(true)
            // 音频焦点冲突时是否释放
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setReleaseWhenLossAudio(false)
            // 全屏动画
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setShowFullAnimation(true)
            //小屏时不触摸滑动
            itemView.findViewById<SampleCoverVideo>(R.id.video_item_player).setIsTouchWiget(false)

        }
    }
}
