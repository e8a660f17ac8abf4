/*
 * Shows the member medical-care screen: a header, the signed-in user's nickname, avatar and tier,
 * and a four-column grid of rights built from two string arrays. initView sets the header, calls
 * refreshUserInfo once directly and builds the adapter, and refreshUserInfo runs again for each
 * RefreshUserInfo event it receives as a subscriber. For a signed-in user it starts an
 * asynchronous count of invited users, and the callback later fills the progress bar and tier
 * label. initListener reads the lateinit adapter, so it must run after initView has called
 * initAdapter. Grid clicks are routed by position: some positions first require sign-in and paid
 * status, then they open a conversation list, a private IM chat or another screen.
 */
package com.telnovel.android.mvp.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import cn.bmob.newim.BmobIM
import cn.bmob.newim.bean.BmobIMUserInfo
import cn.bmob.newim.core.ConnectionStatus
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.CountListener

import com.telnovel.android.R
import com.telnovel.android.bmobmodel.RightsModel
import com.telnovel.android.common.UIFragment
import com.telnovel.android.event.RefreshUserInfo
import com.telnovel.android.model.User
import com.telnovel.android.model.UserModel
import com.telnovel.android.model.i.QueryUserListener
import com.telnovel.android.mvp.contract.MedicalCareContract
import com.telnovel.android.mvp.ui.activity.BuyActivity
import com.telnovel.android.mvp.ui.activity.ChatActivity
import com.telnovel.android.mvp.ui.activity.ConversationActivity
import com.telnovel.android.mvp.ui.activity.LoginActivity
import com.telnovel.android.mvp.ui.activity.NurseActivity
import com.telnovel.android.mvp.ui.activity.PersonInfoActivity
import com.telnovel.android.mvp.ui.activity.PreserveActivity
import com.telnovel.android.mvp.ui.activity.SettingActivity
import com.telnovel.android.mvp.ui.activity.TreatmentActivity
import com.telnovel.android.mvp.ui.activity.WalletActivity
import com.telnovel.android.mvp.ui.adapter.RightsAdapter
import com.telnovel.android.visible
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar

