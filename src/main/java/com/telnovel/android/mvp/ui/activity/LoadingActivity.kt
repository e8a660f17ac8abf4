/*
 * Splash screen that plays a short fade, then asks for runtime permissions and only continues once
 * they are granted. When granted, it sets up the on-device store under external storage, caches
 * screen size, the device id and a default server setting in BfCache, and opens MainActivity. A
 * launcher-icon start into a task that already exists finishes at once, so no second splash shows.
 */
package com.telnovel.android.mvp.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.util.DisplayMetrics
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import com.telnovel.android.App
import com.telnovel.android.R
import com.telnovel.android.cache.BfCache
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.utils.StringU
import com.telnovel.framework.utils.DeviceUuidFactory
import com.gyf.barlibrary.BarHide
import com.yanzhenjie.permission.AndPermission

import java.io.File

class LoadingActivity : DefaultUIActivity() {

    override var layoutId: Int = R.layout.aty_loading

    override fun initView() {
        super.initView()
        // All three must hold: not the task root, launcher category, and MAIN action, which is an
        // icon tap on an app already running.
        if (!isTaskRoot) {
            // 如果当前activity是非入口页面
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) { // 如果是点击icon启动，则直接结束掉当前activity
                if (intent.action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        }

        initStartAnim()
        // Hides the status bar and makes the navigation bar transparent so the splash image fills
        // the screen; the !! throws if no bar config is returned.
        getStatusBarConfig()!!
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .transparentNavigationBar()
            .init()
    }

    //初始化加载动画
    private fun initStartAnim() {

        // Fades from 80 percent to full opacity over 200 ms. Permissions are requested only when
        // it ends, so the prompt appears after the splash has drawn.
        val fadeIn = AlphaAnimation(0.8f, 1.0f)
        fadeIn.duration = 200

        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {

                requestFilePermission()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        findViewById<ImageView>(R.id.ivLoadingBg).startAnimation(fadeIn)

    }

    override fun start() {
        super.start()
    }

    ///请求权限
    private fun requestFilePermission() {

        // AndPermission calls onGranted only when every listed permission is granted; otherwise it
        // calls onDenied, which shows a tip and stays on this screen.
        AndPermission.with(this)
            .runtime()
            .permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            .onGranted { permissions ->
                // Storage permission are allowed.
                //初始化database
                App.instance.initBoxStore(File(Environment.getExternalStorageDirectory(), "com.telnovel.android"))

                val dm = DisplayMetrics()
                getWindowManager().defaultDisplay.getMetrics(dm)
                BfCache.set("screen_width", dm.widthPixels)
                BfCache.set("screen_height", dm.heightPixels)

                //获取设备唯一值
                BfCache.set("udid", DeviceUuidFactory(applicationContext).deviceUuid)
                //获取当前服务器地址, 正式，测试
                val config = BfCache.get("server_config")
                // A default is written only when nothing is stored, so an existing choice survives
                // later launches.
                if (StringU.isEmpty(config)) {
                    BfCache.set("server_config", "正式服务器")
                }

                MainActivity.startAction(this)
            }
            .onDenied { permissions ->
                // Storage permission are not allowed.
                onTip("$permissions Permission Denied")
            }
            .start()

    }

    // 取父类右划返回设置的相反值
    override fun isSupportSwipeBack(): Boolean {
        // Swipe-back is the opposite of the parent's setting, so it is on here only when the base
        // class has it off.
        return !super.isSupportSwipeBack()
    }


}
