/*
 * Shows a list of treatment records loaded page by page from Bmob, newest first, with
 * pull-to-refresh and load-more. Both listeners change currentPage and then call getData, which
 * queries one page and either replaces the adapter's items (page 0) or appends them. Results that
 * arrive after the page has changed again are ignored. initView must build the adapter and its
 * footers before its final onRefresh starts the first load. Tapping a row opens DoctorActivity
 * with that record.
 */
package com.telnovel.android.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.TreatmentModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.mvp.ui.adapter.TreatmentAdapter
import com.telnovel.android.utils.DensityU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.aty_treatment.*

class TreatmentActivity : DefaultUIActivity(), SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private lateinit var adapter: TreatmentAdapter

    override var layoutId = R.layout.aty_treatment

    //当前页码
    private var currentPage = 1
    //每页大小
    private var pageSize = 10

    override fun onLoadMore() {
        currentPage++
        getData()
    }

    override fun onRefresh() {
        // A refresh restarts at page 0. Since initView ends with onRefresh, the first query it
        // starts is for page 0, not for the initial value 1.
        currentPage = 0
        pageSize = 10
        getData()
    }

    private fun getData() {
        // The page number is captured here so the callback can tell whether currentPage moved on
        // while the query was in flight.
        val page = currentPage
        // Skip is page times page size. Page 2 with size 10 skips 20 rows and fetches rows 21 to
        // 30 by descending createdAt.
        BmobQuery<TreatmentModel>()
            .setLimit(pageSize)
            .setSkip(currentPage * pageSize)
            .order("-createdAt")
            .findObjects(object : FindListener<TreatmentModel>() {
                override fun done(data: MutableList<TreatmentModel>?, e: BmobException?) {
                    // A page asked for before a refresh or a later page is dropped.
                    if (page != currentPage) return
                    if (e == null) {
                        if (currentPage == 0) {
                            // A first page shorter than pageSize means the whole list fits on it,
                            // so an empty View is used as the no-more footer instead of the
                            // view_nomore layout. For example, 7 rows on page 0 show no footer
                            // text.
                            if (data!!.size < pageSize) {
                                adapter.setNoMore(View(applicationContext))
                            } else {
                                adapter.setNoMore(R.layout.view_nomore)
                            }
                            // Clearing before adding makes a refresh replace the list rather than
                            // extend it.
                            adapter.clear()
                            adapter.addAll(data)
                        } else {
                            adapter.addAll(data)
                        }
                    } else if (currentPage == 0) {
                        // A failed first page shows the recycler's error view. currentPage stays
                        // 0, so the next refresh asks for it again.
                        erv.showError()
                    } else {
                        // The failed page is asked for again on the next load more.
                        currentPage--
                        adapter.pauseMore()
                    }
                }
            })
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        tv_header_title.text = getString(R.string.treatment)
        adapter = TreatmentAdapter(this)
        erv.setAdapterWithProgress(adapter)
        erv.setRefreshListener(this)
        erv.setLayoutManager(LinearLayoutManager(this))
        var div = DividerDecoration(resources.getColor(R.color.c_333232), DensityU.dip2px(this, 0.5f), 0, 0)
        div.setDrawLastItem(false)
        erv.addItemDecoration(div)
        showSingleButtonDialog(R.string.treat_tips)
        // Registering this activity as the load-more listener is what makes onLoadMore run when
        // the footer is reached.
        adapter.setMore(R.layout.view_more, this)
        adapter.setNoMore(R.layout.view_nomore)
        adapter.setError(R.layout.error_view)
        adapter.setOnItemClickListener { position ->
            val bundle = Bundle()
            // DoctorActivity receives the tapped record, serialized under the key t.
            bundle.putSerializable("t", adapter.getItem(position))
            DoctorActivity.startAction(this, bundle)
        }
        // Loads the first page only after the adapter and its footers are in place.
        onRefresh()
    }

    override fun initListener() {
        ib_header_back.doOnClick {
            finish()
        }
    }

    companion object {
        fun startAction(activity: BaseActivity<*, *>) {
            activity.startActivity(TreatmentActivity::class.java)
        }
    }
}