import kotlinx.android.synthetic.main.frg_medical_care.*

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class MedicalCareFragment : UIFragment<MedicalCareContract.Presenter, MedicalCareContract.View>(), MedicalCareContract.View {

    /**
     * Both arrays stay null until initAdapter loads them, and data returns an empty list until
     * then.
     */
    private var iconNames: Array<String>? = null
    private var titles: Array<String>? = null
    override var useLazyLoad: Boolean = true
    override var useEventBus: Boolean = true

    override var layoutId: Int = R.layout.frg_medical_care

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(activity, mRlheader)
        tv_header_title.text = "会员医疗"
        ib_header_back.visible = false
        // Called directly with a fresh event so the header matches the current login state on
        // first show, and later changes arrive through the subscription.
        refreshUserInfo(RefreshUserInfo())
        // Must run here because initListener reads the lateinit adapter that this call assigns.
        initAdapter()
    }

    /**
     * When signed out, the tier label is not reset, so it keeps any text set by an earlier count
     * callback.
     */
    @Subscribe
    fun refreshUserInfo(refresh: RefreshUserInfo) {
        if (BmobUser.isLogin()) {
            val user = BmobUser.getCurrentUser(User::class.java)
            tv_login.visible = false
            tv_nickname.visible = true
            tv_nickname.text = user.nickname
            // The URL must be non-null and non-empty, and the non-null assertion on the next line
            // depends on this check.
            if (user.avatar != null && StringU.isNotEmpty(user.avatar?.url)) {
                GlideUtils.loadCircleImage(activity, user.avatar?.url!!, iv_avatar)
            } else {
                iv_avatar.setImageResource(R.drawable.default_avatar)
            }
            // The count returns through a callback, so the bar and tier can change after this
            // method has returned.
            checkInviteNum(user)
            if (UserModel.getInstance().isPaid) {
                rl_vip.visible = true
            } else {
                rl_vip.visible = false
            }
        } else {
            tv_login.visible = true
            tv_nickname.visible = false
            iv_avatar.setImageResource(R.drawable.default_avatar)
            rl_vip.visible = false
        }
    }

    /**
     * Counts users whose recommendCode equals this user's uniqueCode, so the count is the number
     * of users this user has recommended.
     */
    private fun checkInviteNum(user: User) {
        val query = BmobQuery<User>()
        query.addWhereEqualTo("recommendCode", user.uniqueCode)
        query.count(User::class.java, object : CountListener() {
            @SuppressLint("SetTextI18n")
            override fun done(count: Int?, e: BmobException?) {
                // On error the count is only logged, and a null count leaves the bar and tier text
                // unchanged.
                if (e == null) {
                    if (count != null) {
                        val size = count
                        // The bar's maximum matches the top tier threshold. For example, a count
                        // of 12000 fills 24% of the bar.
                        progressBar?.max = 50000f
                        progressBar?.setProgress(size.toFloat())
                        // Thresholds are tested from highest to lowest, so each count takes the
                        // first tier it reaches. For example, 7000 fails the 50000, 30000 and
                        // 10000 tests and lands in the 5000 branch, and anything under 5000 gets
                        // the last tier.
                        if (size >= 50000) {
                            tv_vip_name?.text = "彩钻会员"
                        } else if (size >= 30000) {
                            tv_vip_name?.text = "黑钻会员"
                        } else if (size >= 10000) {
                            tv_vip_name?.text = "金钻会员"
                        } else if (size >= 5000) {
                            tv_vip_name?.text = "紫钻会员"
                        } else {
                            tv_vip_name?.text = "星钻会员"
                        }
                    }
                } else {
                    Timber.d(e)
                }
            }
        })
    }

    /**
     * Assigned only in initAdapter, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RightsAdapter

    private fun initAdapter() {
        // The arrays must be loaded before data is read two lines below, or the adapter receives
        // an empty list.
        iconNames = resources.getStringArray(R.array.rights_icon)
        titles = resources.getStringArray(R.array.rights_name)
        adapter = RightsAdapter(activity)
        adapter.addAll(data)
        // Grid positions follow the array order, and the click handler in initListener routes by
        // that position, so reordering the arrays changes which screen each item opens.
        ervList.layoutManager = GridLayoutManager(activity, 4)
        ervList.setAdapter(adapter)
    }

    /**
     * Pairs drawable name i with title i, so rights_name must have at least as many entries as
     * rights_icon. An unknown drawable name gives id 0. Before iconNames is set, the list is empty.
     */
    private val data: List<RightsModel>
        get() {
            val rights = ArrayList<RightsModel>()
            if (null != iconNames) {
                for ((i, name) in iconNames!!.withIndex()) {
                    val id =
                        this.resources.getIdentifier(name, "drawable", this.activity!!.packageName)//获取图片id
                    // Depends on initAdapter setting titles together with iconNames.
                    rights.add(RightsModel(id, titles!![i]))
                }
            }
            return rights
        }

    override fun start() {
        loadData()
    }

    override fun initListener() {
        tv_login.doOnClick {
            LoginActivity.startAction(activity as BaseActivity<*, *>)
        }

        // Signed-in users open their profile and everyone else is sent to login.
        iv_avatar.doOnClick {
            if (BmobUser.isLogin()) {
                PersonInfoActivity.startAction(activity as BaseActivity<*, *>)
            } else {
                LoginActivity.startAction(activity as BaseActivity<*, *>)
            }
        }

        // The title read here is also used as the username to look up for chat items.
        adapter.setOnItemClickListener { position ->
            val model = adapter.getItem(position)
            val title = model.title

            when (position) {
                // This first when only gates access. Positions 0 and 4 to 12 need sign-in and then
                // paid status, and failing either check opens login or purchase and stops. Other
                // positions pass straight through.
                0, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> {
                    if (!BmobUser.isLogin()) {
                        LoginActivity.startAction(activity as BaseActivity<*, *>)
                        return@setOnItemClickListener
                    } else {
                        if (!UserModel.getInstance().isPaid) {
                            BuyActivity.startAction(activity as BaseActivity<*, *>)
                            return@setOnItemClickListener
                        }
                    }
                }
            }
            // Position 12 passes the gate above but is handled by its own wallet branch below.
            // Positions 0 and 4 to 11 are consultation entries.
            when (position) {
                0, 4, 5, 6, 7, 8, 9, 10, 11 -> {
                    val user = UserModel.getInstance().getCurrentUser()
                    // If the signed-in user's username equals the item title, that user opens the
                    // conversation list for that title. Otherwise a private chat is started with
                    // the user whose name is the title.
                    if (StringU.equals(user.username, title)) {
                        val bundle = Bundle()
                        bundle.putString("title", model.title)
                        ConversationActivity.startAction(activity as BaseActivity<*, *>, bundle)
                    } else {
                        val status = BmobIM.getInstance().currentStatus
                        // Statuses are compared by code, and the lookup is not attempted unless
                        // the IM connection reports connected.
                        if (status.code != ConnectionStatus.CONNECTED.code) {         //判断是否处于连接状态
                            onTip("尚未连接IM服务器")
                            return@setOnItemClickListener
                        }
                        // On success, builds the IM user info from the found user's objectId,
                        // nickname and avatar URL, starts a private conversation, and passes it to
                        // the chat screen under the key "c". A null user without an error does
                        // nothing.
                        UserModel.getInstance().queryInternalUserInfo(model.title, object : QueryUserListener() {
                            override fun done(userInfo: User?, e: BmobException?) {
                                if (e == null) {
                                    if (userInfo != null) {
                                        val info = BmobIMUserInfo()
                                        info.userId = userInfo.objectId
                                        info.name = userInfo.nickname
                                        info.avatar = userInfo.avatar?.url
                                        val conversationEntrance = BmobIM.getInstance().startPrivateConversation(info, null)
                                        val bundle = Bundle()
                                        bundle.putSerializable("c", conversationEntrance)
                                        ChatActivity.startAction(activity as BaseActivity<*, *>, bundle)
                                    }
                                } else {
                                    // Any lookup error shows a tip and is logged, and no chat is
                                    // opened.
                                    onTip("暂时无法咨询")
                                    Timber.e(e)
                                }
                            }
                        })
                    }
                }
                1 -> {
                    TreatmentActivity.startAction(activity as BaseActivity<*, *>)
                }
                2 -> {
                    NurseActivity.startAction(activity as BaseActivity<*, *>)
                }
                3 -> {
                    PreserveActivity.startAction(activity as BaseActivity<*, *>)
                }
                12 -> {
                    WalletActivity.startAction(activity as BaseActivity<*, *>)
                }
                13 -> {
                    SettingActivity.startAction(activity as BaseActivity<*, *>)
                }
                // Position 14 only shows a tip. Any position past 14 matches no branch and does
                // nothing.
                14 -> {
                    onTip("暂未开放")
                }
            }
        }
    }

    private fun loadData() {

    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads nothing from a bundle.
         */
        fun newInstance(): MedicalCareFragment =
                MedicalCareFragment()
    }
}
