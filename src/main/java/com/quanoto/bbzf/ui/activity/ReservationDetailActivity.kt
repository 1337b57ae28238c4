/*
 * Shows one reservation's detail screen, loading it through ReservationDetailPresenter and binding
 * the result differently for agents and for ordinary users. initViewsAndEvents reads the id,
 * tradeId and from extras and asks the presenter for the detail and, for non-agents, a rent list;
 * the presenter answers through showReservationDetail and showRentList. showReservationDetail
 * stores the loaded BespaekBean in bean, which onClick and the per-state button listeners read
 * later, so those listeners exist only after a load. The from extra chooses between a contact-row
 * layout and a bottom button bar, and the reservation's state string chooses the labels and
 * actions. Grab, ignore, cancel and delete actions go through ReservationActionHelper and then
 * reload the detail, and EventBus events from other screens also trigger a reload.
 */
package com.quanoto.bbzf.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.extension.toast
import com.quanoto.bbzf.im.ChatManager
import com.quanoto.bbzf.mvp.contract.ReservationDetailContract
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom as LookHouse
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.persenter.ReservationDetailPresenter
import com.quanoto.bbzf.ui.adapter.RentDetailListAdapter
import com.quanoto.bbzf.ui.adapter.ReservationItemVideoAdapter
import com.quanoto.bbzf.ui.listerner.ResultCallback
import com.quanoto.bbzf.utils.BrokerContactHelper
import com.quanoto.bbzf.utils.EmptyLayoutEnum
import com.quanoto.bbzf.utils.FormatUtils
import com.quanoto.bbzf.utils.MediaHelper
import com.quanoto.bbzf.utils.ReservationActionHelper
import com.quanoto.bbzf.utils.SysConfigManager
import com.quanoto.bbzf.utils.TimeRangeUtils
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.umeng.analytics.MobclickAgent
import java.util.Date
import kotlinx.android.synthetic.main.activity_reservation_detail.*
import org.greenrobot.eventbus.EventBus

/**
 * 描述：预约详情
 */
class ReservationDetailActivity : BaseActivity<ReservationDetailContract.View2, ReservationDetailPresenter>(), View.OnClickListener, ReservationDetailContract.View2 {
  override fun getLayoutId(): Int {
    return R.layout.activity_reservation_detail
  }

  override fun isRegistEventBus(): Boolean {
    return true
  }

  override fun isNeedLec(): View? {
    return null
  }

  /**
   * Required: initViewsAndEvents finishes the screen when it is null, and every reload passes it
   * to loadDetail with !!.
   */
  private var reservationId: String? = null
  /**
   * Passed to the rent list query and to RecommendListActivity. Non-agent users need it in the
   * extras, because it is read with !! when the query map is built.
   */
  private var tradeId: String? = null
  /**
   * Stays null when the intent carries no extras, and becomes 1 when the extras lack the key. Only
   * the value 1 selects the bottom button bar; null or any other value selects the contact rows in
   * bindUserActions and bindAgentActions.
   */
  private var from: Int? = null

  /**
   * Handles the fixed views that use this activity as their listener. The chat, call and house-row
   * listeners are attached only in showReservationDetail, after bean is set, so their bean reads
   * follow a successful load. Agents chat with the customer (personId) and everyone else chats
   * with the broker (brokerId).
   */
  override fun onClick(v: View?) {
    when (v!!.id) {
      R.id.appointmentDetailMore, R.id.ll_appointmentDetailGz -> RecommendListActivity.newInstance(this, tradeId, 0)
      R.id.appointmentDetailRentRl -> RentDetailActivity.newInstance(this, bean?.houseId)
      R.id.appointmentDetailToChat -> {
        if (BaseContext.instance.userInfo!!.isAgent) {
          BrokerContactHelper.getInstance()!!.chat(this, bean?.personId!!)
        } else BrokerContactHelper.getInstance()!!.chat(this, bean?.brokerId!!)
      }
      // Calling is wired only for users; for any other role this click does nothing.
      R.id.appointmentDetailToCall -> {
        if (BaseContext.instance.userInfo!!.isUser)
          BrokerContactHelper.getInstance()!!.call(this, bean?.brokerPhone!!, bean?.brokerId!!)
      }
    }

  }

