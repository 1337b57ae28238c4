/*
 * Binds each BespaekBean of a notebook list into the item_my_notebook_list row layout. convert,
 * called by BaseRecyclerAdapter for each row, hands off to bindView, which finds each child view
 * by id on holder.viewLayout and fills it with the appointment time, broker, house and price text.
 * The two SimpleDateFormat fields are shared by every bind, and the row's note_detailB view opens
 * NoteBookDetailActivity for the item's id.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.ui.activity.NoteBookDetailActivity
import com.quanoto.bbzf.utils.DaysConfigParser
import java.text.SimpleDateFormat

/**
 * Describe  笔记本列表Adapter
 */
class NoteBookAdapter(activity: Context, mDatas: MutableList<BespaekBean>?) :
        BaseRecyclerAdapter<BespaekBean>(activity, mDatas) {
    /**
     * format1 gives month, day and time, so 14:30 on 5 March becomes "03月05日 14:30"; format2 keeps
     * only the hour and minute, for the end.
     */
    val format1 = SimpleDateFormat("MM月dd日 HH:mm")
    val format2 = SimpleDateFormat("HH:mm")
    override fun convert(holder: ViewHolder, item: BespaekBean, position: Int) {
        bindView(holder,item,position)
    }

    fun bindView(holder: ViewHolder, item: BespaekBean, position: Int){
        // Both times are converted with toLong and formatted as epoch milliseconds.
        val start = format1.format(item.beginDatetime?.toLong())
        val end = format2.format(item.endDatetime?.toLong())
        // Start and end are joined with a dash, e.g. "03月05日 14:30-15:30".
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_beginDatetime_tv).text = start + "-" + end
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_broker_tv).text = item.brokerName + "-" + item.brokerCompany
        val s = StringBuffer(DaysConfigParser.Formatter.formatText(item.houseRental))
                .append(" · ")
                .append(DaysConfigParser.Formatter.formatText(item.houseTitle))
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_houseTitle_tv).text = "${s}"
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_acreage_tv).text = item.acreage + "m²"
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_houseType_tv).text = item.houseType
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_villageName_tv).text = item.villageName
        // The price is shown in bold, followed by a smaller 元/月 unit, through HTML markup.
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_housePrice_tv).text = Html.fromHtml("<b>${item.housePrice}</b><font ><small>元/月</small></font>")
        holder.viewLayout.findViewById<TextView>(R.id.item_house_showroom_villageName_tv).text = item.villageName
        val imageView: ImageView = holder.viewLayout.findViewById(R.id.item_house_showroom_room_iv)
        imageView.loadCircleImage(activity, item.houseImage, 3, 200, 150)
        // The listener captures this item's id, so a tap opens the detail screen for that row's
        // item.
        holder.viewLayout.findViewById<TextView>(R.id.note_detailB).setOnClickListener{
            NoteBookDetailActivity.newInstance(activity, item.id)
        }
    }

    override fun onCreateView(viewType: Int ): Int =  R.layout.item_my_notebook_list
}
