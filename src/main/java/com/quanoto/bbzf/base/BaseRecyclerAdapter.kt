/*
 * Base RecyclerView adapter that keeps a mutable list and refreshes the view after each change to
 * it. Subclasses return a layout id from onCreateView, and onCreateViewHolder inflates that layout
 * into a ViewHolder. onBindViewHolder then dispatches on getItemViewType. Type 0 gets any click
 * listeners plus the list item passed to the abstract convert. Every other type goes to the
 * three-argument convert.
 */
package com.quanoto.bbzf.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * RecyclerView 基础Adapter
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    /**
     * A null list counts as zero items in getItemCount, but getItem, onBindViewHolder for type 0
     * and every mutation helper dereference it with !! and throw NullPointerException.
     */
    protected var mDatas:MutableList<T>?
    protected var activity: Context

    @JvmField
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Long presses reuse the OnItemClickListener type and call its onItemClick.
     */
    @JvmField
    var onItemLongClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemClickListener) {
        onItemLongClickListener = listener
    }

    constructor(activity: Context, mDatas:MutableList<T>?){
        this.activity = activity
        this.mDatas = mDatas
    }

    class ViewHolder : RecyclerView.ViewHolder {
        var viewLayout: View

        constructor(viewLayout: View) : super(viewLayout) {
            this.viewLayout = viewLayout
        }
    }

    /** 添加一条数据到指定位置  */
    fun addData(info: T, position: Int) {
        // The position must be within 0..size, or add throws IndexOutOfBoundsException before any
        // notification.
        mDatas!!.add(position, info)
        notifyItemInserted(position)
    }

    /** 添加一条数据到末尾  */
    fun addData(info: T) {
        mDatas!!.add(info)
        // Appending refreshes the whole list rather than notifying a single insertion.
        notifyDataSetChanged()
    }

    /** 删除指定位置的元素  */
    fun deleteData(position: Int) {
        mDatas!!.removeAt(position)
        notifyItemRemoved(position)
    }

    fun remove(t: T) {
        mDatas!!.remove(t)
        notifyDataSetChanged()
    }

    fun clearData() {
        mDatas!!.clear()
        notifyDataSetChanged()
    }

    /** 将数据集合显示到界面  */
    fun addData(list: ArrayList<T>?) {
        // A null list is ignored, and no refresh is sent.
        if (list == null) {
            return
        }
        mDatas!!.addAll(list)
        notifyDataSetChanged()
    }

    /** 将数据集合显示到界面  */
    fun addData(list: List<T>?) {
        if (list == null) {
            return
        }
        mDatas!!.addAll(list)
        notifyDataSetChanged()
    }

    /** 返回填充数据  */
    val data: MutableList<T>?
        get() = mDatas

    /** 返回对应位置fata  */
    fun getItem(position: Int): T {
        return mDatas!![position]
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Only view type 0 reads mDatas at the bound position, so that position is used directly
        // as a list index.
        if (viewType == 0) {
            if (onItemClickListener != null) {
                // The lambda reads the holder's current adapter position, so clicks follow the
                // item even if it shifts without a rebind.
                viewHolder.itemView.setOnClickListener { onItemClickListener!!.onItemClick(viewHolder.adapterPosition, viewHolder.itemView) }
            }
            if (onItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener {
                    onItemLongClickListener!!.onItemClick(viewHolder.adapterPosition, viewHolder.itemView)
                    // Returning true consumes the long press, so no normal click follows it.
                    true
                }
            }

            convert(viewHolder, mDatas!![position], position)
        } else {
            convert(viewHolder, position, getItemViewType(position))
        }
    }

    /**
     * 删除指定范围的数据
     */
    fun deleteDataAll(positionStart: Int, itemCount: Int){
        // Removing at positionStart each pass shifts later items down; the loop runs itemCount
        // times, matching the notified range.
        for(i in 0 until itemCount){
            // For example, a list of six items with positionStart 2 and itemCount 3 keeps the
            // original items 0, 1 and 5.
            mDatas!!.removeAt(positionStart)
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * 获得的item的大小
     */
    override fun getItemCount(): Int {
        return if (mDatas == null) 0 else mDatas!!.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val viewLayout = onCreateView(viewType)
        // Passing the parent with attachToRoot false applies its layout params, while RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(viewLayout, viewGroup, false)
        return ViewHolder(view)
    }

    /** 获取加载的界面  */
    abstract fun onCreateView(viewType: Int): Int

    /**
     * 加载界面、拿到数据
     */
    abstract fun convert(holder: ViewHolder, item: T, position: Int)

    /**
     * The default does nothing, so layouts of non-zero view types stay unbound unless this is
     * overridden.
     */
    open fun convert(viewHolder: ViewHolder, position: Int, viewType: Int) {}
}
