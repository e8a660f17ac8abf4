/*
 * ViewPager adapter over a fragment list. addFragment replaces the whole list, hands the subclass
 * the fragment manager and the new list through init, and then tells the pager the data changed.
 * getItem and getCount read straight from that list.
 */
package com.telnovel.android.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * +说明：以 Fragment 为页的 ViewPager 适配器
</br> */
@Suppress("DEPRECATION")
abstract class BaseFragmentPagerAdapter<T : Fragment>(activity: FragmentActivity) :
    FragmentPagerAdapter(activity.supportFragmentManager) {

    private val fm: FragmentManager = activity.supportFragmentManager
    private val fragments = ArrayList<T>()

    /**
     * 替换全部页面
     */
    fun addFragment(list: List<T>) {
        fragments.clear()
        fragments.addAll(list)
        init(fm, fragments)
        notifyDataSetChanged()
    }

    /**
     * 页面更新后由 addFragment 调用
     */
    abstract fun init(fm: FragmentManager, list: List<T>)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
