/*
 * Binds each Community to a claim card. The card's image is sized to a fixed fraction of the
 * screen width, and its name, address and listing-count text are filled in. The claim button is
 * styled as claimed or unclaimed depending on whether the item's id, as a string, is a key in the
 * map passed to setHashMap. Taps on that button send the row's position to resultCallback.
 */
package com.quanoto.bbzf.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.android.common.utils.ImageLoadedrManager
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.ui.main.community.bean.Community
import com.quanoto.bbzf.ui.listerner.ResultCallback

/**
 * isClaim only decides whether the claim button is visible; its claimed or unclaimed text and
 * colours are set on every bind either way.
 */
class CommunityClaimAddAdapter(activity: Activity, mDatas: ArrayList<Community>, var resultCallback: ResultCallback<Int>?,var isClaim:Boolean=false) : BaseRecyclerAdapter<Community>(activity, mDatas) {
    val width:Int
    val  height:Int
    val spacing:Int
    lateinit var layoutParam: RelativeLayout.LayoutParams
    /**
     * Only the keys are read, matched against item.id.toString(), and the values are ignored here;
     * because it starts empty, every row shows as unclaimed until setHashMap supplies a map.
     */
    private var hashMap = HashMap<String?, String?>()
    init {
        spacing=activity.resources.getDimensionPixelOffset(R.dimen.default_spacing)

        // Multiplying before the integer division keeps precision: on a 1080 px wide screen, width
        // is 1080*240/750 = 345 and height is 1080*180/750 = 259, roughly a 4:3 box.
        width=DisplayUtils.getScreenWidth(activity)*240/750
        height=DisplayUtils.getScreenWidth(activity)*180/750
    }

    /**
     * This only swaps the map reference and does not notify the adapter, so rows already on screen
     * keep their old claim state until they are bound again.
     */
    fun setHashMap(hashMap: HashMap<String?, String?>) {
        this.hashMap = hashMap
    }

    override fun onCreateView(viewType: Int): Int {
        return R.layout.adapter_community_claim
    }

    override fun convert(holder: ViewHolder, item: Community, position: Int) {

        // A new LayoutParams is built on each bind so no two image views share one object; the
        // field only keeps the one made most recently.
        layoutParam = RelativeLayout.LayoutParams(width,height)
        layoutParam.setMargins(spacing, spacing, spacing, spacing)
        val view=holder.itemView.findViewById<ImageView>(R.id.communityClaimImage)
        view.layoutParams=layoutParam
        ImageLoadedrManager.getInstance().displayImage(activity,item.image,200,150,holder.itemView.findViewById(R.id.communityClaimImage), R.mipmap.house_defalut_bg)
        if (isClaim){
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).visibility=View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).visibility=View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.communityClaimTitle).text=item.name
        holder.itemView.findViewById<TextView>(R.id.communityClaimArea).text=item.address
        holder.itemView.findViewById<TextView>(R.id.communityClaimContent).text=item.leaseHouseNum + "套房源出租中"

        // The id is turned into a String because the map is keyed by strings, so an id of 12
        // matches only the key "12".
        if(hashMap.containsKey(item.id.toString())){
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).text="已认领"
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).setTextColor(activity.resources.getColor(R.color.color_black_999))
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).setBackgroundResource(R.drawable.shape_circle_transparent_stroke_line)

        }else{
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).text="认领"
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).setTextColor(activity.resources.getColor(R.color.common_orange))
            holder.itemView.findViewById<TextView>(R.id.communityClaimTo).setBackgroundResource(R.drawable.selector_circle_defualt_stroke_orange)
        }

        // The listener reports the position captured when the row was bound, and does nothing
        // while resultCallback is null.
        holder.itemView.findViewById<TextView>(R.id.communityClaimTo).setOnClickListener{
            if (resultCallback != null) {
                resultCallback!!.onResult(position)
            }
        }
    }
}
