/*
 * Binds each PreserveModel into an item_preserve row of a RecyclerArrayAdapter list, with setData
 * called by the library for each position. Four text lines (summary, specialty, address and phone)
 * are labelled when their field is non-empty and blanked when it is not. The image view is then
 * cleared and set to a placeholder, and a rounded-corner load follows only for a cover with a
 * usable url.
 */
package com.telnovel.android.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.PreserveModel
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.logger.L
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PreserveAdapter(context: Context)
    : RecyclerArrayAdapter<PreserveModel>(context) {
    /**
     * viewType is ignored, so every row uses this holder and the item_preserve layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<PreserveModel>(viewGroup, R.layout.item_preserve) {
        @SuppressLint("SetTextI18n")
        override fun setData(data: PreserveModel) {
            L.d(data)
            // Inside run, summary, goodat, address, tel and cover are read from the model.
            data.run {
                // As in the nurse list, the views of empty fields are emptied.
                if (StringU.isNotEmpty(summary)) {
                    // For example, a summary of "abc" shows "简介: abc", while an empty summary
                    // blanks the view.
                    itemView.findViewById<TextView>(R.id.summary).text = "简介: $summary"
                } else {
                    itemView.findViewById<TextView>(R.id.summary).text = ""
                }
                if (StringU.isNotEmpty(goodat)) {
                    itemView.findViewById<TextView>(R.id.goodat).text = "擅长: $goodat"
                } else {
                    itemView.findViewById<TextView>(R.id.goodat).text = ""
                }
                if (StringU.isNotEmpty(address)) {
                    itemView.findViewById<TextView>(R.id.address).text = "地址: $address"
                } else {
                    itemView.findViewById<TextView>(R.id.address).text = ""
                }
                if (StringU.isNotEmpty(tel)) {
                    itemView.findViewById<TextView>(R.id.telephone).text = "电话: $tel"
                } else {
                    itemView.findViewById<TextView>(R.id.telephone).text = ""
                }
                // A reused row first drops the image of the row it showed before.
                Glide.with(context).clear(itemView.findViewById<ImageView>(R.id.image))
                // The placeholder stays visible when cover is null or its url is empty, because no
                // load is started in those cases.
                itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.bg_image_placeholder)
                // The image loads only when the cover exists and its url is non-empty, with corner
                // radius 5.
                if (cover != null && StringU.isNotEmpty(cover!!.url)) {
                    // cover!! is written because the compiler does not smart-cast this property
                    // after the check above; that check keeps it from throwing here unless cover
                    // changes between the two reads.
                    GlideUtils.loadUrlCorners(context, cover!!.url, itemView.findViewById(R.id.image), 5f)
                }
            }
        }
    }
}
