/*
 * Shows QueryObject entries as radio buttons through BaseRecyclerAdapter and keeps at most one
 * checked. Checking a row sets its flag and clears the flag on every other item in mDatas. It then
 * redraws the list so the other buttons reflect the change.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.os.Handler
import android.widget.RadioButton
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.mvp.model.bean.QueryObject

class QuerySubAdapter(activity: Context, mDatas: MutableList<QueryObject>?) : BaseRecyclerAdapter<QueryObject>(activity, mDatas) {
    override fun onCreateView(viewType: Int): Int {
        return R.layout.item_main_list
    }

    override fun convert(holder: ViewHolder, item: QueryObject, position: Int) {
        val tv = holder.viewLayout.findViewById<RadioButton>(R.id.item)
        tv.text = item.uiText
        // The listener is removed before isChecked is restored, so a recycled row's old listener
        // can't fire for the new item during binding.
        tv.setOnCheckedChangeListener(null)
        tv.isChecked = item.isChecked
        // Only checking is handled. An item becomes unchecked only when another item is checked.
        tv.setOnCheckedChangeListener { compoundButton, checked ->
            if (checked) {
                item.isChecked = true
                clearOtherCheck(item)
                // Posted to the current thread's looper, so the refresh runs after the
                // checked-change callback instead of inside it.
                Handler().post({ notifyDataSetChanged() })
            }
        }
    }

    fun clearOtherCheck(item: QueryObject) {
        val datas = mDatas

        if (datas != null) {
            for (data in datas) {
                if (data != item) {
                    data.isChecked = false
                }
            }
        }
    }
}
