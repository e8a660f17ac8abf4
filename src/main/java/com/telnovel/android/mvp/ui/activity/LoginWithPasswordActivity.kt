/*
 * Signs a user in against the Bmob user store in one of two ways: with the name and password typed
 * into the form, or by picking an entry from a list of internal accounts. Both paths pass a
 * LogInListener to UserModel. On success they post RefreshUserInfo on EventBus so subscribers
 * reload user data, then open MainActivity. A failure is logged and, for the form login only,
 * shown to the user through onTip.
 */
package com.telnovel.android.mvp.ui.activity

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.LogInListener

import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.event.RefreshUserInfo
import com.telnovel.android.model.User
import com.telnovel.android.model.UserModel
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.logger.L
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar

import kotlinx.android.synthetic.main.aty_login_with_password.*

import org.greenrobot.eventbus.EventBus

//账号密码登录
class LoginWithPasswordActivity : DefaultUIActivity() {

    override var layoutId = R.layout.aty_login_with_password

    companion object {
        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity(LoginWithPasswordActivity::class.java)
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.login)
    }

    override fun initListener() {
        ib_header_back.doOnClick {
            finish()
        }

        tv_count.doOnClick {
            showList()
        }

        btn_login.doOnClick {

            // Despite its id, this field supplies the password. Both inputs are trimmed, so
            // surrounding spaces are never sent.
            val password = et_identify_code.text.toString().trim()
            val userName = et_phone_num.text.toString().trim()

            // The field values are passed as they are, and the outcome arrives only through
            // done(): e is null on success, otherwise it carries the error code and message.
            UserModel.getInstance().login(userName, password, object : LogInListener<User>() {
                override fun done(bmobUser: User?, e: BmobException?) {
                    if (e == null) {
                        L.d("登录成功：" + bmobUser)

                        EventBus.getDefault().post(RefreshUserInfo())
                        // Only the form login calls updateInviteCode; the internal-account login
                        // in showList skips it.
                        UserModel.getInstance().updateInviteCode()
                        MainActivity.startAction(this@LoginWithPasswordActivity)

                    } else {
                        L.d("登录失败：" + e.errorCode + "-" + e.message + "\n")
                        onTip(e.message)
                    }
                }
            })
        }
    }

    /**
     * Holds the last dialog built by showList. It stays null until the account link is first
     * tapped.
     */
    private var alertDialog: AlertDialog? = null
    private fun showList() {
        // The dialog items come from this array, and the handler's which index points back into
        // the same array, so the chosen name always matches the tapped row.
        val internalUserArr = resources.getStringArray(R.array.internal_account)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("内部账号")
        builder.setItems(internalUserArr, DialogInterface.OnClickListener { dialog, which ->
            alertDialog?.dismiss()
            // On failure this listener only logs the error; unlike the form login, no message is
            // shown to the user.
            UserModel.getInstance().loginInternal(internalUserArr[which], "<INTERNAL_ACCOUNT_PASSWORD>", object : LogInListener<User>() {
                override fun done(user: User?, e: BmobException?) {
                    if (e == null) {
                        L.d("登录成功：" + user)
                        EventBus.getDefault().post(RefreshUserInfo())
                        MainActivity.startAction(this@LoginWithPasswordActivity)

                    } else {
                        L.d("登录失败：" + e.errorCode + "-" + e.message + "\n")
                    }
                }
            })
        })

        // The dialog is kept in alertDialog so the item handler can dismiss it. Each showList
        // call builds a new dialog and replaces the reference.
        alertDialog = builder.create()
        alertDialog?.show()
    }
}
