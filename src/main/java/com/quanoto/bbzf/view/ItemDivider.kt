/*
 * Draws one drawable as a horizontal divider below attached RecyclerView children and reserves
 * matching space for it. getItemOffsets pushes items apart by the drawable's intrinsic height, and
 * onDraw paints the drawable into that gap. The left and right insets set through the setters
 * shrink only the drawn width, not the reserved space.
 */
package com.quanoto.bbzf.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

class ItemDivider(mContext: Context,resId:Int) : RecyclerView.ItemDecoration() {

    private val mDrawable : Drawable
    private var paddingLeft : Int = 0
    private var paddingRight : Int = 0
    /**
     * Always true, so both the item-0 branch in getItemOffsets and the child-count reduction in
     * onDraw are always taken.
     */
    private val isActualFirst = true
    init {
        mDrawable = mContext.resources.getDrawable(resId)
    }
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // The loop covers every attached child except the last one by index, so the final child
        // gets no divider drawn under it.
        val childCount = parent.childCount - if(isActualFirst) 1 else 0
        for (i in 0..childCount - 1){
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Places the divider just under the child's bottom margin; for example, bottom 100,
            // bottomMargin 4 and intrinsic height 2 give a divider spanning y 104 to 106.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDrawable.intrinsicHeight
            mDrawable.setBounds(left + paddingLeft, top, right - paddingRight, bottom)
            mDrawable.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only adapter position 0 also gets space above it, so the first item reserves two divider
        // heights in total.
        if (parent.getChildAdapterPosition(view) == 0 && isActualFirst) {//查看，第一个child有2个divider
            outRect.set(0, mDrawable.intrinsicHeight, 0, (mDrawable.intrinsicHeight))
        } else {
            outRect.set(0, 0, 0, (mDrawable.intrinsicHeight))
        }
    }

    fun setPaddingLeft(paddingLeft:Int) {
        this.paddingLeft = paddingLeft
    }

    fun setPaddingRight(paddingRight:Int) {
        this.paddingRight = paddingRight

    }

    /**
     * Applies one value to both sides.
     */
    fun setPadding(paddingLeft:Int) {
        this.paddingLeft = paddingLeft
        this.paddingRight = paddingLeft
    }
}
