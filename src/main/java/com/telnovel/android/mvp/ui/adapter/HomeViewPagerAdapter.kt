/*
 * Specializes BaseFragmentPagerAdapter for pages of BaseFragment type, built from a
 * FragmentActivity, and overrides the init hook without adding any behaviour to it.
 */
package com.telnovel.android.mvp.ui.adapter

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telnovel.android.common.BaseFragmentPagerAdapter
import com.telnovel.framework.base.BaseFragment

class HomeViewPagerAdapter(activity: FragmentActivity) : BaseFragmentPagerAdapter<BaseFragment<*, *>>(activity){

    override fun init(fm: FragmentManager, list: List<BaseFragment<*, *>>) {
    }

}
