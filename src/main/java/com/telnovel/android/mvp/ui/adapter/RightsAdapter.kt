/*
 * Binds each RightsModel into an item_rights row, showing an image taken from a drawable resource
 * id and a title, with no network loading involved.
 */
package com.telnovel.android.mvp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.RightsModel
import com.telnovel.framework.logger.L
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RightsAdapter(context: Context)
    : RecyclerArrayAdapter<RightsModel>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RightsModel>(viewGroup, R.layout.item_rights) {
        /**
         * data is declared nullable but is dereferenced with !!, so a null item throws
         * NullPointerException before any view is set.
         */
        override fun setData(data: RightsModel?) {
            L.d(data)
            // resId is passed directly to setImageResource, so it has to name a drawable resource.
            itemView.findViewById<ImageView>(R.id.image).setImageResource(data!!.resId)
            itemView.findViewById<TextView>(R.id.title).text = data.title
        }
    }
}
