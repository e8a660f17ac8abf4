/*
 * Chat screen for one private IM conversation, passed in the bundle under "c". initView loads the
 * latest PAGE_SIZE local messages and scrolls to the end. Pull-to-refresh inserts the page before
 * the oldest message shown. Sending appends a message at once and redraws again when the send
 * finishes. Between onStart and onStop the activity is registered with EventBus, and live or
 * offline messages for this conversation are appended. The adapter's messages list is the one
 * shared state these paths write to, and each write is followed by notifyDataSetChanged.
 */
package com.telnovel.android.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bmob.newim.BmobIM
import cn.bmob.newim.bean.BmobIMConversation
import cn.bmob.newim.bean.BmobIMMessage
import cn.bmob.newim.bean.BmobIMSendStatus
import cn.bmob.newim.event.MessageEvent
import cn.bmob.newim.event.OfflineMessageEvent
import cn.bmob.newim.listener.MessageSendListener
import cn.bmob.newim.listener.MessagesQueryListener
import cn.bmob.v3.exception.BmobException
import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Chat with the other user of a private conversation (under "c"): the stored messages (pull down
 * for older ones), sending text, and the messages that arrive while the page is visible.
 */
class ChatActivity : DefaultUIActivity() {
    companion object {
        /**
         * Each load, local or older, asks for 20 messages.
         */
        private const val PAGE_SIZE = 20

        fun startAction(activity: BaseActivity<*, *>, bundle: Bundle) {
            activity.startActivity(ChatActivity::class.java, bundle, false)
        }
    }

    override var layoutId: Int = R.layout.aty_chat

    private lateinit var conversation: BmobIMConversation
    private lateinit var adapter: ChatAdapter

    override fun getArgs(bundle: Bundle?) {
        // A null bundle or a missing "c" makes this cast to a non-null type throw.
        conversation = bundle?.getSerializable("c") as BmobIMConversation
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.mRlheader))
        findViewById<TextView>(R.id.tv_header_title).text = conversation.conversationTitle
        // The current IM user id is read once here; the adapter compares it with each message's
        // fromId to tell which messages are the user's own.
        adapter = ChatAdapter(BmobIM.getInstance().currentUid)
        findViewById<RecyclerView>(R.id.rc_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_view).adapter = adapter
        conversation.queryLocalMessages(PAGE_SIZE, object : MessagesQueryListener() {
            override fun done(list: List<BmobIMMessage>?, e: BmobException?) {
                if (e == null) {
                    // A null list with no error leaves the adapter empty, but the redraw and
                    // scroll still run.
                    list?.let { adapter.messages.addAll(it) }
                    adapter.notifyDataSetChanged()
                    scrollToBottom()
                } else {
                    onTip(e.message)
                }
            }
        })
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.ib_header_back).doOnClick { finish() }
        // Pulling down loads the page of messages before the oldest one shown.
        findViewById<SwipeRefreshLayout>(R.id.sw_refresh).setOnRefreshListener {
            // firstOrNull gives null on an empty list, and that null is passed as the reference
            // message.
            conversation.queryMessages(adapter.messages.firstOrNull(), PAGE_SIZE, object : MessagesQueryListener() {
                override fun done(list: List<BmobIMMessage>?, e: BmobException?) {
                    // The spinner stops on both success and error.
                    findViewById<SwipeRefreshLayout>(R.id.sw_refresh).isRefreshing = false
                    if (e == null) {
                        // Inserting at index 0 keeps older messages above. With 20 shown and 20
                        // loaded, for example, the former first message moves to index 20. The
                        // page keeps the order in which Bmob returns it.
                        list?.let { adapter.messages.addAll(0, it) }
                        adapter.notifyDataSetChanged()
                    } else {
                        onTip(e.message)
                    }
                }
            })
        }
        findViewById<Button>(R.id.btn_send).doOnClick { sendText() }
    }

    /**
     * The message shows at once and again with its outcome; a failure is also told.
     */
    private fun sendText() {
        val input = findViewById<EditText>(R.id.edit_msg)
        val text = input.text.toString()
        // Empty text sends nothing; whitespace-only text is still sent.
        if (text.isEmpty()) {
            return
        }
        val message = BmobIMMessage()
        message.content = text
        input.setText("")
        conversation.sendMessage(message, object : MessageSendListener() {
            override fun done(msg: BmobIMMessage?, e: BmobException?) {
                // Redrawing shows the message's final send status, including the failed label.
                adapter.notifyDataSetChanged()
                if (e != null) {
                    onTip(e.message)
                }
            }
        })
        // The message joins the list right after sendMessage is called, not on success, so a
        // failed send stays on screen with its failed label.
        adapter.messages.add(message)
        adapter.notifyDataSetChanged()
        scrollToBottom()
    }

    private fun scrollToBottom() {
        // The guard avoids scrolling to position -1 when the list is empty.
        if (adapter.itemCount > 0) {
            findViewById<RecyclerView>(R.id.rc_view).scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only until onStop, so messages arriving while the screen is stopped
        // are not added here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onEventMainThread(event: MessageEvent) {
        addReceived(event)
    }

    @Subscribe
    fun onEventMainThread(event: OfflineMessageEvent) {
        // Offline messages are grouped by conversation id; only this conversation's group is used,
        // and a missing key does nothing.
        event.eventMap[conversation.conversationId]?.forEach { addReceived(it) }
    }

    /**
     * Only messages of this conversation are shown.
     */
    private fun addReceived(event: MessageEvent) {
        // Events for other conversations are ignored.
        if (event.conversation.conversationId == conversation.conversationId) {
            adapter.messages.add(event.message)
            adapter.notifyDataSetChanged()
            scrollToBottom()
        }
    }

    /**
     * The user's own messages on the right, the other user's on the left.
     */
    private class ChatAdapter(private val uid: String?) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

        val messages: MutableList<BmobIMMessage> = ArrayList()

        override fun getItemCount(): Int = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val message = messages[position]
            // A row counts as the user's own when fromId equals the current uid.
            val mine = message.fromId == uid
            (holder.itemView as LinearLayout).gravity = if (mine) Gravity.END else Gravity.START
            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(message.createTime))
            val text = holder.itemView.findViewById<TextView>(R.id.tv_message)
            text.text = message.content
            text.setBackgroundResource(if (mine) R.color.primary_color else R.color.c_333232)
            holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                if (mine && message.sendStatus == BmobIMSendStatus.SEND_FAILED.status) holder.itemView.context.getString(R.string.im_send_failed) else ""
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
