/*
 * Displays viewing-appointment cards in a RecyclerView, in one of three tab layouts chosen by
 * tabType. onCreateViewHolder inflates one shared card layout, and onBindViewHolder hands each
 * item to initView. initView fills the fields every tab shares: time range, image, title, size,
 * type, area and price. For a tabType that matches a LookHouseTabFragment constant, it then shows
 * one action row, hides the other two and wires that row's buttons to stored callbacks. setList
 * appends data, and clearList and remove take it out; each of these three is followed by a full
 * notifyDataSetChanged.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.ui.main.showroom.bean.ShowRoom as LookHouse
import com.quanoto.bbzf.ui.fragment.LookHouseTabFragment
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.FormatUtils

/**
 * tabType is compared against LookHouseTabFragment's constants in initView, and it decides which
 * branch runs for every card this adapter binds.
 */
class LookHouseListAdapter(var mContext: Context, var tabType: Int) : RecyclerView.Adapter<LookHouseListAdapter.ViewHolder>() {
    /**
     * Backing data. The list getter below returns this same instance, so changes made through it
     * bypass notifyDataSetChanged.
     */
    private var lists: ArrayList<LookHouse> = ArrayList<LookHouse>()

    //-----------------------------回调-----------------------------
    private var messageClientCallBack: RVAdapterItemOnClick? = null //卡片经纪人消息的监听
    private var phoneClientCallBack: RVAdapterItemOnClick? = null //卡片经纪人手机的监听
    private var videoClientCallBack: RVAdapterItemOnClick? = null //卡片经纪人视频的监听
    private var garbCallBack: RVAdapterItemOnClick? = null //卡片抢看点击事件的监听
    private var ignoreCallBack: RVAdapterItemOnClick? = null //卡片忽略点击事件的监听
    private var messageCallBack: RVAdapterItemOnClick? = null //卡片消息点击事件的监听
    /**
     * rootCallBack is the only callback wired in all three tab branches, where it handles taps on
     * the whole card.
     */
    private var rootCallBack: RVAdapterItemOnClick? = null //卡片点击事件的监听
    private var videoCallBack: RVAdapterItemOnClick? = null //卡片视频点击事件的监听


    /**
     * The position captured here is closed over by every click listener set in initView. That is
     * why a removal must rebind, so that listeners report current indexes.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val house = lists[position]

        initView(house, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LookHouseListAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself. The parent
        // is passed only so the layout params resolve.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_lookhouse, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        var count = 0
        count = if (lists == null) 0 else lists.size
        return count
    }

    /**
     * Each bind looks every child view up again by id, because ViewHolder keeps only the root
     * view. Listeners are replaced on every bind, so recycled views never keep stale callbacks.
     */
    private fun initView(house: LookHouse, position: Int, holder: ViewHolder) {
        // In the agent-look tab the begin and end strings are whole seconds, so they are scaled to
        // milliseconds before formatting, for example "90" becomes 90000. A null value throws at
        // the !!, and a non-numeric string throws in toLong. The other tabs pass the raw strings
        // to FormatUtils.formatTime unchanged.
        if (tabType == LookHouseTabFragment.TAB_TYPE_AGENT_LOOK) {// times arrive in seconds here
            val beginTime = house.beginDatetime?.toLong()!! * 1000
            val endTime = house.endDatetime?.toLong()!! * 1000
            // The date is taken only from the begin time, and the end contributes only its clock
            // time. A range that crosses midnight therefore shows the begin date alone.
            val date = FormatUtils.formatTime(beginTime.toString(), "MM月dd日")
            val start = FormatUtils.formatTime(beginTime.toString(), "HH:mm")
            val end = FormatUtils.formatTime(endTime.toString(), "HH:mm")

            val appointmentTime = holder.viewLayout.findViewById<TextView>(R.id.appointmentTime)
            appointmentTime.text = "预约看房时间:$date $start-$end"
        } else {
            val date = FormatUtils.formatTime(house.beginDatetime, "MM月dd日")
            val start = FormatUtils.formatTime(house.beginDatetime, "HH:mm")
            val end = FormatUtils.formatTime(house.endDatetime, "HH:mm")

            val appointmentTime = holder.viewLayout.findViewById<TextView>(R.id.appointmentTime)
            appointmentTime.text = "预约看房时间:$date $start-$end"
        }

        val appointmentImg = holder.viewLayout.findViewById<ImageView>(R.id.appointmentImg)
        loadCircleImage(appointmentImg, mContext, house.houseImage,3,200,150)

        val appointmentTitle = holder.viewLayout.findViewById<TextView>(R.id.appointmentTitle)
        appointmentTitle.text = "${house.rentalModel}·${house.houseTitle}"

        val appointmentSquare = holder.viewLayout.findViewById<TextView>(R.id.appointmentSquare)
        // A null acreage throws here rather than leaving the field blank.
        appointmentSquare.text = FormatUtils.formatAcreage(house.acreage!!)

        val appointmentHouseType = holder.viewLayout.findViewById<TextView>(R.id.appointmentHouseType)
        appointmentHouseType.text = house.houseTypeName

        val appointmentArea = holder.viewLayout.findViewById<TextView>(R.id.appointmentArea)
        appointmentArea.text = house.villageName

        val appointmentMoney = holder.viewLayout.findViewById<TextView>(R.id.appointmentMoney)
        // The unit suffix is appended as HTML so that Html.fromHtml renders it in a smaller font
        // after the price.
        val housePrice = house.housePrice + "<font><small>元/月</small></font>"
        appointmentMoney.text = Html.fromHtml(housePrice)


        // Grab tab: shows the broker's name and company, shows the client action row with video,
        // message and phone, and hides both agent rows. This branch leaves appointmentIcon
        // untouched, so the card keeps whatever icon the layout defines.
        if (tabType == LookHouseTabFragment.TAB_TYPE_AGENT_GRAB) {// broker info with client actions
            val appointmentId = holder.viewLayout.findViewById<TextView>(R.id.appointmentId)
            appointmentId.text = "${house.brokerName}-${house.brokerCompany}"

            val clientActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.client_action_ll)
            clientActionLl.visibility = View.VISIBLE

            val agentGrabActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.agent_grab_action_ll)
            agentGrabActionLl.visibility = View.GONE

