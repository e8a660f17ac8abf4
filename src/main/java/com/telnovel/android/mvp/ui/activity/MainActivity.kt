/*
 * Hosts the home screen: a two-tab bottom bar bound to a view pager, a Bmob IM connection for the
 * current user, and Bmob backend checks on startup and resume. initView creates the adapter and
 * fragment list, connects IM, shows the privacy dialog and runs the update check; start then
 * builds the tabs and binds them to the pager. On each resume of a logged-in user, checkCommission
 * reads a commission amount and findInviteUser credits it once per unpaid invite, then marks each
 * invite paid. The checkingCommission flag lets only one such round run at a time, and every exit
 * path of the round clears it.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import cn.bmob.newim.BmobIM
import cn.bmob.newim.bean.BmobIMUserInfo
import cn.bmob.newim.core.ConnectionStatus
import cn.bmob.newim.listener.ConnectListener
import cn.bmob.newim.listener.ConnectStatusChangeListener
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.CountListener
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import cn.bmob.v3.update.BmobUpdateAgent
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.InviteModel
import com.telnovel.android.bmobmodel.UserDetailModel
import com.telnovel.android.bmobmodel.VipModel
import com.telnovel.android.cache.BfCache
import com.telnovel.android.common.UIActivity
import com.telnovel.android.event.RefreshEvent
import com.telnovel.android.event.RefreshUserInfo
import com.telnovel.android.model.User
import com.telnovel.android.model.UserModel
import com.telnovel.android.mvp.contract.MainContract
import com.telnovel.android.mvp.ui.adapter.HomeViewPagerAdapter
import com.telnovel.android.mvp.ui.fragment.MedicalCareFragment
import com.telnovel.android.mvp.ui.fragment.MedicalKnowledgeFragment
import com.telnovel.android.utils.ListU
import com.telnovel.android.utils.OnClickUtils
import com.telnovel.android.utils.StringU
import com.telnovel.android.widgets.NoTouchViewPager
import com.telnovel.android.widgets.dialog.BoxfishPrivicayDialog
import com.telnovel.android.widgets.dialog.VipRightDialog
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.base.BaseFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.bugly.crashreport.CrashReport
import com.yanzhenjie.permission.AndPermission
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class MainActivity : UIActivity<MainContract.Presenter, MainContract.View>(), MainContract.View {
    companion object {
        /**
         * Asks at runtime for storage, camera and audio permissions. MainActivity is launched only
         * if all are granted; on denial the callback's value is shown in a tip followed by
         * "Permission Denied".
         */
        fun startAction(activity: BaseActivity<*, *>) {
            AndPermission.with(activity).runtime().permission(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO"
            )
                .onGranted {
                    activity.startActivity(MainActivity::class.java, null, true)
                }.onDenied {
                    activity.onTip("$it Permission Denied")
                }.start()
        }
    }

    private lateinit var adapter: HomeViewPagerAdapter
    /**
     * showtab clears and refills this list, and its order is the tab order: index 0 is the
     * knowledge fragment and index 1 is the care fragment.
     */
    private lateinit var fragments: ArrayList<BaseFragment<*, *>>

    private var currentFragment: Fragment? = null
    lateinit var mNavigationController: NavigationController

    /**
     * Created only when null, so a repeated showtab reuses the same fragment instances instead of
     * making new ones.
     */
    private var medicalCareFragment: MedicalCareFragment? = null
    private var medicalKnowledgeFragment: MedicalKnowledgeFragment? = null

    override var useEventBus: Boolean = false

    override var layoutId: Int = R.layout.activity_main

    override fun initView() {
        // showtab clears fragments and reads adapter, so both must be set here first; reading an
        // unset lateinit field throws UninitializedPropertyAccessException.
        super.initView()
        fragments = arrayListOf()
        adapter = HomeViewPagerAdapter(this)
        // The cached "user_id" long is turned into text and used as the crash report user id.
        CrashReport.setUserId(BfCache.getLong("user_id").toString())
        connectIm()
        checkPrivacy()
        BmobUpdateAgent.setUpdateOnlyWifi(false)
        BmobUpdateAgent.update(this)
        BmobUpdateAgent.setUpdateListener { updateStatus, updateInfo -> Timber.d("" + updateStatus) }
    }

    private fun connectIm() {
        // The invite-count check runs for any logged-in user, even when IM is already connected
        // and the rest of the method is skipped.
        val user = BmobUser.getCurrentUser(User::class.java)
        user?.let { checkInviteNum(it) }
        if (user != null && StringU.isNotEmpty(user.objectId)) {
            // 已连接则不再重复连接
            if (BmobIM.getInstance().currentStatus.code == ConnectionStatus.CONNECTED.code)
                return
            //连接:
            BmobIM.connect(user.objectId, object : ConnectListener() {
                override fun done(uid: String?, e: BmobException?) {
                    if (e == null) {
                        // This is null when the user has no avatar, and the IM user info then gets
                        // a null avatar URL.
                        val avatarUrl = user.avatar?.url
                        //2.修改会话列表头像和昵称的方法: updateUserInfo
                        BmobIM.getInstance()
                            .updateUserInfo(BmobIMUserInfo(user.objectId, user.username, avatarUrl))
                        // Posted only after a successful connect and the user info update, so
                        // subscribers refresh against a live IM session.
                        EventBus.getDefault().post(RefreshEvent())
                    } else {
                        onTip(e.message)
                    }
                }
            })
            //监听连接状态
            BmobIM.getInstance().setOnConnectStatusChangeListener(object :
                ConnectStatusChangeListener() {
                // Only logs the status message; it does not reconnect or change any state.
                override fun onChange(status: ConnectionStatus) {
                    Timber.i(BmobIM.getInstance().currentStatus.msg)
                }
            })
        }
    }


    private fun checkPrivacy() {
        // The dialog opens whenever the cached flag is false or missing. This method never sets
        // the flag, so the dialog keeps opening until other code sets it.
        if (!BfCache.getBoolean("isShowPrivacyDialog", false)) {
            val dialog = BoxfishPrivicayDialog(this)
            dialog.show()
        }
    }

    @SuppressLint("CheckResult")
    override fun start() {
        super.start()
        showtab()
    }

    private fun showtab() {
        // Both tabs use the same checked colour, and the order of addItem calls sets the tab
        // indices the fragment list must match.
        mNavigationController =
            findViewById<PageNavigationView>(R.id.navigation)
                .material().addItem(
                    R.drawable.icon_main_knowledge_unselect,
                    R.drawable.icon_main_knowledge_select,
                    "医学百科",
                    getColor(R.color.primary_color)
                ).addItem(
                    R.drawable.icon_main_care,
                    R.drawable.icon_main_care_checked,
                    "会员医疗",
                    getColor(R.color.primary_color)
                ).build()
        // Clearing first stops a second call from adding both fragments to the list again.
        fragments.clear()
        if (this.medicalKnowledgeFragment == null) {
            this.medicalKnowledgeFragment = MedicalKnowledgeFragment.newInstance()
        }
        if (this.medicalCareFragment == null) {
            this.medicalCareFragment = MedicalCareFragment.newInstance()
        }
        currentFragment = medicalKnowledgeFragment
        fragments.add(medicalKnowledgeFragment!!)
        fragments.add(medicalCareFragment!!)
        adapter.addFragment(fragments)
        findViewById<NoTouchViewPager>(R.id.mVpHomePager).adapter = adapter
        mNavigationController.setupWithViewPager(findViewById<NoTouchViewPager>(R.id.mVpHomePager))
        mNavigationController.setSelect(0)
        // With two fragments the limit is 2 - 1 = 1, which keeps the other page alive while it is
        // off screen.
        if (ListU.notEmpty(fragments)) {
            findViewById<NoTouchViewPager>(R.id.mVpHomePager).offscreenPageLimit =
                fragments.size - 1
        }

        mNavigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {
                Timber.d("selected: $index old: $old")
                // The index is accepted only when it lies in 0..fragments.size - 1, so an
                // out-of-range callback leaves currentFragment unchanged.
                if (!ListU.isEmpty(fragments) && index >= 0 && index <= fragments.size - 1) {
                    currentFragment = fragments[index]
                    // Switching to index 1, the care tab, releases all GSY video playback.
                    if (index == 1) {
                        GSYVideoManager.releaseAllVideos()
                    }

                }
            }

            override fun onRepeat(index: Int) {
                Timber.d("selected: $index")
            }

        })
    }

    override fun onBackPressed() {
        // If the video player is in full-window mode, a back press only leaves that mode.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        // When OnClickUtils.isOnDoubleClick is true, the task moves to the background and the
        // activity finishes 300 ms later. Otherwise only the exit hint is shown.
        if (OnClickUtils.isOnDoubleClick) {
            moveTaskToBack(false)
            window.decorView.postDelayed({ finish() }, 300)
        } else {
            onTip(resources.getString(R.string.home_exit_hint))
        }
    }

    /**
     * Counts users whose recommendCode equals this user's uniqueCode. Only a count above 5000
     * leads to the detail check: 5000 does nothing and 5001 calls showUserDetailInfo. A null count
     * is ignored and errors are only logged.
     */
    private fun checkInviteNum(user: User) {
        val query = BmobQuery<User>()
        query.addWhereEqualTo("recommendCode", user.uniqueCode)
        query.count(User::class.java, object : CountListener() {
            @SuppressLint("SetTextI18n")
            override fun done(count: Int?, e: BmobException?) {
                if (e == null) {
                    if (count != null) {
                        if (count > 5000) {
                            showUserDetailInfo(user)
                        }
                    }
                } else {
                    Timber.d(e)
                }
            }

        })
    }

    //显示个人资料表
    private fun showUserDetailInfo(user: User) {
        // Looks for a UserDetailModel whose user field points at this user. If there are no rows,
        // or the result is null, the detail entry screen opens.
        val query = BmobQuery<UserDetailModel>()
        query.addWhereEqualTo("user", user)
        query.findObjects(object : FindListener<UserDetailModel?>() {
            @SuppressLint("SetTextI18n")
            override fun done(data: MutableList<UserDetailModel?>?, e: BmobException?) {
                if (e == null) {
                    if (data == null || data.isEmpty()) {
                        UserDetailActivity.startAction(this@MainActivity)
                    }
                } else {
                    Timber.d(e)
                }
            }

        })
    }

    //显示vip截流界面
    private fun showVipRightDialog() {
        // The dialog appears only to logged-out users, and touch-to-cancel is turned off so it
        // cannot be dismissed by tapping.
        if (!BmobUser.isLogin()) {
            VipRightDialog(this).apply {
                setTouchViewCancle(false)
                isCancelableOnTouchOutside(false)
            }.show()
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        // Video playback resumes on every resume. The commission check runs only for a logged-in
        // user.
        super.onResume()
        GSYVideoManager.onResume()
        //查询是否有人通过您的
        if (!BmobUser.isLogin()) {
            return
        }
        checkCommission()
    }

    //一次只查一轮：上一轮未完时再次 onResume 会把同一批邀请再计一次
    private var checkingCommission = false

    private fun checkCommission() {
        // Returns while an earlier round's callbacks are still pending. The flag is set before the
        // asynchronous query starts.
        if (checkingCommission) {
            return
        }
        checkingCommission = true
        // The query has no conditions, and only the commission of the first returned row is used.
        // An empty result, a null result or a null commission ends the round with nothing
        // credited.
        val query = BmobQuery<VipModel>()
        query.findObjects(object : FindListener<VipModel?>() {
            @SuppressLint("SetTextI18n")
            override fun done(data: MutableList<VipModel?>?, e: BmobException?) {
                if (e == null) {
                    //没有会员配置或未设佣金时不计
                    val commission = data?.firstOrNull()?.commission
                    if (commission != null) findInviteUser(commission) else checkingCommission = false
                } else {
                    checkingCommission = false
                    Timber.d(e)
                }
            }

        })
    }

    /**
     * Both conditions are combined with and(): the invite carries the current user's uniqueCode
     * and paid is false. include("user") also returns the pointed-to user objects with each
     * invite.
     */
    private fun findInviteUser(commission: Long) {
        val userModel = UserModel.getInstance()
        val currentUser = userModel.currentUser
        //        //人是我的
        val innerQuery = BmobQuery<InviteModel>()
        innerQuery.addWhereEqualTo("inviteCode", currentUser.uniqueCode)
        //没有支付
        val unEqualParams = BmobQuery<InviteModel>()
        unEqualParams.addWhereEqualTo("paid", false)

        val builders: MutableList<BmobQuery<InviteModel>> = ArrayList()
        builders.add(innerQuery)
        builders.add(unEqualParams)
        val query = BmobQuery<InviteModel>()
        query.and(builders)
        query.include("user")
        query.findObjects(object : FindListener<InviteModel?>() {
            @SuppressLint("SetTextI18n")
            override fun done(data: MutableList<InviteModel?>?, e: BmobException?) {
                if (e == null) {
                    if (data != null && data.isNotEmpty()) {
                        //增加用户的赚钱
                        val comm = data.size * commission
                        // The local field gets a 0.0 base before the increment, so it is never
                        // null when the update is sent.
                        if (currentUser.change == null) {
                            currentUser.change = 0.0
                        }
                        currentUser.increment("change", comm)
                        // Invites are marked paid only after the credit is saved, so a failed
                        // credit leaves them unpaid and they are counted again next round.
                        currentUser.update(object : UpdateListener() {
                            override fun done(e: BmobException?) {
                                if (e == null) {
                                    // Counts the mark-paid updates still waiting. Each callback
                                    // lowers it whether it succeeds or fails, and the last one
                                    // ends the round.
                                    var pending = data.size
                                    data.forEach {
                                        Timber.d(it.toString())
                                        // A fresh object with only paid = true is used to update
                                        // the row that has this invite's objectId.
                                        val invited = InviteModel()
                                        invited.paid = true // 标记为已支付
                                        invited.update(it?.objectId, object : UpdateListener() {
                                            override fun done(e: BmobException?) {
                                                if (e == null) {
                                                    Timber.d(it?.objectId)
                                                } else {
                                                    //未标记的邀请下次还会计入，先扣回它的佣金
                                                    currentUser.increment("change", -commission)
                                                    // The reversal is saved on its own, and a failure to
                                                    // save it is only logged. For example, with 3
                                                    // invites at 50 each and one failed mark, the net
                                                    // credit is 100.
                                                    currentUser.update(object : UpdateListener() {
                                                        override fun done(e: BmobException?) {
                                                            if (e != null) Timber.d(e)
                                                        }
                                                    })
                                                    Timber.d(e)
                                                }
                                                if (--pending == 0) {
                                                    checkingCommission = false
                                                }
                                            }

                                        })
                                    }
                                } else {
                                    // The credit failed: no invite is marked, the round ends and
                                    // the error message is shown.
                                    checkingCommission = false
                                    onTip(e.message)
                                    Timber.d(e)
                                }
                            }
                        })
                    } else {
                        checkingCommission = false
                    }
                } else {
                    checkingCommission = false
                    Timber.d(e)
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops all video playback and clears the IM instance when the activity is destroyed.
        GSYVideoManager.releaseAllVideos()
        BmobIM.getInstance().clear()
    }

    @Subscribe
    fun refreshUserInfo(refresh: RefreshUserInfo) {
        if (BmobUser.isLogin()) {
            // 重新连接IM.
            connectIm()
        }
    }
}
