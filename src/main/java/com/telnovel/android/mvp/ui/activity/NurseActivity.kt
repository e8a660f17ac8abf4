/*
 * Shows a paged, newest-first list of NurseModel records fetched with BmobQuery into an
 * EasyRecyclerView. initView sets up the adapter, its load-more, no-more and error views, and item
 * clicks, then calls onRefresh. Pull-to-refresh resets currentPage to 0, scrolling to the end
 * increments it, and both then run getData. getData replaces the list on page 0 and appends on
 * later pages, and it ignores any reply for a page that is no longer current. A tapped item opens
 * NurseDetailActivity.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BmobFile
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener

import com.telnovel.android.R
import com.telnovel.android.bmobmodel.NurseModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.mvp.ui.adapter.NurseAdapter
import com.telnovel.android.utils.DensityU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.aty_nurse.*

import timber.log.Timber

class NurseActivity : DefaultUIActivity(),
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    override var layoutId = R.layout.aty_nurse

    companion object {
        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity(NurseActivity::class.java)
        }
    }

    /**
     * Assigned in initView. The refresh, load-more and query callbacks all use it, so initView
     * must run before any of them.
     */
    private lateinit var adapter: NurseAdapter

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.nurse)

        adapter = NurseAdapter(this)

        erv.setAdapterWithProgress(adapter)
        erv.setRefreshListener(this)
        erv.setLayoutManager(LinearLayoutManager(this))
        // Draws a 0.5 dp divider, converted to pixels by DensityU, with zero left and right
        // padding, and none below the last row.
        erv.addItemDecoration(DividerDecoration(resources.getColor(R.color.c_333232),
                DensityU.dip2px(this, 0.5f),
                0,
                0)
                .apply { setDrawLastItem(false) })


        // The nurse_tips dialog is shown every time the screen is built, before the first query
        // returns.
        showSingleButtonDialog(R.string.nurse_tips)

        //添加加载更多的 View
        adapter.setMore(R.layout.view_more, this)
        adapter.setNoMore(R.layout.view_nomore)
        adapter.setError(R.layout.error_view)

        //Item 点击事件设置
        adapter.setOnItemClickListener {

            val bundle = Bundle()
            // The tapped item is passed under key "n".
            bundle.putSerializable("n", adapter.getItem(it))

            NurseDetailActivity.startAction(this@NurseActivity, bundle)
        }
        // The first load goes through onRefresh so that currentPage is 0 when the first query is
        // built, not the field's starting value of 1.
        onRefresh();
    }

    private fun setData() {
        val file = BmobFile.createEmptyFile()

        val nurse = NurseModel(
                title = "下奶",
                cover = file,
                feature = "下奶",
                goodat = "下奶、按摩、疏通筋络、刮痧、拔罐、打针输液",
                address = "示例省示例市示例路1号",
                company = "xxx医护有限公司",
                detail = "xxx医护有限公司是集医、养、护为一体的新型医疗健康服务公司",
                tel = "00000000000")

        nurse.save(object : SaveListener<String>() {
            @SuppressLint("TimberArgCount")
            override fun done(objectId: String?, e: BmobException?) {
                Timber.d(objectId)
            }
        })
    }

    override fun initListener() {
        ib_header_back.doOnClick { finish() }
    }

    /***
     * 加载更多
     */
    override fun onLoadMore() {

        // Pages count from 0, so the first load more after a refresh asks for page 1, which skips
        // the first 10 records.
        currentPage++
        getData()
    }

    private fun getData() {
        val page = currentPage

        // Skip is currentPage * pageSize. For example, page 2 with a size of 10 skips 20 records
        // and returns records 21 to 30, sorted by createdAt descending.
        BmobQuery<NurseModel>()
                .setLimit(pageSize)//一次查询记录最大值
                .setSkip(currentPage * pageSize)
                .order("-createdAt")
                .findObjects(object : FindListener<NurseModel>() {
                    override fun done(data: MutableList<NurseModel>?, e: BmobException?) {
                        // A page asked for before a refresh or a later page is dropped.
                        if (page != currentPage) return

                        if (e == null) {
                            if (currentPage == 0) {
                                // data is asserted non-null on success. A first page shorter than
                                // pageSize (say 7 of 10) means there is nothing further, so the
                                // no-more footer becomes an empty View. A full page keeps the
                                // normal no-more layout.
                                if (data!!.size < pageSize) {
                                    //如果是不满一页的数据，隐藏加载更多
                                    adapter.setNoMore(View(applicationContext))
                                } else {
                                    adapter.setNoMore(R.layout.view_nomore)
                                }
                                // Clearing right before addAll replaces any rows from earlier
                                // pages, so a refresh never mixes old and new data.
                                adapter.clear()
                                adapter.addAll(data)
                            } else {
                                // Later pages are appended after the rows already shown.
                                adapter.addAll(data)
                            }
                        } else if (currentPage == 0) {
                            // A query error on refresh switches the list to its error view.
                            erv.showError()
                        } else {
                            // The failed page is asked for again on the next load more.
                            currentPage--
                            adapter.pauseMore()
                        }
                    }
                })
    }

    /**
     * Starts at 1, but onRefresh in initView overwrites it with 0 before any query is made.
     */
    private var currentPage = 1
    /**
     * Records per page, used for both the limit and the skip in getData. onRefresh sets it back to
     * 10.
     */
    private var pageSize = 10

    /***
     * 下拉刷新
     */
    override fun onRefresh() {
        // Resetting the page to 0 also makes any reply still pending for a later page fail the
        // page check in getData, so that reply is dropped.
        currentPage = 0
        pageSize = 10
        getData()
    }

}
