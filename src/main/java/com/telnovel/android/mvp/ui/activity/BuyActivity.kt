/*
 * Runs paid VIP registration: initView loads the price and signing key from the first Bmob
 * VipModel row, and the register button opens a PayDialogK whose confirm button reads the
 * recommend code and calls payV2. payV2 records an OrderModel, signs an Alipay order and runs
 * PayTask on a worker thread, which posts the result map to mHandler. On status "9000" the handler
 * updates the current user and saves an InviteModel, then finishes the screen. payV2 depends on
 * the VipModel query having filled amount and privateKey first.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.helper.GsonUtil
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener

import com.alipay.sdk.app.PayTask
import com.telnovel.android.R
import com.telnovel.android.ali.OrderInfoUtil2_0
import com.telnovel.android.ali.PayResult
import com.telnovel.android.bmobmodel.InviteModel
import com.telnovel.android.bmobmodel.OrderModel
import com.telnovel.android.bmobmodel.VipModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.event.RefreshUserInfo
import com.telnovel.android.model.UserModel
import com.telnovel.android.widgets.dialog.PayDialogK
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class BuyActivity : DefaultUIActivity() {
    var payDialog: PayDialogK? = null
    override var layoutId: Int = R.layout.aty_buy
    /**
     * Starts empty, so payV2 refuses to pay until the VipModel query has set it.
     */
    private var privateKey: String? = ""
    /**
     * Filled from the recommend field when the dialog is confirmed, then written to the user only
     * after a "9000" result.
     */
    var recommendCode: String = ""
    var amount: Double? = null
    /**
     * Message what value that tags the payment result for handleMessage.
     */
    val SDK_PAY_FLAG = 1
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        val currentUser = UserModel.getInstance().currentUser
                        // The user update must succeed before the InviteModel is saved; if it
                        // fails, only an error is logged and the screen stays open.
                        currentUser.hasBuy = true
                        currentUser.recommendCode = recommendCode
                        currentUser.update(currentUser.objectId, object : UpdateListener() {
                            override fun done(e: BmobException?) {
                                if (e == null) {
                                    val inviteModel=InviteModel(currentUser)
                                    inviteModel.inviteCode=currentUser.recommendCode
                                    inviteModel.uniqueCode=currentUser.uniqueCode
                                    inviteModel.paid=false
                                    inviteModel.save(object :SaveListener<String>(){
                                        // done runs on both success and failure, so the refresh
                                        // event and finish happen whatever the save result was.
                                        override fun done(s: String?, e: BmobException?) {
                                            Timber.d(s+e)
                                            EventBus.getDefault().post(RefreshUserInfo())
                                            finish()
                                        }

                                    })

                                    Timber.e("更新成功")
                                } else {
                                    Timber.e("更新失败" + e.message)
                                }
                            }

                        })
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        showAlert(this@BuyActivity as Context, getString(R.string.pay_failed) + payResult)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, findViewById(R.id.mRlheader) as RelativeLayout)
        val tv = findViewById(R.id.tv_header_title) as TextView
        tv.text = getString(R.string.register_vip)


        // Queries every VipModel row but reads only the first; its amount and privateKey drive
        // both the price label and payV2.
        BmobQuery<VipModel>().findObjects(object : FindListener<VipModel>() {
            @SuppressLint("SetTextI18n")
            override fun done(`object`: MutableList<VipModel>?, e: BmobException?) {
                if (e == null) {
                    amount = `object`?.get(0)?.amount
                    privateKey = `object`?.get(0)?.privateKey
                    // Nullable cast, so the label is simply left alone if the view is not found.
                    var tv: TextView? = findViewById(R.id.iv_register_money) as TextView?
                    if (tv != null) {
                        tv.text = "会员注册需支付${amount}元"
                    }
                } else {
                    Timber.d(e)
                }
            }
        })

    }

    /**
     * Shorthand for an alert with no dismiss listener.
     */
    internal fun showAlert(ctx: Context, info: String) {
        showAlert(ctx, info, null)
    }

    private fun showAlert(ctx: Context, info: String, onDismiss: DialogInterface.OnDismissListener?) {
        AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.sure, null)
                .setOnDismissListener(onDismiss)
                .show()
    }

    @SuppressLint("TimberArgCount")
    fun payV2() {
        // Stops with an alert while privateKey is still empty, such as before the VipModel query
        // returns, instead of building an unsigned order.
        if (TextUtils.isEmpty("YOUR_ALIPAY_APP_ID") || TextUtils.isEmpty(privateKey)) {
            showAlert(this@BuyActivity, getString(R.string.error_missing_appid_rsa_private))
            return
        }

        // Reaching this line means privateKey is non-empty, so rsa2 is always true here.
        val rsa2 = privateKey!!.length > 0
        amount!!.let {
            val params = OrderInfoUtil2_0.buildOrderParamMap("YOUR_ALIPAY_APP_ID", rsa2, it)
            val orderParam = OrderInfoUtil2_0.buildOrderParam(params)

            val sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2)
            val currentUser = UserModel.getInstance().currentUser



            // The order record is saved before payment starts and its outcome is only logged;
            // payment proceeds whether or not the save succeeded.
            val orderModel = OrderModel(currentUser)
            orderModel.amount = amount.toString()
            orderModel.detail = GsonUtil.toJson(params)
            orderModel.save(object : SaveListener<String>() {
                override fun done(s: String?, e: BmobException?) {
                    if (e == null) {
                        Timber.d(s)
                    } else {
                        Timber.d(e)
                    }
                }
            })

            Timber.d("msp", orderParam)
            Timber.d("msp", sign)
            // The string handed to PayTask is the order parameters and the signature joined by
            // '&'.
            val orderInfo = "$orderParam&$sign"

            val payRunnable = Runnable {
                val alipay = PayTask(this@BuyActivity)
                Timber.i("msp", orderInfo)

                // payV2 returns only when the payment flow ends, which is why this runs on
                // payThread rather than the UI thread.
                val result = alipay.payV2(orderInfo, true)
                Timber.i("msp", result.toString())

                // Handing the result to mHandler moves its handling back onto the main thread.
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }

            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()
        }


    }

    companion object {

        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity(BuyActivity::class.java, null, false)
        }
    }

    override fun initListener() {
        (findViewById(R.id.ib_header_back) as ImageButton).doOnClick {
            finish()
        }
        (findViewById(R.id.btn_register) as Button).doOnClick {
            // A fresh dialog is made per click; payDialog keeps the latest one so onDestroy can
            // dismiss it.
            payDialog = PayDialogK(this as Context)
            payDialog?.payNum = "${amount.toString()}元"
            payDialog?.setTouchViewCancle(false)
            payDialog?.isCancelableOnTouchOutside(false)
            payDialog?.setBtnOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The recommend code is read from the activity layout at confirm time and
                    // trimmed, not taken from the dialog.
                    recommendCode = (findViewById(R.id.et_recommend) as EditText).text.toString().trim()
                    payV2()
                }
            })
            payDialog?.show()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        payDialog?.run {
            if (payDialog != null) {
                payDialog!!.dismiss()
            }
        }
    }
}
