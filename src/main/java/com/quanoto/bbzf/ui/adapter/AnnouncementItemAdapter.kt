/*
 * Shows rental listings in a RecyclerView, one row per RentBean held in lists. Each bind fills the
 * row's text fields and builds a new horizontal image list from the listing's images, showing at
 * most ten. appendLists and clearList change the shared list and then redraw every row. A tap on
 * an image is passed on as a tap on the row, and the row hands its RentBean to the listener set
 * through setItemClickListener.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quanoto.bbzf.R
import com.quanoto.bbzf.ui.main.common.bean.BannerImage
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.utils.FormatUtils

class AnnouncementItemAdapter(context: Context) : RecyclerView.Adapter<AnnouncementItemAdapter.ViewHolder>() {
    /**
     * May be set to null; getItemCount then reports 0, and appendLists or clearList leave it alone
     * but still redraw.
     */
    var lists: ArrayList<RentBean>? = ArrayList<RentBean>()
    var isShowTag = false      // 是否显示图片标签
    var context = context
    private var onItemClick: RVAdapterItemOnClick? = null

    class ViewHolder(val viewLayout: View) :
            RecyclerView.ViewHolder(viewLayout)

    fun setItemClickListener(onItemClick: RVAdapterItemOnClick) {
        this.onItemClick = onItemClick
    }

    /**
     * Read only during binding, so a change affects rows bound afterwards, not rows already on
     * screen.
     */
    fun setTagVisible(isShow: Boolean) {
        isShowTag = isShow
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var viewLayout = LayoutInflater.from(context).inflate(R.layout.adapter_rent_pattern, parent, false)
        return ViewHolder(viewLayout)
    }

    override fun getItemCount(): Int {
        return if (lists != null) lists!!.size else 0
    }

    fun appendLists(all: ArrayList<RentBean>) {
        if (lists != null) {
            lists!!.addAll(all)
        }
        // Redraws every row, including when lists is null and nothing was added.
        notifyDataSetChanged()
    }

    fun clearList() {
        if (lists != null) {
            lists!!.clear()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.run {
            var data = lists!![position]
            // A listing with no images gets one BannerImage with an empty URL, so its image row
            // shows a single entry; this changes the bean itself, so later binds find one image.
            if (data!!.images!!.size < 1) {
                var image = BannerImage("")
                image.imageUrl = ""
                data!!.images!!.add(image)
            }
            // at most the first ten images are shown
            var lists = ArrayList<BannerImage>()
            // For example, 14 images copy indices 0 to 9, giving ten; 3 images copy indices 0 to
            // 2.
            if (data!!.images!!.size > 10) {
                for (i in 0..9) {
                    lists.add(data!!.images!![i])
                }
            } else {
                for (i in 0..(data!!.images!!.size - 1)) {
                    lists.add(data!!.images!![i])
                }
            }
            // A new image adapter is made on every bind, so it picks up the current isShowTag
            // value.
            var adapter: AnnouncementItemImageAdapter? = AnnouncementItemImageAdapter(context)
            adapter!!.setList(lists)
            adapter!!.setTagVisible(isShowTag)
            var layout = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            viewLayout.findViewById<RecyclerView>(R.id.rentPatternImages).layoutManager = layout
            viewLayout.findViewById<RecyclerView>(R.id.rentPatternImages).adapter = adapter
            // a tap on an image acts as a tap on the whole item
            adapter!!.setItemClickListener(object : RVAdapterItemOnClick {
                override fun onItemClicked(data: Any) {
                    // Runs the row's click listener, set below, so an image tap reports this row's
                    // RentBean.
                    holder.itemView.performClick()
                }
            })
            var title = viewLayout.findViewById<TextView>(R.id.rentPatternTitle)
            title.text = data!!.rentalModeName + "·" + data!!.title
            var money = viewLayout.findViewById<TextView>(R.id.rentPatternMoney)
            // Shows the price followed by a smaller, coloured "元/月" unit.
            money.text = Html.fromHtml("${data!!.showPrice}<font color='#fa641e'><small>元/月</small></font>")
            var area = viewLayout.findViewById<TextView>(R.id.rentPatternArea)
            area.text = data!!.villageName
            var square = viewLayout.findViewById<TextView>(R.id.rentPatternSquare)
            // acreage must not be null here, or binding throws.
            square.text = FormatUtils.Formatter.format(data!!.acreage!!)
            var houseType = viewLayout.findViewById<TextView>(R.id.rentPatternHouseType)
            houseType.text = data!!.houseTypeName
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Passes the RentBean captured for this position at bind time.
                    if (onItemClick != null) onItemClick!!.onItemClicked(data)
                }
            })
        }
    }
}
