/*
 * Binds each NurseModel into an item_nurse row of a RecyclerArrayAdapter list, with setData called
 * by the library for each position. Inside data.run the model's fields are read without
 * qualification. Five text lines each get a label prefix when their field is non-empty and are
 * blanked when it is not. The image view is then cleared and set to a placeholder, and it is
 * filled by a rounded-corner load only when a cover exists.
 */
package com.telnovel.android.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.NurseModel
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.logger.L
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class NurseAdapter(context: Context)
    : RecyclerArrayAdapter<NurseModel>(context) {
    /**
     * viewType is ignored, so every row uses this holder and the item_nurse layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<NurseModel>(viewGroup, R.layout.item_nurse) {
        @SuppressLint("SetTextI18n")
        override fun setData(data: NurseModel) {
            L.d(data)
            // run makes the model the receiver, so title, goodat, address, tel, feature and cover
            // below are read from data.
            data.run {
                // Each line is written only when its field is non-empty; otherwise the view is
                // emptied, so a reused row keeps nothing of the nurse it showed before.
                if (StringU.isNotEmpty(title)) {
                    // For example, a title of "abc" shows "简介: abc", while a null or empty title
                    // gives an empty line instead of "简介: null".
                    itemView.findViewById<TextView>(R.id.title).text = "简介: $title"
                } else {
                    itemView.findViewById<TextView>(R.id.title).text = ""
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
                if (StringU.isNotEmpty(feature)) {
                    itemView.findViewById<TextView>(R.id.feature).text = "主营: $feature"
                } else {
                    itemView.findViewById<TextView>(R.id.feature).text = ""
                }
                // A reused row first drops the image of the row it showed before.
                Glide.with(context).clear(itemView.findViewById<ImageView>(R.id.image))
                // The placeholder is set right after the clear, so it is what remains visible
                // whenever cover is null.
                itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.bg_image_placeholder)
                // Whenever the cover is non-null it is loaded with corner radius 5.
                if (cover != null) {
                    // Only cover itself is null-checked here, not its url, so a cover with an
                    // empty url is still passed to loadUrlCorners as it is.
                    GlideUtils.loadUrlCorners(context, cover.url, itemView.findViewById(R.id.image), 5f)
                }
            }
        }
    }
}
