/*
 * Turns treatment records into item_treatment rows for an easy-recycler array adapter. setData
 * writes the hospital, address and phone text, shows or hides the feature text, then clears the
 * image and shows a placeholder before loading a rounded cover. Every view is reset on each bind,
 * so recycled rows keep nothing from an earlier record.
 */
package com.telnovel.android.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.TreatmentModel
import com.telnovel.android.setVisible
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.logger.L
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class TreatmentAdapter(context: Context) : RecyclerArrayAdapter<TreatmentModel>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<TreatmentModel>(viewGroup, R.layout.item_treatment) {

        @SuppressLint("SetTextI18n")
        override fun setData(data: TreatmentModel) {
            // Runs on every bind, so each record shown is logged.
            L.d(data)
            // Hospital and address are always written. Phone is written only when non-empty, else
            // emptied.
            itemView.findViewById<TextView>(R.id.title).text = data.hospital
            // The address has no empty check, so its label is always shown, even when the field is
            // blank.
            itemView.findViewById<TextView>(R.id.address).text = "地址: ${data.address}"
            if (StringU.isNotEmpty(data.tel)) {
                itemView.findViewById<TextView>(R.id.telephone).text = "电话: ${data.tel}"
            } else {
                itemView.findViewById<TextView>(R.id.telephone).text = ""
            }

            // An empty feature is hidden rather than blanked. Its old text stays in the hidden
            // view until a later bind writes new text and makes it visible again.
            if (StringU.isNotEmpty(data.feature)) {
                itemView.findViewById<TextView>(R.id.feature).text = data.feature
                itemView.findViewById<TextView>(R.id.feature).setVisible(true)
            } else {
                itemView.findViewById<TextView>(R.id.feature).setVisible(false)
            }
            // A reused row first drops the image of the row it showed before.
            Glide.with(context).clear(itemView.findViewById<ImageView>(R.id.image))
            // This placeholder stays when there is no cover, and otherwise shows until the rounded
            // load finishes.
            itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.bg_image_placeholder)
            // The cover loads only with a non-null cover and a non-empty URL.
            if (data.cover != null) {
                if (StringU.isNotEmpty(data.cover?.url)) {
                    GlideUtils.loadUrlCorners(context, data.cover?.url, itemView.findViewById(R.id.image), 5F)
                }
            }
        }
    }
}
