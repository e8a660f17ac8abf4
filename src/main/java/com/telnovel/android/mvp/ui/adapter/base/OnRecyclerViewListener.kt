package com.telnovel.android.mvp.ui.adapter.base

/**
 * Taps on the rows of a list, by position. onItemLongClick returns whether the press was used.
 */
interface OnRecyclerViewListener {

    fun onItemClick(position: Int)

    fun onItemLongClick(position: Int): Boolean
}
