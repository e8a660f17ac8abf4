package com.telnovel.android.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.PreserveModel
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.logger.L
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PreserveAdapter(context: Context)
    : RecyclerArrayAdapter<PreserveModel>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PreserveModel>(viewGroup, R.layout.item_preserve) {
        @SuppressLint("SetTextI18n")
        override fun setData(data: PreserveModel) {
            L.d(data)
            data.run {
                // As in the nurse list, empty fields are skipped and their views keep their
                // current text.
                if (StringU.isNotEmpty(summary)) {
                    itemView.findViewById<TextView>(R.id.summary).text = "简介: $summary"
                }
                if (StringU.isNotEmpty(goodat)) {
                    itemView.findViewById<TextView>(R.id.goodat).text = "擅长: $goodat"
                }
                if (StringU.isNotEmpty(address)) {
                    itemView.findViewById<TextView>(R.id.address).text = "地址: $address"
                }
                if (StringU.isNotEmpty(tel)) {
                    itemView.findViewById<TextView>(R.id.telephone).text = "电话: $tel"
                }
                // The image loads only when the cover exists and its url is non-empty, with corner
                // radius 5; otherwise the view keeps its current image.
                if (cover != null && StringU.isNotEmpty(cover!!.url)) {
                    GlideUtils.loadUrlCorners(context, cover!!.url, itemView.findViewById(R.id.image), 5f)
                }
            }
        }
    }
}
