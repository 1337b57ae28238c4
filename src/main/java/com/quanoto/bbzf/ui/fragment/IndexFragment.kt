/*
 * Drives the home screen: it asks IndexFragmentPresenter for a paged rent list for the selected
 * city and for banner ads, and the presenter answers through setIndexData, setIndexBanner and
 * showError, which fill AnnouncementItemAdapter and the banner. initViewsAndEvents must run first,
 * because it wires refresh, load-more, clicks and the scroll listener and then sends the first
 * list and banner requests. As nes_scroll scrolls, a white shader fades in while ll_search nears
 * the top, and then a pinned copy of the search bar (ll_search_stick) is shown and the status bar
 * darkened. isStick and isTransparent keep those switches from repeating on every scroll event.
 * The search, city and list buttons in both bars share one click handler that opens other screens,
 * and a selected-city event reloads the list.
 */
package com.quanoto.bbzf.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.android.common.utils.LogUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.IndexContract
import com.quanoto.bbzf.mvp.model.bean.AdvertisingInfo
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.IndexFragmentPresenter
import com.quanoto.bbzf.ui.activity.CommunityListActivity
import com.quanoto.bbzf.ui.main.rent.RentListActivity as HouseListActivity
import com.quanoto.bbzf.ui.activity.RentDetailActivity
import com.quanoto.bbzf.ui.activity.SelectCityActivity
import com.quanoto.bbzf.ui.activity.VideoPlayerActivity1
import com.quanoto.bbzf.ui.activity.WebViewActivity
import com.quanoto.bbzf.ui.adapter.AnnouncementItemAdapter
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.utils.GlideImageLoader
import com.quanoto.bbzf.utils.SysConfigManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.fragment_home.view.*

/**
 * 首页
 */
class IndexFragment : BaseFragment<IndexContract.View, IndexFragmentPresenter>(), View.OnClickListener, IndexContract.View {
    private var recommendAdapter: AnnouncementItemAdapter? = null
    // Set to the same list as bannerBeanList in setIndexBanner; banner clicks are ignored while
    // this is still null.
    private var advertisingInfoList: List<AdvertisingInfo>? = null
    // True once the search bar is pinned, so the pinning block runs once until the scroll
    // re-enters the fade band, which resets it.
    private var isStick: Boolean = false
    private var bannerBeanList: ArrayList<AdvertisingInfo>? = null
    // Lets setCityCode run at most once per fragment instance, on the first load that finds a
    // non-empty city code.
    private var cityCheckCount: Int = 0
    // True while the status bar is in its light state above the fade band, so statusBarDark(white,
    // false) is called once on each return there.
    private var isTransparent: Boolean = true

    override fun getPresenter(): IndexFragmentPresenter {
        return IndexFragmentPresenter()
    }

    override fun getRootView(): IndexContract.View {
        return this
    }

