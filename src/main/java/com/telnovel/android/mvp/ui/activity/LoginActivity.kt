/*
 * Runs a phone-number login screen that uses one-time SMS codes through Bmob. The code label
 * requests a code and starts a 60-second countdown that keeps the label disabled. The login button
 * validates the phone number and the code, then calls BmobUser.loginBySMSCode. On success it posts
 * RefreshUserInfo, updates the invite code and opens MainActivity. The countdown timer is shared
 * by the send handler, the failure path and onDestroy, which must cancel it.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import cn.bmob.v3.BmobSMS
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.LogInListener
import cn.bmob.v3.listener.QueryListener
import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.event.RefreshUserInfo
import com.telnovel.android.model.User
import com.telnovel.android.model.UserModel
import com.telnovel.android.utils.RegexUtils
import com.telnovel.android.utils.StringU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.logger.L
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * @Describe 短信登录
 */
class LoginActivity() : DefaultUIActivity() {

    companion object {
        /**
         * Opens this screen from any BaseActivity through the startActivity extension.
         */
        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity<LoginActivity>()
        }
    }

    override var layoutId: Int = R.layout.aty_login

    /**
     * Counts down 60 s in 1 s ticks. Each tick shows the whole seconds left, truncated: at 42300
     * ms left it shows "重新获取 42s". It is a field so the send-failure path and onDestroy can cancel
     * the same instance.
     */
    val sendCodeTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(60), TimeUnit.SECONDS.toMillis(1)) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // The label is looked up on each tick, and the update is skipped if findViewById
            // returns null.
            if (findViewById<TextView>(R.id.tv_identify_code) != null) {
                val seconds = (millisUntilFinished / 1000).toString()
                findViewById<TextView>(R.id.tv_identify_code).text = "重新获取 ${seconds}s"
                findViewById<TextView>(R.id.tv_identify_code).isEnabled = false
            }
        }

        // Re-enables the label when the countdown ends so a new code can be requested.
        override fun onFinish() {
            if (findViewById<TextView>(R.id.tv_identify_code) != null) {
            findViewById<TextView>(R.id.tv_identify_code).text = "重新发送"
            findViewById<TextView>(R.id.tv_identify_code).isEnabled = true
            }
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.mRlheader))
        findViewById<TextView>(R.id.tv_header_title).text = getString(R.string.login)
    }

    /**
     * Wires the click handlers: back closes the screen, two links open the password-login and
     * register screens, and the last two drive login and code sending.
     */
    override fun initListener() {
        findViewById<ImageButton>(R.id.ib_header_back).doOnClick {
            finish()
        }
        //账号登录
        findViewById<TextView>(R.id.tv_account).doOnClick {
            LoginWithPasswordActivity.startAction(this@LoginActivity)
        }
        //注册跳转
        findViewById<TextView>(R.id.tv_register).doOnClick {
            RegisterActivity.startAction(this@LoginActivity)
        }
        //登录
        findViewById<Button>(R.id.btn_login).doOnClick {
            // Checks run in order: empty phone, phone format, then empty code. The first failure
            // shows a tip and returns before any network call.
            val tel = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()
            if (StringU.isEmpty(tel)) {
                onTip(getString(R.string.please_enter_phone_num))
                return@doOnClick
            }
            if (!RegexUtils.isMobileNO(tel)) {
                onTip(getString(R.string.phone_num_wrong))
                return@doOnClick
            }
            val code = findViewById<EditText>(R.id.et_identify_code).text.toString().trim()
            if (StringU.isEmpty(code)) {
                onTip(getString(R.string.tip_code_null))
                return@doOnClick
            }
            BmobUser.loginBySMSCode(tel, code, object : LogInListener<User>() {
                override fun done(user: User?, e: BmobException?) {
                    // A non-null exception means failure. Every error shows the same tip and only
                    // the log records the error code. The branch after ?: runs when e is null.
                    e?.let {
                        //登录失败
                        onTip("登录失败，请先注册")
                        L.d("登录失败：${e.errorCode}-${e.message}\n")
                    }?: let {
                        //登录成功
                        L.d("登录成功：${user}")
                        //更新用户信息
                        EventBus.getDefault().post(RefreshUserInfo())
                        UserModel.getInstance().updateInviteCode()
                        MainActivity.startAction(this@LoginActivity)
                    }
                }
            })
        }
        findViewById<TextView>(R.id.tv_identify_code).doOnClick {
            val tel = findViewById<EditText>(R.id.et_phone_num).text.toString().trim()
            if (StringU.isEmpty(tel)) {
                onTip(getString(R.string.please_enter_phone_num))
            } else {
                if (!RegexUtils.isMobileNO(tel)) {
                    onTip(getString(R.string.phone_num_wrong))
                } else {
                    // The timer starts before the request, so the label is disabled at once and
                    // repeat taps are blocked while the request is pending.
                    sendCodeTimer.start()
                    BmobSMS.requestSMSCode(tel, "telnovel", object : QueryListener<Int>() {
                        override fun done(smsId: Int?, e: BmobException?) {
                            e?.let {  //发送验证码失败
                                // On failure the countdown is cancelled and the label is restored
                                // by hand, because onFinish does not run after cancel.
                                sendCodeTimer.cancel()
                                findViewById<TextView>(R.id.tv_identify_code).isEnabled = true
                                findViewById<TextView>(R.id.tv_identify_code).text = "重新发送"
                                onTip("发送验证码失败")
                                L.d("发送验证码失败：${e.errorCode}-${e.message}\n")
                            }?: let {
                                //发送验证码成功
                                onTip("发送验证码成功")
                                // On success the label stays disabled until the timer's onFinish
                                // re-enables it.
                                findViewById<TextView>(R.id.tv_identify_code).isEnabled = false
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it does not keep ticking after the activity is destroyed.
        sendCodeTimer.cancel()
    }
}
