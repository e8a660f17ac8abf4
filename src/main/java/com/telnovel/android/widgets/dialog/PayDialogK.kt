/*
 * Payment dialog that shows an amount and lets the user pick one of two payment methods through
 * two mutually exclusive radio buttons. initView wires the rows, the close button and the pay
 * button; the pay button forwards the amount TextView to the listener stored by
 * setBtnOnClickListener. userAlipay tracks the choice, starting true, and callers can read it
 * inside their click handler.
 */
package com.telnovel.android.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnovel.android.R
import com.telnovel.framework.utils.doOnClick

class PayDialogK(context: Context) : BaseDialog(context) {

    internal var onClickListener: View.OnClickListener? = null
    var userAlipay = true      //是否使用支付宝
        get() {
            return field
        }

    override fun setLayoutId(): Int {
        return R.layout.dialog_pay
    }

    var payNum: String = ""
        get() {
            return field
        }
        set(value) {
            // initView also copies this field into the TextView, so a value set before the views
            // exist still shows.
            field = value
            findViewById<TextView>(R.id.tv_pay_num)?.text = payNum
        }

    override fun initView() {
        // The listener gets the amount TextView as its view argument, so it can read the shown
        // amount.
        findViewById<TextView>(R.id.tv_pay).doOnClick({
            this@PayDialogK.onClickListener?.onClick(findViewById<TextView>(R.id.tv_pay_num))
        })
        findViewById<ImageButton>(R.id.ib_close).doOnClick({
            this@PayDialogK.dismiss()
        })
        findViewById<RelativeLayout>(R.id.rl_wechat).doOnClick({
            findViewById<RadioButton>(R.id.rb_wechat).isChecked = true
        })
        findViewById<RelativeLayout>(R.id.rl_alipay).doOnClick({
            findViewById<RadioButton>(R.id.rb_alipay).isChecked = true
        })

        findViewById<TextView>(R.id.tv_pay_num).text = payNum
        (findViewById<RadioButton>(R.id.rb_wechat)).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    this@PayDialogK.userAlipay = false
                    findViewById<RadioButton>(R.id.rb_alipay).isChecked = false
                }
            }
        })
        findViewById<RadioButton>(R.id.rb_alipay).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    this@PayDialogK.userAlipay = true
                    findViewById<RadioButton>(R.id.rb_wechat).isChecked = false
                }
            }
        })

    }

    fun setBtnOnClickListener(clickListener: View.OnClickListener) {
        this.onClickListener = clickListener
    }
}
