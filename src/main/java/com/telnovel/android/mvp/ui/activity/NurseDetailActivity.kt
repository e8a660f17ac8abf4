/*
 * Shows one nurse record's details. getArgs takes the NurseModel from the launch bundle, initView
 * fills the header, cover image and text views from it, and the back button closes the screen.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.NurseModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.aty_nurse_detail.*

class NurseDetailActivity : DefaultUIActivity() {

    override var layoutId: Int = R.layout.aty_nurse_detail
    // initView reads this, so getArgs must have set it first; reading a lateinit property before
    // it is set throws UninitializedPropertyAccessException.
    private lateinit var nurseModel: NurseModel

    override fun getArgs(bundle: Bundle?) {
        // The caller must put a NurseModel under key "n". A missing bundle or value makes the cast
        // fail and throws.
        this.nurseModel = bundle?.getSerializable("n") as NurseModel
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.company_detail)
        // The cover is optional, so the image is loaded only when a cover exists.
        if (nurseModel.cover != null) {
            GlideUtils.loadCourseCoverUrlImageCenterCrop(this, nurseModel.cover.url, image)
        }
        company.text = nurseModel.company
        detail.text = nurseModel.detail
        // Each labelled line is set only when its value is non-empty; otherwise the view keeps the
        // layout's own text.
        if (StringU.isNotEmpty(nurseModel.goodat)) {
            goodat.text = "擅长: ${nurseModel.goodat}"
        }
        if (StringU.isNotEmpty(nurseModel.address)) {
            address.text = "地址: ${nurseModel.address}"
        }

        if (StringU.isNotEmpty(nurseModel.tel)) {
            telephone.text = "电话: ${nurseModel.tel}"
        }
    }

    override fun initListener() {
        ib_header_back.doOnClick { finish() }
    }

    companion object {
        /**
         * Callers build the bundle with the NurseModel under "n" for getArgs to read.
         */
        fun startAction(activity: BaseActivity<*, *>, bundle: Bundle) {
            activity.startActivity(NurseDetailActivity::class.java, bundle, false)
        }
    }
}
