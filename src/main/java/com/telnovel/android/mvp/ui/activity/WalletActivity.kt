/*
 * Shows the current user's change balance and lets them request a withdrawal to an account typed
 * into a dialog. setData reads the balance from UserModel's current user; it runs on start and
 * again after a withdrawal is applied. The withdraw button validates the dialog input, saves an
 * AccountModel request, and then deducts the amount from the user's change through a second server
 * update. If that update fails, the saved request is deleted, so no request stays on record
 * without a matching deduction.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.model.AccountModel
import com.telnovel.android.model.UserModel
import com.telnovel.android.utils.StringU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.aty_wallet.*
import timber.log.Timber

class WalletActivity : DefaultUIActivity() {

    override var layoutId = R.layout.aty_wallet

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.change)
        setData()

    }

    /**
     * A null balance shows 0.00. Otherwise the Double's own string form is shown, so 12.5 appears
     * as 12.5, not 12.50.
     */
    fun setData() {
        val currentUser = UserModel.getInstance().currentUser
        if (currentUser.change != null) {
            tv_change.text = "${currentUser.change}"
        } else {
            tv_change.text = "0.00"
        }
    }

    @SuppressLint("TimberArgCount")
    override fun initListener() {
        ib_header_back.doOnClick {
            finish()
        }

        tv_get_money.doOnClick {
            // The layout is inflated with no parent and handed to the dialog, whose positive
            // button reads its two EditTexts.
            val layout = LayoutInflater.from(this).inflate(R.layout.dialog_achieve_change, null) as LinearLayout
            val dialog = MaterialDialog(this).customView(view = layout)
            dialog.title(R.string.input_alipay)
            dialog.positiveButton(R.string.agree){
                // Both inputs are trimmed before checking, so a field of only spaces counts as
                // empty.
                val account = layout.findViewById<EditText>(R.id.et_account).text?.trim().toString()
                val number = layout.findViewById<EditText>(R.id.et_number).text?.trim().toString()
                Timber.d(account)
                Timber.d("s",number)
                if(StringU.isEmpty(account)){
                    onTip("请输入支付宝账号")
                }else{
                    if(StringU.isEmpty(number)||number.toDoubleOrNull()==null){
                        onTip("请输入提现金额")
                    }else{
                        val currentUser = UserModel.getInstance().currentUser
                        // Checks run in this order: a missing or smaller balance first, then an
                        // amount above zero. With change 50, an amount of 60 fails the first
                        // check, -5 passes it but fails the second, and 20 goes through. The
                        // negated test also turns away NaN, which fails every comparison.
                        if(currentUser!!.change==null||currentUser!!.change!!<number.toDouble()){
                            onTip("余额不足")
                        }else if(!(number.toDouble() > 0)){
                            onTip("请输入提现金额")
                        }else{
                            // The request is built from the current user and saved with the status
                            // 提现中 before any balance change.
                            val model = AccountModel(currentUser)
                            model.account = account
                            model.number = number.toDouble()
                            model.accountStatus = "提现中"
                            model.save(object : SaveListener<String>() {
                                override fun done(result: String?, e: BmobException?) {
                                    if(e == null){
                                        // This tip appears once the request is saved, before the
                                        // balance deduction has completed.
                                        onTip("申请已提交，请等待")
                                        // Adds the negated amount to change, applied by the update
                                        // below. With change 50 and amount 20, the stored balance
                                        // becomes 30.
                                        currentUser.increment("change",-model.number!!)
                                        currentUser.update(object : UpdateListener(){
                                            override fun done(e: BmobException?) {
                                                if(e == null){
                                                    // setData reads change again from UserModel's
                                                    // current user to refresh the shown balance.
                                                    setData()
                                                }else{
                                                    //余额未扣减，撤回这条提现申请
                                                    model.delete(object : UpdateListener(){
                                                        override fun done(e: BmobException?) {
                                                            if(e != null) Timber.d(e)
                                                        }
                                                    })
                                                    onTip(e.message)
                                                    Timber.d(e)
                                                }
                                            }
                                        })
                                    }else{
                                        // A failed save leaves the balance untouched, so only the
                                        // error message is shown.
                                        onTip(e.message)
                                        Timber.d(e)
                                    }
                                }
                            })

                        }
                    }
                }

            }
            dialog.show()

        }
    }

    companion object {
        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity(WalletActivity::class.java)
        }
    }
}
