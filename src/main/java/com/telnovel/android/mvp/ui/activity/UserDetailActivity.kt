/*
 * Collects a user's personal details through a row of dialogs and saves them as one record linked
 * to the current user. Each row's click opens a dialog that writes into one of the string fields
 * and copies the value into that row's label. The save button checks the fields and the consent
 * checkbox in order, copies the fields into a UserDetailModel built from the current user, and
 * saves it through Bmob. The header back button is hidden and the back key does nothing, so the
 * shown code closes the screen only after a successful save.
 */
package com.telnovel.android.mvp.ui.activity

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.UserDetailModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.model.UserModel
import com.telnovel.android.setVisible
import com.telnovel.android.utils.StringU
import com.telnovel.android.utils.TimeUtil
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.aty_user_detail.*
import timber.log.Timber

class UserDetailActivity : DefaultUIActivity() {
    /**
     * Mirrors the consent checkbox. Save is refused while this is false.
     */
    private var checked = false
    /**
     * Each field holds the raw text the user entered. An empty string means the value has not been
     * set yet, which is what the save button tests for.
     */
    var name = ""
    var birthday = ""
    var gender = ""
    var height = ""
    var weight = ""
    var address = ""
    var identity = ""

    override var layoutId: Int = R.layout.aty_user_detail

    override fun initView() {
        super.initView()
        //设置顶部状态栏占位view的背景等
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.user_info)
        // The unique code and phone number are shown as read-only text and are not among the
        // values that get saved.
        val user = UserModel.getInstance().currentUser
        tv_uniqueCode.text = user.uniqueCode
        tv_phone.text = user.mobilePhoneNumber
    }

    override fun initListener() {
        // Hiding the header back button, together with the empty onBackPressed, leaves a
        // successful save as the shown way to leave the screen.
        setVisible(ib_header_back, false)
        rl_name.doOnClick({
            MaterialDialog(this).show {
                title(text = "姓名")
                // The current value is passed as the hint, not as prefilled text. Reopening the
                // dialog shows it greyed out, and the user has to type it again.
                input(hint = name,callback = { _, text ->
                    name = text.toString()
                })
                positiveButton(R.string.agree) {
                    this@UserDetailActivity.tv_name?.text = name
                }

            }
        })
        rl_birthday.doOnClick({
            MaterialDialog(this).show {
                // With requireFutureDate false, past dates can be picked. The date is stored and
                // shown as text, for example 1990-05-03, without a positive button step.
                datePicker(requireFutureDate = false){ _, date ->
                    birthday = TimeUtil.dateToString(date.time,"yyyy-MM-dd")
                    this@UserDetailActivity.tv_birthday?.text = birthday
                }

            }
        })
        rl_gender.doOnClick({
            MaterialDialog(this).show {
                title(text = "性别")
                // The chosen item's text itself, 男 or 女, is stored as the gender, not its index.
                listItemsSingleChoice(items = listOf("男","女"),selection = { dialog, index, text ->
                    gender = text.toString()
                   this@UserDetailActivity.tv_gender?.text = gender
                })
            }
        })
        rl_height.doOnClick({
            MaterialDialog(this).show {
                title(text = "身高（cm）")
                input(hint = height,callback = { _, text ->
                    height = text.toString()
                })
                positiveButton(R.string.agree) {
                    // Only the label gets the unit. The stored field keeps the bare text, so
                    // typing 170 shows "170cm" but saves "170".
                    this@UserDetailActivity.tv_height?.text = "${height}cm"

                }

            }
        })
        rl_weight.doOnClick({
            MaterialDialog(this).show {
                title(text = "体重（kg）")
                input(hint = weight,callback = { _, text ->
                    weight = text.toString()
                })
                positiveButton(R.string.agree) {
                    // The same pattern as height applies: the label shows for example "60kg",
                    // while weight stays "60".
                    this@UserDetailActivity.tv_weight?.text = "${weight}kg"

                }

            }
        })
        rl_address.doOnClick({
            MaterialDialog(this).show {
                title(text = "居住地址")
                input(hint = address,callback = { _, text ->
                    address = text.toString()
                })
                positiveButton(R.string.agree) {
                    this@UserDetailActivity.tv_address?.text = address

                }

            }
        })
        rl_identity.doOnClick({
            MaterialDialog(this).show {
                title(text = "身份证号")
                input(hint = identity,callback = { _, text ->
                    identity = text.toString()
                })
                positiveButton(R.string.agree) {
                    this@UserDetailActivity.tv_identity?.text = identity

                }

            }
        })
        // The checkbox state is kept in a field, because the save button reads it later rather
        // than querying the view.
        cb_accept.setOnCheckedChangeListener { buttonView, isChecked ->
            checked = isChecked
        }
        btn_save.doOnClick({
            // The checks run in screen order and stop at the first empty field. Each tap shows at
            // most one tip, naming the first missing value.
            if (StringU.isEmpty(name)){
                onTip("姓名不能为空")
                return@doOnClick
            }
            if (StringU.isEmpty(birthday)){
                onTip("出生日期不能为空")
                return@doOnClick
            }
            if (StringU.isEmpty(gender)){
                onTip("性别不能为空")
                return@doOnClick
            }
            if (StringU.isEmpty(height)){
                onTip("身高不能为空")
                return@doOnClick
            }
            if (StringU.isEmpty(weight)){
                onTip("体重不能为空")
                return@doOnClick
            }
            if (StringU.isEmpty(address)){
                onTip("居住地址不能为空")
                return@doOnClick
            }
            if (StringU.isEmpty(identity)){
                onTip("身份证号不能为空")
                return@doOnClick
            }
            // Consent is checked last, so an unchecked box is only reported once every field is
            // filled.
            if (!checked){
                onTip("请勾选我同意个人信息资料真实")
                return@doOnClick
            }

            val user = UserModel.getInstance().currentUser
            // The record is built from the current user and receives every field. Nothing is saved
            // unless all the checks above passed.
            val userDetailModel = UserDetailModel(user)
            userDetailModel.realName = name
            userDetailModel.birthday = birthday
            userDetailModel.gender = gender
            userDetailModel.height = height
            userDetailModel.weight = weight
            userDetailModel.address = address
            userDetailModel.identity = identity
            userDetailModel.save(object :SaveListener<String>(){
                override fun done(objectId: String?, e: BmobException?) {
                    // A null exception means the save succeeded. The returned objectId is not
                    // used, and the screen closes.
                    if (e == null){
                        onTip("保存成功")
                        finish()
                    }else{
                        // On failure the error is shown, and the screen stays open with the
                        // entered values kept.
                        onTip(e.message)
                        Timber.d(e)
                    }
                }


            })

        })

    }

    //禁用返回键
    override fun onBackPressed() {

    }

    companion object {

        /**
         * 启动当前Activity
         */
        fun startAction(activity: BaseActivity<*, *>) {
            // The screen is started with no extras, so every field starts empty each time.
            activity.startActivity<UserDetailActivity>()
        }
    }
}