  /**
   * The extras must be read before the null check, and the check must come before loadDetail,
   * because loadDetail and every later reload dereference reservationId with !!.
   */
  override fun initViewsAndEvents() {
    this.statusBarDark()
    paddingStatusBar(title_view)
    intent.extras?.let {
      reservationId = it.getString("id")
      tradeId = it.getString("tradeId")
      from = it.getInt("from", 1)
    }
    if (reservationId == null) {
      showMessage("id获取异常")
      finish()
      return
    }
    appointmentDetailGzList.layoutManager = LinearLayoutManager(this)
    appointmentDetailGzList.isNestedScrollingEnabled = false
    (mPresenter as ReservationDetailPresenter?)?.loadDetail(reservationId!!)
    // Agents never see the related-listings section and never request it. Other users get it
    // filled through showRentList.
    if (BaseContext.instance.userInfo!!.isAgent) {
      appointmentDetailGzLin.visibility = View.GONE
    } else {
      appointmentDetailGzLin.visibility = View.VISIBLE
      var mapParam = HashMap<String, String>()
      mapParam.put("tradeId", tradeId!!)
      (mPresenter as ReservationDetailPresenter?)?.loadRentList(mapParam)
    }
    ll_appointmentDetailGz.setOnClickListener(this)
    appointmentDetailMore.setOnClickListener(this)
  }

  /**
   * Builds a new adapter on each call, which replaces any earlier list. The more link is shown
   * only when exactly five items arrive. For example, 5 items makes it visible, while 4 items
   * leaves its visibility unchanged. An empty list keeps the previous adapter in place.
   */
  override fun showRentList(data: ArrayList<RentBean>, isRefresh: Boolean, enableLoadMore: Boolean) {
    if (data.isNotEmpty()) {
      val adapter = RentDetailListAdapter(this)
      adapter.addList(data)
      appointmentDetailGzList.adapter = adapter
      if (data.size == 5) {
        appointmentDetailMore.visibility = View.VISIBLE
      }
    }

  }

  override fun getPresenter(): ReservationDetailPresenter {
    return ReservationDetailPresenter()
  }

  override fun getRootView(): ReservationDetailContract.View2 {
    return this
  }

  override fun showError(emptyLayout: EmptyLayoutEnum) {

  }

  /**
   * Keeps the bean for onClick and the bound listeners, then binds by role. The role check throws
   * if no user info is loaded. The three listeners are attached after binding, so they replace any
   * listener that the bind methods set on the same views.
   */
  override fun showReservationDetail(data: BespaekBean) {
    bean = data
    if (BaseContext.instance.userInfo?.isAgent!!) {
      bindAgentView(data)
    } else {
      bindUserView(data)
    }
    appointmentDetailToChat.setOnClickListener(this)
    appointmentDetailToCall.setOnClickListener(this)
    appointmentDetailRentRl.setOnClickListener(this)
  }


  override fun showMessage(msg: String) {
    toast(msg)
  }

  /**
   * For users, the header line shows a status text for states 1, 4 and 6. Every other state shows
   * the accepting broker's name and company.
   */
  private fun bindUserView(bean: BespaekBean) {
    bindUserActions(bean)
    appointmentDetailId.text = "预约单编号 : ${bean?.bespeakNo}"
    if ("1" == bean?.state) {
      appointmentDetailName.text = "等待经纪人接单"
    } else if ("4" == bean?.state) {
      appointmentDetailName.text = "预约已被取消"
    } else if ("6" == bean?.state) {
      appointmentDetailName.text = "预约已经失效"

    } else {
      appointmentDetailName.text = "接单人 : ${bean?.brokerName}-${bean?.brokerCompany}"
    }
    bindCommonView(bean)
  }

