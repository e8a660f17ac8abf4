/*
 * Shows the settings screen with a fixed version label and two rows, each opening HtmlActivity
 * with a title and body text taken from string resources. The back button finishes the screen.
 */
package com.telnovel.android.mvp.ui.activity

import android.os.Bundle
import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.aty_setting.*

class SettingActivity : DefaultUIActivity() {

    override var layoutId: Int = R.layout.aty_setting

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.setting)

        // The version label is a literal string, not read from the package info.
        tv_version.text = "1.1(14)"
    }

    override fun initListener() {
        ib_header_back.doOnClick { finish() }
        tv_privacy.doOnClick {
            // The title goes under key "t" and the content under key "c". The service row below
            // builds a bundle with the same two keys.
            val bundle = Bundle()
            bundle.putString("t",getString(R.string.buer_privacy_policy))
            bundle.putString("c",getString(R.string.buer_privacy_policy_content))
            HtmlActivity.startAction(this@SettingActivity,bundle)
        }
        tv_service.doOnClick {
            val bundle = Bundle()
            bundle.putString("t",getString(R.string.buer_user_service))
            bundle.putString("c",getString(R.string.buer_user_service_content))
            HtmlActivity.startAction(this@SettingActivity,bundle)
        }
    }

    companion object {
        /**
         * Takes any BaseActivity as the launcher and starts this screen with no extras.
         */
        fun startAction(activity: BaseActivity<*,*>){
            activity.startActivity(SettingActivity::class.java)
        }
    }
}
