/*
 * Base screen that runs fixed hooks from onCreate and gives subclasses one status-bar config, one
 * reused loading dialog and short toasts. Subclasses set layoutId and override the hooks. layoutId
 * is read in onCreate, so it must have its value by then. The loading dialog is made on first use,
 * reused, and dismissed in onDestroy.
 */
package com.telnovel.framework

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar

/**
 * +说明：界面公共基类。onCreate 依次：getArgs(intent 参数) → setContentView(layoutId) →
 * initSetting → initView → initListener → start
</br> */
abstract class CommActivity : AppCompatActivity(), ICommContract.ICommV {

    /**
     * Read once in onCreate; an override must return a valid layout from the start, for example a
     * constant getter.
     */
    abstract var layoutId: Int

    /**
     * Kept so that getStatusBarConfig returns the same ImmersionBar each time.
     */
    private var statusBarConfig: ImmersionBar? = null
    /**
     * One dialog per screen, made by the first showLoadingDialog and kept until the screen is
     * destroyed.
     */
    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout and the hooks, so arguments are ready for them; extras is null
        // when the intent carries none.
        getArgs(intent.extras)
        setContentView(layoutId)
        initSetting()
        initView()
        initListener()
        start()
    }

    /**
     * 读取启动参数（intent extras，可能为空）
     */
    open fun getArgs(bundle: Bundle?) {}

    /**
     * 状态栏：透明，内容延伸到其下（标题栏由 ImmersionBar.setTitleBar 下移）
     */
    open fun initSetting() {
        // If a subclass's getStatusBarConfig returns null, the status bar setup is skipped.
        getStatusBarConfig()?.init()
    }

    open fun initView() {}

    open fun initListener() {}

    open fun start() {}

    /**
     * 本界面的状态栏配置
     */
    open fun getStatusBarConfig(): ImmersionBar? {
        // Created on first use and reused by later calls.
        if (statusBarConfig == null) {
            statusBarConfig = ImmersionBar.with(this)
        }
        return statusBarConfig
    }

    /**
     * 是否支持右划返回，默认支持
     */
    open fun isSupportSwipeBack(): Boolean = true

    /**
     * 只有一个按钮的提示框
     */
    fun showSingleButtonDialog(resId: Int) {
        // The OK button has no listener, so tapping it only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(resId)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    @Suppress("DEPRECATION")
    override fun showLoadingDialog(msg: String) {
        // Skipped once the screen is finishing, so no dialog is opened on a closing window.
        if (isFinishing) return
        // Made and stored on the first call; later calls only change the message. It is not
        // cancelable, so it stays up until hideLoadingDialog.
        val dialog = loadingDialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            loadingDialog = it
        }
        dialog.setMessage(msg)
        // A second call while the dialog is up only swaps the text.
        if (!dialog.isShowing) dialog.show()
    }

    override fun showLoadingDialog(resId: Int) {
        showLoadingDialog(getString(resId))
    }

    override fun hideLoadingDialog() {
        // Does nothing if no dialog was ever made; the instance is kept for reuse.
        loadingDialog?.dismiss()
    }

    override fun onTip(msg: String?) {
        // Null or empty text shows no toast, for example an error without a message.
        if (msg.isNullOrEmpty()) return
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onTip(resId: Int) {
        onTip(getString(resId))
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the screen's window.
        hideLoadingDialog()
        super.onDestroy()
    }
}
