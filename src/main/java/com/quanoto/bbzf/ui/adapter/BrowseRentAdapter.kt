/*
 * Shows browsed rental listings as rows with an image, a title, a price, an address, an area and a
 * house type. The base adapter asks `onCreateView` for the row layout and calls `convert` for each
 * item. `convert` passes the item to `bindRent`, which fills in the row's views.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.DaysConfigParser

class BrowseRentAdapter(activity : Context,list: MutableList<RentBean>?) : BaseRecyclerAdapter<RentBean>(activity,list) {
    override fun convert(holder: ViewHolder, item: RentBean, position: Int) {
        item?.let { bindRent(holder,it,position) }
    }

    /**
     * The title joins the rental mode name and the listing title with "·", and each part goes
     * through `formatText` first. The price also goes through `formatText`, and the area goes
     * through `formatAcreage`. The address and house type name are shown as they are. The image
     * uses the same 3dp rounded corners as the community rows, with the fixed arguments 240 and
     * 180.
     */
    private fun bindRent(holder: ViewHolder, rentBean: RentBean, position: Int) {
        (holder.viewLayout.findViewById(R.id.rentImage) as ImageView).loadCircleImage(activity, rentBean.image, DisplayUtils.dp2px(activity,3f),240,180)
        (holder.viewLayout.findViewById(R.id.rentTitle) as TextView).text = DaysConfigParser.Formatter.formatText(rentBean.rentalModeName) +"·"+DaysConfigParser.Formatter.formatText(rentBean.title)
        (holder.viewLayout.findViewById(R.id.rentMoney) as TextView).text = DaysConfigParser.Formatter.formatText(rentBean.showPrice)
        (holder.viewLayout.findViewById(R.id.rentArea) as TextView).text= rentBean.address
        (holder.viewLayout.findViewById(R.id.rentSquare) as TextView).text= DaysConfigParser.Formatter.formatAcreage(rentBean.acreage)
        (holder.viewLayout.findViewById(R.id.rentHouseType) as TextView).text= rentBean.houseTypeName
    }

    override fun onCreateView(viewType: Int): Int {
        return R.layout.item_browse_rent
    }
}
