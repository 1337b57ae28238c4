/*
 * Shows the detail screen for one rental listing. It reads the listing id from the launching
 * intent and asks the presenter for the listing; the answer arrives in setInfo, which fills the
 * banner, the text rows, the collect icon and a map preview, and requests up to five related
 * listings in the same trade area. User actions (collect, share, book a viewing, or claim the
 * listing as an agent) go back to the presenter, whose results return through the View2 callbacks
 * below. mRent is the shared state: it stays null until the first setInfo, so several handlers
 * check it first. A scroll listener fades the title bar over the banner, and login or logout
 * events re-fetch the listing.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.android.common.utils.LogUtils
import com.quanoto.android.common.utils.NetworkUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.api.scheduler.APIAddressConstants
import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.base.AppointTime
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.mvp.contract.RentDetailContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.AgentClaimManager
import com.quanoto.bbzf.mvp.persenter.RentDetailPresenter
import com.quanoto.bbzf.ui.adapter.RentDetailListAdapter
import com.quanoto.bbzf.utils.BrowseHistory
import com.quanoto.bbzf.utils.DialogHelper
import com.quanoto.bbzf.utils.DaysConfigParser
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.utils.GlideImageLoader
import com.quanoto.bbzf.utils.ShareUtils
import com.quanoto.bbzf.utils.SysConfigManager
import com.quanoto.bbzf.utils.TimeRangeUtils
import com.quanoto.bbzf.utils.largePic.PictureEnlargeActivity
import com.quanoto.bbzf.utils.picker.PickerHelper
import com.common.widget.textview.Clickable
import com.quanoto.bbzf.view.ObservableScrollView
import com.youth.banner.Banner
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.find

/**
 * Acts as both the click listener for its own views and the presenter's View2, so the presenter
 * returned by getPresenter reports back through the overrides in this class.
 */
class RentDetailActivity : BaseActivity<RentDetailContract.View2, RentDetailPresenter>(), View.OnClickListener, RentDetailContract.View2 {

    /**
     * Marker position parsed from the listing's lat/lng strings in initMapView; it stays null if
     * parsing fails.
     */
    private var mCenterPoint: LatLng? = null
    private var mBaiduMap: BaiduMap? = null
    /**
     * Bitmap for the map marker, created only after the coordinates parse; onDestroy recycles it
     * when it is non-null.
     */
    private var markerIcon: BitmapDescriptor? = null
    /**
     * Raw latitude and longitude strings copied from mRent just before they are parsed.
     */
    private var lati: String? = null
    private var lngi: String? = null

    /**
     * Set to false after a login or logout event, so the following setInfo refreshes the listing
     * without asking again for the related-listings list.
     */
    var isReFreshList = true
    /**
     * Listing id taken from the "id" intent extra, which newInstance puts there; getHouseInfoData
     * needs it to be non-null.
     */
    var id: String? = null
    /**
     * Last listing delivered by setInfo; the collect and booking handlers read it and change its
     * isCollect flag.
     */
    var mRent: RentBean? = null

    override fun getPresenter(): RentDetailPresenter {
        return RentDetailPresenter()
    }

    override fun getRootView(): RentDetailContract.View2 {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rentdetail
    }