            val agentLookActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.agent_look_action_ll)
            agentLookActionLl.visibility = View.GONE


            // A tap anywhere on the card reports the adapter position to rootCallBack. Without a
            // callback set, the tap does nothing.
            holder.itemView.setOnClickListener {
                if (rootCallBack != null) rootCallBack?.onItemClicked(position)
            }

            val item_house_showroom_video_ll = holder.viewLayout.findViewById<LinearLayout>(R.id.item_house_showroom_video_ll)
            item_house_showroom_video_ll.setOnClickListener { if (videoClientCallBack != null) videoClientCallBack?.onItemClicked(position) }

            val item_house_showroom_message_ll = holder.viewLayout.findViewById<LinearLayout>(R.id.item_house_showroom_message_ll)
            item_house_showroom_message_ll.setOnClickListener { if (messageClientCallBack != null) messageClientCallBack?.onItemClicked(position) }

            val item_house_showroom_phone_ll = holder.viewLayout.findViewById<LinearLayout>(R.id.item_house_showroom_phone_ll)
            item_house_showroom_phone_ll.setOnClickListener { if (phoneClientCallBack != null) phoneClientCallBack?.onItemClicked(position) }

        } else if (tabType == LookHouseTabFragment.TAB_TYPE_AGENT_LOOK) {// ignore / grab actions
            // Agent-look branch: shows the customer's name and the row with ignore and grab
            // buttons. The other two rows are hidden.
            val appointmentIcon = holder.viewLayout.findViewById<ImageView>(R.id.appointmentIcon)
            appointmentIcon.setImageResource(R.mipmap.item_house_agent_look_icon)


            val appointmentId = holder.viewLayout.findViewById<TextView>(R.id.appointmentId)
            appointmentId.text = "客户: ${house.userName}"

            val clientActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.client_action_ll)
            clientActionLl.visibility = View.GONE

            val agentGrabActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.agent_grab_action_ll)
            agentGrabActionLl.visibility = View.VISIBLE

            val agentLookActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.agent_look_action_ll)
            agentLookActionLl.visibility = View.GONE


            val item_house_grab_ignore_ll = holder.viewLayout.findViewById<LinearLayout>(R.id.item_house_grab_ignore_ll)
            item_house_grab_ignore_ll.setOnClickListener { if (ignoreCallBack != null) ignoreCallBack?.onItemClicked(position) }

            val item_house_grab_grab_ll = holder.viewLayout.findViewById<LinearLayout>(R.id.item_house_grab_grab_ll)
            item_house_grab_grab_ll.setOnClickListener { if (garbCallBack != null) garbCallBack?.onItemClicked(position) }

            holder.itemView.setOnClickListener {
                if (rootCallBack != null) rootCallBack?.onItemClicked(position)
            }

        } else if (tabType == LookHouseTabFragment.TAB_TYPE_CLIENT_LOOK) {// video / message actions
            // Client-look branch: uses the same icon and customer label as the agent-look branch
            // but shows the look row, whose video and message buttons report through videoCallBack
            // and messageCallBack.
            val appointmentIcon = holder.viewLayout.findViewById<ImageView>(R.id.appointmentIcon)
            appointmentIcon.setImageResource(R.mipmap.item_house_agent_look_icon)


            val appointmentId = holder.viewLayout.findViewById<TextView>(R.id.appointmentId)
            appointmentId.text = "客户: ${house.userName}"

            val clientActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.client_action_ll)
            clientActionLl.visibility = View.GONE

            val agentGrabActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.agent_grab_action_ll)
            agentGrabActionLl.visibility = View.GONE

            val agentLookActionLl = holder.viewLayout.findViewById<LinearLayout>(R.id.agent_look_action_ll)
            agentLookActionLl.visibility = View.VISIBLE


            holder.itemView.setOnClickListener {
                if (rootCallBack != null) rootCallBack?.onItemClicked(position)
            }

            val item_house_look_video_ll = holder.viewLayout.findViewById<LinearLayout>(R.id.item_house_look_video_ll)
            item_house_look_video_ll.setOnClickListener { if (videoCallBack != null) videoCallBack?.onItemClicked(position) }

            val item_house_look_message_ll = holder.viewLayout.findViewById<LinearLayout>(R.id.item_house_look_message_ll)
            item_house_look_message_ll.setOnClickListener { if (messageCallBack != null) messageCallBack?.onItemClicked(position) }
        }
    }

    /**
     * Empties the data and refreshes, so the list shows no cards until setList is called again.
     */
    fun clearList() {
        if (lists != null) {
            lists.clear()
        }
        notifyDataSetChanged()
    }

    val list: ArrayList<LookHouse>
        get() = lists

    /**
     * Appends rather than replaces. With 10 cards shown, setList of 5 yields 15, so call clearList
     * first to replace the contents.
     */
    fun setList(all: ArrayList<LookHouse>) {
        lists?.addAll(all)
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from removeAt. The full refresh
     * rebinds every card, so listeners capture the shifted positions.
     */
    fun remove(position: Int) {
        lists?.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Each setter only stores its callback. Listeners read the field when clicked, so a callback
     * set after binding still takes effect on the next tap.
     */
    fun setGarbCallBack(garbCallBack: RVAdapterItemOnClick) {
        this.garbCallBack = garbCallBack
    }

    fun setIgnoreCallBack(ignoreCallBack: RVAdapterItemOnClick) {
        this.ignoreCallBack = ignoreCallBack
    }

    fun setMessageCallBack(messageCallBack: RVAdapterItemOnClick) {
        this.messageCallBack = messageCallBack
    }

    fun setRootCallBack(rootCallBack: RVAdapterItemOnClick) {
        this.rootCallBack = rootCallBack
    }

    fun setVideoCallBack(videoCallBack: RVAdapterItemOnClick) {
        this.videoCallBack = videoCallBack
    }

    fun setMessageClientCallBack(messageClientCallBack: RVAdapterItemOnClick) {
        this.messageClientCallBack = messageClientCallBack
    }

    fun setPhoneClientCallBack(phoneClientCallBack: RVAdapterItemOnClick) {
        this.phoneClientCallBack = phoneClientCallBack
    }

    fun setVideoClientCallBack(videoClientCallBack: RVAdapterItemOnClick) {
        this.videoClientCallBack = videoClientCallBack
    }

    /**
     * Holds only the inflated root. Child views are found by id on each bind instead of being
     * cached here.
     */
    class ViewHolder(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)


}
