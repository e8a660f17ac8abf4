/*
 * Shows a scrolling list of videos under an image carousel header, both filled from Bmob queries.
 * initView builds the adapter, the header and the scroll listener. Both the lazy start and
 * pull-to-refresh call loadData, which fires two independent queries. The banner field is set only
 * when the adapter creates the header view, so every later use of it goes through a safe call.
 * While scrolling, a playing video from this list is released once its row leaves the screen,
 * unless the player is full screen.
 */
package com.telnovel.android.mvp.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovel.android.R
import com.telnovel.android.setVisible
import com.telnovel.android.bmobmodel.VideoModel
import com.telnovel.android.bmobmodel.Banner as BannerModel
import com.telnovel.android.common.UIFragment
import com.telnovel.android.mvp.contract.MedicalKnowledgeContract
import com.telnovel.android.mvp.ui.adapter.VideoAdapter
import com.telnovel.android.widgets.banner.GlideImageLoader
import com.telnovel.framework.logger.L
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import kotlinx.android.synthetic.main.frg_medical_knowledge.*

class MedicalKnowledgeFragment : UIFragment<MedicalKnowledgeContract.Presenter, MedicalKnowledgeContract.View>(),
    MedicalKnowledgeContract.View, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        fun newInstance(): MedicalKnowledgeFragment {
            return MedicalKnowledgeFragment()
        }
    }

    override var layoutId = R.layout.frg_medical_knowledge

    override var useLazyLoad = true

    override fun initView() {
        ImmersionBar.setTitleBar(activity, mRlheader)
        tv_header_title.text = "医学百科"
        setVisible(ib_header_back, false)
        initAdapter()
    }


    private fun initAdapter() {
        adapter = VideoAdapter(activity)
        // The adapter starts with whatever dataList holds; the video query later replaces the
        // contents.
        adapter.addAll(dataList)
        linearLayoutManager = LinearLayoutManager(activity)
        ervList.layoutManager = linearLayoutManager
        // A transparent divider acts only as a 48-unit gap between rows, and no gap is drawn after
        // the last row.
        ervList.addItemDecoration(
            DividerDecoration(resources.getColor(R.color.transparent), 48, 0, 0).apply { setDrawLastItem(false) }
        )
        ervList.adapter = adapter
        ervList.setRefreshListener(this)

        ervList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // 当前显示最后一个
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                //大于0说明有播放
                if (GSYVideoManager.instance().playPosition >= 0) {
                    // 当前播放的位置
                    val position = GSYVideoManager.instance().playPosition
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().playTag == VideoAdapter.TAG
                        && (position < firstVisibleItemPosition || position > lastVisibleItemPosition)
                    ) {

                        //全屏状态下不释放
                        if (GSYVideoManager.isFullState(activity)) {
                            // Returning here keeps full-screen playback alive even though its row
                            // scrolled away.
                            return
                        }

                        GSYVideoManager.releaseAllVideos()
                        // Rebinds every row, so the released row is drawn again without active
                        // playback.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })

        // The header view is inflated only when the adapter asks for it, and that is the only
        // place the banner field is assigned.
        val viewHeader = object : RecyclerArrayAdapter.ItemView {

            override fun onCreateView(parent: ViewGroup): View {
                val view = LayoutInflater.from(activity).inflate(R.layout.header_video, null)
                banner = view.findViewById<Banner>(R.id.banner)
                initBanner(banner!!)
                return view
            }

            override fun onBindView(headerView: View) {

            }
        }
        adapter.addHeader(viewHeader)
    }

    private fun initBanner(banner: Banner) {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        banner.setImageLoader(GlideImageLoader())
        // The images list starts empty, so the carousel has nothing to show until loadData passes
        // URLs to update.
        banner.setImages(images)
        banner.setBannerAnimation(Transformer.Default)
        banner.isAutoPlay(true)
        // Delay between slides, in milliseconds.
        banner.setDelayTime(2000)
        banner.setIndicatorGravity(BannerConfig.CENTER)
        banner.start()

    }

    override fun initListener() {

    }

    override fun start() {
        loadData()
    }

    // Auto-play runs only while the fragment is started; it is a no-op if the header has not been
    // created yet.
    override fun onStart() {
        super.onStart()
        banner?.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        banner?.stopAutoPlay()
    }

    // The two queries finish in any order, and each one clears the refresh spinner. The spinner
    // therefore stops when the first reply arrives. A failed query only logs its error and leaves
    // the shown data as it was.
    private fun loadData() {
        val bmobQuery = BmobQuery<BannerModel>()
        L.d("--------------")
        // Only banners whose belong column equals "main" are fetched.
        bmobQuery.addWhereEqualTo("belong", "main")
        bmobQuery.findObjects(object : FindListener<BannerModel>() {
            override fun done(banners: MutableList<BannerModel>?, e: BmobException?) {
                L.d(banners)
                ervList?.setRefreshing(false)
                if (e == null) {
                    val urls = ArrayList<String>()
                    for (item in banners!!) {
                        urls.add(item.image.url)
                    }
                    // If the header does not exist yet, these URLs are dropped and the carousel
                    // keeps its old images.
                    banner?.update(urls)
                } else {
                    L.d(e)
                }
            }
        })
        val videoQuery = BmobQuery<VideoModel>()
        L.d("--------------")
        // No filter is set, so every VideoModel row the query returns is listed.
        videoQuery.findObjects(object : FindListener<VideoModel>() {
            override fun done(videos: MutableList<VideoModel>?, e: BmobException?) {
                L.d(videos)
                ervList?.setRefreshing(false)
                if (e == null) {
                    // Clearing first makes each refresh replace the list instead of appending
                    // duplicates.
                    adapter.clear()
                    adapter.addAll(videos!!)
                } else {
                    L.d(e)
                }
            }
        })
    }


    // Pull-to-refresh reloads the banners and the videos together.
    override fun onRefresh() {
        loadData()

    }

    private val images = ArrayList<String>()
    private val dataList = ArrayList<VideoModel>()
    private lateinit var adapter: VideoAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    // Stays null until the header view is created.
    private var banner: Banner? = null
}