    override fun initViewsAndEvents() {
        // TYPE_NULL stops the search fields from taking text input, so a tap reaches onClick,
        // which opens the house list screen.
        et_home_search.inputType = InputType.TYPE_NULL
        // The pinned bar reuses the same view ids, so its children are reached through
        // et_search_stick.
        et_search_stick.et_home_search.inputType = InputType.TYPE_NULL

        recommendAdapter = activity?.let { AnnouncementItemAdapter(it) }
        recommendAdapter?.setTagVisible(true)
        fragment_home_sv.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                // A load-more passes isRefresh false, so setIndexData appends the next page
                // instead of clearing the list.
                loadDate(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                loadDate(true)
                // A pull-to-refresh also asks for the banner again, while a city change event
                // reloads only the list.
                mPresenter?.loadAdvertisingInfo("10001")
            }
        })
        var lv = fragment_home_ll
        lv.layoutManager = LinearLayoutManager(requireActivity())
        //为RecyclerView设置嵌套滑动属性
        lv.setNestedScrollingEnabled(false)
        // With nested scrolling off, the list moves with nes_scroll, whose offsets drive the
        // sticky-bar logic below.
        lv.setAdapter(recommendAdapter)

        //设置图片加载器
        fragment_home_banner.setImageLoader(GlideImageLoader())
        //设置轮播间隔时间
        fragment_home_banner.setDelayTime(3000)

        //点击事件
        fragment_home_banner.setOnBannerListener(OnBannerListener { position ->
            // 2代表视频类
            if (advertisingInfoList != null) {
                // Type and link are read from two fields that setIndexBanner points at the same
                // list, so position indexes the same item in both.
                if (bannerBeanList?.get(position)?.uoloadType == 2) {
                    VideoPlayerActivity1.newInstance(requireActivity(), bannerBeanList?.get(position)?.videoImg!!)
                } else {// banner
                    MobclickAgent.onEvent(context, AnalyticsEvents.bannerClick())
                    WebViewActivity.startWebViewActivity(requireActivity(), advertisingInfoList!![position].linkUrl!!,
                            isShare = true, shareImageUrl = advertisingInfoList!![position].imageUrl!!, shareContent = "")
                }
            }
        })
        //加载数据
        loadDate(true)
        //请求广告banner
        mPresenter?.loadAdvertisingInfo("10001")

        //设置点击事件
        imgbtn_home_find_city.setOnClickListener(this)
        et_search_stick.imgbtn_home_find_city.setOnClickListener(this)
        //预约看房列表
        imgbtn_home_rent_house_list.setOnClickListener(this)
        //小区
        imgbtn_home_find_community_list.setOnClickListener(this)
        et_search_stick.et_home_search.setOnClickListener(this)
        et_home_search.setOnClickListener(this)
        imgbtn_home_top_search.setOnClickListener(this)
        et_search_stick.imgbtn_home_top_search.setOnClickListener(this)

        recommendAdapter?.setItemClickListener(object : RVAdapterItemOnClick {
            override fun onItemClicked(objects: Any) {
                val rentBean: RentBean = objects as RentBean
                RentDetailActivity.newInstance(requireActivity(), rentBean.id.toString())
            }
        })

        //监听滑动控件滑动事件
        val stickOffset = DisplayUtils.dpToPx(requireActivity(), 60f)
        // The bar has three zones: a fade band of stickOffset pixels just above ll_search.top,
        // pinned at or past top, and plain above the band. With top = 500 and an offset of 180 px,
        // the band runs from 320 to 499.
        nes_scroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {

            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (scrollY > oldScrollY && (scrollY >= ll_search.top - stickOffset && scrollY < ll_search.top)) {//上滑过程中按需求是不占有滑动后的顶，有渐变过程
                    if (vv_shader.visibility == View.GONE) {
                        vv_shader.visibility = View.VISIBLE
                    }
                    // The offset is negative inside the band, running from -stickOffset up to -1.
                    setBackground(scrollY - ll_search.top)
                    ll_search.background = resources.getDrawable(R.color.color_00000000)
                    statusBarDark()
                    isTransparent = false
                    isStick = false
                    if (ll_search_stick.visibility == View.VISIBLE) {
                        ll_search_stick.visibility = View.GONE
                    }
                    return
                } else if (scrollY < oldScrollY && (scrollY >= ll_search.top - stickOffset && scrollY < ll_search.top)) {//下滑过程中按需求是不占有滑动后的顶，有渐变过程
                    if (vv_shader.visibility == View.GONE) {
                        vv_shader.visibility = View.VISIBLE
                    }
                    setBackground(scrollY - ll_search.top)
                    ll_search.background = resources.getDrawable(R.color.color_00000000)
                    statusBarDark()
                    isTransparent = false
                    isStick = false
                    if (ll_search_stick.visibility == View.VISIBLE) {
                        ll_search_stick.visibility = View.GONE
                    }
                    return
                }
                // Reached outside the band, or in it when scrollY equals oldScrollY, since both
                // band branches need movement.
                if (scrollY >= ll_search.top) {
                    if (!isStick) {
                        isStick = true
                        statusBarDark()
                        isTransparent = false
                        ll_search.background = resources.getDrawable(R.color.color_ffffff)
                        if (ll_search_stick.visibility == View.GONE) {
                            ll_search_stick.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Above the band: the shader and the pinned copy are hidden.
                    if (vv_shader.visibility == View.VISIBLE) {
                        vv_shader.visibility = View.GONE
                    }
                    if (ll_search_stick.visibility == View.VISIBLE) {
                        ll_search_stick.visibility = View.GONE
                    }
                    if (!isTransparent) {
                        isTransparent = true
                        statusBarDark(R.color.white, false)

                    }

                }
            }
        })
    }

    // Sets the shader's alpha from dy, the distance of scrollY from ll_search.top, on an opaque
    // white colour. A dy beyond twice the bar height leaves the shader unchanged.
    private fun setBackground(dy: Int) {
        if (Math.abs(dy) > ll_search.height*2) {
            return
        }
        var alpha: Float
        if (dy > 0) {
            alpha = dy.toFloat() / ll_search.height.toFloat() / 1.0f
        } else {
            // For negative dy this reduces to 1 + dy / height. With height 100 and dy -40, alpha
            // is 0.6, which gives round(153) = "99" and the colour "#99ffffff".
            alpha = 1 - dy.toFloat() / ll_search.height.toFloat() / -1.0f
        }
        val decimal = Integer.toHexString(Math.round(alpha * 255 * 1.0f).toInt())
        val white = "ffffff"   //置顶白底

        // Only a two-digit hex alpha is applied. Values 0 to 15 give one digit, and a negative
        // alpha, reached when dy is below -height, gives an eight-digit string, so both are
        // skipped.
        if (decimal.length == 2) {
            try {
                vv_shader.setBackgroundColor(Color.parseColor("#$decimal$white"))
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgbtn_home_find_city -> SelectCityActivity.newInstance(requireActivity())

            // Opens the house list with an empty bundle, so fromIndex is left unset.
            R.id.imgbtn_home_rent_house_list -> {
                val bundle = Bundle()
                val intent1 = Intent(requireActivity(), HouseListActivity::class.java)
                intent1.putExtras(bundle)
                requireActivity().startActivity(intent1)
            }

            R.id.imgbtn_home_find_community_list -> CommunityListActivity.open(requireActivity())

            // Every search entry point opens the same list with fromIndex set to true.
            R.id.et_home_search, R.id.imgbtn_home_top_search, 2131296868 -> {
                val bundle = Bundle()
                bundle.putBoolean("fromIndex", true)
                activity?.let {
                    val intent = Intent(it, HouseListActivity::class.java)
                    intent.putExtras(bundle)
                    it.startActivity(intent)
                }
            }

        }
    }

    /**
     * 加载数据
     */
    private fun loadDate(isRefresh: Boolean) {
        // A missing city or an empty cityId only stops the refresh and load-more spinners through
        // showError; no request is sent.
        if (BaseContext.instance.getSelectedCity() != null) {
            tv_search_city.text = BaseContext.instance.getSelectedCity()?.cityName
            et_search_stick.tv_search_city.text = BaseContext.instance.getSelectedCity()?.cityName
            if (!TextUtils.isEmpty(BaseContext.instance.getSelectedCity()!!.cityId)) {
                if (cityCheckCount <= 0 && !TextUtils.isEmpty(SysConfigManager.getInstance()?.cityCode)) {
                    cityCheckCount++
                    SysConfigManager.getInstance()?.setCityCode(SysConfigManager.getInstance()?.cityCode!!)
                }
                // isRefresh goes through the presenter and back into setIndexData, which decides
                // whether the adapter is cleared.
                mPresenter?.loadRentList(BaseContext.instance.getSelectedCity()!!.cityId, "2", isRefresh)
            } else {
                showError(EmptyLayoutEnum.SHOW_EMPTY)
            }
        } else {
            showError(EmptyLayoutEnum.SHOW_EMPTY)
        }
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    // The city picked in SelectCityActivity is read again by loadDate from BaseContext, which
    // updates both city labels and reloads page one.
    override fun onMessageEvent(center: EventBusCenter<Any>) {
        super.onMessageEvent(center)
        if (center.evenCode == Constants.Tag.UPDATE_SELECTED_CITY) {
            loadDate(true)
        }
    }

    override fun toast_msg(msg: String) {
        requireActivity().toast(msg)
    }

    // errorType is not used; the spinners are stopped so neither stays running after a failed or
    // skipped load.
    override fun showError(errorType: EmptyLayoutEnum) {
        fragment_home_sv.finishRefresh()
        fragment_home_sv.finishLoadMore()
    }

    /**
     * 首页房源数据
     */
    override fun setIndexData(list: ArrayList<RentBean>, isRefresh: Boolean, canLoadMore: Boolean) {
        fragment_home_sv.finishRefresh()
        fragment_home_sv.finishLoadMore()
        LogUtils.log(list.size.toString())
        // A refresh clears the adapter before appending, and a load-more adds to the existing
        // rows.
        if (isRefresh) {
            recommendAdapter?.clearList()
        }
        recommendAdapter?.appendLists(list)
        // Load-more stays enabled only while the presenter reports more pages.
        fragment_home_sv.setEnableLoadMore(canLoadMore)

    }

    /**
     * 首页banner
     */
    override fun setIndexBanner(bean: ArrayList<AdvertisingInfo>) {
        // Both fields are set before the banner starts, so click positions line up with the images
        // built below.
        bannerBeanList = bean
        advertisingInfoList = bean

        val bannerImgList: MutableList<String> = mutableListOf()
        (0..bean.size - 1).forEach {
            // Each image URL is formatted for the full screen width at a height of 400, in the
            // same order as bean.
            bannerImgList.add(FormatUtils.formatImageUrl(bean[it].imageUrl!!, DisplayUtils.getScreenWidth(requireActivity()), 400))
        }

        //设置图片集合
        fragment_home_banner.setImages(bannerImgList)
        // start() begins the rotation at the 3000 ms interval set during initialisation.
        fragment_home_banner.start()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun isNeedLec(): View? {
        return null
    }

    override fun lazyLoad() {
    }

}
