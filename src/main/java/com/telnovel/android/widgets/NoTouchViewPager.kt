/*
 * ViewPager that ignores user swipes: both touch hooks return false, so pages change only from
 * code.
 */
package com.telnovel.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 不能手动滑动的viewPager
 */
class NoTouchViewPager : ViewPager {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false declines the whole gesture, leaving it to parent views.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
