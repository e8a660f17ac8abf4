/*
 * Shows the logged-in user's profile and lets them edit nickname, gender and age. initView fills
 * the fields from the cached current user, or opens login if there is none. The header's right
 * label toggles between view and edit mode: the first tap unlocks the fields, and the second
 * validates them, writes them into the current user and sends the update. Only a successful update
 * returns to view mode. Logout and successful saves post RefreshUserInfo on EventBus so other
 * screens can reload.
 */
package com.telnovel.android.mvp.ui.activity

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener
import cn.boxfish.android.parent.utils.KeyboardUtils
import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.event.RefreshUserInfo
import com.telnovel.android.model.UserModel
import com.telnovel.android.utils.StringU
import com.telnovel.android.visible
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.logger.L
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.aty_person_info.*
import org.greenrobot.eventbus.EventBus

/**
 * 个人信息
 */
class PersonInfoActivity : DefaultUIActivity() {

    override var layoutId: Int = R.layout.aty_person_info

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.my_medical)
        tv_header_right.text = getString(R.string.edit)
        tv_header_right.visible = true

        //获得当前登录用户
        val currentUser = UserModel.getInstance().currentUser
        if (currentUser != null) {
            if (currentUser.recommendCode != null) {
                et_code.setText(currentUser.recommendCode)
            }
            if (currentUser.nickname != null) {
                et_nickname.setText(currentUser.nickname)
            }
            if (currentUser.gender != null) {
                et_gender.setText(currentUser.gender.toString())
            }
            if (currentUser.age != null) {
                et_age.setText(currentUser.age.toString())
            }
            et_phone.setText(currentUser.mobilePhoneNumber)
            et_code.setText(currentUser.uniqueCode)
        } else {
            //缓存用户对象为空时，打开登录界面
            this.startActivity(LoginActivity::class.java,null,true)

        }
    }

    override fun initListener() {
        ib_header_back.doOnClick { finish() }
        // Logout clears the session first, then posts RefreshUserInfo so subscribers see the
        // logged-out state before this screen closes.
        btn_logout.doOnClick {
            UserModel.getInstance().logout()
            EventBus.getDefault().post(RefreshUserInfo())
            finish()
        }
        tv_header_right.doOnClick {
            // The label text doubles as the mode flag. While it reads "编辑", a tap enters edit mode
            // and relabels it "完成"; any other label means save.
            if (StringU.equals(tv_header_right.text.toString(), "编辑")) {
                tv_header_right.text = "完成"
                et_nickname.isFocusableInTouchMode = true
                et_gender.isFocusableInTouchMode = true
                et_age.isFocusableInTouchMode = true
                et_nickname.requestFocus()
                // Puts the cursor after the existing nickname.
                et_nickname.setSelection(et_nickname.text.toString().length)
            } else {
                // Checks run in the order nickname, age, gender. The first failure shows a tip and
                // returns, leaving edit mode on and nothing saved.
                val nickname = et_nickname.text.toString().trim()
                if (StringU.isEmpty(nickname)) {
                    onTip(getString(R.string.tip_nickname_null))
                    return@doOnClick
                }
                if (StringU.containEmoji(nickname)) {
                    onTip(getString(R.string.tip_nickname_contain_emoji))
                    return@doOnClick
                }
                // Nicknames longer than 20, as counted by StringU.length, are rejected.
                if (StringU.length(nickname) > 20) {
                    onTip(getString(R.string.tip_nickname_length))
                    return@doOnClick
                }

                // An empty age field is saved as 0. Other text that is not a whole number, or is
                // negative, gives the age tip.
                var age = 0
                // For example, "25" saves 25, while "abc" becomes -1 and "-3" stays -3; both of
                // those give the tip.
                if (StringU.isNotEmpty(et_age.text.toString().trim())) {
                    age = et_age.text.toString().trim().toIntOrNull() ?: -1
                    if (age < 0) {
                        onTip(getString(R.string.tip_age))
                        return@doOnClick
                    }
                }

                val gender = et_gender.text.toString().trim()
                // An empty gender is allowed and saved as empty; otherwise only "男" or "女" pass.
                if (StringU.isNotEmpty(gender) && !StringU.equals(gender, "男") && !StringU.equals(gender, "女")) {
                    onTip(getString(R.string.tip_gender))
                    return@doOnClick
                }
                //获得当前登录用户
                val currentUser = UserModel.getInstance().currentUser
                // The nickname is written to both the username and the nickname fields.
                currentUser.setUsername(nickname)
                currentUser.nickname = nickname
                currentUser.gender = gender
                currentUser.age = age
                L.d(currentUser.objectId)
                // The update runs asynchronously against the record with this objectId, and the UI
                // changes only in the callback.
                currentUser.update(currentUser.objectId, object : UpdateListener() {

                    override fun done(e: BmobException?) {
                        if (e == null) {
                            // On success the fields are locked and unfocused again, the keyboard
                            // is hidden, and other screens are told to reload.
                            tv_header_right.text = "编辑"
                            et_nickname.isFocusableInTouchMode = false
                            et_gender.isFocusableInTouchMode = false
                            et_age.isFocusableInTouchMode = false
                            et_nickname.clearFocus()
                            et_gender.clearFocus()
                            et_age.clearFocus()
                            KeyboardUtils.hideKeyboard(et_nickname)
                            ToastUtils.show("更新成功")
                            EventBus.getDefault().post(RefreshUserInfo())
                        } else {
                            // On failure the label stays "完成" and the fields stay editable, so the
                            // user can tap again to retry.
                            ToastUtils.show("更新失败：" + e.message)
                        }
                    }
                })

            }
        }
    }

    companion object {
        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity(PersonInfoActivity::class.java, null, false)
        }
    }
}
