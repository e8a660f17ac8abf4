package com.telnovel.android.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.NurseModel
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.logger.L
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class NurseAdapter(context: Context)
    : RecyclerArrayAdapter<NurseModel>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<NurseModel>(viewGroup, R.layout.item_nurse) {
        @SuppressLint("SetTextI18n")
        override fun setData(data: NurseModel) {
            L.d(data)
            // Inside run, the bare names below are this nurse's own fields.
            data.run {
                // Each line is written only when its field is non-empty; otherwise the view keeps
                // the text it already shows.
                if (StringU.isNotEmpty(title)) {
                    itemView.findViewById<TextView>(R.id.title).text = "简介: $title"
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
                if (StringU.isNotEmpty(feature)) {
                    itemView.findViewById<TextView>(R.id.feature).text = "主营: $feature"
                }
                // Whenever the cover is non-null it is loaded with corner radius 5; without a
                // cover the image view is left unchanged.
                if (cover != null) {
                    GlideUtils.loadUrlCorners(context, cover.url, itemView.findViewById(R.id.image), 5f)
                }
            }
        }
    }
}
