/*
 * Turns shop records into list rows for an easy-recycler array adapter. OnCreateViewHolder builds
 * a ViewHolder on item_shop, and setData fills that row from one ShopModel: its text fields, a
 * rounded cover image and a dial action. Each bind writes or clears every view it touches, so a
 * recycled row never shows part of an earlier shop.
 */
package com.telnovel.android.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.ShopModel
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.logger.L
import com.telnovel.framework.utils.doOnClick
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ShopAdapter(context: Context) : RecyclerArrayAdapter<ShopModel>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ShopModel>(viewGroup, R.layout.item_shop) {

        @SuppressLint("SetTextI18n")
        override fun setData(data: ShopModel) {
            // Runs on every bind, so scrolling logs each record shown.
            L.d(data)
            // Each text is written only when its field is non-empty. Otherwise the view is
            // emptied, so a reused row keeps nothing of the shop it showed before.
            if (StringU.isNotEmpty(data.name)) {
                itemView.findViewById<TextView>(R.id.name).text = data.name
            } else {
                itemView.findViewById<TextView>(R.id.name).text = ""
            }
            if (StringU.isNotEmpty(data.summary)) {
                // Each non-empty field gets its label prefixed; an empty or null one leaves the
                // view blank rather than showing a bare label.
                itemView.findViewById<TextView>(R.id.summary).text = "简介: ${data.summary}"
            } else {
                itemView.findViewById<TextView>(R.id.summary).text = ""
            }
            if (StringU.isNotEmpty(data.goodat)) {
                itemView.findViewById<TextView>(R.id.goodat).text = "功效: ${data.goodat}"
            } else {
                itemView.findViewById<TextView>(R.id.goodat).text = ""
            }
            if (StringU.isNotEmpty(data.tel)) {
                itemView.findViewById<TextView>(R.id.telephone).text = "电话: ${data.tel}"
            } else {
                itemView.findViewById<TextView>(R.id.telephone).text = ""
            }
            if (StringU.isNotEmpty(data.price)) {
                // The unit is appended after the value, so a price of "25" shows as "25元".
                itemView.findViewById<TextView>(R.id.price).text = "${data.price}元"
            } else {
                itemView.findViewById<TextView>(R.id.price).text = ""
            }
            // A reused row first drops the image of the row it showed before.
            Glide.with(context).clear(itemView.findViewById<ImageView>(R.id.image))
            // The placeholder stays when there is no cover URL, and otherwise shows until the load
            // finishes.
            itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.bg_image_placeholder)
            // Both the cover object and its URL must be present. A cover with an empty URL keeps
            // the placeholder.
            if (data.cover != null) {
                if (StringU.isNotEmpty(data.cover?.url)) {
                    GlideUtils.loadUrlCorners(context, data.cover?.url, itemView.findViewById(R.id.image), 5F)
                }
            }

            // The lambda captures this bind's data, so a recycled row dials the shop it now shows
            // and not an earlier one.
            itemView.findViewById<TextView>(R.id.feature).doOnClick {
                // With a null phone number the URI is just "tel:", and the dialer opens with no
                // number filled in.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data.tel ?: ""}"))
                // Starting an activity from a context that is not an Activity needs a new task, so
                // this flag lets the start work whichever context the holder has.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
