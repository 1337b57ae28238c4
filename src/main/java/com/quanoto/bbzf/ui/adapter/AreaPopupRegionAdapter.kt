/*
 * Lists AreaData names in a popup through BaseRecyclerAdapter, with one row marked as checked by
 * checkPosition. The checked row is drawn orange and reports itself through onCheckEd each time it
 * is bound; the other rows use the grey color. Tapping a row passes its position to onClick of the
 * registered OnPopupItemClick.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.mvp.model.bean.AreaData
import com.quanoto.bbzf.ui.main.common.adapter.OnPopupItemClick

class AreaPopupRegionAdapter(activity: Context, mDatas: ArrayList<AreaData>?) : BaseRecyclerAdapter<AreaData>(activity, mDatas) {
    private var onPopupItemClick : OnPopupItemClick? = null
    /**
     * Defaults to 0, so the first row counts as checked until setCheckPosition is called.
     */
    private var checkPosition : Int = 0

    override fun onCreateView(viewType: Int): Int {
        return R.layout.adapter_popup_area
    }


    fun setOnPopupItemClick(onPopupItemClick: OnPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick
    }
    fun setCheckPosition(b: Int){
        // This does not refresh the list, so colors and the onCheckEd call change only when rows
        // are bound again.
        checkPosition = b
    }
    override fun convert(holder: BaseRecyclerAdapter.ViewHolder, item: AreaData, position: Int) {
        holder.itemView!!.findViewById<TextView>(R.id.popupTv).text = item.name
        if (checkPosition == position) {
            if (onPopupItemClick != null) {
                onPopupItemClick?.onCheckEd(position)
            }
            holder.itemView!!.findViewById<TextView>(R.id.popupTv).setTextColor(activity.getResources().getColor(R.color.common_orange))
        }else{
            holder.itemView!!.findViewById<TextView>(R.id.popupTv).setTextColor(activity.getResources().getColor(R.color.color_black_666))
        }
        holder.itemView!!.findViewById<TextView>(R.id.popupTv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (onPopupItemClick != null) {
                    // This is the position captured when the row was last bound.
                    onPopupItemClick?.onClick(position)
                }
            }

        })
    }
}
