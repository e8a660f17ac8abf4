/*
 * Shows a title and a body text taken from the launch Bundle, with a header back button that
 * closes the screen. getArgs stores the "t" and "c" strings, and initView writes them into the
 * header and content TextViews. If the Bundle is null, both fields keep their empty-string
 * defaults.
 */
package com.telnovel.android.mvp.ui.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnovel.android.R
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar

class HtmlActivity : DefaultUIActivity() {
    companion object {
        fun startAction(activity: BaseActivity<*, *>, bundle: Bundle) {
            activity.startActivity(HtmlActivity::class.java, bundle, false)
        }
    }

    override var layoutId: Int = R.layout.aty_html
    private var title: String? = ""
    private var content: String? = ""

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.mRlheader))
        findViewById<TextView>(R.id.tv_header_title).text = title

        findViewById<TextView>(R.id.tv_content).text = content

    }

    override fun getArgs(bundle: Bundle?) {
        bundle?.let {
            // getString gives null for a missing key, which is why both fields are nullable.
            title = it.getString("t")
            content = it.getString("c")
        }
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.ib_header_back).doOnClick {
            finish()
        }
    }


}
