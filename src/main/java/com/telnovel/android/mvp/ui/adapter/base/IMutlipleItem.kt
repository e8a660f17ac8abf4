package com.telnovel.android.mvp.ui.adapter.base

/**
 * The rows of a list: each row's view type, the layout of a view type, and the row count for the
 * data.
 */
interface IMutlipleItem<T> {

    fun getItemViewType(position: Int, item: T): Int

    fun getItemLayoutId(viewType: Int): Int

    fun getItemCount(list: MutableList<*>): Int
}
