/*
 * Shows a detail screen for the PreserveModel passed in under the key "p": a header image banner
 * above a paged list of ShopModel records. Both come from Bmob queries. Banners are matched on
 * "belong" against the model's company. Shops are matched on "company" against the model itself
 * and sorted by updatedAt, newest first. initView builds the adapter and the banner header, then
 * calls onRefresh, which loads banners and restarts paging at page 0. Load more fetches the next
 * page, and banner autoplay follows onStart and onStop.
 */
package com.telnovel.android.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BmobFile
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener

import com.telnovel.android.R
import com.telnovel.android.bmobmodel.PreserveModel
import com.telnovel.android.bmobmodel.ShopModel
import com.telnovel.android.common.DefaultUIActivity
import com.telnovel.android.mvp.ui.adapter.ShopAdapter
import com.telnovel.android.utils.DensityU
import com.telnovel.android.widgets.banner.GlideImageLoader
import com.telnovel.extensions.startActivity
import com.telnovel.framework.base.BaseActivity
import com.telnovel.framework.logger.L
import com.telnovel.framework.utils.doOnClick
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer

import kotlinx.android.synthetic.main.aty_preserve_detail.*

import timber.log.Timber

class PreserveDetailActivity : DefaultUIActivity(), SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * The adapter calls this when its "more" footer is reached, because setMore registered this
     * activity. The page is advanced first so getData skips past the pages already shown, and
     * getData steps back if that fetch fails.
     */
    override  fun onLoadMore() {
        currentPage++
        getData()
    }

    /**
     * Pages are zero-based here, and onRefresh sets this to 0 before the first fetch, so the
     * initial 1 is never queried.
     */
    private var currentPage = 1
    private var pageSize = 10
    /**
     * Also runs from pull-to-refresh. The page must be reset before getData runs, because getData
     * captures the current page when it starts.
     */
    override fun onRefresh() {
        loadData()
        //调用接口刷新数据后，将当前页置为0，将每页数据数量置为10
        currentPage = 0
        pageSize = 10
        getData()
    }
    private fun getData() {
        // This copy lets the callback tell whether the page it fetched is still the current one.
        val page = currentPage
        val bmobQuery = BmobQuery<ShopModel>()
        bmobQuery.addWhereEqualTo("company", preserveModel)
        bmobQuery.include("company")
        // The skip is the page times the page size, so with a size of 10, page 2 skips 20 records
        // and returns records 21 to 30.
        bmobQuery.setLimit(pageSize).setSkip(currentPage * pageSize).order("-updatedAt")
                .findObjects(object : FindListener<ShopModel>() {
                    override fun done(data: List<ShopModel>?, e: BmobException?) {
                        // A page asked for before a refresh or a later page is dropped.
                        if (page != currentPage) return
                        if (e == null) {
                            // Page 0 replaces the list contents, and any later page is appended.
                            if (currentPage == 0) {
                                // The result is assumed non-null on success. A short first page,
                                // for example 7 of 10, means there is nothing more to load, so an
                                // empty View becomes the no-more footer.
                                if (data!!.size < pageSize) {
                                    //第一页数据且数据加载完成
                                    adapter.setNoMore(View(applicationContext))
                                } else {
                                    //第一页数据
                                    adapter.setNoMore(R.layout.view_nomore)
                                }
                                adapter.clear()
                                adapter.addAll(data)
                            } else {
                                adapter.addAll(data)
                            }
                        } else if (currentPage == 0) {
                            // A failed first page shows the list's error view instead of keeping
                            // stale rows.
                            erv.showError()
                        } else {
                            // The failed page is asked for again on the next load more.
                            currentPage--
                            adapter.pauseMore()
                        }
                    }
                })
    }

    private lateinit var preserveModel: PreserveModel
    private lateinit var adapter: ShopAdapter
    private var banner: Banner? = null
    companion object {
        fun startAction(activity: BaseActivity<*, *>, bundle: Bundle) {
            activity.startActivity(PreserveDetailActivity::class.java, bundle, false)
        }
    }
    override fun getArgs(bundle: Bundle?) {
        // The bundle must hold a PreserveModel under "p", otherwise this cast throws.
        preserveModel = bundle?.getSerializable("p") as PreserveModel
    }

    override var layoutId: Int = R.layout.aty_preserve_detail

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this@PreserveDetailActivity, mRlheader)
        tv_header_title.text = getString(R.string.company_detail)
        adapter = ShopAdapter(this)
        erv.setAdapterWithProgress(adapter)
        erv.setRefreshListener(this)
        erv.setLayoutManager(LinearLayoutManager(this))
        // The divider is the colour c_333232 and 0.5dp high, converted to pixels, with no left or
        // right padding. It is not drawn after the last item.
        val divider = DividerDecoration(resources.getColor(R.color.c_333232), DensityU.dip2px(this, 0.5f), 0, 0)
        divider.setDrawLastItem(false)
        erv.addItemDecoration(divider)
        adapter.setMore(R.layout.view_more, this)
        adapter.setNoMore(R.layout.view_nomore)
        adapter.setError(R.layout.error_view)
        // The banner field is set only when this header view is created, so it stays null until
        // then. That is why loadData and the lifecycle methods use a safe call on it.
        adapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup): View {
                val view = LayoutInflater.from(this@PreserveDetailActivity).inflate(R.layout.banner_top, null)
                banner = view.findViewById<Banner>(R.id.banner)
                initBanner(banner!!)
                return view
            }

            override fun onBindView(headerView: View) {

            }
        })
        // Triggers the first banner and page-0 loads once the views are set up.
        onRefresh()
    }

    private fun setData() {
        ShopModel("仙品足道", BmobFile.createEmptyFile(), "运用传统推拿理疗手法针对性进行调理", "平衡阴阳、血液循环", "198", preserveModel, "69112345").save(object : SaveListener<String>() {
            @SuppressLint("TimberArgCount")
            override fun done(objectId: String?, e: BmobException?) {
                Timber.d(objectId)
            }
        })
    }

    override fun initListener() {
        ib_header_back.doOnClick { finish() }
    }

    /**
     * This list stays empty and only seeds the banner. Real URLs arrive through banner.update in
     * loadData.
     */
    private val images: ArrayList<String> = ArrayList()

    private fun initBanner(banner: Banner) {
        //设置banner样式
        banner.run {
            setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
            //设置图片加载器
            setImageLoader(GlideImageLoader())
            //设置图片集合
            setImages(images)
            //设置banner动画效果
            setBannerAnimation(Transformer.Default)
            //设置自动轮播
            isAutoPlay(true)
            //设置轮播时间
            setDelayTime(2000)
            //设置指示器位置（当banner模式中有指示器时）
            setIndicatorGravity(BannerConfig.CENTER)
            //banner设置方法全部调用完毕时最后调用
            start()
        }
    }

    private fun loadData() {
        val bmobQuery = BmobQuery<com.telnovel.android.bmobmodel.Banner>()
        L.d("--------------")
        bmobQuery.addWhereEqualTo("belong", preserveModel.company)
        bmobQuery.findObjects(object : FindListener<com.telnovel.android.bmobmodel.Banner>() {
            override fun done(banners: MutableList<com.telnovel.android.bmobmodel.Banner>?, e: BmobException?) {
                L.d(banners)
                // The refresh spinner is stopped here whether the banner query succeeds or fails.
                // The shop query does not stop it.
                erv.setRefreshing(false)
                //这里是banner接口回调
                //将解析好的图片地址赋值给list
                if (e == null) {
                    val list = ArrayList<String>()
                    // Every banner and its image are assumed non-null. The URLs keep the query's
                    // order.
                    for (item in banners!!) {
                        list.add(item.image!!.url)
                    }
                    banner?.update(list)
                } else {
                    L.d(e)
                }
            }
        })
    }
    override fun onStart() {
        super.onStart()
        //开始轮播
        banner?.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        //结束轮播
        banner?.stopAutoPlay()
    }
}
