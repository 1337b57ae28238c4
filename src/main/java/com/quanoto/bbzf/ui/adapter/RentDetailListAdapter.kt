/*
 * Turns a list of RentBean into RecyclerView rows inflated from item_rent_detail, filling the
 * image, title, area, price, size and house-type views on each bind. Callers change the data
 * through addList and clearList, and each call redraws the whole list with notifyDataSetChanged.
 * Tapping a row opens RentDetailActivity with that item's id.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.ui.activity.RentDetailActivity
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick

/**
 * 租房详情适配器
 */
class RentDetailListAdapter(context: Context) : RecyclerView.Adapter<RentDetailListAdapter.ViewHolder>() {

    var context = context
    var lists: ArrayList<RentBean>? = ArrayList()
    private var onItemClick: RVAdapterItemOnClick? = null

    fun setOnItemClick(onItemClick: RVAdapterItemOnClick) {
        this.onItemClick = onItemClick
    }

    /**
     * Appends to the current items instead of replacing them, so clearList must be called first to
     * start over. notifyDataSetChanged rebinds every visible row, not only the new ones.
     */
    fun addList(data: ArrayList<RentBean>) {
        lists?.addAll(data)
        notifyDataSetChanged()
    }

    fun clearList() {
        lists?.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rent_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is null only when lists itself has been set to null; a position past the end of the
        // list throws instead of giving null.
        var data = lists?.get(position)
        if (data != null) {
            // The ViewHolder keeps only the root view, so every child view is looked up again on
            // each bind.
            var rentImage = holder.viewLayout.findViewById<ImageView>(R.id.rentImage)
            //主图
            rentImage.loadCircleImage(context, data.image, 3, 280, 210)

            //标题
            var rentTitle = holder.viewLayout.findViewById<TextView>(R.id.rentTitle)
            // A mode name "A" and a title "B" show as "A·B".
            rentTitle.text = data.rentalModeName + "·" + data.title
            //区域
            var rentArea = holder.viewLayout.findViewById<TextView>(R.id.rentArea)
            rentArea.text = data.villageName
            //售价
            var rentMoney = holder.viewLayout.findViewById<TextView>(R.id.rentMoney)
            // The price is parsed as HTML so that the unit suffix can carry its own colour and
            // smaller size.
            rentMoney.text = Html.fromHtml(data.showPrice + "<font color='#fa641e'><small>元/月</small></font>")
            //面积
            var rentSquare = holder.viewLayout.findViewById<TextView>(R.id.rentSquare)
            rentSquare.text = data.acreage + "m²"
            //户型
            var rentHouseType = holder.viewLayout.findViewById<TextView>(R.id.rentHouseType)
            rentHouseType.text = data.houseTypeName

            /* 条目点击打开租房详情 */
            holder.viewLayout.setOnClickListener {
                // The click listener captures this bind's item, and it is replaced when a recycled
                // row is bound again.
                RentDetailActivity.newInstance(context, data.id.toString())
            }
        }
    }

    /**
     * 返回条目数
     */
    override fun getItemCount(): Int {
        // Gives zero rows when lists is null.
        return lists?.size ?: 0
    }

    class ViewHolder(viewLayout: View) : RecyclerView.ViewHolder(viewLayout) {
        val viewLayout = viewLayout
    }
}
