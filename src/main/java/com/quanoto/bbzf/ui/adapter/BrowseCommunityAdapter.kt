/*
 * Shows browsed residential communities as rows with an image, a formatted name, an address and a
 * line giving how many listings are for rent. The base adapter asks `onCreateView` for the row
 * layout and calls `convert` for each item, which fills in the row.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.utils.DaysConfigParser

class BrowseCommunityAdapter(activity : Context, list: MutableList<CommunityBean>?) : BaseRecyclerAdapter<CommunityBean>(activity,list) {

    override fun convert(holder: ViewHolder, item: CommunityBean, position: Int) {
        item?.let { bindCommunity(holder,it,position) }
    }

    /**
     * Loads the image with corners of 3dp, converted to pixels for this device, along with the
     * fixed arguments 230 and 180. The last text is `leaseHouseNum` followed by a fixed Chinese
     * suffix, so "12" becomes "12套房源出租中".
     */
    private fun bindCommunity(holder: ViewHolder, item: CommunityBean, position: Int) {
        (holder.viewLayout.findViewById(R.id.communityImage) as ImageView).loadCircleImage(activity, item.image, DisplayUtils.dp2px(activity,3f),230,180)
        holder.viewLayout.findViewById(R.id.communityImage) as ImageView
        (holder.viewLayout.findViewById(R.id.communityTitle) as TextView).text = DaysConfigParser.Formatter.formatText(item.name)
        (holder.viewLayout.findViewById(R.id.communityArea) as TextView).text = item.address
        (holder.viewLayout.findViewById(R.id.communityContent) as TextView).text = item.leaseHouseNum + "套房源出租中"
    }

    override fun onCreateView(viewType: Int): Int {
        return R.layout.item_browse_community
    }
}