  private fun bindUserActions(bean: BespaekBean) {
    // A from value other than 1 (null included) shows the contact rows and hides the bottom bar. A
    // from value of 1 shows the bottom bar, with buttons chosen by state.
    if (from == null || from != 1) {
      appointmentDetailToChatLin.visibility = View.GONE
      appointmentDetailBottomRl.visibility = View.GONE
      ll_customer.visibility = View.VISIBLE
      // 联系经纪人
      item_house_showroom_video_ll.setOnClickListener {
        // 仅在预约时间段前后配置的分钟数内允许开启视频
        val instance = SysConfigManager.getInstance()
        val videoLeadMinutes = instance?.getVideoLeadMinutes()
        // The allowed window widens the booked period by the configured lead minutes on both
        // sides. For example, with a lead of 10 the window opens 10 * 60 * 1000 = 600000 ms before
        // beginDatetime and closes 600000 ms after endDatetime. Both datetimes must parse as Long
        // millisecond values, or the !! throws.
        val beginTime = bean!!.beginDatetime?.toLongOrNull()!! - videoLeadMinutes!! * 60 * 1000
        val endTime = bean.endDatetime?.toLongOrNull()!! + videoLeadMinutes * 60 * 1000
        val start = Date(beginTime)
        val end = Date(endTime)
        if (TimeRangeUtils.isInRange(Date(), start, end)) {
          // shareHouse serializes a ShowRoom built by buildLookHouse into the payload, which is
          // then sent to the broker together with the reservation number.
          var jsonStr = BrokerContactHelper.getInstance()?.shareHouse(buildLookHouse(bean))
          BrokerContactHelper.getInstance()?.sendMessage(this@ReservationDetailActivity, bean.brokerId!!,
              bean.brokerName!! + "-" + bean.brokerCompany!!, jsonStr!!, bean.bespeakNo!!)
        } else {
          Toast.makeText(this@ReservationDetailActivity, "未到预约时间，无法开启视频，您可在预约时间段前后" + videoLeadMinutes + "分钟内开启视频", Toast.LENGTH_LONG).show()

        }
      }
      item_house_showroom_message_ll.setOnClickListener {
        // 联系经纪人
        BrokerContactHelper.getInstance()!!.chat(this@ReservationDetailActivity, bean?.brokerId!!)
      }
      item_house_showroom_phone_ll.setOnClickListener {
        // 接单经纪人电话
        BrokerContactHelper.getInstance()!!.call(this@ReservationDetailActivity, bean.brokerPhone!!, bean.brokerId!!)
      }
    } else {
      appointmentDetailToChatLin.visibility = View.VISIBLE
      appointmentDetailBottomRl.visibility = View.VISIBLE
      ll_customer.visibility = View.GONE
      // The cancelled and expired states offer only one button, which reopens the house detail
      // screen.
      if ("4" == bean?.state) {
        appointmentDetailToChatLin.visibility = View.GONE
        appointmentDetailType.text = "预约已被取消"

        appointmentDetailBtn3.visibility = View.GONE
        appointmentDetailBtn2.visibility = View.GONE
        appointmentDetailBtn1.visibility = View.VISIBLE
        appointmentDetailBtn1.text = "重新预约"
        appointmentDetailBtn1.setTextColor(resources.getColor(R.color.common_orange))
        appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
        appointmentDetailBtn1.setOnClickListener { RentDetailActivity.newInstance(this@ReservationDetailActivity, bean.houseId) }
      } else if ("6" == bean?.state) {
        appointmentDetailToChatLin.visibility = View.GONE
        appointmentDetailType.text = "预约已经失效"
        appointmentDetailBtn3.visibility = View.GONE
        appointmentDetailBtn2.visibility = View.GONE
        appointmentDetailBtn1.visibility = View.VISIBLE
        appointmentDetailBtn1.text = "重新预约"
        appointmentDetailBtn1.setTextColor(resources.getColor(R.color.common_orange))
        appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
        appointmentDetailBtn1.setOnClickListener { RentDetailActivity.newInstance(this@ReservationDetailActivity, bean.houseId) }
      } else if ("1" == bean?.state) {
        appointmentDetailType.text = "等待经纪人接单"
        appointmentDetailBtn3.visibility = View.GONE
        appointmentDetailBtn2.visibility = View.VISIBLE
        appointmentDetailBtn1.visibility = View.VISIBLE
        appointmentDetailToChatLin.visibility = View.GONE
        appointmentDetailBtn1.text = "修改预约"
        appointmentDetailBtn2.text = "取消预约"
        appointmentDetailBtn1.setTextColor(resources.getColor(R.color.color_black_999))
        appointmentDetailBtn2.setTextColor(resources.getColor(R.color.color_black_999))
        appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_line)
        appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line)
        appointmentDetailBtn1.setOnClickListener {
          cancelReservation(bean.id)
        }
        appointmentDetailBtn2.setOnClickListener { ReservationActionHelper.getInstance()?.cancel(this@ReservationDetailActivity, bean) }
      } else if ("2" == bean?.state) {
        appointmentDetailType.text = "等待视频看房"
        appointmentDetailBtn3.visibility = View.GONE
        appointmentDetailBtn2.visibility = View.GONE
        appointmentDetailBtn1.visibility = View.VISIBLE
        appointmentDetailBtn1.text = "取消预约"
        appointmentDetailBtn1.setTextColor(resources.getColor(R.color.color_black_999))
        appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_line)
        appointmentDetailBtn1.setOnClickListener { ReservationActionHelper.getInstance()?.cancel(this@ReservationDetailActivity, bean) }
      } else if ("3" == bean?.state) {
        // State 3 shows all three buttons, and the isRecord and isComment flags decide what they
        // do. When both flags equal 2, only view actions are offered. isRecord 1 is checked before
        // isComment 1, so when both flags are 1 the record branch wins and Btn2 becomes add
        // comment. Any other combination hides the bottom bar.
        appointmentDetailBtn3.visibility = View.VISIBLE
        appointmentDetailBtn2.visibility = View.VISIBLE
        appointmentDetailBtn1.visibility = View.VISIBLE
        if ("2" == bean.isRecord && "2" == bean.isComment) {
          appointmentDetailType.text = "已完成视频看房"
          appointmentDetailBtn1.text = "查看评论"
          appointmentDetailBtn2.text = "查看笔记本"
          appointmentDetailBtn3.text = "全部经纪人"
          appointmentDetailBtn1.setTextColor(resources.getColor(R.color.color_black_999))
          appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_line)
          appointmentDetailBtn2.setTextColor(resources.getColor(R.color.color_black_999))
          appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line)
          appointmentDetailBtn3.setTextColor(resources.getColor(R.color.color_black_999))
          appointmentDetailBtn3.setBackgroundResource(R.drawable.selector_circle_line)
          appointmentDetailBtn1.setOnClickListener {
            MobclickAgent.onEvent(this, AnalyticsEvents.viewComment())
            // The comment screen receives the broker id when the viewer is a user and the customer
            // id otherwise. The final flag is true for viewing and false for adding.
            ReservationCommentActivity.newIntent(this, bean.id, "${bean?.brokerName}-${bean?.brokerCompany}", if (BaseContext.instance.userInfo?.isUser!!) bean.brokerId!! else bean.personId!!, true)
          }
          appointmentDetailBtn2.setOnClickListener {
            MobclickAgent.onEvent(this, AnalyticsEvents.viewNoteBook())
            NoteBookDetailActivity.newInstance(this, bean?.id)
          }
          appointmentDetailBtn3.setOnClickListener {
            MobclickAgent.onEvent(this, AnalyticsEvents.allAgents())
            startActivity(Intent(this, AllAgentActivity::class.java).putExtra("houseId", bean.houseId))
          }
        } else if ("1" == bean.isRecord) {
          appointmentDetailType.text = "请添加房屋笔记"
          if ("1" == bean.isComment) {
            appointmentDetailBtn2.text = "添加评论"
            appointmentDetailBtn2.setOnClickListener {
              MobclickAgent.onEvent(this, AnalyticsEvents.addComment())
              ReservationCommentActivity.newIntent(this, bean.id, "${bean?.brokerName}-${bean?.brokerCompany}", if (BaseContext.instance.userInfo?.isUser!!) bean.brokerId!! else bean.personId!!, false)
            }
          } else if ("2" == bean.isComment) {
            appointmentDetailBtn2.text = "查看评论"
            appointmentDetailBtn2.setOnClickListener {
              MobclickAgent.onEvent(this, AnalyticsEvents.viewComment())
              ReservationCommentActivity.newIntent(this, bean.id, "${bean?.brokerName}-${bean?.brokerCompany}", if (BaseContext.instance.userInfo?.isUser!!) bean.brokerId!! else bean.personId!!, true)
            }
          }
          appointmentDetailBtn1.text = "添加记录"
          appointmentDetailBtn3.text = "全部经纪人"
          appointmentDetailBtn1.setTextColor(resources.getColor(R.color.common_orange))
          appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
          appointmentDetailBtn2.setTextColor(resources.getColor(R.color.color_black_999))
          appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line)
          appointmentDetailBtn3.setTextColor(resources.getColor(R.color.color_black_999))
          appointmentDetailBtn3.setBackgroundResource(R.drawable.selector_circle_line)
          appointmentDetailBtn1.setOnClickListener {
            MobclickAgent.onEvent(this, AnalyticsEvents.addRecord())
            NoteBookDetailActivity.newInstance(this, bean?.id)
          }
          appointmentDetailBtn3.setOnClickListener {
            MobclickAgent.onEvent(this, AnalyticsEvents.allAgents())
            startActivity(Intent(this, AllAgentActivity::class.java).putExtra("houseId", bean.houseId))
          }
        } else if ("1" == bean.isComment) {
          appointmentDetailType.text = "请对经纪人评论"
          if ("1" == bean.isRecord) {
            appointmentDetailBtn2.text = "添加记录"
            appointmentDetailBtn2.setOnClickListener {
              MobclickAgent.onEvent(this, AnalyticsEvents.addRecord())
              NoteBookDetailActivity.newInstance(this, bean?.id)
            }
          } else if ("2" == bean.isRecord) {
            appointmentDetailBtn2.text = "查看笔记本"
            appointmentDetailBtn2.setOnClickListener {
              MobclickAgent.onEvent(this, AnalyticsEvents.viewNoteBook())
              NoteBookDetailActivity.newInstance(this, bean?.id)
            }
          }
          appointmentDetailBtn1.text = "添加评论"
          appointmentDetailBtn3.text = "全部经纪人"
          appointmentDetailBtn1.setTextColor(resources.getColor(R.color.common_orange))
          appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
          appointmentDetailBtn2.setTextColor(resources.getColor(R.color.color_black_999))
          appointmentDetailBtn2.setBackgroundResource(R.drawable.selector_circle_line)
          appointmentDetailBtn3.setTextColor(resources.getColor(R.color.color_black_999))
          appointmentDetailBtn3.setBackgroundResource(R.drawable.selector_circle_line)
          appointmentDetailBtn1.setOnClickListener {
            MobclickAgent.onEvent(this, AnalyticsEvents.addComment())
            ReservationCommentActivity.newIntent(this, bean.id, "${bean?.brokerName}-${bean?.brokerCompany}", if (BaseContext.instance.userInfo?.isUser!!) bean.brokerId!! else bean.personId!!, false)
          }
          appointmentDetailBtn3.setOnClickListener {
            MobclickAgent.onEvent(this, AnalyticsEvents.allAgents())
            startActivity(Intent(this, AllAgentActivity::class.java).putExtra("houseId", bean.houseId))
          }
        } else {
          appointmentDetailType.text = "当前状态异常"
          appointmentDetailBottomRl.visibility = View.GONE
        }
      }
      appointmentDetailToChat.setOnClickListener { }
    }
  }

  /**
   * Last loaded reservation. It is null until showReservationDetail runs and is replaced on every
   * reload.
   */
  private var bean: BespaekBean? = null
  /**
   * Copies the house, broker and phone fields into a ShowRoom so that
   * BrokerContactHelper.shareHouse can serialize the house card sent with a video request.
   */
  private fun buildLookHouse(bean: BespaekBean): LookHouse {
    val house = LookHouse()
    if (null != bean) {
      house.houseTitle = bean?.houseTitle
      house.housePrice = bean?.housePrice
      house.acreage = bean?.acreage
      house.houseTypeName = bean?.houseTypeName
      house.villageName = bean?.villageName
      house.houseImage = bean?.houseImage
      house.houseId = bean?.houseId
      house.id = bean?.id
      house.brokerName = bean?.brokerName
      house.brokerCompany = bean.brokerCompany
      house.userPhone = bean?.userPhone
      house.brokerPhone = bean?.brokerPhone
      house.offlineSee = bean?.offlineSee
    }
    return house
  }


  /**
   * Fills the parts shared by both roles: the booked time range, the house card and a timeline
   * list. The time label joins the begin date, the begin time and the end time, all formatted from
   * the same begin and end values.
   */
  private fun bindCommonView(bean: BespaekBean) {
    // 时间
    val beginDate = FormatUtils.Formatter.formatDate(bean?.beginDatetime, "MM月dd日")
    val beginTime = FormatUtils.Formatter.formatDate(bean?.beginDatetime, "HH:mm")
    val endTime = FormatUtils.Formatter.formatDate(bean?.endDatetime, "HH:mm")
    appointmentDetailTime.text = "预约时间 : ${beginDate}${beginTime}-${endTime}"
    loadCircleImage(appointmentDetailImg, this, bean?.houseImage, 3, 200, 150)
    appointmentDetailTitle.text = "${bean?.houseRental}·${bean?.houseTitle}"
    // acreage must be non-null here, because it is passed to formatArea with !!.
    appointmentDetailSquare.text = FormatUtils.Formatter.formatArea(bean.acreage!!)
    appointmentDetailHouseType.text = bean.houseType
    appointmentDetailArea.text = bean.villageName
    // The price is followed by a small orange per-month unit, which Html.fromHtml renders.
    appointmentDetailMoney.text = Html.fromHtml(bean.housePrice + "<font color='#fa641e'><small>元/月</small></font>")
    // Timeline entries are added in a fixed order: creation, acceptance, each video session's
    // start and end, record time, then comment time. Empty values are skipped.
    var lst = ArrayList<String>()
    if (!TextUtils.isEmpty(bean?.createDate)) {
      lst.add("发起预约 : " + FormatUtils.Formatter.formatDate(bean?.createDate, "yyyy-MM-dd HH:mm:ss"))
    }
    if (!TextUtils.isEmpty(bean?.jiedanDate)) {
      lst.add("接单时间 : " + FormatUtils.Formatter.formatDate(bean?.jiedanDate, "yyyy-MM-dd HH:mm:ss"))
    }
    // videoTime must be non-null because its size is read with !!. An empty list adds no video
    // lines.
    for (i in 0 until bean.videoTime?.size!!) {
      if (!TextUtils.isEmpty(bean.videoTime?.get(i)?.beginTime))
        lst.add("开启视频 : " + TimeRangeUtils.formatTime(bean.videoTime?.get(i)?.beginTime, TimeRangeUtils.defaultPattern()))
      if (!TextUtils.isEmpty(bean.videoTime?.get(i)?.endTime))
        lst.add("结束视频 : " + TimeRangeUtils.formatTime(bean.videoTime?.get(i)?.endTime, TimeRangeUtils.defaultPattern()))
    }
    if (!TextUtils.isEmpty(bean?.recordTime))
      lst.add("记录时间 : " + TimeRangeUtils.formatTime(bean?.recordTime, TimeRangeUtils.defaultPattern()))
    if (!TextUtils.isEmpty(bean?.commentTime))
      lst.add("评论时间 : " + TimeRangeUtils.formatTime(bean?.commentTime, TimeRangeUtils.defaultPattern()))
    val adapter = ReservationItemVideoAdapter(this, lst)
    appointmentDetailList.layoutManager = LinearLayoutManager(this)
    appointmentDetailList.isNestedScrollingEnabled = false
    appointmentDetailList.adapter = adapter
  }


  /**
   * Agents see the customer name in the header instead of broker information.
   */
  private fun bindAgentView(bean: BespaekBean) {
    bindAgentActions(bean)
    appointmentDetailId.text = "预约单编号 : ${bean?.bespeakNo}"
    appointmentDetailName.text = "客户 : ${bean?.userName}"
    bindCommonView(bean)
  }

  private fun bindAgentActions(item: BespaekBean) {
    // A from value other than 1 shows the agent contact rows. A from value of 1 hides Btn2, Btn3
    // and the call button, and fills Btn1 according to state.
    if (from == null || from != 1) {
      appointmentDetailToChatLin.visibility = View.GONE
      appointmentDetailBottomRl.visibility = View.GONE
      ll_customer.visibility = View.GONE
      ll_agent.visibility = View.VISIBLE
      // The accepted and in-progress states relabel the two agent rows to start video and send
      // message. Other states keep the layout's labels, and the listeners below treat those rows
      // as ignore and grab.
      if ("2" == item?.state || "3" == item?.state
          ) {
        iv_tag1.background = resources.getDrawable(R.mipmap.item_house_showroom_video)
        tv_tag1.text = resources.getString(R.string.start_video)
        tv_tag1.setTextColor(resources.getColor(R.color.color_fa641e))
        iv_tag2.background = resources.getDrawable(R.mipmap.icon_message)
        tv_tag2.text = resources.getString(R.string.start_message)

      } else if ("1" == item?.state) {
        if ("1" == item?.state
            ) {
          appointmentDetailType.text = "等待经纪人接单"
        }
      }

      // This listener does two jobs: in states "2" and "3" it starts a video, and in any other
      // state it ignores the order (type 0).
      item_house_grab_ignore_ll.setOnClickListener {
        if ("2" == item?.state || "3" == item?.state) {
          val instance = SysConfigManager.getInstance()
          // Agents use the grab lead minutes from SysConfigManager instead of the video lead
          // minutes that users get. The window is computed the same way as on the user side.
          val videoLeadMinutes = instance?.getGrabLeadMinutes()
          val beginTime = item!!.beginDatetime?.toLongOrNull()!! - videoLeadMinutes!! * 60 * 1000
          val endTime = item.endDatetime?.toLongOrNull()!! + videoLeadMinutes * 60 * 1000
          val start = Date(beginTime)
          val end = Date(endTime)
          if (TimeRangeUtils.isInRange(Date(), start, end)) {
            var jsonStr = BrokerContactHelper.getInstance()?.shareHouse(buildLookHouse(item))
            // The video request is sent only when canOperate() returns false; otherwise the click
            // does nothing.
            if (!FormatUtils.Formatter.canOperate()) {
              BrokerContactHelper.getInstance()?.sendMessage(this@ReservationDetailActivity, item.personId!!,
                  item.userName!!, jsonStr!!, item.bespeakNo!!)
            }
          } else {
            showMessage("未到预约时间，无法开启视频，您可在预约时间段前后" + videoLeadMinutes + "分钟内开启视频")
          }
        } else {
          //忽略
          if (!FormatUtils.Formatter.canOperate()) handleGrab(0, item.id)
        }
      }
      // This listener does two jobs: in states "2" and "3" it opens chat with the user, and in any
      // other state it grabs the order (type 1).
      item_house_grab_grab_ll.setOnClickListener {
        // 联系用户
        if ("2" == item?.state || "3" == item?.state) {
          // The same canOperate gate guards opening the chat here and grabbing in the other
          // branch.
          if (!FormatUtils.Formatter.canOperate())
            BrokerContactHelper.getInstance()!!.chat(this@ReservationDetailActivity, item?.personId!!)

        } else {
          //抢单
          if (!FormatUtils.Formatter.canOperate()) handleGrab(1, item.id)
        }

      }
    } else {
      appointmentDetailBtn3.visibility = View.GONE
      appointmentDetailBtn2.visibility = View.GONE
      appointmentDetailToCall.visibility = View.GONE
      vv_divider.visibility = View.GONE
      // A cancelled reservation hides both the bottom bar and the chat row. An expired one hides
      // only the bottom bar.
      if ("4" == item?.state) {
        appointmentDetailType.text = "预约已被取消"
        appointmentDetailBottomRl.visibility = View.GONE
        appointmentDetailToChat.visibility = View.GONE
        appointmentDetailToChatLin.visibility = View.GONE
      } else if ("6" == item?.state) {
        appointmentDetailType.text = "预约已经失效"
        appointmentDetailBottomRl.visibility = View.GONE
      } else if ("2" == item?.state) {
        appointmentDetailType.text = "等待视频看房"
        appointmentDetailBottomRl.visibility = View.VISIBLE
        appointmentDetailBtn1.apply {
          visibility = View.VISIBLE
          text = "取消预约"
          setTextColor(resources.getColor(R.color.color_black_999))
          setBackgroundResource(R.drawable.selector_circle_line)
          setOnClickListener { ReservationActionHelper.getInstance()?.cancel(this@ReservationDetailActivity, item) }
        }
      } else if ("3" == item?.state) {
        appointmentDetailBtn1.visibility = View.VISIBLE
        // isPingji 1 opens the rating screen in add mode and 2 opens it in view mode. Any other
        // value leaves Btn1 visible with whatever text and listener it already has.
        if ("1" == item.isPingji) {
          appointmentDetailType.text = "请对用户进行评级"
          appointmentDetailBtn1.text = "添加评级"
          appointmentDetailBtn1.setTextColor(resources.getColor(R.color.common_orange))
          appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
          appointmentDetailBtn1.setOnClickListener {
            MobclickAgent.onEvent(ChatManager.getContext(), AnalyticsEvents.addRating())
            AgentEvaluationActivity.newInstance(this@ReservationDetailActivity, item.id, item.personId, false)
          }
        } else if ("2" == item.isPingji) {
          appointmentDetailType.text = "已完成视频看房"
          appointmentDetailBtn1.text = "查看评级"
          appointmentDetailBtn1.setTextColor(resources.getColor(R.color.common_orange))
          appointmentDetailBtn1.setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
          appointmentDetailBtn1.setOnClickListener {
            MobclickAgent.onEvent(ChatManager.getContext(), AnalyticsEvents.viewRating())
            AgentEvaluationActivity.newInstance(this@ReservationDetailActivity, item.id, item.personId, true)
          }
        }
      } else {
        appointmentDetailType.text = "预约状态异常"
        appointmentDetailBottomRl.visibility = View.GONE
        appointmentDetailToChat.visibility = View.GONE
        appointmentDetailToChatLin.visibility = View.GONE
      }
    }

  }


  /**
   * Reacts to events from other screens. A loading request shows the dialog, and evaluation or
   * cancellation success reloads the detail, which rebinds every view and listener.
   */
  override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
    super.onMessageEvent(eventBusCenter)
    when (eventBusCenter.evenCode) {
      Constants.Tag.NEED_SHOW_LOADING_DIALOG -> showLoading(false)
      Constants.Tag.COMMIT_EVALUATION_SUCCESS, Constants.Tag.CANCLE_RESERVATION_SUCCESS -> (mPresenter as ReservationDetailPresenter?)?.loadDetail(reservationId!!)
    }
  }

  /**
   * Only ids that are non-null and not "0" reach the helper, and the id must also parse as an Int
   * or toInt throws. On success the server message is shown and the detail is reloaded. On failure
   * only the error text is shown.
   */
  private fun cancelReservation(id: String?) {
    if (id != null && id != "0") {
      ReservationActionHelper.getInstance()?.deleteReservation(this, id.toInt(),
          object : ResultCallback<BaseBean<String>>() {
            override fun onResult(result: BaseBean<String>) {
              dismissLoading()
              showMessage(result.message)
              (mPresenter as ReservationDetailPresenter?)?.loadDetail(reservationId!!)
            }

            override fun onResult(errorResult: String) {
              showMessage(errorResult)
              dismissLoading()
            }
          })
    } else {
      showMessage("预约单id为空")
    }
  }

  /**
   * Releases the shared media picker before the base class teardown.
   */
  override fun onDestroy() {
    MediaHelper.PickerHelper.getInstance()?.release()
    super.onDestroy()
  }


  /**
   * type 0 ignores the order and type 1 grabs it, matching what bindAgentActions passes. A loading
   * dialog is shown before the call and dismissed in both callbacks. On success the detail reload
   * starts, a type-specific event is posted on the default EventBus, and the screen closes.
   */
  private fun handleGrab(type: Int, id: String?) {
    if (id != null && id != "0") {
      showLoading(false)
      ReservationActionHelper.getInstance()?.grabReservation(type, id, object : ResultCallback<BaseBean<String>>() {
        override fun onResult(result: BaseBean<String>) {
          dismissLoading()
          (mPresenter as ReservationDetailPresenter?)?.loadDetail(reservationId!!)
          if (type == 0) {
            showMessage(result.message)
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.BROKER_NO_BESPAEK_SUCCESS))
          } else {
            showMessage(result.message + "，请准时视频看房源")
            EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.BROKER_BESPAEK_SUCCESS))
          }
          finish()
        }

        override fun onResult(errorResult: String) {
          showMessage(errorResult)
          dismissLoading()
        }

      })
    } else {
      showMessage("预约单id为空")
    }
  }

  companion object {
    /**
     * Starts the screen directly instead of returning an Intent. The extra keys match those read
     * in initViewsAndEvents, and a from value of 1 selects the bottom button bar.
     */
    fun newIntent(mContext: Context, id: String, tradeId: String, from: Int) {
      var intent = Intent(mContext, ReservationDetailActivity::class.java)
      intent.putExtra("id", id)
      intent.putExtra("tradeId", tradeId)
      intent.putExtra("from", from)
      mContext.startActivity(intent)
    }
  }
}
