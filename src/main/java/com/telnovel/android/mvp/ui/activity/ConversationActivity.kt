/*
 * Shows the current user's chat conversations in a pull-to-refresh list, and launching is gated
 * behind a storage permission request. Every refresh path rebuilds the whole list from BmobIM's
 * stored conversations: the first layout pass, a swipe, onResume and three EventBus events. Only
 * type 1 conversations are kept, each wrapped as a PrivateConversation; the list is sorted and
 * rebound to the adapter. The adapter is lateinit, so initView must run before initListener,
 * onResume or any event handler touches it. EventBus delivers here only between onStart and
 * onStop.
 */
package com.telnovel.android.mvp.ui.activity

import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.bmob.newim.BmobIM
import cn.bmob.newim.event.MessageEvent
import cn.bmob.newim.event.OfflineMessageEvent

import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.event.RefreshEvent
import com.telnovel.android.model.Conversation
import com.telnovel.android.model.PrivateConversation
import com.telnovel.android.model.UserModel
import com.telnovel.android.mvp.ui.adapter.ConversationAdapter
import com.telnovel.android.mvp.ui.adapter.base.IMutlipleItem
import com.telnovel.android.mvp.ui.adapter.base.OnRecyclerViewListener
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class ConversationActivity : DefaultUIActivity() {
     companion object {
         /**
         * 申请存储权限后启动该页面
         */
         fun startAction(activity: BaseActivity<*, *>, bundle: Bundle) {
           // The activity is started only in onGranted. On denial, the caller's onTip shows the
           // denied permission names, and nothing is launched.
           AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>) {
                        activity.startActivity(ConversationActivity::class.java, bundle)
                    }
                })
                .onDenied(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>) {
                        activity.onTip(permissions.toString() + " Permission Denied")
                    }
                })
                .start()
         }
    }

    override var layoutId: Int = R.layout.activity_conversation

    private var title : String = ""

    override fun getArgs(bundle: Bundle?) {
        // If the bundle or its "title" entry is null, toString() yields the text "null", and that
        // becomes the header title.
        title = bundle?.getString("title").toString()
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.mRlheader))

        findViewById<TextView>(R.id.tv_header_title).text = title

        // Every item gets view type 0 and the same layout, so the multi-type adapter acts as a
        // single-type list whose count is the list size.
        adapter = ConversationAdapter(this, object : IMutlipleItem<Conversation> {
            override fun getItemViewType(position: Int, item: Conversation): Int {
                return 0
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_conversation
            }

            override fun getItemCount(list: MutableList<*>): Int {
                return list.size
            }
        },null)
        findViewById<RecyclerView>(R.id.rc_view).adapter = adapter
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_view).layoutManager = layoutManager
        findViewById<SwipeRefreshLayout>(R.id.sw_refresh).isEnabled = true
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.ib_header_back).doOnClick({
            onBackPressed()
        })

        // The listener removes itself on its first call, so the initial query runs once, after the
        // root has been laid out, with the spinner shown.
        findViewById<LinearLayout>(R.id.ll_root).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<LinearLayout>(R.id.ll_root).viewTreeObserver.removeGlobalOnLayoutListener(this)
                findViewById<SwipeRefreshLayout>(R.id.sw_refresh).isRefreshing = true
                query()
            }
        })

        findViewById<SwipeRefreshLayout>(R.id.sw_refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                query()
            }

        })

        adapter.setOnRecyclerViewListener(object : OnRecyclerViewListener{
            override fun onItemLongClick(position: Int): Boolean {
                // The item's own long-click action runs before its row is removed from the
                // adapter. The removal is local only, so a later query rebuilds the list from
                // BmobIM.
                adapter.getItem(position).onLongClick(this@ConversationActivity)
                adapter.remove(position)
                return true
            }

            override fun onItemClick(position: Int) {
                adapter.getItem(position).onClick(this@ConversationActivity)
            }

        })
    }

    internal lateinit var adapter: ConversationAdapter
    internal lateinit var layoutManager: LinearLayoutManager

    /**
     * The initial layout listener also queries. On first display the list can therefore be built
     * twice, with the same result each time.
     */
    override fun onResume() {
        super.onResume()
        findViewById<SwipeRefreshLayout>(R.id.sw_refresh).isRefreshing = true
        query()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering here pairs with the register in onStart, so a stopped activity receives no
        // refresh events.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Runs synchronously on the calling thread. The spinner is cleared only after the adapter has
     * been rebound and notified.
     */
    fun query(){
        adapter.bindDatas(getConversations())
        adapter.notifyDataSetChanged()
        findViewById<SwipeRefreshLayout>(R.id.sw_refresh).isRefreshing = false
    }

    private fun getConversations(): List<Conversation> {
        var user = UserModel.getInstance().currentUser
        Timber.d(user.objectId)
        // A new list is built on every call, so bindDatas never receives the previously bound
        // list.
        val conversations: MutableList<Conversation> = ArrayList()
        conversations.clear()

        var convList = BmobIM.getInstance().loadAllConversation()

        // A null or empty result from loadAllConversation produces an empty list, which clears the
        // adapter.
        if (convList!=null && convList.size>0) {
            for(item in convList){
                // Conversations of any other type are skipped.
                when (item.conversationType){
                    // 单聊会话
                    1 -> conversations.add(PrivateConversation(item))
                }
            }
        }
        // The order comes from Conversation's compareTo, which Collections.sort requires.
        Collections.sort(conversations)
        return conversations
    }

    /**
     * With EventBus's default thread mode, each of these handlers runs on the thread that posted
     * the event. Each one rebuilds the full list exactly as query does, but leaves the spinner
     * state unchanged.
     */
    @Subscribe
    fun onEventMainThread(event: RefreshEvent) {
        Timber.i("---会话页接收到自定义消息---")
        adapter.bindDatas(getConversations())
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onEventMainThread(event: OfflineMessageEvent) {
        adapter.bindDatas(getConversations())
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onEventMainThread(event: MessageEvent) {
        adapter.bindDatas(getConversations())
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
