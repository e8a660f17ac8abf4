/*
 * Shows a paged list of PreserveModel records from Bmob, newest first, with pull-to-refresh and
 * load-more on scroll. initView sets up the adapter and listeners, then calls onRefresh. onRefresh
 * resets to page 0 and onLoadMore moves to the next page, and both call getData, whose callback
 * replaces or appends rows. currentPage is shared state: the callback compares it to drop stale
 * answers, and steps it back when a later page fails. Tapping a row opens PreserveDetailActivity
 * with that item.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener

import com.telnovel.android.R
import com.telnovel.android.bmobmodel.PreserveModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.mvp.ui.adapter.PreserveAdapter
import com.telnovel.android.utils.DensityU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.aty_preserve.*

import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class PreserveActivity: DefaultUIActivity (), SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener{

    companion object {
        fun startAction(activity: BaseActivity<*,*>){
            activity.startActivity<PreserveActivity>()
        }
    }

    private lateinit var adapter: PreserveAdapter

    override var layoutId: Int = R.layout.aty_preserve

    private var currentPage : Int = 1

    private var pageSize : Int = 10

    override fun onLoadMore() {
        currentPage++
        getData()
    }

    override fun onRefresh() {
        currentPage = 0
        pageSize = 10
        getData()
    }

    private fun getData(){
        // Captures the page this request is for, so the callback can tell whether currentPage
        // moved on in the meantime.
        val page = currentPage
        val bmobQuery = BmobQuery<PreserveModel>()
        bmobQuery.setLimit(pageSize)
        // The offset follows from the page number; for example, page 2 with a size of 10 skips 20
        // records and returns the 21st to 30th.
        bmobQuery.skip = currentPage * pageSize
        bmobQuery.order("-createdAt")
        bmobQuery.findObjects(object : FindListener<PreserveModel>() {
            override fun done(data: MutableList<PreserveModel>?, exception: BmobException?) {
                // A page asked for before a refresh or a later page is dropped.
                if (page != currentPage) return
                if (exception == null) {
                    if (currentPage == 0) {
                        // A first page shorter than pageSize means nothing more exists, so the
                        // no-more footer becomes an empty view; for example, 7 rows out of 10
                        // shows no footer text.
                        if (data!!.size < pageSize) {
                            adapter.setNoMore(View(applicationContext))
                        } else {
                            adapter.setNoMore(R.layout.view_nomore)
                        }
                        // Clearing first makes a refresh replace the old rows instead of appending
                        // to them.
                        adapter.clear()
                        adapter.addAll(data)
                    } else {
                        adapter.addAll(data)
                    }
                }else if (currentPage == 0) {
                    // Only a failed first page swaps the list for its error view, since there are
                    // no rows to keep.
                    erv.showError()
                }else{
                    // The failed page is asked for again on the next load more.
                    currentPage--
                    adapter.pauseMore()
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this,mRlheader)

        tv_header_title.text = getString(R.string.preserve)

        adapter = PreserveAdapter(this)
        erv.setAdapterWithProgress(adapter)
        erv.setRefreshListener(this)
        erv.layoutManager = LinearLayoutManager(this)

        // Draws a 0.5dp line between rows, converted to pixels, and none under the last row.
        val dividerDecoration = DividerDecoration(resources.getColor(R.color.c_333232), DensityU.dip2px(this, 0.5f), 0, 0)
        dividerDecoration.setDrawLastItem(false)
        erv.addItemDecoration(dividerDecoration)

        showSingleButtonDialog(R.string.preserve_tips)

        // Passing this makes the load-more footer call onLoadMore; getData may later replace the
        // no-more footer.
        adapter.setMore(R.layout.view_more, this)
        adapter.setNoMore(R.layout.view_nomore)
        adapter.setError(R.layout.error_view)

        adapter.setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                val bundle = Bundle()
                // The tapped item is handed on as a Serializable under the key "p".
                bundle.putSerializable("p",adapter.getItem(position))
                PreserveDetailActivity.startAction(this@PreserveActivity,bundle)
            }
        })

        // The first load runs last, because getData's callback needs the adapter that was set up
        // above.
        onRefresh()
    }

    /**
     * Saves one PreserveModel with fixed text and logs the object id that Bmob returns.
     */
    private fun setData(){
        val model = PreserveModel("权威数据分析爱健康结果，慢病防控与健康养治")
        model.save(object : SaveListener<String>() {
            @SuppressLint("TimberArgCount")
            override
            fun done(objectId: String?, e: BmobException?) {
                Timber.d(objectId)
            }
        })
    }

    override fun initListener() {
        ib_header_back.doOnClick { finish() }
    }

}