    override fun initViewsAndEvents() {

        statusBarDark(R.color.white, false)
        paddingStatusBar(find<RelativeLayout>(R.id.top_title_layout))
        // Read before getHouseInfoData runs below, because that method passes id to the presenter
        // with a non-null assertion.
        id = intent.getStringExtra("id")
        val screenWidth = DisplayUtils.getScreenWidth(this)
        // The banner is given a 3:2 aspect ratio, for example 1080 px wide and 720 px tall; the
        // scroll listener reuses this height as its fade distance.
        val bannerHeight = screenWidth * 2 / 3
        find<RelativeLayout>(R.id.top_banner_rl).layoutParams = LinearLayout.LayoutParams(screenWidth, bannerHeight)
        find<Banner>(R.id.rentDetailBanner).setImageLoader(GlideImageLoader())
        find<Banner>(R.id.rentDetailBanner).setBannerStyle(2)
        find<Banner>(R.id.rentDetailBanner).setDelayTime(5000)
        find<RecyclerView>(R.id.rentDetailRv).layoutManager = LinearLayoutManager(this)
        // Nested scrolling is turned off so the list scrolls together with the outer
        // ObservableScrollView and does not scroll on its own.
        find<RecyclerView>(R.id.rentDetailRv).isNestedScrollingEnabled = false
        find<LinearLayout>(R.id.back).setOnClickListener(this)
        find<LinearLayout>(R.id.collectLin).setOnClickListener(this)
        find<TextView>(R.id.rentDetailSubmit).setOnClickListener(this)
        find<TextView>(R.id.rentDetailCommunity).setOnClickListener(this)
        find<TextView>(R.id.rentDetailLookRentListTv).setOnClickListener(this)
        find<RelativeLayout>(R.id.rentDetailLookRentListRl).setOnClickListener(this)
        find<LinearLayout>(R.id.shareLin).setOnClickListener(this)

        // The error view's retry goes through the same network check and fetch as the first load.
        setErrorClickListner(View.OnClickListener {
            getHouseInfoData()
        })
        getHouseInfoData()
        // Changes the title bar in three ranges of scroll offset t: at the top, inside the banner
        // height, and past the banner.
        find<ObservableScrollView>(R.id.srl).setScrollViewListener(object : ObservableScrollView.ScrollViewListener {
            override fun onScrollChanged(scrollView: View, l: Int, t: Int, oldl: Int, oldt: Int) {
                // At the top the bar shows the background image, white icons and a light status
                // bar; the collect icon turns red only when mRent reports isCollect == 1.
                if (t <= 0) {
                    find<RelativeLayout>(R.id.top_title_layout).setBackgroundResource(R.mipmap.icon_detail_bg)
                    statusBarDark(R.color.white, false)
                    find<ImageView>(R.id.iv_back).setImageResource(R.mipmap.icon_back_white)
                    find<ImageView>(R.id.share).setImageResource(R.mipmap.icon_share_white)
                    if (mRent != null) {
                        if (mRent?.isCollect != null && mRent?.isCollect == 1) {
                            find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_red)
                        } else {
                            find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_white)
                        }
                    } else {
                        find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_white)
                    }
                } else if (t > 0 && t <= bannerHeight) {
                    // Alpha rises linearly with the scroll offset, for example t=360 with
                    // bannerHeight=720 gives 255*0.5 = 127 after truncation. Icons are left as
                    // they were in this range.
                    val scale = t.toFloat() / bannerHeight
                    val alpha = 255 * scale
                    find<RelativeLayout>(R.id.top_title_layout).setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
                } else {
                    // Past the banner the bar is fully opaque white, so the icons switch to their
                    // dark versions and the status bar uses dark content.
                    find<RelativeLayout>(R.id.top_title_layout).setBackgroundColor(Color.argb(255, 255, 255, 255))
                    find<ImageView>(R.id.iv_back).setImageResource(R.mipmap.icon_back)
                    statusBarDark(R.color.color_030303, true)
                    find<ImageView>(R.id.share).setImageResource(R.mipmap.icon_share_black)
                    if (mRent != null) {
                        if (mRent?.isCollect != null && mRent?.isCollect == 1) {
                            find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_red)
                        } else {
                            find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_black)
                        }
                    } else {
                        find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_black)
                    }
                }
            }
        })

    }

    /**
     * 获取房源信息
     */
    private fun getHouseInfoData() {
        // Without a connection the no-network view is shown and no request is made; its retry
        // listener calls this method again.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showNoNetView()
        } else {
            mPresenter?.getRentDetail(id!!)
        }
    }


    override fun onClick(v: View?) {
        // v is asserted non-null, because Android passes the clicked view to onClick.
        when (v!!.id) {
            R.id.back -> onBackPressed()
            // The text link and the surrounding layout open the same recommended list for the
            // listing's trade area; tradeId may be null when mRent has not loaded yet.
            R.id.rentDetailLookRentListTv -> RecommendListActivity.newInstance(this, mRent?.tradeId, 0)
            R.id.rentDetailLookRentListRl -> RecommendListActivity.newInstance(this, mRent?.tradeId, 0)
            R.id.rentDetailCommunity -> CommunityDetailActivity.newInstance(this, mRent?.villageId)
            R.id.rentDetailSubmit -> {
                // When isStatus() is true the listing is treated as taken off the shelf: a toast
                // is shown and neither the booking nor the claim flow starts.
                if (mRent != null && mRent?.isStatus()!!) {
                    toast("已下架")
                    return
                }
                // Logged-out users are sent to the login screen. When login succeeds, the LOGIN
                // event in onMessageEvent reloads the listing.
                if (BaseContext.instance.isLoginIn) {
                    handleSubmit()
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.collectLin -> if (BaseContext.instance.isLoginIn) {
                if (mRent != null) {
                    // The presenter toggles the collect state on the server; setUserCollect then
                    // flips the local flag based on its previous value.
                    mPresenter?.collectRent(mRent?.id.toString())
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            R.id.shareLin -> if (mRent != null) {
                // Builds the share text as area, trade area, village, house type, acreage and
                // monthly price joined by double spaces, for example "A  B  C  2室  50m²  3000元/月".
                val description = StringBuffer().append(mRent?.areaName).append("  ")
                        .append(mRent?.tradeName).append("  " + mRent?.villageName).append("  ")
                        .append(mRent?.houseTypeName).append("  ").append("${mRent?.acreage}m²")
                        .append("  ").append("${mRent?.showPrice}元/月").toString()
                // shareUrl and image are asserted non-null, so a listing without them throws here.
                ShareUtils.share(this,
                        "悠悠找房-躺在床上看房", mRent?.shareUrl!!, mRent?.image!!, description)
            }
            else -> {
            }
        }
    }

    /**
     * Agents claim the listing and other users book a viewing. userInfo is asserted non-null,
     * which holds because onClick calls this only after the logged-in check.
     */
    private fun handleSubmit() {
        val userInfo = BaseContext.instance.userInfo!!
        if (userInfo.isAgent) {
            val claimCount = AgentClaimManager.getInstance().claimedCount
            val systemInfo = SysConfigManager.getInstance()
            // The claim stops once the agent's claimed count reaches the configured maximum; for
            // example, with maxClaimCount 10, an agent holding 10 claims is refused.
            if (claimCount >= systemInfo!!.maxClaimCount) {
                toast("您认领房源的数量已达到上限，认领房源失败")
                return
            }
            mPresenter?.claimRent()


        } else {
            selectAppointTime()
        }
    }


    /**
     * Builds the two picker columns from system config: dayList holds one label per selectable
     * day, and hoursList holds a list of time slots per day at the same index.
     */
    private fun selectAppointTime() {
        val daysCfg = SysConfigManager.getInstance()?.daysConfig
        val timeCfg = SysConfigManager.getInstance()?.timeConfig
        val timeCfgList = ArrayList<AppointTime>()
        val dayList = ArrayList<AppointTime>()
        val hoursList = ArrayList<ArrayList<AppointTime>>()

        // Both configs must exist; otherwise only the "no booking time configured" toast is shown.
        if (daysCfg != null && timeCfg != null) {
            // Parse the time config
            val timepointArray = timeCfg.configValue!!.split(",")
            for (htStr in timepointArray) {
                if (!TextUtils.isEmpty(htStr)) {
                    val http = AppointTime(htStr)
                    timeCfgList.add(http)
                }
            }

            // One day is added to the parsed count so that today is included; for example, a
            // parsed value of 2 gives three days: today, tomorrow and the day after.
            val days = DaysConfigParser.Formatter.getDays(daysCfg.configValue, 0) + 1
            for (idx in 0 until days) {
                val day = TimeRangeUtils.getDayByOffset(idx)
                var tag = ""
                // Only the first three offsets get a relative-day suffix; later days show the bare
                // date.
                when (idx) {
                    0 -> tag = "(今天)"
                    1 -> tag = "(明天)"
                    2 -> tag = "(后天)"
                    else -> {
                    }
                }

                dayList.add(AppointTime(day + tag))

                // For today, only slots starting more than one hour after the current hour are
                // kept; at 14:xx a 16:00 slot (16-14=2) stays and a 15:00 slot (difference 1) is
                // dropped.
                if (idx == 0) {
                    val availableTimes = ArrayList<AppointTime>()
                    val currentTime = TimeRangeUtils.formatTimestamp(Date().time.toString())
                    val hour = currentTime.split(":")[0]
                    val currentHour = TimeRangeUtils.parseHour(hour)

                    for (t in timeCfgList) {
                        val t24 = TimeRangeUtils.parseHour(t.appointTime.split(":")[0])
                        if (t24 - currentHour > 1) {
                            availableTimes.add(t)
                        }
                    }
                    hoursList.add(availableTimes)
                } else {
                    // Every later day shares the same full slot list object.
                    hoursList.add(timeCfgList)
                }
            }

            // Show picker dialog
            val pickerHelper = PickerHelper.getInstance()
            val pickerView = pickerHelper?.createTimePicker(this, dayList, hoursList, null, "请选择预约时间段", object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    val day = dayList[options1]
                    // If today has no remaining slots the chosen index has no entry, so the
                    // selection is ignored.
                    val hours = hoursList[options1].getOrNull(option2) ?: return
                    val tip = "您的预约时间为${day.appointTime}${hours.appointTime},是否确认发起预约"
                    DialogHelper.getInstance()!!.createConfirmDialog(this@RentDetailActivity, "确认发起预约", tip)
                            .setConfirmClick(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val presenter = mPresenter
                                    if (presenter != null) {
                                        // The listing id is asserted non-null and parsed as an
                                        // Int; the day code is taken from the picker's day index,
                                        // which matches the offset used to build dayList.
                                        val rentId = mRent?.id!!.toInt()
                                        val dateStr = TimeRangeUtils.getDayCode(options1)
                                        presenter.bespeakRent(rentId, dateStr, hoursList[options1][option2].appointTime)
                                    }
                                }
                            })
                            .show()
                }
            })

            pickerView?.show()
        } else {
            toast("没有配置预约时间")
        }
    }


    /**
     * Main callback after the detail request: the listing is stored first so the helpers below can
     * read it, and it is then added to browse history.
     */
    override fun setInfo(data: RentBean) {
        mRent = data
        // Related listings are requested only when a trade id exists and this is not a refresh
        // caused by a login or logout event.
        if (!TextUtils.isEmpty(mRent?.tradeId) && isReFreshList) {
            val requestParam = HashMap<String, Any>()
            requestParam.put("tradeId", mRent?.tradeId!!)
            requestParam.put("pageNum", 1)
            // Page size 5 matches the size check in setHouseListByTradeViallage.
            requestParam.put("pageSize", 5)
            mPresenter?.getRentList(requestParam)
        }
        setBanner(data)
        setHouseInfoData()
        BrowseHistory.addHistory(data)
    }

    /**
     * An empty result leaves the list without an adapter; each non-empty result installs a new
     * adapter.
     */
    override fun setHouseListByTradeViallage(data: ArrayList<RentBean>) {
        if (!data.isEmpty()) {
            val adapter = RentDetailListAdapter(this)
            adapter.addList(data)
            find<RecyclerView>(R.id.rentDetailRv).adapter = adapter
            // The "view all" link appears only when a full page of five comes back, because fewer
            // results mean nothing more to show.
            if (data.size == 5) {
                find<TextView>(R.id.rentDetailLookRentListTv).visibility = View.VISIBLE//显示底部查看房源列表
            }
        }
    }

    override fun setMyBrokerHouseList(body: BaseBean<ArrayList<RentBean>>) {
        if (body.error_code == 0) {
            // Builds a comma-separated id list that starts with this listing, for example id 12
            // with houseIds 3 and 7 gives "12,3,7", and sends it to the presenter. map is used
            // only for its appending side effect.
            val ids = StringBuilder(mRent!!.id.toString())
            if (body.data != null) {
                body.data.map { ids.append("," + it.houseId) }
            }
            mPresenter?.submitBrokerHouses(ids.toString())
        } else {
            toast(body.message)
        }
    }

    override fun showToast(error: ErrorResponseBean) {
        // Every error from the presenter shows the same generic "system busy" toast, whatever the
        // details in error.
        toast("系统繁忙请稍后再试")
    }

    override fun showError(enum: EmptyLayoutEnum) {
        setEmptyByType(enum)
    }

    override fun setUserCollect(data: BaseBean<String>) {
        if (data.error_code == 0) {
            // The local flag is flipped from its previous value: 0 becomes 1, and any other value,
            // null included, becomes 0.
            if (mRent?.isCollect == 0) {
                toast("您已成功收藏此房源")
                mRent?.isCollect = 1
            } else {
                toast("您已取消收藏此房源")
                mRent?.isCollect = 0
            }
            setCollectIcon()
            // Tells other screens to refresh their collected-rentals data.
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.UPDATE_COLLECT_RENT))
        } else {
            toast(data.message)
        }

    }

    override fun setUserBespeakEdit(data: BaseBean<String>) {
        if (data.error_code == 0) {
            // A successful booking marks the button as already booked and notifies listeners that
            // reservations changed.
            updateSubmitStatus()
            toast(data.message)
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.CANCLE_RESERVATION_SUCCESS))
        } else if (data.error_code == 40008) {
            DialogHelper.getInstance()
                    ?.createConfirmDialog(this, "已达到预约上限", data.message)
                    ?.hideCancleButton()
                    ?.setConfirmText("我知道了")
                    ?.show()
        } else {
            toast(data.message)
        }
    }

    override fun setBrokerReceiveHouse(data: BaseBean<String>) {
        if (data.error_code == 0) {
            // A successful claim disables the submit button in the same way a successful booking
            // does.
            updateSubmitStatus()
            toast(data.message)
        } else if (data.error_code == 40012) {
            DialogHelper.getInstance()
                    ?.createConfirmDialog(this, "认领房源失败", data.message)
                    ?.hideCancleButton()
                    ?.setConfirmText("忽略")
                    ?.show()
        } else {
            toast(data.message)
        }
    }

    /**
     * Only two states are shown: 0 gives the white outline icon, and any other value gives the red
     * icon. Nothing changes while mRent is null.
     */
    private fun setCollectIcon() {
        if (mRent != null) {
            if (mRent?.isCollect == 0) {
                find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_white)
            } else {
                find<ImageView>(R.id.collect).setImageResource(R.mipmap.icon_collect_red)
            }
        }
    }


    /**
     * 设置房源信息
     */
    private fun setHouseInfoData() {
        // Each row below shows a label with the value in HTML-coloured text, and uses the same
        // label with an "unknown" value when the field is empty.
        find<TextView>(R.id.communityDetailTitle).text = "${mRent?.rentalModeName}·${mRent?.title}"
        if (!TextUtils.isEmpty(mRent?.address)) {
            find<TextView>(R.id.rentDetailAddress).text = Html.fromHtml("地址 : <font color='#333333'>${mRent?.address}</font>")
        } else {
            find<TextView>(R.id.rentDetailAddress).text = Html.fromHtml("地址 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mRent?.villageName)) {
            find<TextView>(R.id.rentDetailAddressName).text = Html.fromHtml("名称 : <font color='#333333'>${mRent?.villageName}</font>")
        } else {
            find<TextView>(R.id.rentDetailAddressName).text = Html.fromHtml("名称 : <font color='#333333'>未知</font>")
        }
        find<TextView>(R.id.rentDetailSquare).text = "${mRent?.acreage}m²"
        find<TextView>(R.id.rentDetailHouseType).text = mRent?.houseTypeName//房型

        if (!TextUtils.isEmpty(mRent?.villageName)) {
            find<TextView>(R.id.rentDetailCommunity).text = Html.fromHtml("小区 : <font color='#fa641e'>${mRent?.villageName}</font>")
        } else {
            find<TextView>(R.id.rentDetailCommunity).text = Html.fromHtml("小区 : <font color='#fa641e'>未知</font>")
        }

        if (!TextUtils.isEmpty(mRent?.metroName)) {
            find<TextView>(R.id.rentDetailMetro).text = Html.fromHtml("地铁 : <font color='#333333'>${mRent?.metroName}</font>")
        } else {
            find<TextView>(R.id.rentDetailMetro).text = Html.fromHtml("地铁 : <font color='#333333'>未知</font>")
        }

        if (!TextUtils.isEmpty(mRent?.years)) {
            find<TextView>(R.id.rentDetailYear).text = Html.fromHtml("年代 : <font color='#333333'>${mRent?.years}</font>")
        } else {
            find<TextView>(R.id.rentDetailYear).text = Html.fromHtml("年代 : <font color='#333333'>未知</font>")

        }
        if (!TextUtils.isEmpty(mRent?.floorName)) {
            find<TextView>(R.id.rentDetailFloor).text = Html.fromHtml("楼层 : <font color='#333333'>${mRent?.floorName}</font>")
        } else {
            find<TextView>(R.id.rentDetailFloor).text = Html.fromHtml("楼层 : <font color='#333333'>未知</font>")

        }

        if (!TextUtils.isEmpty(mRent?.orientationName)) {
            find<TextView>(R.id.communityDetailDirection).text = Html.fromHtml("朝向 : <font color='#333333'>${mRent?.orientationName}</font>")

        } else {
            find<TextView>(R.id.communityDetailDirection).text = Html.fromHtml("朝向 : <font color='#333333'>未知</font>")

        }
        if (!TextUtils.isEmpty(mRent?.renovationName)) {
            find<TextView>(R.id.rentDetailAdorn).text = Html.fromHtml("装修 : <font color='#333333'>${mRent?.renovationName}</font>")

        } else {
            find<TextView>(R.id.rentDetailAdorn).text = Html.fromHtml("装修 : <font color='#333333'>未知</font>")

        }
        if (!TextUtils.isEmpty(mRent?.showPrice)) {
            // The price is shown with a smaller orange per-month unit after it.
            find<TextView>(R.id.rentDetailMoney).text = Html.fromHtml("${mRent?.showPrice}<font color='#fa641e'><small>元/月</small></font>")
        } else {
            find<TextView>(R.id.rentDetailMoney).text = "未知"
        }

        if (!TextUtils.isEmpty(mRent?.bespeakCount)) {
            find<TextView>(R.id.rentDetailContent).text = Html.fromHtml("共<font color='#333333'>${mRent?.brokerCount}名</font>经纪人可带您看房")
        } else {
            find<TextView>(R.id.rentDetailContent).text = Html.fromHtml("共<font color='#333333'>未知</font>名经纪人可带您看房")
        }
        if (!TextUtils.isEmpty(mRent?.updateDate)) {
            find<TextView>(R.id.rentDetailTime).text = "房源上架于" + TimeRangeUtils.formatDate(mRent?.updateDate, "yyyy年MM月dd日")
        } else {
            find<TextView>(R.id.rentDetailTime).text = "房源上架于 : 未知"
        }
        if (!TextUtils.isEmpty(mRent?.lookCount)) {
            find<TextView>(R.id.rentDetailLookCount).text = "已被视频看房${mRent?.lookCount}次"
        } else {
            find<TextView>(R.id.rentDetailLookCount).text = "已被视频看房0次"
        }
        // The disclaimer's link only responds to taps because a LinkMovementMethod is set on the
        // TextView.
        find<TextView>(R.id.rentDetailLandContent).text = getClickableSpan()
        find<TextView>(R.id.rentDetailLandContent).linksClickable = true
        find<TextView>(R.id.rentDetailLandContent).movementMethod = LinkMovementMethod()
        //检查房源是否已被领取
        val userInfo = BaseContext.instance.userInfo

        // Agents cannot collect, so the collect button is hidden and the submit button is
        // relabelled for claiming.
        if (userInfo != null && userInfo!!.isAgent) {
            find<LinearLayout>(R.id.collectLin).visibility = View.GONE
            find<TextView>(R.id.rentDetailSubmit).text = "认领此房源"
        }

        // If either the user or a broker already holds this listing, the submit button is shown as
        // done and disabled.
        if (mRent?.personHasHouse != null && mRent?.personHasHouse == 1) {
            updateSubmitStatus()
        } else if (mRent?.brokerHasHouse != null && mRent?.brokerHasHouse == 1) {
            updateSubmitStatus()
        }
        setCollectIcon()
        //百度地图添加 需要调转相关百度地图界面
        initMapView()
    }

    /**
     * The label depends on the role (claimed for agents, booked for others), and turning off
     * clickability stops further submits.
     */
    private fun updateSubmitStatus() {
        val userInfo = BaseContext.instance.userInfo
        if (userInfo != null && userInfo!!.isAgent) {
            find<TextView>(R.id.rentDetailSubmit).text = "已认领"
        } else {
            find<TextView>(R.id.rentDetailSubmit).text = "已预约"
        }
        find<TextView>(R.id.rentDetailSubmit).isClickable = false

    }

    /**
     * 加载超链接：利用SpannableString加ClickableSpan方式，
     * 需要通过setMovementMethod()方法进行设置才能响应点击操作
     */
    private fun getClickableSpan(): SpannableString {
        // Opens the legal and disclaimer page in the in-app web view when the linked span is
        // tapped.
        val clickable = Clickable(View.OnClickListener {
            WebViewActivity.startWebViewActivity(this@RentDetailActivity,
                    APIAddressConstants.RENT_URL, "法律与免责声明", false)
        })
        // The listing id is embedded in the text; the text ends with the nine-character bracketed
        // title 《法律与免责声明》, which the spans below mark.
        val str = "本页面(房源编号:${mRent?.id.toString()})所含信息、搜索结果系源于互联网公开信息,未经人工筛选、校对、核实,信息真实性、完整性请浏览着慎重查阅原始信息来源或链接。请点击查看《法律与免责声明》"
        val strLength = str.length
        val spanSt = SpannableString(str)
        // Every span covers the range strLength-9 to strLength, which is exactly that bracketed
        // title, so changing the sentence's ending means changing this offset too.
        spanSt.setSpan(clickable, strLength - 9, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanSt.setSpan(TypefaceSpan("serif"), strLength - 9, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanSt.setSpan(AbsoluteSizeSpan(12, true), strLength - 9, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanSt.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_orange)), strLength - 9, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanSt.setSpan(StyleSpan(Typeface.NORMAL), strLength - 9, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanSt
    }

    /**
     * 设置该房源banner的图片及相关属性
     */
    private fun setBanner(bean: RentBean) {
        // With a null or empty image list the banner is left unconfigured and never started.
        if (bean.images != null) {
            if (!bean.images!!.isEmpty()) {
                val b = ArrayList<String>()
                val size = bean.images!!.size
                for (i in 0..size - 1) {
                    // Null entries are skipped, but each remaining entry's imageUrl is asserted
                    // non-null.
                    if (bean.images!![i] != null) {
                        b.add(bean.images!![i].imageUrl!!)
                    }
                }
                find<Banner>(R.id.rentDetailBanner).setImages(b)
                // For listings where isStatus() is true, auto-play stops and the invalid overlay
                // covers the banner.
                if (bean.isStatus()) {
                    find<Banner>(R.id.rentDetailBanner).isAutoPlay(false)
                    find<RelativeLayout>(R.id.invalid_rl).visibility = View.VISIBLE
                }

                // A single image does not auto-play.
                if (b.size == 1) {
                    find<Banner>(R.id.rentDetailBanner).isAutoPlay(false)
                }
                find<Banner>(R.id.rentDetailBanner).setOnBannerListener(object : com.youth.banner.listener.OnBannerListener {
                    override fun OnBannerClick(position: Int) {
                        // Opens the enlarged viewer on the tapped image, in browse-only mode, with
                        // the same URL list.
                        val intent = Intent(this@RentDetailActivity, PictureEnlargeActivity::class.java)
                        intent.putStringArrayListExtra(PictureEnlargeActivity.bundle_name_pics, b)
                        intent.putExtra(PictureEnlargeActivity.bundle_name_startPage, position)
                        intent.putExtra(PictureEnlargeActivity.bundle_name_type, PictureEnlargeActivity.only_browse)
                        startActivity(intent)
                    }
                })
                // start() comes after all settings and images, so the banner uses them when it
                // begins.
                find<Banner>(R.id.rentDetailBanner).start()
            }
        }
    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        // Only login and logout events matter here: the listing is refetched so user-dependent
        // fields such as collect state and agent mode update, while the related list is not
        // re-requested.
        if (eventBusCenter.evenCode == Constants.Tag.LOGIN || eventBusCenter.evenCode == Constants.Tag.LOGOUT) {
            isReFreshList = false
            getHouseInfoData()
        }
    }

    /**
     * Gives the base class the view it uses for empty, error and no-network states.
     */
    override fun isNeedLec(): View? {
        return find<RelativeLayout>(R.id.empty_layout)
    }

    override fun isRegistEventBus(): Boolean {
        return true
    }

    companion object {

        /**
         * Entry point that puts the id extra that initViewsAndEvents reads; a null id is passed
         * through unchanged.
         */
        fun newInstance(mContext: Context, id: String?) {
            val intent = Intent(mContext, RentDetailActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Clears map overlays and destroys the MapView before the marker bitmap is recycled and
        // the shared picker helper is released, and only then calls super.onDestroy().
        if (find<MapView>(R.id.mapView) != null) {
            val baiduMap = find<MapView>(R.id.mapView).map
            if (baiduMap != null) {
                baiduMap.clear()
            }
        }
        find<MapView>(R.id.mapView)?.onDestroy()
        markerIcon?.recycle()
        PickerHelper.getInstance()?.release()
        super.onDestroy()
    }

    private fun initMapView() {
        // Zoom and scroll gestures are turned off, so the map acts as a fixed preview and a tap
        // opens the full map screen.
        mBaiduMap = find<MapView>(R.id.mapView).map
        find<MapView>(R.id.mapView).showZoomControls(false)// 隐藏缩放控件
        find<MapView>(R.id.mapView).showScaleControl(false)// 不显示比例尺
        mBaiduMap?.uiSettings?.setZoomGesturesEnabled(false)
        mBaiduMap?.uiSettings?.setScrollGesturesEnabled(false)
        mBaiduMap?.isMyLocationEnabled = true
        // A null or non-numeric lat/lng makes parseDouble throw; the exception is only logged, so
        // the map shows no marker but still opens the full map screen on tap.
        try {
            lati = mRent?.lat
            lngi = mRent?.lng
            val v1 = java.lang.Double.parseDouble(lati)
            val v2 = java.lang.Double.parseDouble(lngi)
            mCenterPoint = LatLng(v1, v2)
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark)
            showMapOverLay(mCenterPoint!!)
        } catch (e: Exception) {
            LogUtils.log(e.message)
        }
        mBaiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                val intent = Intent(this@RentDetailActivity, PoiSearchActivity::class.java)
                val bundle = Bundle()
                // Passes the raw coordinate strings, not the parsed values, so the next screen
                // receives them even when they failed to parse here.
                bundle.putString("latitude", mRent?.lat)// 纬度
                bundle.putString("longitude", mRent?.lng)// 经度
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onMapPoiClick(mapPoi: MapPoi?): Boolean {
                // Returning false leaves POI taps to the map's default handling.
                return false
            }
        })
    }

    private fun showMapOverLay(latLng: LatLng) {
        if (latLng != null) {
            // Centers the map on the point first, then animates to zoom level 18, then adds a
            // non-draggable marker at z-index 5.
            val u = MapStatusUpdateFactory.newLatLng(latLng)
            mBaiduMap?.setMapStatus(u)
            val status = MapStatus.Builder().zoom(18f).build()
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status))
            val option = MarkerOptions().position(latLng)
                    .icon(markerIcon)
                    .zIndex(5)
                    .draggable(false)
            mBaiduMap?.addOverlay(option)
        }
    }
}
