/*
 * Informational dialog built from the dialog_vip_right layout; a click on its tv_sure view only
 * dismisses it, with no other action.
 */
package com.telnovel.android.widgets.dialog

import android.content.Context
import android.widget.TextView

import com.telnovel.android.R
import com.telnovel.framework.utils.doOnClick

class VipRightDialog(context: Context) : BaseDialog(context) {

    override fun initView() {
        findViewById<TextView>(R.id.tv_sure).doOnClick({
            this@VipRightDialog.dismiss()
        })
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_vip_right
    }

}
