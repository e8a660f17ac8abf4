/*
 * Runs the sign-up screen. The code button checks the phone number, starts a 60-second countdown
 * and asks Bmob to send an SMS code. The register button reads the four fields and passes them to
 * UserModel. A successful registration is followed by a logout and a fresh login with the same
 * phone and password. Only a successful login updates the invite code and opens MainActivity. The
 * countdown timer is shared by the click handlers, its own callbacks and onDestroy.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import cn.bmob.v3.BmobSMS
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.LogInListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.model.User
import com.telnovel.android.model.UserModel
import com.telnovel.android.utils.RegexUtils
import com.telnovel.android.utils.StringU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.logger.L
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.aty_register.*
import timber.log.Timber

class RegisterActivity : DefaultUIActivity(){


    //处理 获取验证码 按钮的倒计时
    val sendCodeTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(60), TimeUnit.SECONDS.toMillis(1)) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // The update is skipped when the view lookup yields null.
            tv_identify_code?.apply {
                // Integer division truncates the remaining time, so 59,400 ms left is shown as
                // 59s.
                val timeStr = "" + millisUntilFinished / 1000
                val btnText = "重新获取 ${timeStr}s"

                tv_identify_code.text = btnText
                tv_identify_code.isEnabled = false
            }
        }

        override fun onFinish() {
            tv_identify_code?.apply {
                tv_identify_code.text = "重新发送"
                tv_identify_code.isEnabled = true
            }
        }
    }

    override var layoutId: Int = R.layout.aty_register

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.register)
    }

    override fun initListener() {
        ib_header_back.doOnClick {
            finish()
        }

        btn_register.doOnClick {
            // The trimmed phone and password are reused below for the follow-up login, so
            // registration and login see the same values.
            val nickname = et_nick_name.text.toString().trim()
            val password = et_password.text.toString().trim()
            val phone = et_phone.text.toString().trim()
            val code = et_identify_code.text.toString().trim()


            UserModel.getInstance().register(nickname, password, phone, code, object : SaveListener<User?>() {

                override fun done(bmobUser: User?, e: BmobException?) {
                    Timber.d("$bmobUser")

                    if (e == null) {

                        //注册成功后，先退出当前的登录帐号，再用新帐号登录
                        UserModel.getInstance().logout()

                        // The login uses the phone number as the account name, together with the
                        // password given at registration.
                        UserModel.getInstance().login(phone, password, object : LogInListener<User?>() {

                            override fun done(bmobUser: User?, e: BmobException?) {
                                if (e == null) {
                                    // 登录成功
                                    L.d("登录成功：$bmobUser")

                                    // This runs only after a successful login, so the invite code
                                    // is updated for the new account before MainActivity starts.
                                    UserModel.getInstance().updateInviteCode()

                                    MainActivity.startAction(this@RegisterActivity)
                                } else {
                                    // Login errors show only the exception message, while the
                                    // registration branch below shows the whole exception string.
                                    L.d("登录失败：${e.errorCode}-${e.message}\n")
                                    onTip(e.message)
                                }
                            }
                        })


                    } else {
                        onTip(e.toString())
                    }
                }
            })

        }

        tv_identify_code.doOnClick {
            val phone = et_phone.text.toString().trim()

            // Both checks return from the click without starting the timer or sending a request.
            if (StringU.isEmpty(phone)){
                onTip(getString(R.string.please_enter_phone_num))
                return@doOnClick
            }

            if (!RegexUtils.isMobileNO(phone)) {
                onTip(getString(R.string.phone_num_wrong))
                return@doOnClick
            }

            // The timer starts before the request result is known, so the button is locked at
            // once; the failure branch below undoes this.
            sendCodeTimer.start()

            BmobSMS.requestSMSCode(phone, "不二医疗", object : QueryListener<Int>() {

                override fun done(smsId: Int?, ex: BmobException?) {
                    if (ex == null) {//验证码发送成功
                        onTip("发送验证码成功")
                        tv_identify_code.isEnabled = false
                    } else {
                        // Cancelling keeps onFinish from running, so the button text and enabled
                        // state are reset here by hand.
                        sendCodeTimer.cancel()
                        tv_identify_code.isEnabled = true
                        tv_identify_code.text = "重新发送"
                        onTip("发送验证码失败")
                        L.d("发送验证码失败：${ex.errorCode}-${ex.message}\n")
                    }
                }
            })
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing to the views once the activity is destroyed.
        sendCodeTimer.cancel()
    }

    companion object {
        /**
         * Takes any BaseActivity as the launcher and passes no extras.
         */
        fun startAction(activity: BaseActivity<*,*>){
            activity.startActivity(RegisterActivity::class.java)
        }
    }
}
