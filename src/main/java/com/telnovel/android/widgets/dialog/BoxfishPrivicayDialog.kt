/*
 * Makes a dialog from dialog_privacy that neither back nor outside taps can close; tapping
 * tv_agree stores true in BfCache and dismisses it.
 */
package com.telnovel.android.widgets.dialog

import android.content.Context
import android.widget.TextView
import com.telnovel.android.R
import com.telnovel.android.cache.BfCache
import com.telnovel.framework.utils.doOnClick

/**
 * +说明：隐私政策提示，用户同意前每次进入主界面都会显示；同意后记入 BfCache 的 isShowPrivacyDialog
</br> */
class BoxfishPrivicayDialog(context: Context) : BaseDialog(context) {

    /**
     * init runs at construction, before onCreate, so both flags are set before the dialog is first
     * shown.
     */
    init {
        setTouchViewCancle(false)
        isCancelableOnTouchOutside(false)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_privacy
    }

    override fun initView() {
        // Bound in initView, after BaseDialog has set the layout, so tv_agree can be found.
        findViewById<TextView>(R.id.tv_agree).doOnClick {
            BfCache.set("isShowPrivacyDialog", true)
            dismiss()
        }
    }
}
