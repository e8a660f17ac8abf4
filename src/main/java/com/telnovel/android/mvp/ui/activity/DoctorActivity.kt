/*
 * Shows a paged, pull-to-refresh list of doctors whose "hospital" field matches the TreatmentModel
 * passed in the launch Bundle. initView sets up the list and its footers, then calls onRefresh to
 * load the first page. Refresh and load-more only change currentPage and call getData, which
 * queries Bmob. The callback replaces the list on page 0 and appends on later pages. Because the
 * callback compares the page it asked for with currentPage, a late reply cannot land in the wrong
 * place.
 */
package com.telnovel.android.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovel.android.R
import com.telnovel.android.bmobmodel.DoctorModel
import com.telnovel.android.bmobmodel.TreatmentModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.mvp.ui.adapter.DoctorAdapter
import com.telnovel.android.utils.DensityU
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class DoctorActivity : DefaultUIActivity(), SwipeRefreshLayout.OnRefreshListener,
    RecyclerArrayAdapter.OnLoadMoreListener {
    companion object {
        fun startAction(activity: BaseActivity<*, *>, bundle: Bundle) {
            activity.startActivity(DoctorActivity::class.java, bundle, false)
        }
    }

    override var layoutId: Int = R.layout.aty_doctor
    /**
     * Must be set in getArgs before onRefresh reaches getData, or reading this lateinit field
     * throws.
     */
    private lateinit var treatmentModel: TreatmentModel
    private lateinit var adapter: DoctorAdapter

    private var currentPage = 1 //当前页的编号，刷新时从0开始
    private var pageSize = 10 //页面大小
    
    /**
     * Called by the adapter when the user scrolls to the load-more footer that initView registers.
     */
    override fun onLoadMore() {
        currentPage++
        getData()
    }

    override fun onRefresh() {
        // The page numbering the query uses starts at 0, so a refresh reloads from the first item
        // and makes the callback replace the list.
        currentPage = 0
        pageSize = 10
        getData()
    }

    //查询
    private fun getData() {
        // The callback runs later, so it keeps the page number it asked for.
        val page = currentPage
        BmobQuery<DoctorModel>()
            .apply {
                // Matches doctors whose hospital points to this TreatmentModel, and include fills
                // in that pointed object in each result.
                addWhereEqualTo("hospital", treatmentModel)
                include("hospital")
                // Skip is page times size, so page 2 with a size of 10 skips 20 rows and returns
                // rows 21 to 30, newest updatedAt first.
                setLimit(pageSize)
                    .setSkip(currentPage * pageSize)
                    .order("-updatedAt")
                    .findObjects(object : FindListener<DoctorModel>() {
                        override fun done(data: MutableList<DoctorModel>?, e: BmobException?) {
                            // A page asked for before a refresh or a later page is dropped.
                            if (page != currentPage) return
                            if (e == null) {
                                if (currentPage == 0) {
                                    // A first page shorter than a full page means there is nothing
                                    // more to load, so the no-more footer becomes a blank View. A
                                    // full first page keeps the usual no-more layout for when a
                                    // later page comes back short.
                                    if (data!!.size < pageSize) {
                                        adapter.setNoMore(View(applicationContext))
                                    } else {
                                        adapter.setNoMore(R.layout.view_nomore)
                                    }
                                    // Clearing just before addAll swaps old rows for fresh ones in
                                    // one step on refresh.
                                    adapter.clear()
                                    adapter.addAll(data)
                                } else {
                                    adapter.addAll(data)
                                }
                            } else if (currentPage == 0) {
                            // With nothing loaded yet, a failure shows the list's error view
                            // instead of a footer.
                            findViewById<EasyRecyclerView>(R.id.erv).showError()
                            } else {
                                // The failed page is asked for again on the next load more.
                                currentPage--
                                adapter.pauseMore()
                            }
                        }

                    })
            }
    }


    override fun getArgs(bundle: Bundle?) {
        // Key "t" carries the serialized TreatmentModel that the query filters on.
        treatmentModel = bundle?.getSerializable("t") as TreatmentModel
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.mRlheader))

        findViewById<TextView>(R.id.tv_header_title).text = getString(R.string.treatment)


        //配置RecyclerView
        adapter = DoctorAdapter(this)
        findViewById<EasyRecyclerView>(R.id.erv).setAdapterWithProgress(adapter)
        findViewById<EasyRecyclerView>(R.id.erv).setRefreshListener(this)
        findViewById<EasyRecyclerView>(R.id.erv).setLayoutManager(LinearLayoutManager(this))
        // The divider is 0.5 dp converted to pixels, with no side padding, and
        // setDrawLastItem(false) leaves no line under the last row.
        val divider = DividerDecoration(resources.getColor(R.color.c_333232), DensityU.dip2px(this, 0.5f), 0, 0)
        divider.setDrawLastItem(false)
        findViewById<EasyRecyclerView>(R.id.erv).addItemDecoration(divider)

        // Registers this activity as the load-more listener. The three layouts are the footers the
        // adapter shows while loading more, at the end of the data, and on error.
        adapter.setMore(R.layout.view_more, this)
        adapter.setNoMore(R.layout.view_nomore)
        adapter.setError(R.layout.error_view)
        // Starts the first load at page 0, not at the field's initial 1.
        onRefresh()
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.ib_header_back).doOnClick {
            finish()
        }
    }
}
