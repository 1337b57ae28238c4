package com.quanoto.bbzf.base

import android.view.View

/**
 * Called with the position and the view of the clicked item (see BaseRecyclerAdapter).
 */
interface OnItemClickListener {
    /**
     * position and view always belong to the same clicked item.
     */
    fun onItemClick(position: Int, view: View)
}
