/*
 * Shows BannerImage entries as image tiles, each loading its imageUrl through loadCircleImage.
 * setList and clearList change the backing list, and both refresh the whole view. isShowTag
 * decides whether the first tile shows its tag label. Only the first tile gets extra side margins.
 * Clicks on any tile go to the registered RVAdapterItemOnClick, if one is set.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.bbzf.R
import com.quanoto.bbzf.extension.loadCircleImage
import com.quanoto.bbzf.ui.main.common.bean.BannerImage
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick

class AnnouncementItemImageAdapter : RecyclerView.Adapter<AnnouncementItemImageAdapter.ViewHolder> {
    var context : Context
    /**
     * Starts empty, so getItemCount returns 0 until setList adds items.
     */
    var lists : ArrayList<BannerImage>? = ArrayList<BannerImage>()
    private var onItemClick : RVAdapterItemOnClick? = null
    var isShowTag : Boolean = false



    constructor(context: Context) : super() {
        this.context = context
    }

    // Controls whether the tag is shown on the first item
    fun setTagVisible(isShow: Boolean){
        // This does not refresh the view, so set it before setList or rebind afterwards.
        isShowTag = isShow
    }

    fun setItemClickListener(onItemClick: RVAdapterItemOnClick) {
        this.onItemClick = onItemClick
    }

    /**
     * Adds to the current items instead of replacing them; call clearList first to swap the
     * contents.
     */
    fun setList(all : ArrayList<BannerImage>) {
        lists?.addAll(all)
        notifyDataSetChanged()
    }

    fun clearList(){
      lists?.clear()
        notifyDataSetChanged()
  }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rent_image, parent, false)
        return ViewHolder(itemView)
    }


    override fun getItemCount(): Int {
        return lists?.size ?: 0
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val receiver = holder
        receiver.viewLayout.findViewById<ImageView>(R.id.iv_image).loadCircleImage(this@AnnouncementItemImageAdapter.context, lists?.get(position)?.imageUrl, 3, 280, 210)

        // The first tile gets 13dp on the left and 5dp on the right, converted to pixels for the
        // device density.
        if (position == 0) {
            val _FrameLayout = receiver.viewLayout.findViewById<LinearLayout>(R.id.ll_content)
            val layoutParams = _FrameLayout.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(DisplayUtils.dpToPx(context, 13f), 0, DisplayUtils.dpToPx(context, 5f), 0)
            receiver.viewLayout.findViewById<LinearLayout>(R.id.ll_content).layoutParams = layoutParams
            if (isShowTag){
                receiver.viewLayout.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
            }else{
                receiver.viewLayout.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
            }
        }else{
            // Tiles after the first always hide the tag, so a recycled view cannot keep a visible
            // tag in these positions.
            receiver.viewLayout.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
        }

        receiver.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onItemClick?.onItemClicked("")
            }
        })


    }


    class ViewHolder(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)
}
