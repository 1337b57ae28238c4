/*
 * Binds RentBean items into adapter_rent_my_claim rows through BaseRecyclerAdapter's onCreateView
 * and convert hooks, and sizes each image from the screen width. One ResultCallback receives the
 * row position from both the delete button and the claim button. Which button shows depends on
 * isClaim and on whether a callback was given. In claim mode, the map passed to setHashMap decides
 * for each row whether it shows as claimed, so the map must be set before binding, or the rows
 * rebound after it changes.
 */
package com.quanoto.bbzf.ui.adapter

import android.support.v4.app.FragmentActivity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.android.common.utils.ImageLoadedrManager
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.ui.listerner.ResultCallback

/**
 * 我的认领适配器
 */

class RentMyClaimAdapter(
        activity: FragmentActivity,
        mDatas: MutableList<RentBean>?,
        resultCallback: ResultCallback<Int>?, isClaim: Boolean = false
) : BaseRecyclerAdapter<RentBean>(activity, mDatas) {

    var resultCallback: ResultCallback<Int>? = resultCallback

    //是否是认领列表
    var isClaim: Boolean = isClaim

    //间距
    private val spacing: Int = activity.resources.getDimensionPixelOffset(R.dimen.default_spacing)

    //图片宽高
    val width = DisplayUtils.getScreenWidth(activity) * 240 / 750
    /**
     * On a 1080 px screen the width is 1080*240/750 = 345 (integer division drops the .6) and the
     * height is 259, keeping about 4:3. Both are computed once, when the adapter is constructed.
     */
    val height = DisplayUtils.getScreenWidth(activity) * 180 / 750

    //是否认领
    private var hashMap = HashMap<String, String>()

    /**
     * The same row layout is used for every viewType.
     */
    override fun onCreateView(viewType: Int): Int {
        return R.layout.adapter_rent_my_claim
    }

    fun setHashMap(hashMap: HashMap<String, String>) {
        this.hashMap = hashMap
    }

    override fun convert(holder: BaseRecyclerAdapter.ViewHolder, item: RentBean, position: Int) {
        // New params are built on each bind to give the image the computed size and a spacing
        // margin on all four sides. Being RelativeLayout params, they assume the image sits in a
        // RelativeLayout.
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.setMargins(spacing, spacing, spacing, spacing)
        //图片
        holder.itemView.findViewById<ImageView>(R.id.claimRentImage).layoutParams = layoutParams

        // The 200 by 150 load size is separate from the on-screen width and height set above.
        ImageLoadedrManager.getInstance().loadImage(activity, item.image, 200, 150, holder.itemView.findViewById<ImageView>(R.id.claimRentImage), R.mipmap.house_defalut_bg)

        //标题
        holder.itemView.findViewById<TextView>(R.id.claimRentTitle).text = item.title
        //售价
        holder.itemView.findViewById<TextView>(R.id.claimRentMoney).text = Html.fromHtml(item.showPrice + "<font color='#fa641e'><small>元/月</small></font>")
        //区域
        holder.itemView.findViewById<TextView>(R.id.rentArea).text = item.villageName
        //面积
        holder.itemView.findViewById<TextView>(R.id.claimRentSquare).text = item.acreage + "m²"
        //户型
        holder.itemView.findViewById<TextView>(R.id.claimRentHouseType).text = item.houseTypeName

        // Without a callback there is nothing to report a delete to, so the button is hidden.
        if (resultCallback == null) {
            holder.itemView.findViewById<ImageView>(R.id.claimRentBtnDelete).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.claimRentBtnDelete).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.claimRentBtnDelete).setOnClickListener {
                // Reports the position captured at this bind, not a value looked up at click time.
                resultCallback!!.onResult(position)
            }
        }

        // Claim mode hides the delete button even when a callback exists, overriding the branch
        // above.
        if (isClaim) {
            holder.itemView.findViewById<ImageView>(R.id.claimRentBtnDelete).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.claim).visibility = View.VISIBLE
            // A row counts as claimed when either its id or its houseId, as a string, is a key in
            // the map; the values are never read. For example, an item with id 12 and a key "12"
            // shows "已认领".
            if (!hashMap.containsKey(item.id.toString()) && !hashMap.containsKey(item.houseId.toString())) {
                holder.itemView.findViewById<TextView>(R.id.claim).text = "认领"
                holder.itemView.findViewById<TextView>(R.id.claim).setTextColor(activity.resources.getColor(R.color.common_orange))
                holder.itemView.findViewById<TextView>(R.id.claim).setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
            } else {
                holder.itemView.findViewById<TextView>(R.id.claim).setTextColor(activity.resources.getColor(R.color.color_black_999))
                holder.itemView.findViewById<TextView>(R.id.claim).setBackgroundResource(R.drawable.shape_circle_transparent_stroke_line)
                holder.itemView.findViewById<TextView>(R.id.claim).text = "已认领"
            }
            holder.itemView.findViewById<TextView>(R.id.claim).setOnClickListener {
                // Claim mode needs a non-null resultCallback, because this !! throws on click
                // without one.
                resultCallback!!.onResult(position)
            }

        }
    }
}
