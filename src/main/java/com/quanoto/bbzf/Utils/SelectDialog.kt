/*
 * Shows a list of strings as checkboxes inside a dialog and reports which ones are checked when
 * the user confirms. The five-argument constructor stores the list, the disabled entries, the
 * title and the single-select flag, then calls init. init inflates the layout, wires the buttons
 * and builds a StringAdapter. The adapter owns the status array that every selection method, the
 * click handler and the confirm callback read or write. The setSelect methods, confirm and
 * show(true) all dereference the adapter, so they depend on init having run through the
 * five-argument constructor.
 */
package com.quanoto.bbzf.utils

import android.content.Context
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.bbzf.R

class SelectDialog : AppCompatDialog, View.OnClickListener {
    interface ResultListener {
        /**
         * Receives the adapter's own status array, not a copy. Index i matches position i of data.
         */
        fun confirmClik(status: BooleanArray)
    }

    /**
     * When true, checking one row first clears every other row's flag.
     */
    var singalSelect: Boolean = false
    var context_: Context? = null
    var data: List<String>? = null
    var disableData: List<String>? = null
    internal var title: String? = null
    internal var view: View? = null
    var recyler: RecyclerView? = null
    internal var tvConfirm: TextView? = null
    internal var tvCancle: TextView? = null
    internal var adapter: StringAdapter? = null
    internal var resultListener: ResultListener? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * This is the only constructor that builds the view and adapter, so the two shorter ones leave
     * the dialog without content.
     */
    constructor(context: Context, title: String, data: List<String>, disableData: List<String>?, singalSelect: Boolean) : this(context) {
        this.context_ = context
        this.data = data
        this.disableData = disableData
        this.singalSelect = singalSelect
        this.title = title
        init()
    }

    fun setResultListener(resultListener: ResultListener) {
        this.resultListener = resultListener
    }

    private fun init() {
        // The view is inflated with no parent because it is handed to the window below rather than
        // added to a container.
        this.view = View.inflate(context, R.layout.dialog_select, null)
        this.recyler = view?.findViewById(R.id.recycler) as RecyclerView?
        (view?.findViewById(R.id.tv_content) as TextView).setText(title)
        this.tvConfirm = view?.findViewById(R.id.confirm) as TextView?
        this.tvCancle = view?.findViewById(R.id.cancle) as TextView?
        tvConfirm?.setOnClickListener(this)
        tvCancle?.setOnClickListener(this)

        adapter = StringAdapter(data, disableData, context, singalSelect)
        val layoutManager = LinearLayoutManager(context)
        recyler?.adapter = adapter
        recyler?.setLayoutManager(layoutManager)
        window!!.setContentView(view)
        val layoutParams = window!!.getAttributes()
        // The dialog width is fixed at 280dp, converted to pixels for the current display density.
        layoutParams.width = DisplayUtils.dp2px(context, 280F)
        window!!.setAttributes(layoutParams)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm -> {
                // Confirm only closes the dialog when a listener is set; with none registered, the
                // button does nothing.
                if (resultListener != null) {
                    resultListener!!.confirmClik(adapter!!.status)
                    dismiss()
                }
            }
            R.id.cancle -> {
                dismiss()
            }
        }
    }

    /**
     * All flags are cleared first, so a negative index leaves every row unchecked and the dialog
     * is not shown. For example, select = 2 leaves only status[2] true, scrolls to row 2 and shows
     * the dialog.
     */
    fun setSelect(select: Int) {
        for (i in 0 until adapter?.status!!.size) {
            adapter!!.status[i] = false
        }
        if (select >= 0) {
            adapter!!.status[select] = true
            recyler!!.smoothScrollToPosition(select)
            show(true)
        }
    }

    /**
     * Every index must lie within the status size. Unlike setSelect, this does not scroll.
     */
    fun setSelect2(selects: IntArray) {
        for (i in 0 until adapter!!.status.size) {
            adapter!!.status[i] = false
        }
        for (i in selects)
            adapter!!.status[i] = true
        show(true)
    }

    fun setSelect3(selects: List<Int>) {
        for (i in 0 until adapter!!.status.size) {
            adapter!!.status[i] = false
        }
        for (i in selects)
            adapter!!.status[i] = true
        show(true)
    }

    /**
     * Nothing is cleared first, so matches are added to the current flags. With data [a,b,c], b
     * already checked and selects [c], both b and c end up true.
     */
    fun setSelectData(selects: List<String>) {
        for (i in 0 until adapter!!.status.size) {
            if (data?.get(i) in selects) {
                adapter!!.status[i] = true
            }
        }
        show(true)
    }

    /**
     * Rebinding is needed because the selection methods write to status directly, and the visible
     * checkboxes only pick that up on bind.
     */
    fun show(isReset: Boolean) {
        super.show()
        if (isReset) {
            adapter!!.notifyDataSetChanged()
        }
    }

    inner class StringAdapter : RecyclerView.Adapter<StringAdapter.TextViewHolder> {
        var data: List<String>? = null
        var disableList: List<String>? = null
        var status: BooleanArray
        var singalSelect: Boolean = false

        constructor(data: List<String>?, disableList: List<String>?, context: Context?, singalSelect: Boolean) {
            this.data = data
            this.disableList = disableList
            this.singalSelect = singalSelect
            status = BooleanArray(this.data!!.size)
            for (i in 0 until this.data!!.size) {
                // Disabled entries start checked.
                this.status[i] = (this.disableList?.contains(this.data!!.get(i)) ?: false)
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            val checkBox = holder.checkBox
            checkBox.text = data!![position]
            // Text colour is set only when a non-empty disable list exists; otherwise the row
            // keeps its layout colour.
            if (disableList != null && !disableList!!.isEmpty()) {
                if (disableList!!.contains(data!![position])) {
                    checkBox.setTextColor(context.resources.getColor(R.color.color_cccccc))
                } else {
                    checkBox.setTextColor(context.resources.getColor(R.color.colorTitle))
                }
            }

            holder.checkBox.isChecked = status[position]
            // the tag carries the disabled items; disabled items always stay checked
            holder.checkBox.tag = disableList
            holder.checkBox.setOnClickListener(object : View.OnClickListener {
                override fun onClick(buttonView: View?) {
                    // A click on a disabled row forces its flag back to true and rebinds, undoing
                    // the checkbox's own toggle.
                    if (buttonView!!.getTag() != null && (buttonView.getTag() as List<String>).contains(data!!.get(position))) {
                        status[position] = true
                        notifyDataSetChanged()
                        return
                    }
                    // By the time onClick runs, the CheckBox has already toggled, so isChecked is
                    // the new state.
                    if (!holder.checkBox.isChecked) {
                        status[position] = false

                    } else {
                        // This clears disabled rows too. With data [a,b], disabled [a] and
                        // single-select on, checking b gives status [false, true].
                        if (singalSelect) {
                            for (item in data!!.indices) {
                                status[item] = false
                            }
                        }
                        status[position] = true
                    }
                    notifyDataSetChanged()
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            // The parent supplies layout params, but attachment is left to the RecyclerView.
            val view = LayoutInflater.from(this@SelectDialog.context).inflate(R.layout.item_select_dialog, parent, false)
            return TextViewHolder(view);
        }


        inner class TextViewHolder : RecyclerView.ViewHolder {

            var checkBox: CheckBox

            constructor(itemView: View) : super(itemView) {
                this.checkBox = itemView.findViewById(R.id.checkbox) as CheckBox
            }
        }
    }
}
