/*
 * Binds each BespaekBean of an offline house-viewing appointment list into the
 * item_offline_look_house row layout. convert hands off to bindView, which finds child views by id
 * and fills them with the time range, broker, a rounded house image, title, area, house type,
 * village and price. Most of this text goes through DaysConfigParser.Formatter. The
 * appointmentBtn1 button records an analytics event with MobclickAgent and then starts
 * AllAgentActivity with the item's houseId.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.ui.activity.AllAgentActivity
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.DaysConfigParser
import com.quanoto.bbzf.utils.TimeRangeUtils
import com.umeng.analytics.MobclickAgent

/**
 * Describe  线下预约看房Adapter
 */
class OfflineLookHouseAdapter(activity: Context, mDatas: MutableList<BespaekBean>?) :
        BaseRecyclerAdapter<BespaekBean>(activity, mDatas) {


    override fun onCreateView(viewType: Int): Int = R.layout.item_offline_look_house

    override fun convert(holder: ViewHolder, item: BespaekBean, position: Int) {
        bindView(holder,item,position)
    }
    fun bindView(holder: ViewHolder, item: BespaekBean, position: Int){
        // The date and time parts are joined with no separator, so the start reads like
        // "03月05日14:30"; the end carries only the time.
        val start = TimeRangeUtils.formatDate(item.beginDatetime, "MM月dd日")+TimeRangeUtils.formatDate(item.beginDatetime, "HH:mm")
        val end = TimeRangeUtils.formatDate(item.endDatetime, "HH:mm")
        // The full text looks like "预约看房时间:03月05日14:30-15:30".
        holder.viewLayout.findViewById<TextView>(R.id.tv_appointment_time).text = "预约看房时间:" + start + "-" + end
        holder.viewLayout.findViewById<TextView>(R.id.tv_appointment_id).text = DaysConfigParser.Formatter.formatText(item.brokerName) + "-" + DaysConfigParser.Formatter.formatText(item.brokerCompany)
        val imageView: ImageView = holder.viewLayout.findViewById(R.id.img_appointment)
        // The corner value is converted from 3dp to pixels here, whereas NoteBookAdapter passes a
        // raw 3.
        imageView.loadCircleImage(activity, item.houseImage, DisplayUtils.dpToPx(activity, 3f), 200, 150)
        holder.viewLayout.findViewById<TextView>(R.id.tv_appointment_title).text = "${DaysConfigParser.Formatter.formatText(item.houseRental)} · ${DaysConfigParser.Formatter.formatText(item.houseTitle)}"
        holder.viewLayout.findViewById<TextView>(R.id.tv_appointment_square).text = DaysConfigParser.Formatter.formatArea(item.acreage)
        holder.viewLayout.findViewById<TextView>(R.id.tv_appointment_house_type).text = item.houseTypeName
        holder.viewLayout.findViewById<TextView>(R.id.tv_appointment_area).text = item.villageName
        holder.viewLayout.findViewById<TextView>(R.id.tv_appointment_money).text = DaysConfigParser.Formatter.formatText(item.housePrice)
        // The event is logged before navigation. The extra passed under "houseId" is the item's
        // houseId, not its appointment id.
        holder.viewLayout.findViewById<TextView>(R.id.appointmentBtn1).setOnClickListener{
            MobclickAgent.onEvent(activity, AnalyticsEvents.appointmentEventId())
            activity.startActivity(Intent(activity, AllAgentActivity::class.java)
                    .putExtra("houseId", item.houseId))
        }

    }
}
