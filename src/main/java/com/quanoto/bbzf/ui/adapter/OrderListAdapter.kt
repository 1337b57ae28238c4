/*
 * Binds appointment records (BespaekBean) into RecyclerView rows, one inflated adapter_order_list
 * layout per row. Callers fill the list through setList, which appends, and empty it through
 * clearList; both redraw the whole list. On each bind, onBindViewHolder looks up the row's views
 * by id and formats the start and end datetimes. It then picks the icon and counterpart text from
 * whether the current account is a user. Finally it maps the state code, plus two flags for state
 * 3, to a tag image.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.android.common.utils.ImageLoadedrManager
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.FormatUtils

/**
 * 预约管理适配器
 */
class OrderListAdapter(var context: Context) : RecyclerView.Adapter<OrderListAdapter.Viewholder>() {

    /**
     * Backing data for getItemCount and onBindViewHolder. Changing it directly skips the refresh
     * that setList and clearList issue.
     */
    var lists: ArrayList<BespaekBean> = arrayListOf()

    private var onItemClick: RVAdapterItemOnClick? = null

    fun setListerner(onItemClick: RVAdapterItemOnClick) {
        this.onItemClick = onItemClick
    }

    /**
     * Appends rather than replaces, so two calls with 10 items each leave 20 rows. Call clearList
     * first to show only new data.
     */
    fun setList(data: ArrayList<BespaekBean>) {
        lists.addAll(data)
        notifyDataSetChanged()
    }

    fun clearList() {
        lists.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lists.size

    /**
     * 绑定 ViewItem
     */
    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        val bean = lists[position]
        bean?.let {
            // Day and start time both come from beginDatetime, and the end time comes from
            // endDatetime. Together they make one label of the form day, start, end.
            val day = FormatUtils.Formatter.formatDate(bean?.beginDatetime, "MM月dd日");
            val time = FormatUtils.Formatter.formatDate(bean?.beginDatetime, "HH:mm")
            val endTime = FormatUtils.Formatter.formatDate(bean?.endDatetime, "HH:mm")
            holder.viewLayout.findViewById<TextView>(R.id.appointmentTime).text = "预约看房时间:$day $time-$endTime"
            // Requires BaseContext to hold userInfo. isUser selects the broker name and company
            // for users, or the customer's name otherwise, each with its own icon.
            if (BaseContext.instance?.userInfo!!.isUser) {//用户端
                holder.viewLayout.findViewById<ImageView>(R.id.order_list_icon_iv).setImageResource(
                        R.mipmap.item_house_showroom_icon)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentId).text = bean?.brokerName + "-" + bean?.brokerCompany
            } else {
                holder.viewLayout.findViewById<ImageView>(R.id.order_list_icon_iv).setImageResource(
                        R.mipmap.item_house_agent_look_icon)
                holder.viewLayout.findViewById<TextView>(R.id.appointmentId).text = "客户：" + bean?.userName
            }
            // Requests the house image at 200x150 into appointmentImg, with house_defalut_bg as
            // the placeholder.
            ImageLoadedrManager.getInstance().loadImage(context, bean?.houseImage, 200, 150, holder.viewLayout.findViewById<ImageView>(R.id.appointmentImg), R.mipmap.house_defalut_bg);
            holder.viewLayout.findViewById<TextView>(R.id.appointmentTitle).text = bean?.houseTitle
            holder.viewLayout.findViewById<TextView>(R.id.appointmentSquare).text = FormatUtils.Formatter.formatArea(bean?.acreage!!)
            holder.viewLayout.findViewById<TextView>(R.id.appointmentHouseType).text = bean?.houseType
            holder.viewLayout.findViewById<TextView>(R.id.appointmentArea).text = bean?.villageName
            holder.viewLayout.findViewById<TextView>(R.id.appointmentMoney).text = bean?.housePrice + "元/月"
            // The state image is cleared first, so a state that matches no branch shows no tag
            // rather than the previous item's.
            holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageDrawable(null)
            // State codes "4", "6", "1" and "2" each map straight to one tag. Code "3" chooses its
            // tag from isRecord and isComment.
            when {
                "4" == bean.state -> holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_yqx)
                "6" == bean.state -> holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_ysx)
                "1" == bean.state -> holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_djd)
                "2" == bean.state -> holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_dkf)
                "3" == bean.state -> {
                    // Checked in order. Both flags "2" gives the ykf tag. Otherwise isRecord "1"
                    // wins over isComment "1", so isRecord="1" with isComment="1" shows djl. Any
                    // other combination leaves the image cleared.
                    when {
                        "2" == bean.isRecord && "2" == bean.isComment -> holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_ykf)
                        "1" == bean.isRecord -> holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_djl)
                        "1" == bean.isComment -> holder.viewLayout.findViewById<ImageView>(R.id.appointmentStateImg).setImageResource(R.mipmap.icon_appointment_tag_dpl)
                    }
                }
            }

        }
    }

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_order_list, parent, false)
        return Viewholder(view)
    }

    /**
     * Holds only the root view; children are found by id on every bind.
     */
    class Viewholder(val viewLayout: View)
        : RecyclerView.ViewHolder(viewLayout) {
    }

}
