/*
 * Base for dialogs without a title: onCreate drops the title, sets the subclass's layout, then
 * lets the subclass bind its views; two helpers set whether back or outside taps close the dialog.
 */
package com.telnovel.android.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

/**
 * +说明：对话框基类，布局由 setLayoutId() 给出，建好后调用 initView()
</br> */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun setLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(setLayoutId())
        // Runs after the layout is set, so findViewById in initView finds the layout's views.
        initView()
    }

    /**
     * 返回键等能否关闭对话框
     */
    fun setTouchViewCancle(cancelable: Boolean) {
        setCancelable(cancelable)
    }

    /**
     * 点击对话框外能否关闭对话框
     */
    fun isCancelableOnTouchOutside(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }
}
