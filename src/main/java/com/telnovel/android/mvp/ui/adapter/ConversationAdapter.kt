/*
 * RecyclerView adapter for the conversation list. It keeps its own list of conversations and asks
 * the IMutlipleItem for each row's view type, for the layout of each type and for the row count.
 * Each row binds name, last message, time and avatar from its Conversation. Clicks and long clicks
 * are forwarded by adapter position to the listener set with setOnRecyclerViewListener, which
 * decides what they do.
 */
package com.telnovel.android.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnovel.android.R
import com.telnovel.android.model.Conversation
import com.telnovel.android.mvp.ui.adapter.base.IMutlipleItem
import com.telnovel.android.mvp.ui.adapter.base.OnRecyclerViewListener
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The conversation list: name, avatar, last message and its time. Row types and layouts come
 * from the IMutlipleItem.
 */
class ConversationAdapter(
    private val context: Context,
    private val items: IMutlipleItem<Conversation>,
    datas: Collection<Conversation>?
) : RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {

    private val datas: MutableList<Conversation> = ArrayList()
    private var listener: OnRecyclerViewListener? = null

    init {
        // The given collection's elements are copied, so later adds or removes on the caller's
        // collection do not show here.
        datas?.let { this.datas.addAll(it) }
    }

    /**
     * Replaces the rows; the caller notifies the change.
     */
    fun bindDatas(list: Collection<Conversation>?) {
        datas.clear()
        list?.let { datas.addAll(it) }
    }

    fun getItem(position: Int): Conversation = datas[position]

    fun remove(position: Int) {
        datas.removeAt(position)
        // Only that row is animated out, and the rows after it shift up by one position.
        notifyItemRemoved(position)
    }

    fun setOnRecyclerViewListener(listener: OnRecyclerViewListener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int = items.getItemViewType(position, datas[position])

    /**
     * The row count is decided by the IMutlipleItem from the current list, not taken from
     * datas.size directly.
     */
    override fun getItemCount(): Int = items.getItemCount(datas)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(items.getItemLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = datas[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_name).text = conversation.cName
        itemView.findViewById<TextView>(R.id.tv_message).text = conversation.getLastMessageContent()
        val time = conversation.getLastMessageTime()
        itemView.findViewById<TextView>(R.id.tv_time).text =
            if (time > 0) SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(time)) else ""
        val avatar = conversation.getAvatar()
        if (StringU.isNotEmpty(avatar)) {
            GlideUtils.loadCircleImage(context, avatar!!, itemView.findViewById(R.id.iv_avatar))
        } else {
            // When StringU.isNotEmpty is false, the default image is set, which also replaces any
            // image left in a recycled row.
            itemView.findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.default_avatar)
        }
        // adapterPosition is read at click time, so it reflects shifts made by remove. It is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
        // With no listener set, a long click returns false and is not consumed.
        itemView.setOnLongClickListener { listener?.onItemLongClick(holder.adapterPosition) ?: false }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
